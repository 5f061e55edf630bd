/*
 * Keeps the six views of a spare stock row as final public fields. A subclass finds the views and
 * passes them in the order of the constructor's parameters, and they are never reassigned
 * afterwards.
 */
package com.symera.innomaint.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.symera.innomaint.utils.views.TextViewFont;

/**
 * A spare stock row per location or technician: names, reorder level, current quantity,
 * unit rate and the stock level icon.
 */
public abstract class SpareDetailsBinding extends ViewDataBinding {
  @NonNull
  public final TextViewFont txtLocation;

  @NonNull
  public final TextViewFont txtDepartment;

  @NonNull
  public final TextViewFont txtReorderLevel;

  @NonNull
  public final TextViewFont txtCurrentQty;

  @NonNull
  public final TextViewFont txtUnitRate;

  @NonNull
  public final ImageView imgStockLevel;

  protected SpareDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextViewFont txtLocation, TextViewFont txtDepartment, TextViewFont txtReorderLevel,
      TextViewFont txtCurrentQty, TextViewFont txtUnitRate, ImageView imgStockLevel) {
    // The subclass in this document passes 0 as _localFieldCount, because the row observes no
    // fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.txtLocation = txtLocation;
    this.txtDepartment = txtDepartment;
    this.txtReorderLevel = txtReorderLevel;
    this.txtCurrentQty = txtCurrentQty;
    this.txtUnitRate = txtUnitRate;
    this.imgStockLevel = imgStockLevel;
  }
}
