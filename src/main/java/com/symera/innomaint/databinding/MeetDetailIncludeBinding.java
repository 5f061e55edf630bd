/*
 * Holds final references to the views of a meeting details block: a ConstraintLayout container, a
 * round visitor image and fourteen text views. A concrete subclass locates the views and passes
 * them to the constructor once. Code that fills the block then writes to the public fields
 * directly.
 */
package com.symera.innomaint.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.symera.innomaint.utils.views.TextViewFont;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * The meeting details block: the visitor, whom they meet, the purpose, date, time and status.
 */
public abstract class MeetDetailIncludeBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clVisitor;

  @NonNull
  public final CircleImageView imgVisitor;

  @NonNull
  public final TextViewFont txtContactEmail;

  @NonNull
  public final TextViewFont txtContactPersonName;

  @NonNull
  public final TextViewFont txtContactPersonNo;

  @NonNull
  public final TextViewFont txtDate;

  @NonNull
  public final TextViewFont txtLabelDate;

  @NonNull
  public final TextViewFont txtLabelTime;

  @NonNull
  public final TextViewFont txtPurposeOfVisit;

  @NonNull
  public final TextViewFont txtTime;

  @NonNull
  public final TextViewFont txtToMeet;

  @NonNull
  public final TextViewFont txtVisitorContactNo;

  @NonNull
  public final TextViewFont txtVisitorEmail;

  @NonNull
  public final TextViewFont txtVisitorId;

  @NonNull
  public final TextViewFont txtVisitorName;

  @NonNull
  public final TextViewFont txtVisitorStatus;

  /**
   * Parameters follow alphabetical order rather than screen order, and fourteen of them share the
   * type TextViewFont. A subclass that shifts one argument still compiles but shows, for example,
   * the date in txtLabelDate. Keep the argument list in this exact order when a view is added or
   * removed.
   */
  protected MeetDetailIncludeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clVisitor,
      CircleImageView imgVisitor,
      TextViewFont txtContactEmail,
      TextViewFont txtContactPersonName,
      TextViewFont txtContactPersonNo,
      TextViewFont txtDate,
      TextViewFont txtLabelDate,
      TextViewFont txtLabelTime,
      TextViewFont txtPurposeOfVisit,
      TextViewFont txtTime,
      TextViewFont txtToMeet,
      TextViewFont txtVisitorContactNo,
      TextViewFont txtVisitorEmail,
      TextViewFont txtVisitorId,
      TextViewFont txtVisitorName,
      TextViewFont txtVisitorStatus) {
    // _localFieldCount tells ViewDataBinding how many observable fields the subclass tracks; a
    // subclass that tracks none passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.clVisitor = clVisitor;
    this.imgVisitor = imgVisitor;
    this.txtContactEmail = txtContactEmail;
    this.txtContactPersonName = txtContactPersonName;
    this.txtContactPersonNo = txtContactPersonNo;
    this.txtDate = txtDate;
    this.txtLabelDate = txtLabelDate;
    this.txtLabelTime = txtLabelTime;
    this.txtPurposeOfVisit = txtPurposeOfVisit;
    this.txtTime = txtTime;
    this.txtToMeet = txtToMeet;
    this.txtVisitorContactNo = txtVisitorContactNo;
    this.txtVisitorEmail = txtVisitorEmail;
    this.txtVisitorId = txtVisitorId;
    this.txtVisitorName = txtVisitorName;
    this.txtVisitorStatus = txtVisitorStatus;
  }
}
