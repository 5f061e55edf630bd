/*
 * Stores the two text views a subclass finds in the layout and passes the binding component, root
 * and local field count on to ViewDataBinding.
 */
package com.symera.innomaint.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.symera.innomaint.utils.views.TextViewFont;

/**
 * Base type for a tax row: the tax type and the tax amount.
 */
public abstract class FeatureTaxListItemBinding extends ViewDataBinding {

  @NonNull
  public final TextViewFont tvTaxType;

  @NonNull
  public final TextViewFont tvTaxAmount;

  /**
   * Tax type comes before tax amount, and the subclass passes slots 1 and 2 in that order.
   */
  protected FeatureTaxListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextViewFont tvTaxType, TextViewFont tvTaxAmount) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvTaxType = tvTaxType;
    this.tvTaxAmount = tvTaxAmount;
  }
}
