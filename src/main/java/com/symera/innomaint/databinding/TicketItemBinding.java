/*
 * Declares the typed views of a list row: layouts for the card, company details, status and
 * content, a divider and a status View, and fonted texts for request number, status, customer,
 * date, duration, location, package, service and time. The protected constructor copies each
 * argument unchanged into the field of the same name, in declaration order.
 */
package com.symera.innomaint.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.symera.innomaint.utils.views.TextViewFont;

/**
 * Base type for an AMC list row: the status strip, the clickable item layout and its
 * request, package, service, duration, customer, location, date and time texts.
 */
public abstract class TicketItemBinding extends ViewDataBinding {

  @NonNull
  public final LinearLayout cvParent;

  @NonNull
  public final View divider;

  @NonNull
  public final ConstraintLayout llCompanyDetails;

  @NonNull
  public final LinearLayout llTxtAmcStatus;

  /**
   * Several fields share a type: layoutAmcItem and llCompanyDetails are ConstraintLayouts,
   * rlContent and rlTicketDetails are RelativeLayouts, and divider and viewStatus are plain Views.
   * Within each of these pairs, only argument position decides which view a field gets.
   */
  @NonNull
  public final ConstraintLayout layoutAmcItem;

  @NonNull
  public final RelativeLayout rlContent;

  @NonNull
  public final RelativeLayout rlTicketDetails;

  @NonNull
  public final TextViewFont txtAmcReqno;

  @NonNull
  public final TextViewFont txtAmcStatus;

  @NonNull
  public final TextViewFont txtCustomerName;

  @NonNull
  public final TextViewFont txtDate;

  @NonNull
  public final TextViewFont txtDuration;

  @NonNull
  public final TextViewFont txtLocation;

  @NonNull
  public final TextViewFont txtPackagename;

  @NonNull
  public final TextViewFont txtServicename;

  @NonNull
  public final TextViewFont txtTime;

  @NonNull
  public final View viewStatus;

  /**
   * Nine TextViewFont parameters run alphabetically from txtAmcReqno to txtTime. A subclass that
   * swaps two of them still compiles but shows each text in the other's field.
   */
  protected TicketItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout cvParent, View divider, ConstraintLayout llCompanyDetails,
      LinearLayout llTxtAmcStatus, ConstraintLayout layoutAmcItem, RelativeLayout rlContent,
      RelativeLayout rlTicketDetails, TextViewFont txtAmcReqno, TextViewFont txtAmcStatus,
      TextViewFont txtCustomerName, TextViewFont txtDate, TextViewFont txtDuration,
      TextViewFont txtLocation, TextViewFont txtPackagename, TextViewFont txtServicename,
      TextViewFont txtTime, View viewStatus) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cvParent = cvParent;
    this.divider = divider;
    this.llCompanyDetails = llCompanyDetails;
    this.llTxtAmcStatus = llTxtAmcStatus;
    this.layoutAmcItem = layoutAmcItem;
    this.rlContent = rlContent;
    this.rlTicketDetails = rlTicketDetails;
    this.txtAmcReqno = txtAmcReqno;
    this.txtAmcStatus = txtAmcStatus;
    this.txtCustomerName = txtCustomerName;
    this.txtDate = txtDate;
    this.txtDuration = txtDuration;
    this.txtLocation = txtLocation;
    this.txtPackagename = txtPackagename;
    this.txtServicename = txtServicename;
    this.txtTime = txtTime;
    this.viewStatus = viewStatus;
  }
}
