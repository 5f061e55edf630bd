/*
 * Holds typed references to the ticket spare parts list screen. Being abstract, it is filled by a
 * subclass through the protected constructor, which forwards the binding component, root and field
 * count to ViewDataBinding before storing each view.
 */
package com.symera.innomaint.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.symera.innomaint.utils.views.TextViewFont;

/**
 * Binding type of se_fragment_ticket_history_parts: the spare parts of a ticket with an
 * empty-state text, a reassign label and a cancel / OK bar.
 */
public abstract class TicketHistoryPartsBinding extends ViewDataBinding {

  /**
   * Typed only as View, so toolbar methods need a cast by the caller.
   */
  @NonNull
  public final View toolBar;

  @NonNull
  public final TextViewFont txtSpareReassignLabel;

  @NonNull
  public final RecyclerView rvTicketSpares;

  @NonNull
  public final TextViewFont txtNoResult;

  @NonNull
  public final LinearLayout llNextLayout;

  @NonNull
  public final TextViewFont txtCancel;

  @NonNull
  public final TextViewFont txtOk;

  /**
   * txtCancel and txtOk are both TextViewFont and sit next to each other, so swapping them
   * compiles but binds the wrong action.
   */
  protected TicketHistoryPartsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View toolBar, TextViewFont txtSpareReassignLabel, RecyclerView rvTicketSpares,
      TextViewFont txtNoResult, LinearLayout llNextLayout, TextViewFont txtCancel,
      TextViewFont txtOk) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolBar = toolBar;
    this.txtSpareReassignLabel = txtSpareReassignLabel;
    this.rvTicketSpares = rvTicketSpares;
    this.txtNoResult = txtNoResult;
    this.llNextLayout = llNextLayout;
    this.txtCancel = txtCancel;
    this.txtOk = txtOk;
  }
}
