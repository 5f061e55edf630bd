/*
 * Holds final references to the reschedule screen: a submit button, a comments input, three date
 * texts, and two nested bindings for the included header and calendar layouts. The concrete
 * subclass supplies them once through the protected constructor. The two includes are typed as
 * bindings, not views, so callers reach the included layouts' views through them.
 */
package com.symera.innomaint.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.symera.innomaint.utils.views.ButtonFont;
import com.symera.innomaint.utils.views.EditTextFont;
import com.symera.innomaint.utils.views.TextViewFont;

/**
 * Abstract base for the appointment_reschedule_layout binding,
 * with the views typed as the code reads them.
 */
public abstract class AppointmentRescheduleLayoutBinding extends ViewDataBinding {

    @NonNull
    public final ButtonFont btnSubmit;

    /**
     * A child binding, not a view; the concrete subclass propagates invalidation and execution to
     * it.
     */
    @NonNull
    public final CalendarLayoutBinding calendarLayout;

    @NonNull
    public final EditTextFont edtComments;

    @NonNull
    public final HeaderDetailsViewBinding inHeader;

    @NonNull
    public final TextViewFont tvAppointmentDate;

    @NonNull
    public final TextViewFont tvAvailableDate;

    @NonNull
    public final TextViewFont tvReqDate;

    /**
     * Parameters come in alphabetical order, not slot order, so the subclass fills them from slots
     * 7, 4, 6, 1, 3, 5 and 2.
     */
    protected AppointmentRescheduleLayoutBinding(Object _bindingComponent, View _root,
            int _localFieldCount,
            ButtonFont btnSubmit,
            CalendarLayoutBinding calendarLayout,
            EditTextFont edtComments,
            HeaderDetailsViewBinding inHeader,
            TextViewFont tvAppointmentDate,
            TextViewFont tvAvailableDate,
            TextViewFont tvReqDate) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnSubmit = btnSubmit;
        this.calendarLayout = calendarLayout;
        this.edtComments = edtComments;
        this.inHeader = inHeader;
        this.tvAppointmentDate = tvAppointmentDate;
        this.tvAvailableDate = tvAvailableDate;
        this.tvReqDate = tvReqDate;
    }
}
