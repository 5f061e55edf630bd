/*
 * Declares a spare part row's root and two text fields and stores those the subclass passes in,
 * with no binding logic.
 */
package com.symera.innomaint.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.symera.innomaint.utils.views.TextViewFont;

/**
 * Binding type of feature_work_order_spare_select_item: a spare part row with its name
 * and price.
 */
public abstract class BaseSparePriceBinding extends ViewDataBinding {

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextViewFont txtSpareName;

  @NonNull
  public final TextViewFont txtSparePrice;

  /**
   * Name comes before price, and both are TextViewFont, so swapping the arguments compiles but
   * binds each field to the other's view.
   */
  protected BaseSparePriceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout rootLayout, TextViewFont txtSpareName, TextViewFont txtSparePrice) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.txtSpareName = txtSpareName;
    this.txtSparePrice = txtSparePrice;
  }
}
