/*
 * Holds the eight views of an asset row as public final fields, so adapter code can fill them
 * directly. A concrete subclass maps the inflated layout and passes each view to the protected
 * constructor, which only stores them after the base binding is set up.
 */
package com.symera.innomaint.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.symera.innomaint.utils.views.TextViewFont;

/**
 * Base type for an asset row.
 */
public abstract class AssetListItemChildBinding extends ViewDataBinding {

  @NonNull
  public final ImageView icStopAsset;

  @NonNull
  public final ImageView ivWarranty;

  @NonNull
  public final ConstraintLayout layoutItem;

  @NonNull
  public final TextViewFont txtAssetLocation;

  @NonNull
  public final TextViewFont txtAssetNo;

  @NonNull
  public final TextViewFont txtCustomerName;

  @NonNull
  public final TextViewFont txtDepartmentName;

  @NonNull
  public final TextViewFont txtSerialNo;

  /**
   * Arguments come in alphabetical field order, not layout order. Several share a type, so a
   * subclass must pass each view in the matching position: a swapped pair still compiles but fills
   * the wrong view.
   */
  protected AssetListItemChildBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView icStopAsset, ImageView ivWarranty, ConstraintLayout layoutItem,
      TextViewFont txtAssetLocation, TextViewFont txtAssetNo, TextViewFont txtCustomerName,
      TextViewFont txtDepartmentName, TextViewFont txtSerialNo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icStopAsset = icStopAsset;
    this.ivWarranty = ivWarranty;
    this.layoutItem = layoutItem;
    this.txtAssetLocation = txtAssetLocation;
    this.txtAssetNo = txtAssetNo;
    this.txtCustomerName = txtCustomerName;
    this.txtDepartmentName = txtDepartmentName;
    this.txtSerialNo = txtSerialNo;
  }
}
