/*
 * Holds final references to an appointment row's views: the card, four texts for the number,
 * schedule id, raised-by and date, a reschedule LinearLayout, an options LinearLayout and two
 * action texts. The concrete subclass fills them once from the inflated layout, passing the
 * layout's root card as layoutAppointment.
 */
package com.symera.innomaint.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.symera.innomaint.utils.views.TextViewFont;

/**
 * An appointment row. The card (cv_parent), the confirm and reschedule actions and the
 * reschedule layout are told apart by id in the click listener.
 */
public abstract class AppointmentListItemBinding extends ViewDataBinding {
  @NonNull
  public final CardView layoutAppointment;

  @NonNull
  public final TextViewFont txtAppointmentNumber;

  @NonNull
  public final TextViewFont txtScheduleId;

  @NonNull
  public final TextViewFont txtRaisedBy;

  @NonNull
  public final LinearLayout layoutReschedule;

  @NonNull
  public final TextViewFont txtAppointmentDate;

  @NonNull
  public final LinearLayout llOptions;

  /**
   * The subclass binds actionPrimary to the view with id txt_confirm and actionSecondary to the
   * view with id txt_reschedule.
   */
  @NonNull
  public final TextViewFont actionPrimary;

  @NonNull
  public final TextViewFont actionSecondary;

  /**
   * Each view is stored once in a final field, so every later use of this binding works on these
   * same view references.
   */
  protected AppointmentListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView layoutAppointment, TextViewFont txtAppointmentNumber, TextViewFont txtScheduleId,
      TextViewFont txtRaisedBy, LinearLayout layoutReschedule, TextViewFont txtAppointmentDate,
      LinearLayout llOptions, TextViewFont actionPrimary, TextViewFont actionSecondary) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutAppointment = layoutAppointment;
    this.txtAppointmentNumber = txtAppointmentNumber;
    this.txtScheduleId = txtScheduleId;
    this.txtRaisedBy = txtRaisedBy;
    this.layoutReschedule = layoutReschedule;
    this.txtAppointmentDate = txtAppointmentDate;
    this.llOptions = llOptions;
    this.actionPrimary = actionPrimary;
    this.actionSecondary = actionSecondary;
  }
}
