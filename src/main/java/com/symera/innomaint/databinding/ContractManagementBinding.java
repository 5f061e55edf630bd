/*
 * Declares the toolbar, the tabs and the pager as public final fields. The protected constructor
 * sets each field once, after forwarding the component, root and local field count to
 * ViewDataBinding.
 */
package com.symera.innomaint.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.symera.innomaint.utils.views.CustomTabLayout;

/**
 * Abstract base for the contract screen: the toolbar, the tabs and the pager they follow.
 */
public abstract class ContractManagementBinding extends ViewDataBinding {

  /**
   * Typed only as View, so toolbar-specific methods need a cast.
   */
  @NonNull
  public final View toolBar;

  @NonNull
  public final CustomTabLayout tabs;

  @NonNull
  public final ViewPager viewpager;

  protected ContractManagementBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View toolBar,
      CustomTabLayout tabs,
      ViewPager viewpager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolBar = toolBar;
    this.tabs = tabs;
    this.viewpager = viewpager;
  }
}
