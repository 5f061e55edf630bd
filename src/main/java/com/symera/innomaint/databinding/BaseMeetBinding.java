/*
 * Declares the visitor meeting screen's views and stores those the subclass passes in.
 * inMeetDetail is a nested binding, so the meeting fields are reached through it. toolBar is held
 * as a plain View.
 */
package com.symera.innomaint.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.symera.innomaint.utils.views.TextViewFont;

/**
 * Binding type of vm_details_layout: the meeting details (an included
 * vm_meet_detail_layout) and the visitor badge with its QR code.
 */
public abstract class BaseMeetBinding extends ViewDataBinding {

  @NonNull
  public final ConstraintLayout clView;

  @NonNull
  public final ConstraintLayout clVisitorBadge;

  @NonNull
  public final VmMeetDetailLayoutBinding inMeetDetail;

  @NonNull
  public final ImageView imgQrCode;

  @NonNull
  public final View toolBar;

  @NonNull
  public final TextViewFont txtVisitorBadge;

  /**
   * The positional order is clView, clVisitorBadge, inMeetDetail, imgQrCode, toolBar,
   * txtVisitorBadge. The two ConstraintLayouts come first and can be swapped without a compile
   * error.
   */
  protected BaseMeetBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clView, ConstraintLayout clVisitorBadge,
      VmMeetDetailLayoutBinding inMeetDetail, ImageView imgQrCode, View toolBar,
      TextViewFont txtVisitorBadge) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clView = clView;
    this.clVisitorBadge = clVisitorBadge;
    this.inMeetDetail = inMeetDetail;
    this.imgQrCode = imgQrCode;
    this.toolBar = toolBar;
    this.txtVisitorBadge = txtVisitorBadge;
  }
}
