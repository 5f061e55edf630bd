package com.symera.innomaint.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

/**
 * Base type for the ticket work log screen: the toolbar and the fragment container.
 */
public abstract class TicketWorkLogBinding extends ViewDataBinding {

  @NonNull
  public final Toolbar toolBar;

  @NonNull
  public final FrameLayout frameContainer;

  protected TicketWorkLogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Toolbar toolBar, FrameLayout frameContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolBar = toolBar;
    this.frameContainer = frameContainer;
  }
}
