/*
 * Declares the tool bar, tab strip and pager as final fields for screen code. The protected
 * constructor stores whatever views the concrete subclass found, after the base constructor
 * receives the component, the root and the local field count.
 */
package com.symera.innomaint.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.symera.innomaint.utils.views.CustomTabLayout;

/**
 * The spare parts approval screen: toolbar, the requested/replaced tabs and their pager.
 */
public abstract class ActivitySparePartsAckForTicketBinding extends ViewDataBinding {
  @NonNull
  public final Toolbar toolBar;

  @NonNull
  public final CustomTabLayout tabs;

  @NonNull
  public final ViewPager viewpager;

  protected ActivitySparePartsAckForTicketBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Toolbar toolBar, CustomTabLayout tabs, ViewPager viewpager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolBar = toolBar;
    this.tabs = tabs;
    this.viewpager = viewpager;
  }
}
