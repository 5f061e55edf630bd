/*
 * Declares the typed view fields of the home dashboard layout, which a subclass fills once through
 * the protected constructor. Each parameter is copied into the field of the same name, in
 * declaration order, and the constructor adds no checks, so every field holds exactly the object
 * passed in. The included single-row calendar arrives as its own BaseCalendarBinding rather than
 * as a view, so its views are reached through singleRowCalendar.
 */
package com.symera.innomaint.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.symera.innomaint.utils.views.TextViewFont;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Binding type of dashboard_new_fragment, the home dashboard: a collapsing header with
 * the user, punch status, schedule / ticket switch, status counts and the single-row
 * calendar (include_single_row_calendar), the selected-status line and the content
 * frame.
 */
public abstract class HomeActivityBinding extends ViewDataBinding {

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final TextViewFont btnSchedule;

  @NonNull
  public final TextViewFont btnTicket;

  @NonNull
  public final ConstraintLayout headerLayout;

  @NonNull
  public final ConstraintLayout clCount;

  @NonNull
  public final ConstraintLayout clPunchStatus;

  @NonNull
  public final ConstraintLayout clUser;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final FrameLayout contentFrame;

  /**
   * A nested binding, not a View: reach the calendar's views through its own fields, and its root
   * through getRoot().
   */
  @NonNull
  public final BaseCalendarBinding singleRowCalendar;

  @NonNull
  public final ImageView ivNotification;

  @NonNull
  public final ImageView ivPunchStatus;

  @NonNull
  public final CircleImageView ivUserImage;

  @NonNull
  public final Toolbar toolbar;

  /**
   * The only plain TextView among the texts; every other text field is a TextViewFont.
   */
  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final TextViewFont tvSelectedStatus;

  /**
   * The status texts come in name pairs: txtNew with txtValueNew, txtInProgress with
   * txtValueInProgress, and txtOverdue with txtValueOverdue. A new status needs both fields and
   * both constructor parameters.
   */
  @NonNull
  public final TextViewFont txtInProgress;

  @NonNull
  public final TextViewFont txtNew;

  @NonNull
  public final TextViewFont txtOverdue;

  @NonNull
  public final TextViewFont txtPunchStatus;

  @NonNull
  public final TextViewFont txtUserName;

  @NonNull
  public final TextViewFont txtUserRole;

  @NonNull
  public final TextViewFont txtValueInProgress;

  @NonNull
  public final TextViewFont txtValueNew;

  @NonNull
  public final TextViewFont txtValueOverdue;

  /**
   * Parameters are positional, and many share TextViewFont or ConstraintLayout, so a subclass that
   * swaps two of them still compiles but binds the wrong view. Keep this order in step with the
   * field list.
   */
  protected HomeActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBar, TextViewFont btnSchedule, TextViewFont btnTicket,
      ConstraintLayout headerLayout, ConstraintLayout clCount, ConstraintLayout clPunchStatus,
      ConstraintLayout clUser, CollapsingToolbarLayout collapsingToolbar, FrameLayout contentFrame,
      BaseCalendarBinding singleRowCalendar, ImageView ivNotification, ImageView ivPunchStatus,
      CircleImageView ivUserImage, Toolbar toolbar, TextView toolbarTitle,
      TextViewFont tvSelectedStatus, TextViewFont txtInProgress, TextViewFont txtNew,
      TextViewFont txtOverdue, TextViewFont txtPunchStatus, TextViewFont txtUserName,
      TextViewFont txtUserRole, TextViewFont txtValueInProgress, TextViewFont txtValueNew,
      TextViewFont txtValueOverdue) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.btnSchedule = btnSchedule;
    this.btnTicket = btnTicket;
    this.headerLayout = headerLayout;
    this.clCount = clCount;
    this.clPunchStatus = clPunchStatus;
    this.clUser = clUser;
    this.collapsingToolbar = collapsingToolbar;
    this.contentFrame = contentFrame;
    this.singleRowCalendar = singleRowCalendar;
    this.ivNotification = ivNotification;
    this.ivPunchStatus = ivPunchStatus;
    this.ivUserImage = ivUserImage;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
    this.tvSelectedStatus = tvSelectedStatus;
    this.txtInProgress = txtInProgress;
    this.txtNew = txtNew;
    this.txtOverdue = txtOverdue;
    this.txtPunchStatus = txtPunchStatus;
    this.txtUserName = txtUserName;
    this.txtUserRole = txtUserRole;
    this.txtValueInProgress = txtValueInProgress;
    this.txtValueNew = txtValueNew;
    this.txtValueOverdue = txtValueOverdue;
  }
}
