/*
 * Holds the twelve views of a spare stock log row as final public fields, filled once by a
 * subclass through the protected constructor. Location and department each come as a
 * RelativeLayout field plus a text view field, so a caller can act on the container separately
 * from its text. The store label lblStore is likewise kept apart from the store value txtStore.
 */
package com.symera.innomaint.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.symera.innomaint.utils.views.TextViewFont;

/**
 * A spare stock log entry: user, time, description, quantities, unit price, store, and the
 * location and department rows that are shown only for some user types.
 */
public abstract class SpareStockLogAdapterBinding extends ViewDataBinding {
  @NonNull
  public final TextViewFont txtUser;

  @NonNull
  public final TextViewFont txtTime;

  @NonNull
  public final TextViewFont txtDescription;

  @NonNull
  public final TextViewFont txtTransQty;

  @NonNull
  public final TextViewFont txtClosingStock;

  @NonNull
  public final TextViewFont txtUnitPrice;

  @NonNull
  public final TextViewFont lblStore;

  @NonNull
  public final TextViewFont txtStore;

  @NonNull
  public final RelativeLayout rlLocation;

  @NonNull
  public final TextViewFont txtLocation;

  @NonNull
  public final RelativeLayout rlDepartment;

  @NonNull
  public final TextViewFont txtDepartment;

  protected SpareStockLogAdapterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextViewFont txtUser, TextViewFont txtTime, TextViewFont txtDescription,
      TextViewFont txtTransQty, TextViewFont txtClosingStock, TextViewFont txtUnitPrice,
      TextViewFont lblStore, TextViewFont txtStore, RelativeLayout rlLocation,
      TextViewFont txtLocation, RelativeLayout rlDepartment, TextViewFont txtDepartment) {
    // _localFieldCount tells ViewDataBinding how many observable fields to track. The subclass in
    // this document passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.txtUser = txtUser;
    this.txtTime = txtTime;
    this.txtDescription = txtDescription;
    this.txtTransQty = txtTransQty;
    this.txtClosingStock = txtClosingStock;
    this.txtUnitPrice = txtUnitPrice;
    this.lblStore = lblStore;
    this.txtStore = txtStore;
    this.rlLocation = rlLocation;
    this.txtLocation = txtLocation;
    this.rlDepartment = rlDepartment;
    this.txtDepartment = txtDepartment;
  }
}
