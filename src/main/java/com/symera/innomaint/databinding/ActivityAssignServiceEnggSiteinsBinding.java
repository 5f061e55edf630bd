/*
 * Exposes the assign-engineer screen's views as public final fields, including the included list
 * layout as its own FragmentRecyclerviewBinding. The constructor passes the binding component,
 * root and observed-field count to ViewDataBinding and stores each argument.
 * ActivityAssignServiceEnggSiteinsBindingImpl supplies them.
 */
package com.symera.innomaint.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.symera.innomaint.utils.views.ButtonFont;
import com.symera.innomaint.utils.views.EditTextFont;

/**
 * Base type for the assign-engineer screen: the engineer list, the comments field and the assign
 * button in the bottom layout.
 */
public abstract class ActivityAssignServiceEnggSiteinsBinding extends ViewDataBinding {

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final ButtonFont btnAssign;

  @NonNull
  public final EditTextFont edtComments;

  /**
   * This field holds a nested binding for an included layout, not a view. The subclass registers
   * it as contained, so it is invalidated and rebound along with this binding.
   */
  @NonNull
  public final FragmentRecyclerviewBinding recyclerView;

  @NonNull
  public final View toolBar;

  protected ActivityAssignServiceEnggSiteinsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout bottomLayout, ButtonFont btnAssign,
      EditTextFont edtComments, FragmentRecyclerviewBinding recyclerView, View toolBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomLayout = bottomLayout;
    this.btnAssign = btnAssign;
    this.edtComments = edtComments;
    this.recyclerView = recyclerView;
    this.toolBar = toolBar;
  }
}
