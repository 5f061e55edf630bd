/*
 * Holds the views of a form made of Material text inputs, with a remove icon, a tax list and
 * amount labels. Subclasses supply every view through the constructor by position, and only the
 * views that callers work with are kept in fields.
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
 * Base type for a work order item form: the item and price inputs, the remove icon, the total
 * amount and the tax section with its list.
 */
public abstract class TextInputFormBinding2 extends ViewDataBinding {
  @NonNull
  public final ImageView ivWorkOrderRemove;

  @NonNull
  public final View header;

  @NonNull
  public final ConstraintLayout clTaxLayout;

  @NonNull
  public final TextInputEditText edtPrice;

  @NonNull
  public final TextInputEditText edtWorkOrderItem;

  /**
   * Holds the tax list; it sits with clTaxLayout but is a separate field, so each one can be
   * reached on its own.
   */
  @NonNull
  public final RecyclerView rvTaxView;

  @NonNull
  public final View footerDivider;

  @NonNull
  public final TextViewFont tvTaxAmount;

  @NonNull
  public final TextViewFont tvTotalAmount;

  /**
   * formLayout, titleInputLayout, descriptionInputLayout and headingLabel are accepted but not
   * stored. The argument order differs from the field order: ivWorkOrderRemove is the sixth view
   * argument, after edtPrice and edtWorkOrderItem, and header comes first. A subclass passing
   * views in field order would fill these fields with the wrong views.
   */
  protected TextInputFormBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      View header, ConstraintLayout formLayout, ConstraintLayout clTaxLayout,
      TextInputEditText edtPrice, TextInputEditText edtWorkOrderItem, ImageView ivWorkOrderRemove,
      RecyclerView rvTaxView, View footerDivider, TextInputLayout titleInputLayout,
      TextInputLayout descriptionInputLayout, TextViewFont headingLabel, TextViewFont tvTaxAmount,
      TextViewFont tvTotalAmount) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivWorkOrderRemove = ivWorkOrderRemove;
    this.header = header;
    this.clTaxLayout = clTaxLayout;
    this.edtPrice = edtPrice;
    this.edtWorkOrderItem = edtWorkOrderItem;
    this.rvTaxView = rvTaxView;
    this.footerDivider = footerDivider;
    this.tvTaxAmount = tvTaxAmount;
    this.tvTotalAmount = tvTotalAmount;
  }
}
