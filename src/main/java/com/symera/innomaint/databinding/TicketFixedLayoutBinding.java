/*
 * Gives typed, final access to each view of the ticket fixed screen, so callers need no
 * findViewById lookups. The class is abstract with a protected constructor, so a subclass locates
 * the views and passes them in. The constructor hands the binding component, root and local field
 * count to ViewDataBinding, then stores each reference once. inHeader and inSignaturePad are
 * bindings of included layouts rather than views, so their widgets are reached through their own
 * fields.
 */
package com.symera.innomaint.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.jaredrummler.materialspinner.MaterialSpinner;
import com.symera.innomaint.utils.views.ButtonFont;
import com.symera.innomaint.utils.views.EditTextFont;
import com.symera.innomaint.utils.views.TextViewFont;

/**
 * Base type for the ticket fixed screen: the included ticket header and signature pad,
 * the problem, root cause, solution and notes fields, the downtime and monitoring
 * inputs, the attachments, the OTP section and the submit button.
 */
public abstract class TicketFixedLayoutBinding extends ViewDataBinding {

  /**
   * A nested binding, not a View; the header's widgets are read as fields of inHeader.
   */
  @NonNull
  public final HeaderTicketsViewBinding inHeader;

  @NonNull
  public final EditTextFont edtProblem;

  @NonNull
  public final EditTextFont edtRootCause;

  @NonNull
  public final EditTextFont edtSolutions;

  @NonNull
  public final EditTextFont edtCompletionNotes;

  @NonNull
  public final TextViewFont tvDowntime;

  @NonNull
  public final ConstraintLayout clDowntime;

  /**
   * Downtime is split across two text fields, hours here and minutes in edtDownTimeMins.
   */
  @NonNull
  public final EditTextFont edtDownTimeHours;

  @NonNull
  public final EditTextFont edtDownTimeMins;

  @NonNull
  public final TextViewFont labelTicketMonitor;

  @NonNull
  public final ConstraintLayout clMonitoringTime;

  @NonNull
  public final EditTextFont edtMonitoringTime;

  @NonNull
  public final MaterialSpinner spinnerUnit;

  @NonNull
  public final ConstraintLayout clAttachments;

  @NonNull
  public final TextViewFont tvAttachment;

  @NonNull
  public final RecyclerView rvAttachments;

  /**
   * Like inHeader, a nested binding of an included layout.
   */
  @NonNull
  public final SignaturePadViewBinding inSignaturePad;

  @NonNull
  public final ConstraintLayout clVerifyOtp;

  @NonNull
  public final TextViewFont tvVerifyOtp;

  @NonNull
  public final EditTextFont edtOtp;

  @NonNull
  public final ButtonFont btnResend;

  @NonNull
  public final ButtonFont btnSubmit;

  /**
   * A subclass must pass views in exactly this order. Many neighbouring parameters share a type,
   * such as the four EditTextFont fields from edtProblem to edtCompletionNotes, so a swapped pair
   * would compile and silently bind the wrong field.
   */
  protected TicketFixedLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      HeaderTicketsViewBinding inHeader, EditTextFont edtProblem, EditTextFont edtRootCause,
      EditTextFont edtSolutions, EditTextFont edtCompletionNotes, TextViewFont tvDowntime,
      ConstraintLayout clDowntime, EditTextFont edtDownTimeHours, EditTextFont edtDownTimeMins,
      TextViewFont labelTicketMonitor, ConstraintLayout clMonitoringTime,
      EditTextFont edtMonitoringTime, MaterialSpinner spinnerUnit, ConstraintLayout clAttachments,
      TextViewFont tvAttachment, RecyclerView rvAttachments,
      SignaturePadViewBinding inSignaturePad, ConstraintLayout clVerifyOtp,
      TextViewFont tvVerifyOtp, EditTextFont edtOtp, ButtonFont btnResend, ButtonFont btnSubmit) {
    // Java requires the super call first; ViewDataBinding keeps the component and root and uses
    // _localFieldCount to size its table of observed local fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.inHeader = inHeader;
    this.edtProblem = edtProblem;
    this.edtRootCause = edtRootCause;
    this.edtSolutions = edtSolutions;
    this.edtCompletionNotes = edtCompletionNotes;
    this.tvDowntime = tvDowntime;
    this.clDowntime = clDowntime;
    this.edtDownTimeHours = edtDownTimeHours;
    this.edtDownTimeMins = edtDownTimeMins;
    this.labelTicketMonitor = labelTicketMonitor;
    this.clMonitoringTime = clMonitoringTime;
    this.edtMonitoringTime = edtMonitoringTime;
    this.spinnerUnit = spinnerUnit;
    this.clAttachments = clAttachments;
    this.tvAttachment = tvAttachment;
    this.rvAttachments = rvAttachments;
    this.inSignaturePad = inSignaturePad;
    this.clVerifyOtp = clVerifyOtp;
    this.tvVerifyOtp = tvVerifyOtp;
    this.edtOtp = edtOtp;
    this.btnResend = btnResend;
    this.btnSubmit = btnSubmit;
  }
}
