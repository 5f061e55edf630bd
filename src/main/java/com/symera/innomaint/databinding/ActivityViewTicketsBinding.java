/*
 * Declares the views of the ticket view screen as public final fields, set once by a protected
 * constructor that a concrete binding calls with views it has already found. Callers reach the
 * collapsing toolbar, the ticket texts, the two RecyclerViews and the nested actions binding
 * through these fields. Nothing here binds data or tracks changes.
 */
package com.symera.innomaint.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.symera.innomaint.utils.views.TextViewFont;

/**
 * Abstract base for the ticket view: the collapsing toolbar with its menu texts, the ticket texts,
 * the details and engineer lists, and the included actions layout.
 */
public abstract class ActivityViewTicketsBinding extends ViewDataBinding {

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final LinearLayout ticketMenu;

  @NonNull
  public final TextViewFont tvAttachments;

  @NonNull
  public final TextViewFont txtWorklog;

  @NonNull
  public final TextViewFont txtWorkOrder;

  @NonNull
  public final TextViewFont tvReqSpare;

  @NonNull
  public final TextViewFont tvMore;

  @NonNull
  public final TextViewFont tctTid;

  @NonNull
  public final TextViewFont txtStatus;

  @NonNull
  public final ImageView ivOverdue;

  @NonNull
  public final TextViewFont txtDefectType;

  @NonNull
  public final RecyclerView recyclerDetails;

  @NonNull
  public final TextViewFont txtServiceEngineers;

  @NonNull
  public final RecyclerView recycleSe;

  /**
   * Typed as the concrete TicketActionsBindingImpl, so a subclass must supply exactly that class
   * here, and callers can use its members directly.
   */
  @NonNull
  public final TicketActionsBindingImpl actionsLayout;

  /**
   * Nine of the parameters are TextViewFont and two are RecyclerView, so swapped arguments within
   * either group still compile and put a view in the wrong field. The argument order must follow
   * the field order.
   */
  protected ActivityViewTicketsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBarLayout,
      CollapsingToolbarLayout collapsingToolbar,
      Toolbar toolbar,
      LinearLayout ticketMenu,
      TextViewFont tvAttachments,
      TextViewFont txtWorklog,
      TextViewFont txtWorkOrder,
      TextViewFont tvReqSpare,
      TextViewFont tvMore,
      TextViewFont tctTid,
      TextViewFont txtStatus,
      ImageView ivOverdue,
      TextViewFont txtDefectType,
      RecyclerView recyclerDetails,
      TextViewFont txtServiceEngineers,
      RecyclerView recycleSe,
      TicketActionsBindingImpl actionsLayout) {
    // The local field count goes to ViewDataBinding first. The fields are final, so the lines
    // below are their only assignment.
    super(_bindingComponent, _root, _localFieldCount);
    this.appBarLayout = appBarLayout;
    this.collapsingToolbar = collapsingToolbar;
    this.toolbar = toolbar;
    this.ticketMenu = ticketMenu;
    this.tvAttachments = tvAttachments;
    this.txtWorklog = txtWorklog;
    this.txtWorkOrder = txtWorkOrder;
    this.tvReqSpare = tvReqSpare;
    this.tvMore = tvMore;
    this.tctTid = tctTid;
    this.txtStatus = txtStatus;
    this.ivOverdue = ivOverdue;
    this.txtDefectType = txtDefectType;
    this.recyclerDetails = recyclerDetails;
    this.txtServiceEngineers = txtServiceEngineers;
    this.recycleSe = recycleSe;
    this.actionsLayout = actionsLayout;
  }
}
