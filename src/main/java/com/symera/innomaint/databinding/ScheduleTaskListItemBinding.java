/*
 * Holds the task row's attachment image and eight text views as final fields, all supplied by a
 * concrete binding through the constructor; nothing here finds or changes a view.
 */
package com.symera.innomaint.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.symera.innomaint.utils.views.TextViewFont;

/**
 * Base type for a schedule task row.
 */
public abstract class ScheduleTaskListItemBinding extends ViewDataBinding {

  @NonNull
  public final ImageView ivAttachment;

  @NonNull
  public final TextViewFont txtAssign;

  @NonNull
  public final TextViewFont txtRaiseTicket;

  @NonNull
  public final TextViewFont txtTaskName;

  @NonNull
  public final TextViewFont txtTaskSequence;

  @NonNull
  public final TextViewFont txtTaskTime;

  @NonNull
  public final TextViewFont txtTaskType;

  @NonNull
  public final TextViewFont txtViewAssigned;

  @NonNull
  public final TextViewFont txtViewCheckList;

  /**
   * The nine views after the field count come in alphabetical order of their names, e.g. txtAssign
   * second and txtViewCheckList last. Eight share a type, so the compiler cannot catch a swap, and
   * a subclass must pass each view to the parameter it names.
   */
  protected ScheduleTaskListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivAttachment, TextViewFont txtAssign, TextViewFont txtRaiseTicket,
      TextViewFont txtTaskName, TextViewFont txtTaskSequence, TextViewFont txtTaskTime,
      TextViewFont txtTaskType, TextViewFont txtViewAssigned, TextViewFont txtViewCheckList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivAttachment = ivAttachment;
    this.txtAssign = txtAssign;
    this.txtRaiseTicket = txtRaiseTicket;
    this.txtTaskName = txtTaskName;
    this.txtTaskSequence = txtTaskSequence;
    this.txtTaskTime = txtTaskTime;
    this.txtTaskType = txtTaskType;
    this.txtViewAssigned = txtViewAssigned;
    this.txtViewCheckList = txtViewCheckList;
  }
}
