/*
 * Declares the ticket detail screen's views and nested row bindings and stores those the subclass
 * constructor passes in, doing no binding work itself. The eleven detail rows and two headers are
 * child bindings of their own, so their views are reached through them; the remaining fields are
 * direct views. Every field is final and set once in the constructor, so a changed layout needs a
 * matching change in both the field list and the parameter list.
 */
package com.symera.innomaint.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.symera.innomaint.utils.views.ButtonFont;
import com.symera.innomaint.utils.views.TextViewFont;

/**
 * Base type for the ticket detail screen: the ticket id, severity, status, rating and signature
 * sections, the pay-now action, and the included header and detail rows. The included rows are
 * named in the order TicketDetailBinding passes them, which is not their slot order.
 */
public abstract class BaseDetailBinding extends ViewDataBinding {
  /**
   * The five ConstraintLayout sections come first in both the field order and the parameter order.
   */
  @NonNull
  public final ConstraintLayout clRatings;

  @NonNull
  public final ConstraintLayout clSeverity;

  @NonNull
  public final ConstraintLayout clSignature;

  @NonNull
  public final ConstraintLayout clTicketId;

  @NonNull
  public final ConstraintLayout clTicketStatus;

  /**
   * Each detail row is its own DetailRowBinding, so a row's inner views are read through fields of
   * detailRowOne and the others, not from this class.
   */
  @NonNull
  public final DetailRowBinding detailRowOne;

  @NonNull
  public final DetailRowBinding detailRowTwo;

  @NonNull
  public final DetailRowBinding detailRowThree;

  @NonNull
  public final DetailRowBinding detailRowFour;

  @NonNull
  public final DetailRowBinding detailRowFive;

  @NonNull
  public final DetailRowBinding detailRowSix;

  /**
   * The two headers use DetailsHeaderItemBinding and sit in the parameter list between detail rows
   * six and seven.
   */
  @NonNull
  public final DetailsHeaderItemBinding headerFirst;

  @NonNull
  public final DetailsHeaderItemBinding headerSecond;

  /**
   * Rows seven to eleven follow the headers in both field order and parameter order.
   */
  @NonNull
  public final DetailRowBinding detailRowSeven;

  @NonNull
  public final DetailRowBinding detailRowEight;

  @NonNull
  public final DetailRowBinding detailRowNine;

  @NonNull
  public final DetailRowBinding detailRowTen;

  @NonNull
  public final DetailRowBinding detailRowEleven;

  /**
   * Six icons: five for rating options and one, ivSignature, for the signature section.
   */
  @NonNull
  public final ImageView ivAverage;

  @NonNull
  public final ImageView ivExcellent;

  @NonNull
  public final ImageView ivGood;

  @NonNull
  public final ImageView ivPoor;

  @NonNull
  public final ImageView ivSignature;

  @NonNull
  public final ImageView ivVeryGood;

  /**
   * Each rating option has a LinearLayout container that matches an icon above by name; this class
   * itself does not link them.
   */
  @NonNull
  public final LinearLayout llAverage;

  @NonNull
  public final LinearLayout llExcellent;

  @NonNull
  public final LinearLayout llGood;

  @NonNull
  public final LinearLayout llPoor;

  @NonNull
  public final LinearLayout llVeryGood;

  /**
   * Five rating text views named independently of the icon and container fields; this class does
   * not pair any of them with an option.
   */
  @NonNull
  public final TextViewFont tvRatingAvg;

  @NonNull
  public final TextViewFont tvRatingExcellent;

  @NonNull
  public final TextViewFont tvRatingGood;

  @NonNull
  public final TextViewFont tvRatingOutstanding;

  @NonNull
  public final TextViewFont tvRatingPoor;

  @NonNull
  public final TextViewFont txtLastUpdated;

  /**
   * txtPayNow is the only ButtonFont among the direct views; every other txt field is a
   * TextViewFont.
   */
  @NonNull
  public final ButtonFont txtPayNow;

  @NonNull
  public final TextViewFont txtRaisedOn;

  @NonNull
  public final TextViewFont txtRatingsHeading;

  @NonNull
  public final TextViewFont txtSeverityHeading;

  @NonNull
  public final TextViewFont txtSeverityValue;

  @NonNull
  public final TextViewFont txtSignatureHeading;

  @NonNull
  public final TextViewFont txtTicketIdHeading;

  @NonNull
  public final TextViewFont txtTicketIdValue;

  @NonNull
  public final TextViewFont txtTicketStatus;

  /**
   * Forty-four positional arguments in the field order above. Thirteen are DetailRowBinding or
   * DetailsHeaderItemBinding and many others share a type, so a misplaced argument usually
   * compiles and shows up only as the wrong view.
   */
  protected BaseDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clRatings, ConstraintLayout clSeverity, ConstraintLayout clSignature,
      ConstraintLayout clTicketId, ConstraintLayout clTicketStatus, DetailRowBinding detailRowOne,
      DetailRowBinding detailRowTwo, DetailRowBinding detailRowThree,
      DetailRowBinding detailRowFour, DetailRowBinding detailRowFive, DetailRowBinding detailRowSix,
      DetailsHeaderItemBinding headerFirst, DetailsHeaderItemBinding headerSecond,
      DetailRowBinding detailRowSeven, DetailRowBinding detailRowEight,
      DetailRowBinding detailRowNine, DetailRowBinding detailRowTen,
      DetailRowBinding detailRowEleven, ImageView ivAverage, ImageView ivExcellent,
      ImageView ivGood, ImageView ivPoor, ImageView ivSignature, ImageView ivVeryGood,
      LinearLayout llAverage, LinearLayout llExcellent, LinearLayout llGood, LinearLayout llPoor,
      LinearLayout llVeryGood, TextViewFont tvRatingAvg, TextViewFont tvRatingExcellent,
      TextViewFont tvRatingGood, TextViewFont tvRatingOutstanding, TextViewFont tvRatingPoor,
      TextViewFont txtLastUpdated, ButtonFont txtPayNow, TextViewFont txtRaisedOn,
      TextViewFont txtRatingsHeading, TextViewFont txtSeverityHeading,
      TextViewFont txtSeverityValue, TextViewFont txtSignatureHeading,
      TextViewFont txtTicketIdHeading, TextViewFont txtTicketIdValue,
      TextViewFont txtTicketStatus) {
    // Assignments follow the parameter order one to one with no checks, so a null argument leaves
    // a @NonNull field null.
    super(_bindingComponent, _root, _localFieldCount);
    this.clRatings = clRatings;
    this.clSeverity = clSeverity;
    this.clSignature = clSignature;
    this.clTicketId = clTicketId;
    this.clTicketStatus = clTicketStatus;
    this.detailRowOne = detailRowOne;
    this.detailRowTwo = detailRowTwo;
    this.detailRowThree = detailRowThree;
    this.detailRowFour = detailRowFour;
    this.detailRowFive = detailRowFive;
    this.detailRowSix = detailRowSix;
    this.headerFirst = headerFirst;
    this.headerSecond = headerSecond;
    this.detailRowSeven = detailRowSeven;
    this.detailRowEight = detailRowEight;
    this.detailRowNine = detailRowNine;
    this.detailRowTen = detailRowTen;
    this.detailRowEleven = detailRowEleven;
    this.ivAverage = ivAverage;
    this.ivExcellent = ivExcellent;
    this.ivGood = ivGood;
    this.ivPoor = ivPoor;
    this.ivSignature = ivSignature;
    this.ivVeryGood = ivVeryGood;
    this.llAverage = llAverage;
    this.llExcellent = llExcellent;
    this.llGood = llGood;
    this.llPoor = llPoor;
    this.llVeryGood = llVeryGood;
    this.tvRatingAvg = tvRatingAvg;
    this.tvRatingExcellent = tvRatingExcellent;
    this.tvRatingGood = tvRatingGood;
    this.tvRatingOutstanding = tvRatingOutstanding;
    this.tvRatingPoor = tvRatingPoor;
    this.txtLastUpdated = txtLastUpdated;
    this.txtPayNow = txtPayNow;
    this.txtRaisedOn = txtRaisedOn;
    this.txtRatingsHeading = txtRatingsHeading;
    this.txtSeverityHeading = txtSeverityHeading;
    this.txtSeverityValue = txtSeverityValue;
    this.txtSignatureHeading = txtSignatureHeading;
    this.txtTicketIdHeading = txtTicketIdHeading;
    this.txtTicketIdValue = txtTicketIdValue;
    this.txtTicketStatus = txtTicketStatus;
  }
}
