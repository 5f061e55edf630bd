/*
 * A subclass passes the inflated views to the protected constructor, which stores each one
 * unchanged in the field of the same name. Nothing here reads or updates them afterwards.
 */
package com.symera.innomaint.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.symera.innomaint.utils.views.TextViewFont;

/**
 * Abstract base for a child schedule row: its container and four labels (id, name, status, time).
 */
public abstract class FourLabelBinding extends ViewDataBinding {

  @NonNull
  public final ConstraintLayout rlChildScheduleMerge;

  @NonNull
  public final TextViewFont txtSchId;

  @NonNull
  public final TextViewFont txtSchName;

  @NonNull
  public final TextViewFont txtStatus;

  @NonNull
  public final TextViewFont txtTime;

  /**
   * txtSchId, txtSchName, txtStatus and txtTime share TextViewFont, so only the caller's argument
   * order keeps each label in its own field; a swap still compiles.
   */
  protected FourLabelBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout rlChildScheduleMerge, TextViewFont txtSchId, TextViewFont txtSchName,
      TextViewFont txtStatus, TextViewFont txtTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rlChildScheduleMerge = rlChildScheduleMerge;
    this.txtSchId = txtSchId;
    this.txtSchName = txtSchName;
    this.txtStatus = txtStatus;
    this.txtTime = txtTime;
  }
}
