/*
 * Holds the views of one task row as public final references, so list code can fill and toggle
 * them without looking them up by id. The constructor receives every view already found and only
 * stores it. The concrete subclass decides which slot of the mapped view array goes into which
 * parameter. The fields are assigned once and marked non-null, so they stay set for the life of
 * the binding.
 */
package com.symera.innomaint.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.symera.innomaint.utils.views.TextViewFont;

/**
 * Base type for a task row: the card, the task details, its status icons and the
 * accept, reject and start options.
 */
public abstract class TaskListItemBinding extends ViewDataBinding {

  /**
   * The card around the whole row. In the concrete binding it is also the root view taken from
   * slot 0, so a change to it affects the full row.
   */
  @NonNull
  public final CardView cardTask;

  @NonNull
  public final TextViewFont txtTaskSequence;

  @NonNull
  public final TextViewFont txtTicketEquipTitle;

  @NonNull
  public final TextViewFont txtScheduleName;

  @NonNull
  public final TextViewFont txtScheduleId;

  @NonNull
  public final TextViewFont txtTaskName;

  @NonNull
  public final TextViewFont txtTaskStatus;

  @NonNull
  public final TextViewFont txtTime;

  @NonNull
  public final TextViewFont txtCompanyName;

  @NonNull
  public final TextViewFont txtAssetLocation;

  @NonNull
  public final ImageView ivAttachment;

  @NonNull
  public final ImageView ivOverdue;

  @NonNull
  public final ImageView ivWarranty;

  @NonNull
  public final LinearLayout llOptions;

  @NonNull
  public final TextViewFont txtAccept;

  @NonNull
  public final TextViewFont txtReject;

  @NonNull
  public final TextViewFont txtStartTask;

  /**
   * _localFieldCount goes straight to ViewDataBinding and sets how many observable fields it
   * tracks. Each view argument must match its field's type, because the subclass casts the mapped
   * views to these types before the call.
   */
  protected TaskListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cardTask, TextViewFont txtTaskSequence, TextViewFont txtTicketEquipTitle,
      TextViewFont txtScheduleName, TextViewFont txtScheduleId, TextViewFont txtTaskName,
      TextViewFont txtTaskStatus, TextViewFont txtTime, TextViewFont txtCompanyName,
      TextViewFont txtAssetLocation, ImageView ivAttachment, ImageView ivOverdue,
      ImageView ivWarranty, LinearLayout llOptions, TextViewFont txtAccept,
      TextViewFont txtReject, TextViewFont txtStartTask) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardTask = cardTask;
    this.txtTaskSequence = txtTaskSequence;
    this.txtTicketEquipTitle = txtTicketEquipTitle;
    this.txtScheduleName = txtScheduleName;
    this.txtScheduleId = txtScheduleId;
    this.txtTaskName = txtTaskName;
    this.txtTaskStatus = txtTaskStatus;
    this.txtTime = txtTime;
    this.txtCompanyName = txtCompanyName;
    this.txtAssetLocation = txtAssetLocation;
    this.ivAttachment = ivAttachment;
    this.ivOverdue = ivOverdue;
    this.ivWarranty = ivWarranty;
    this.llOptions = llOptions;
    this.txtAccept = txtAccept;
    this.txtReject = txtReject;
    this.txtStartTask = txtStartTask;
  }
}
