/*
 * Exposes the appointment request screen's views and its included calendar binding as final fields
 * set once by a subclass constructor. The calendar is held as a CalendarLayoutBinding rather than
 * a view, so callers reach its views through that binding. No mapping or dirty state lives here.
 */
package com.symera.innomaint.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.symera.innomaint.utils.views.ButtonFont;
import com.symera.innomaint.utils.views.EditTextFont;
import com.symera.innomaint.utils.views.TextViewFont;

/**
 * Base type for the appointment request screen: the toolbar, the included calendar,
 * the appointment date, the schedule field and the submit button.
 */
public abstract class ReqAppointmentLayoutBinding extends ViewDataBinding {

  @NonNull
  public final Toolbar toolBar;

  @NonNull
  public final CalendarLayoutBinding calendarLayout;

  @NonNull
  public final TextViewFont tvAppointmentDate;

  @NonNull
  public final EditTextFont etSchedule;

  @NonNull
  public final ButtonFont btnSubmit;

  /**
   * _localFieldCount goes to ViewDataBinding, which sizes its observed-field slots from it; the
   * subclass shown passes 0.
   */
  protected ReqAppointmentLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Toolbar toolBar, CalendarLayoutBinding calendarLayout,
      TextViewFont tvAppointmentDate, EditTextFont etSchedule, ButtonFont btnSubmit) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolBar = toolBar;
    this.calendarLayout = calendarLayout;
    this.tvAppointmentDate = tvAppointmentDate;
    this.etSchedule = etSchedule;
    this.btnSubmit = btnSubmit;
  }
}
