/*
 * Declares the typed views of the filter screen, including inFilter, which is the binding of an
 * included list layout rather than a plain view; a subclass maps the views and hands them to the
 * constructor.
 */
package com.symera.innomaint.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.symera.innomaint.utils.views.ButtonFont;

/**
 * Base type for the filter screen: the filter list and the clear and apply buttons.
 */
public abstract class FilterLayoutBinding extends ViewDataBinding {

  @NonNull
  public final ButtonFont btnApply;

  @NonNull
  public final ButtonFont btnClear;

  @NonNull
  public final FragmentRecyclerviewBinding inFilter;

  @NonNull
  public final View toolBar;

  /**
   * Stores each argument as given; the fields are final, so they are set only here.
   */
  protected FilterLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ButtonFont btnApply, ButtonFont btnClear, FragmentRecyclerviewBinding inFilter,
      View toolBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnApply = btnApply;
    this.btnClear = btnClear;
    this.inFilter = inFilter;
    this.toolBar = toolBar;
  }
}
