/*
 * Stores fourteen views that a subclass finds in the layout and exposes them as public final
 * fields. It binds nothing itself and passes the binding component, root and local field count on
 * to ViewDataBinding.
 */
package com.symera.innomaint.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.symera.innomaint.utils.views.TextViewFont;

/**
 * Base type for a work order spare row: the spare, price, quantity and total inputs,
 * the remove icon and the tax section.
 */
public abstract class FeatureWorkOrderSpareItemBinding extends ViewDataBinding {

  /**
   * In the constructor, TextInputLayout and TextInputEditText parameters alternate, starting with
   * tiSpareItem and edtSpareItem.
   */
  @NonNull
  public final TextInputLayout tiSpareItem;

  @NonNull
  public final TextInputEditText edtSpareItem;

  @NonNull
  public final TextInputLayout tiUnitPrice;

  @NonNull
  public final TextInputEditText edtPrice;

  @NonNull
  public final TextInputLayout tiQuantity;

  @NonNull
  public final TextInputEditText edtQty;

  @NonNull
  public final TextInputLayout tiTotalPrice;

  @NonNull
  public final TextInputEditText edtTotalPrice;

  @NonNull
  public final ImageView ivSpareRemove;

  @NonNull
  public final TextViewFont tvTotalAmount;

  @NonNull
  public final ConstraintLayout clTaxLayout;

  @NonNull
  public final TextViewFont tvTax;

  @NonNull
  public final TextViewFont tvTaxAmount;

  /**
   * rvTaxView is the last parameter and the only list in this binding.
   */
  @NonNull
  public final RecyclerView rvTaxView;

  /**
   * The fourteen views arrive in a fixed order: the inputs first, then ivSpareRemove and
   * tvTotalAmount, then clTaxLayout, tvTax, tvTaxAmount and rvTaxView. A subclass passing its
   * slots in another order would put views in the wrong fields.
   */
  protected FeatureWorkOrderSpareItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextInputLayout tiSpareItem, TextInputEditText edtSpareItem,
      TextInputLayout tiUnitPrice, TextInputEditText edtPrice, TextInputLayout tiQuantity,
      TextInputEditText edtQty, TextInputLayout tiTotalPrice, TextInputEditText edtTotalPrice,
      ImageView ivSpareRemove, TextViewFont tvTotalAmount, ConstraintLayout clTaxLayout,
      TextViewFont tvTax, TextViewFont tvTaxAmount, RecyclerView rvTaxView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tiSpareItem = tiSpareItem;
    this.edtSpareItem = edtSpareItem;
    this.tiUnitPrice = tiUnitPrice;
    this.edtPrice = edtPrice;
    this.tiQuantity = tiQuantity;
    this.edtQty = edtQty;
    this.tiTotalPrice = tiTotalPrice;
    this.edtTotalPrice = edtTotalPrice;
    this.ivSpareRemove = ivSpareRemove;
    this.tvTotalAmount = tvTotalAmount;
    this.clTaxLayout = clTaxLayout;
    this.tvTax = tvTax;
    this.tvTaxAmount = tvTaxAmount;
    this.rvTaxView = rvTaxView;
  }
}
