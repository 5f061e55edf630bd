/*
 * Holds the reschedule screen's views as final fields: a submit button, a radio group with two
 * radio buttons, four text views, a tool bar kept as a plain View and an included header held as
 * its own binding. A subclass constructor supplies all ten in one call; this class keeps no
 * mapping or dirty state.
 */
package com.symera.innomaint.databinding;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.symera.innomaint.utils.views.ButtonFont;
import com.symera.innomaint.utils.views.TextViewFont;

/**
 * Base type for the reschedule screen.
 */
public abstract class RescheduleBinding extends ViewDataBinding {

  @NonNull
  public final ButtonFont btnSubmit;

  @NonNull
  public final HeaderTicketsViewBinding inHeader;

  @NonNull
  public final RadioGroup radioGroupType;

  @NonNull
  public final RadioButton rbTypeCurrent;

  @NonNull
  public final RadioButton rbTypeUpcoming;

  /**
   * Typed only as View, so callers must cast it to use anything beyond View methods.
   */
  @NonNull
  public final View toolBar;

  @NonNull
  public final TextViewFont tvActualScheduleDate;

  @NonNull
  public final TextViewFont tvReScheduleCount;

  @NonNull
  public final TextViewFont tvRescheduleDate;

  @NonNull
  public final TextViewFont tvRescheduleTime;

  /**
   * Parameters are not in slot order: the subclass must pass each slot to the matching parameter,
   * for example btnSubmit comes from slot 10 though it is first here.
   */
  protected RescheduleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ButtonFont btnSubmit, HeaderTicketsViewBinding inHeader, RadioGroup radioGroupType,
      RadioButton rbTypeCurrent, RadioButton rbTypeUpcoming, View toolBar,
      TextViewFont tvActualScheduleDate, TextViewFont tvReScheduleCount,
      TextViewFont tvRescheduleDate, TextViewFont tvRescheduleTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSubmit = btnSubmit;
    this.inHeader = inHeader;
    this.radioGroupType = radioGroupType;
    this.rbTypeCurrent = rbTypeCurrent;
    this.rbTypeUpcoming = rbTypeUpcoming;
    this.toolBar = toolBar;
    this.tvActualScheduleDate = tvActualScheduleDate;
    this.tvReScheduleCount = tvReScheduleCount;
    this.tvRescheduleDate = tvRescheduleDate;
    this.tvRescheduleTime = tvRescheduleTime;
  }
}
