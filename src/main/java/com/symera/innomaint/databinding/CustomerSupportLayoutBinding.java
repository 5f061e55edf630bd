/*
 * Holds the customer support layout's close header, its title and the included list binding as
 * final public fields. A subclass constructor fills them once, after the base binding is built, so
 * callers can use them without knowing the concrete type.
 */
package com.symera.innomaint.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.symera.innomaint.utils.views.TextViewFont;

/**
 * Binding type of customer_support_layout: a header that closes the dialog, with its title,
 * over an included list (fragment_recyclerview).
 */
public abstract class CustomerSupportLayoutBinding extends ViewDataBinding {

  @NonNull
  public final ConstraintLayout clCloseLayout;

  @NonNull
  public final TextViewFont txtCustomerSupport;

  /**
   * This holds the included list's own binding, not a view, so the list's views are reached
   * through it and the parent can forward rebinds to it.
   */
  @NonNull
  public final FragmentRecyclerviewBinding inLayout;

  protected CustomerSupportLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clCloseLayout, TextViewFont txtCustomerSupport,
      FragmentRecyclerviewBinding inLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clCloseLayout = clCloseLayout;
    this.txtCustomerSupport = txtCustomerSupport;
    this.inLayout = inLayout;
  }
}
