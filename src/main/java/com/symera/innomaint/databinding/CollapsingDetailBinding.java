/*
 * Declares the abstract data-binding base behind a detail screen, giving code typed access to its
 * views instead of lookups by id. A subclass builds the view tree and hands every view to the
 * protected constructor in one positional sequence. The constructor passes the first three
 * arguments to super and then copies the views into public final fields. The fields fall into two
 * groups: the header, containers, lists and numbered labels, and, from btnAccept on, the ticket
 * controls for accepting, checking in and out, completion options and spare-part or support
 * requests.
 */
package com.symera.innomaint.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.symera.innomaint.utils.views.ButtonFont;
import com.symera.innomaint.utils.views.TextViewFont;

/**
 * Abstract base for a detail screen with a collapsing toolbar over a scrolling body. It exposes
 * thirty-six views as fields, plus the ticket views that TicketTechnicianViewActivity reads.
 */
public abstract class CollapsingDetailBinding extends ViewDataBinding {

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final ButtonFont backButton;

  /**
   * titleText and subtitleText are adjacent TextViewFont arguments, so swapping them at a call
   * site compiles and exchanges the two labels.
   */
  @NonNull
  public final TextViewFont titleText;

  @NonNull
  public final TextViewFont subtitleText;

  @NonNull
  public final ButtonFont shareButton;

  @NonNull
  public final ConstraintLayout headerContainer;

  @NonNull
  public final ConstraintLayout infoContainer;

  @NonNull
  public final ConstraintLayout statsContainer;

  @NonNull
  public final ConstraintLayout actionContainer;

  @NonNull
  public final ConstraintLayout footerContainer;

  @NonNull
  public final ConstraintLayout bottomContainer;

  @NonNull
  public final ConstraintLayout bodyContainer;

  /**
   * Material CollapsingToolbarLayout, which collapses its children as the enclosing AppBarLayout
   * scrolls.
   */
  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  /**
   * coverImage, avatarImage, iconOne and iconTwo are all plain ImageView, and badgeImage is the
   * only header image typed otherwise.
   */
  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final ImageView avatarImage;

  /**
   * Declared AppCompatImageView, so the argument in this slot must be that subtype.
   */
  @NonNull
  public final AppCompatImageView badgeImage;

  @NonNull
  public final ImageView iconOne;

  @NonNull
  public final ImageView iconTwo;

  /**
   * recyclerView and recyclerDetails are both RecyclerView, so a swap at the call site compiles
   * and gives each field the other's list.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextViewFont counterText;

  @NonNull
  public final ConstraintLayout emptyContainer;

  /**
   * A plain View, as are dividerTop and dividerBottom; nothing in their type tells them apart, so
   * their positions alone fix which is which.
   */
  @NonNull
  public final View divider;

  /**
   * The androidx appcompat Toolbar, not android.widget.Toolbar, so APIs that expect the platform
   * class will not accept it.
   */
  @NonNull
  public final Toolbar toolbar;

  /**
   * labelOne to labelTen are ten TextViewFont fields, and editButton falls between labelFive and
   * labelSix in both the field order and the parameter order.
   */
  @NonNull
  public final TextViewFont labelOne;

  @NonNull
  public final TextViewFont labelTwo;

  @NonNull
  public final TextViewFont labelThree;

  @NonNull
  public final TextViewFont labelFour;

  @NonNull
  public final TextViewFont labelFive;

  @NonNull
  public final ButtonFont editButton;

  @NonNull
  public final TextViewFont labelSix;

  @NonNull
  public final TextViewFont labelSeven;

  @NonNull
  public final TextViewFont labelEight;

  @NonNull
  public final TextViewFont labelNine;

  @NonNull
  public final TextViewFont labelTen;

  /**
   * Filled from dividerTopView, and dividerBottom likewise comes from dividerBottomView; these are
   * the only two fields whose names differ from their parameters.
   */
  @NonNull
  public final View dividerTop;

  @NonNull
  public final View dividerBottom;

  @NonNull
  public final ButtonFont btnAccept;

  /**
   * Declared TextViewFont, as is btnCheckOut, while btnAccept and btnReject are ButtonFont, so the
   * four btn fields do not share one declared type.
   */
  @NonNull
  public final TextViewFont btnCheckIn;

  @NonNull
  public final TextViewFont btnCheckOut;

  @NonNull
  public final ButtonFont btnReject;

  /**
   * The seven ticket sections, clAcceptLayout through clReqSpare, are all ConstraintLayout and
   * passed back to back, so only their position keeps them apart.
   */
  @NonNull
  public final ConstraintLayout clAcceptLayout;

  @NonNull
  public final ConstraintLayout clCheckInViewLayout;

  @NonNull
  public final ConstraintLayout clCompletionOptions;

  @NonNull
  public final ConstraintLayout clFixed;

  @NonNull
  public final ConstraintLayout clFixedOnTrial;

  @NonNull
  public final ConstraintLayout clReqForSupport;

  @NonNull
  public final ConstraintLayout clReqSpare;

  @NonNull
  public final ImageView ivOverdue;

  @NonNull
  public final RecyclerView recyclerDetails;

  @NonNull
  public final TextViewFont tctTid;

  /**
   * ticketActions and ticketMenu are the only LinearLayout fields here.
   */
  @NonNull
  public final LinearLayout ticketActions;

  @NonNull
  public final LinearLayout ticketMenu;

  /**
   * From tvAlreadyCheckIn to txtStatus, eleven TextViewFont arguments run in a row, so only the
   * caller's order keeps each status or option label in its own field.
   */
  @NonNull
  public final TextViewFont tvAlreadyCheckIn;

  @NonNull
  public final TextViewFont tvTentativeDuration;

  @NonNull
  public final TextViewFont txtDefectType;

  @NonNull
  public final TextViewFont txtFixed;

  @NonNull
  public final TextViewFont txtFixedOnTrial;

  @NonNull
  public final TextViewFont txtPayNow;

  @NonNull
  public final TextViewFont txtReassign;

  @NonNull
  public final TextViewFont txtReqForSupport;

  @NonNull
  public final TextViewFont txtSpareParts;

  @NonNull
  public final TextViewFont txtSpareReassign;

  @NonNull
  public final TextViewFont txtStatus;

  /**
   * scrollContainer, emptyInner and frameContainer are accepted but not stored. Seven
   * ConstraintLayout arguments come before scrollContainer, and adding or removing one shifts
   * every later container. The labels share one type, so a swapped pair still compiles. The
   * ticket views from btnAccept on follow, in name order.
   */
  protected CollapsingDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBarLayout, ButtonFont backButton, TextViewFont titleText,
      TextViewFont subtitleText, ButtonFont shareButton, ConstraintLayout headerContainer,
      ConstraintLayout infoContainer, ConstraintLayout statsContainer,
      ConstraintLayout actionContainer, ConstraintLayout footerContainer,
      ConstraintLayout bottomContainer, ConstraintLayout bodyContainer,
      ConstraintLayout scrollContainer, CollapsingToolbarLayout collapsingToolbar,
      ImageView coverImage, ImageView avatarImage, AppCompatImageView badgeImage, ImageView iconOne,
      ImageView iconTwo, RecyclerView recyclerView, TextViewFont counterText,
      ConstraintLayout emptyContainer, ConstraintLayout emptyInner, View divider, Toolbar toolbar,
      TextViewFont labelOne, TextViewFont labelTwo, TextViewFont labelThree, TextViewFont labelFour,
      TextViewFont labelFive, ButtonFont editButton, TextViewFont labelSix,
      TextViewFont labelSeven, TextViewFont labelEight, TextViewFont labelNine,
      TextViewFont labelTen, FrameLayout frameContainer, View dividerTopView,
      View dividerBottomView, ButtonFont btnAccept, TextViewFont btnCheckIn,
      TextViewFont btnCheckOut, ButtonFont btnReject, ConstraintLayout clAcceptLayout,
      ConstraintLayout clCheckInViewLayout, ConstraintLayout clCompletionOptions,
      ConstraintLayout clFixed, ConstraintLayout clFixedOnTrial, ConstraintLayout clReqForSupport,
      ConstraintLayout clReqSpare, ImageView ivOverdue, RecyclerView recyclerDetails,
      TextViewFont tctTid, LinearLayout ticketActions, LinearLayout ticketMenu,
      TextViewFont tvAlreadyCheckIn, TextViewFont tvTentativeDuration, TextViewFont txtDefectType,
      TextViewFont txtFixed, TextViewFont txtFixedOnTrial, TextViewFont txtPayNow,
      TextViewFont txtReassign, TextViewFont txtReqForSupport, TextViewFont txtSpareParts,
      TextViewFont txtSpareReassign, TextViewFont txtStatus) {
    // Java requires the super call first, and each of the 63 assignments after it copies one
    // argument in parameter order.
    super(_bindingComponent, _root, _localFieldCount);
    this.appBarLayout = appBarLayout;
    this.backButton = backButton;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.shareButton = shareButton;
    this.headerContainer = headerContainer;
    this.infoContainer = infoContainer;
    this.statsContainer = statsContainer;
    this.actionContainer = actionContainer;
    this.footerContainer = footerContainer;
    this.bottomContainer = bottomContainer;
    this.bodyContainer = bodyContainer;
    this.collapsingToolbar = collapsingToolbar;
    this.coverImage = coverImage;
    this.avatarImage = avatarImage;
    this.badgeImage = badgeImage;
    this.iconOne = iconOne;
    this.iconTwo = iconTwo;
    this.recyclerView = recyclerView;
    this.counterText = counterText;
    this.emptyContainer = emptyContainer;
    this.divider = divider;
    this.toolbar = toolbar;
    this.labelOne = labelOne;
    this.labelTwo = labelTwo;
    this.labelThree = labelThree;
    this.labelFour = labelFour;
    this.labelFive = labelFive;
    this.editButton = editButton;
    this.labelSix = labelSix;
    this.labelSeven = labelSeven;
    this.labelEight = labelEight;
    this.labelNine = labelNine;
    this.labelTen = labelTen;
    this.dividerTop = dividerTopView;
    this.dividerBottom = dividerBottomView;
    this.btnAccept = btnAccept;
    this.btnCheckIn = btnCheckIn;
    this.btnCheckOut = btnCheckOut;
    this.btnReject = btnReject;
    this.clAcceptLayout = clAcceptLayout;
    this.clCheckInViewLayout = clCheckInViewLayout;
    this.clCompletionOptions = clCompletionOptions;
    this.clFixed = clFixed;
    this.clFixedOnTrial = clFixedOnTrial;
    this.clReqForSupport = clReqForSupport;
    this.clReqSpare = clReqSpare;
    this.ivOverdue = ivOverdue;
    this.recyclerDetails = recyclerDetails;
    this.tctTid = tctTid;
    this.ticketActions = ticketActions;
    this.ticketMenu = ticketMenu;
    this.tvAlreadyCheckIn = tvAlreadyCheckIn;
    this.tvTentativeDuration = tvTentativeDuration;
    this.txtDefectType = txtDefectType;
    this.txtFixed = txtFixed;
    this.txtFixedOnTrial = txtFixedOnTrial;
    this.txtPayNow = txtPayNow;
    this.txtReassign = txtReassign;
    this.txtReqForSupport = txtReqForSupport;
    this.txtSpareParts = txtSpareParts;
    this.txtSpareReassign = txtSpareReassign;
    this.txtStatus = txtStatus;
  }
}
