package com.symera.innomaint.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.symera.innomaint.utils.views.TextViewFont;

public abstract class DetailCardBinding extends ViewDataBinding {
  public final ConstraintLayout conversationInfoLayout;

  public final ConstraintLayout defectLayout;

  public final View drLine;

  public final AppCompatImageView ivClose;

  public final AppCompatImageView ivConversation;

  public final ImageView ivImage;

  public final AppCompatImageView liOpen;

  public final TextViewFont txtDummyTitle;

  public final TextViewFont txtDummyValue;

  public final TextViewFont txtEndUserConfirmed;

  public final TextViewFont txtLinked;

  public final TextViewFont txtPending;

  public final TextViewFont txtPrimary;

  public final TextViewFont txtStatus;

  public final TextViewFont txtStatusOfVisit;

  public final TextViewFont txtRemark;

  public final View viewBottom;

  /**
   * Twenty-three positional arguments follow the superclass ones, most of them TextViewFont or
   * layouts. Argument order alone decides which view each field receives.
   */
  protected DetailCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout container, View drLine, ImageView fail, AppCompatImageView ivClose,
      AppCompatImageView ivConversation, AppCompatImageView liOpen, ConstraintLayout parent,
      ConstraintLayout textReasonLayout, ConstraintLayout view18, RelativeLayout vIew,
      RelativeLayout view25, TextViewFont text, TextViewFont txtConfirmed, TextViewFont txtDate,
      TextViewFont txtDummyTitle, TextViewFont txtDummyValue, TextViewFont txtEndUserConfirmed,
      TextViewFont txtLinked, TextViewFont txtPending, TextViewFont txtStatus,
      TextViewFont txtStatusOfVisit, TextViewFont txtRemark, View viewBottom) {
    super(_bindingComponent, _root, _localFieldCount);
    // Several fields take differently named arguments: conversationInfoLayout from
    // textReasonLayout, defectLayout from view18, ivImage from fail, and txtPrimary from text.
    this.conversationInfoLayout = textReasonLayout;
    this.defectLayout = view18;
    this.drLine = drLine;
    this.ivClose = ivClose;
    this.ivConversation = ivConversation;
    this.ivImage = fail;
    this.liOpen = liOpen;
    this.txtDummyTitle = txtDummyTitle;
    this.txtDummyValue = txtDummyValue;
    this.txtEndUserConfirmed = txtEndUserConfirmed;
    this.txtLinked = txtLinked;
    this.txtPending = txtPending;
    this.txtPrimary = text;
    this.txtStatus = txtStatus;
    this.txtStatusOfVisit = txtStatusOfVisit;
    this.txtRemark = txtRemark;
    this.viewBottom = viewBottom;
  }
}
