/*
 * Declares the detail screen's views as public final fields typed for direct use, so screens and
 * adapters can work with this abstract type while a concrete subclass finds the views. The
 * constructor only stores what it is given and locates nothing itself. Each field keeps the view
 * passed in for the life of the binding.
 */
package com.symera.innomaint.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.symera.innomaint.utils.views.ButtonFont;
import com.symera.innomaint.utils.views.TextViewFont;

/**
 * Binding type of schedule_detail_layout: collapsing app bar, schedule summary, appointment
 * options, detail and task lists, action and reopen buttons and the comments button.
 */
public abstract class ScheduleDetailLayoutBinding extends ViewDataBinding {

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextViewFont txtSchName;

  @NonNull
  public final TextViewFont schId;

  @NonNull
  public final TextViewFont txtStatus;

  @NonNull
  public final ImageView ivOverdue;

  @NonNull
  public final ConstraintLayout appointmentOptions;

  @NonNull
  public final TextViewFont txtAppointmentDate;

  @NonNull
  public final ButtonFont btnConfirm;

  @NonNull
  public final ButtonFont btnReschedule;

  @NonNull
  public final RecyclerView rvScheduleDetails;

  @NonNull
  public final TextViewFont txtScheduleTasks;

  @NonNull
  public final RecyclerView recycleTasks;

  @NonNull
  public final ButtonFont btnAction;

  @NonNull
  public final ButtonFont btnReopen;

  @NonNull
  public final FloatingActionButton fabComments;

  /**
   * Views must arrive in this parameter order. It matches the slot order 1 to 17 that the concrete
   * binding maps, from the app bar to the comments button. Swapping two views of the same type
   * would still compile but would bind the wrong view.
   */
  protected ScheduleDetailLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBar, CollapsingToolbarLayout collapsingToolbar, Toolbar toolbar,
      TextViewFont txtSchName, TextViewFont schId, TextViewFont txtStatus, ImageView ivOverdue,
      ConstraintLayout appointmentOptions, TextViewFont txtAppointmentDate, ButtonFont btnConfirm,
      ButtonFont btnReschedule, RecyclerView rvScheduleDetails, TextViewFont txtScheduleTasks,
      RecyclerView recycleTasks, ButtonFont btnAction, ButtonFont btnReopen,
      FloatingActionButton fabComments) {
    // The local field count tells the base class how many observable fields to track; the concrete
    // binding passes zero.
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.collapsingToolbar = collapsingToolbar;
    this.toolbar = toolbar;
    this.txtSchName = txtSchName;
    this.schId = schId;
    this.txtStatus = txtStatus;
    this.ivOverdue = ivOverdue;
    this.appointmentOptions = appointmentOptions;
    this.txtAppointmentDate = txtAppointmentDate;
    this.btnConfirm = btnConfirm;
    this.btnReschedule = btnReschedule;
    this.rvScheduleDetails = rvScheduleDetails;
    this.txtScheduleTasks = txtScheduleTasks;
    this.recycleTasks = recycleTasks;
    this.btnAction = btnAction;
    this.btnReopen = btnReopen;
    // This is the last assignment; the constructor attaches no listeners and sets no content.
    this.fabComments = fabComments;
  }
}
