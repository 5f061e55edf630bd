/*
 * Holds the views of a detail card: two ConstraintLayout sections, two plain Views (drLine and
 * bottomDivider), three icons, a logo image, four labels and five values. The protected
 * constructor receives views under their layout names and stores each one in a public final field
 * with an ordinal name.
 */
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
  public final ConstraintLayout sectionLayout;

  public final ConstraintLayout defectLayout;

  public final View drLine;

  public final AppCompatImageView iconFirst;

  public final AppCompatImageView iconSecond;

  public final ImageView logoImage;

  public final AppCompatImageView iconThird;

  public final TextViewFont labelSecond;

  public final TextViewFont labelThird;

  public final TextViewFont labelFourth;

  public final TextViewFont valueFirst;

  public final TextViewFont valueSecond;

  public final TextViewFont labelFirst;

  public final TextViewFont valueThird;

  public final TextViewFont valueFourth;

  public final TextViewFont valueFifth;

  public final View bottomDivider;

  protected DetailCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout container, View drLine, ImageView fail, AppCompatImageView ivClose,
      AppCompatImageView ivConversation, AppCompatImageView liOpen, ConstraintLayout parent,
      ConstraintLayout textReasonLayout, ConstraintLayout view18, RelativeLayout vIew,
      RelativeLayout view25, TextViewFont text, TextViewFont txtConfirmed, TextViewFont txtDate,
      TextViewFont txtDummyTitle, TextViewFont txtDummyValue, TextViewFont txtEndUserConfirmed,
      TextViewFont txtLinked, TextViewFont txtPending, TextViewFont txtStatus,
      TextViewFont txtStatusOfVisit, TextViewFont txtRemark, View viewBottom) {
    super(_bindingComponent, _root, _localFieldCount);
    // Fields carry the names TicketsAdapter reads, so most take a differently named argument:
    // sectionLayout from textReasonLayout, logoImage from fail, labelFirst from text, and so on.
    this.sectionLayout = textReasonLayout;
    // defectLayout comes from view18, a ConstraintLayout. textReasonLayout, view18 and parent
    // share that type, so reordering those arguments in a subclass would swap the layouts without
    // a compile error.
    this.defectLayout = view18;
    this.drLine = drLine;
    // Within each group the ordinal follows argument order. iconFirst to iconThird come from
    // ivClose, ivConversation and liOpen. labelFirst to labelFourth come from text, txtDummyTitle,
    // txtDummyValue and txtEndUserConfirmed. valueFirst to valueFifth come from txtLinked,
    // txtPending, txtStatus, txtStatusOfVisit and txtRemark.
    this.iconFirst = ivClose;
    this.iconSecond = ivConversation;
    this.logoImage = fail;
    this.iconThird = liOpen;
    this.labelSecond = txtDummyTitle;
    this.labelThird = txtDummyValue;
    this.labelFourth = txtEndUserConfirmed;
    this.valueFirst = txtLinked;
    this.valueSecond = txtPending;
    this.labelFirst = text;
    this.valueThird = txtStatus;
    this.valueFourth = txtStatusOfVisit;
    this.valueFifth = txtRemark;
    // bottomDivider comes from viewBottom, the last argument, while drLine keeps its own name;
    // both are plain Views.
    this.bottomDivider = viewBottom;
  }
}
