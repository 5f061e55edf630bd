/*
 * Holds every view of a spare stock row as a final public field, set once through the protected
 * constructor by a subclass that has already found the views. The constructor takes its view
 * parameters in alphabetical order of name, not in layout order. A subclass must therefore match
 * arguments to parameters by name, not by position in the layout.
 */
package com.symera.innomaint.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.symera.innomaint.utils.views.TextViewFont;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Base type for a spare stock row.
 */
public abstract class SpareStockListAdapterBinding extends ViewDataBinding {

  @NonNull
  public final ConstraintLayout constraint;

  /**
   * A CircleImageView from the hdodenhof library, which draws its image clipped to a circle.
   */
  @NonNull
  public final CircleImageView imgEmployee;

  @NonNull
  public final ImageView ivQtyStatus;

  @NonNull
  public final TextViewFont txtCurrentQty;

  @NonNull
  public final TextViewFont txtManufacturer;

  @NonNull
  public final TextViewFont txtMaxQty;

  @NonNull
  public final TextViewFont txtReorderLevel;

  @NonNull
  public final TextViewFont txtSpareCategory;

  @NonNull
  public final TextViewFont txtSpareName;

  @NonNull
  public final TextViewFont txtSpareSubCategory;

  @NonNull
  public final TextViewFont txtUnitRate;

  protected SpareStockListAdapterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout constraint, CircleImageView imgEmployee, ImageView ivQtyStatus,
      TextViewFont txtCurrentQty, TextViewFont txtManufacturer, TextViewFont txtMaxQty,
      TextViewFont txtReorderLevel, TextViewFont txtSpareCategory, TextViewFont txtSpareName,
      TextViewFont txtSpareSubCategory, TextViewFont txtUnitRate) {
    // The subclass in this document passes 0 here, because the row observes no fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.constraint = constraint;
    this.imgEmployee = imgEmployee;
    this.ivQtyStatus = ivQtyStatus;
    this.txtCurrentQty = txtCurrentQty;
    this.txtManufacturer = txtManufacturer;
    this.txtMaxQty = txtMaxQty;
    this.txtReorderLevel = txtReorderLevel;
    this.txtSpareCategory = txtSpareCategory;
    this.txtSpareName = txtSpareName;
    this.txtSpareSubCategory = txtSpareSubCategory;
    this.txtUnitRate = txtUnitRate;
  }
}
