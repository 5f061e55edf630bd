/*
 * Declares the request-for-support form's views as public final fields: a comment box, a
 * support-type spinner, a completion status label, a submit button and the included ticket header
 * as its own binding. A concrete subclass finds the views and hands them to the protected
 * constructor, which stores each one once.
 */
package com.symera.innomaint.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.jaredrummler.materialspinner.MaterialSpinner;
import com.symera.innomaint.utils.views.ButtonFont;
import com.symera.innomaint.utils.views.EditTextFont;
import com.symera.innomaint.utils.views.TextViewFont;

/**
 * Abstract base for the tech_ticket_request_for_support_layout binding,
 * with the views typed as the code reads them.
 */
public abstract class TechTicketRequestBinding extends ViewDataBinding {

    @NonNull
    public final ButtonFont btnSubmit;

    @NonNull
    public final EditTextFont edtComments;

    @NonNull
    public final HeaderTicketsViewBinding inHeader;

    @NonNull
    public final MaterialSpinner spinnerReqForSupport;

    @NonNull
    public final TextViewFont tvCompletionStatus;

    /**
     * Passes the base arguments to ViewDataBinding first. The remaining arguments are kept as
     * given, with no checks.
     */
    protected TechTicketRequestBinding(Object _bindingComponent, View _root,
            int _localFieldCount,
            ButtonFont btnSubmit,
            EditTextFont edtComments,
            HeaderTicketsViewBinding inHeader,
            MaterialSpinner spinnerReqForSupport,
            TextViewFont tvCompletionStatus) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnSubmit = btnSubmit;
        this.edtComments = edtComments;
        this.inHeader = inHeader;
        this.spinnerReqForSupport = spinnerReqForSupport;
        this.tvCompletionStatus = tvCompletionStatus;
    }
}
