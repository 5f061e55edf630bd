/*
 * Exposes the schedule row's container and its three text views as final fields that a concrete
 * binding fills through the protected constructor.
 */
package com.symera.innomaint.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.symera.innomaint.utils.views.TextViewFont;

/**
 * A schedule to pick: name, id and date; the whole row is tappable.
 */
public abstract class ScheduleSelectItemBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout layoutSchedule;

  @NonNull
  public final TextViewFont txtSchName;

  @NonNull
  public final TextViewFont tvSchId;

  @NonNull
  public final TextViewFont tvDate;

  /**
   * The subclass passes the root view as layoutSchedule, so the row container and the binding root
   * are the same object.
   */
  protected ScheduleSelectItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout layoutSchedule, TextViewFont txtSchName, TextViewFont tvSchId,
      TextViewFont tvDate) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutSchedule = layoutSchedule;
    this.txtSchName = txtSchName;
    this.tvSchId = tvSchId;
    this.tvDate = tvDate;
  }
}
