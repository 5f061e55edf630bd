/*
 * Holds final references to the views of a service task row: the task name, an image view, and
 * four groups of container, label and input for unit, price, quantity and total. A subclass that
 * maps the inflated layout by id passes every view to the protected constructor, which stores each
 * one once. Nothing here reads or writes view content, so any arithmetic linking price, quantity
 * and total is done by the code that uses the binding.
 */
package com.symera.innomaint.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.symera.innomaint.utils.views.EditTextFont;
import com.symera.innomaint.utils.views.TextViewFont;

/**
 * Base type for a service task row: the task name, the view-items icon and the
 * unit, price, quantity and total sections with their labels and inputs.
 */
public abstract class AmcServiceTaskListItemBinding extends ViewDataBinding {

  @NonNull
  public final ConstraintLayout clNoOfQuantity;

  @NonNull
  public final ConstraintLayout clPriceQuantity;

  @NonNull
  public final ConstraintLayout clTotalPrice;

  @NonNull
  public final ConstraintLayout clUom;

  /**
   * A ConstraintLayout passed in like the other views; which view it actually is depends on the
   * subclass that supplies it.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final EditTextFont edtNoOfQuantity;

  @NonNull
  public final EditTextFont edtPriceQuantity;

  @NonNull
  public final EditTextFont edtTotalPrice;

  @NonNull
  public final EditTextFont edtUom;

  /**
   * Typed as AppCompatImageView, so callers get image methods on it, not text methods.
   */
  @NonNull
  public final AppCompatImageView viewTaskItems;

  @NonNull
  public final TextViewFont tvNoOfQuantity;

  @NonNull
  public final TextViewFont tvPriceQuantity;

  @NonNull
  public final TextViewFont tvTaskname;

  @NonNull
  public final TextViewFont tvTotalPrice;

  @NonNull
  public final TextViewFont tvUom;

  /**
   * Parameters are grouped by type (containers, inputs, image, labels) rather than by position on
   * screen. A subclass must match this order exactly, because swapped arguments of the same type
   * compile and bind the wrong views.
   */
  protected AmcServiceTaskListItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout clNoOfQuantity, ConstraintLayout clPriceQuantity,
      ConstraintLayout clTotalPrice, ConstraintLayout clUom, ConstraintLayout rootLayout,
      EditTextFont edtNoOfQuantity, EditTextFont edtPriceQuantity, EditTextFont edtTotalPrice,
      EditTextFont edtUom, AppCompatImageView viewTaskItems, TextViewFont tvNoOfQuantity,
      TextViewFont tvPriceQuantity, TextViewFont tvTaskname, TextViewFont tvTotalPrice,
      TextViewFont tvUom) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clNoOfQuantity = clNoOfQuantity;
    this.clPriceQuantity = clPriceQuantity;
    this.clTotalPrice = clTotalPrice;
    this.clUom = clUom;
    this.rootLayout = rootLayout;
    this.edtNoOfQuantity = edtNoOfQuantity;
    this.edtPriceQuantity = edtPriceQuantity;
    this.edtTotalPrice = edtTotalPrice;
    this.edtUom = edtUom;
    this.viewTaskItems = viewTaskItems;
    this.tvNoOfQuantity = tvNoOfQuantity;
    this.tvPriceQuantity = tvPriceQuantity;
    this.tvTaskname = tvTaskname;
    this.tvTotalPrice = tvTotalPrice;
    this.tvUom = tvUom;
  }
}
