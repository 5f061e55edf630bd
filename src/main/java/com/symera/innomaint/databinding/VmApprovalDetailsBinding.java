/*
 * Holds every named view of the approval details screen, plus the included meeting-details
 * binding, as public final fields set once by the protected constructor. A subclass maps the
 * layout, casts each slot and passes the results in constructor parameter order. Adding a field
 * therefore means adding a parameter here and a matching cast in the subclass. No data is bound in
 * this class; it only exposes the views.
 */
package com.symera.innomaint.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.jaredrummler.materialspinner.MaterialSpinner;
import com.symera.innomaint.utils.views.ButtonFont;
import com.symera.innomaint.utils.views.EditTextFont;
import com.symera.innomaint.utils.views.TextViewFont;

/**
 * Base type for the visitor approval details screen: the toolbar, the included meeting
 * details, the approval section with its action, date, time and comments inputs, and
 * the bottom bar.
 */
public abstract class VmApprovalDetailsBinding extends ViewDataBinding {

  @NonNull
  public final Toolbar toolBar;

  /**
   * This is a nested binding, not a view: it has its own views and binding cycle. The subclass
   * registers it as contained, so its rebinds run together with this one.
   */
  @NonNull
  public final VmMeetDetailLayoutBinding inMeetDetail;

  @NonNull
  public final ConstraintLayout clAppointmentApproval;

  @NonNull
  public final TextViewFont txtLabelStatus;

  /**
   * A spinner from the materialspinner library; its items and selection are not set anywhere in
   * this class.
   */
  @NonNull
  public final MaterialSpinner spinnerAction;

  @NonNull
  public final ConstraintLayout clSelectDateTime;

  @NonNull
  public final TextInputLayout tfAppointmentDate;

  @NonNull
  public final TextInputEditText edtAppointmentDate;

  @NonNull
  public final TextInputLayout tfFromTime;

  @NonNull
  public final TextInputEditText edtFromTime;

  @NonNull
  public final TextInputLayout tfToTime;

  @NonNull
  public final TextInputEditText edtToTime;

  @NonNull
  public final EditTextFont edtComments;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final ButtonFont btnRight;

  /**
   * The local field count goes to ViewDataBinding; VmApprovalDetailsLayoutBinding passes 0.
   */
  protected VmApprovalDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Toolbar toolBar, VmMeetDetailLayoutBinding inMeetDetail,
      ConstraintLayout clAppointmentApproval, TextViewFont txtLabelStatus,
      MaterialSpinner spinnerAction, ConstraintLayout clSelectDateTime,
      TextInputLayout tfAppointmentDate, TextInputEditText edtAppointmentDate,
      TextInputLayout tfFromTime, TextInputEditText edtFromTime, TextInputLayout tfToTime,
      TextInputEditText edtToTime, EditTextFont edtComments, LinearLayout bottomLayout,
      ButtonFont btnRight) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolBar = toolBar;
    this.inMeetDetail = inMeetDetail;
    this.clAppointmentApproval = clAppointmentApproval;
    this.txtLabelStatus = txtLabelStatus;
    this.spinnerAction = spinnerAction;
    this.clSelectDateTime = clSelectDateTime;
    this.tfAppointmentDate = tfAppointmentDate;
    this.edtAppointmentDate = edtAppointmentDate;
    this.tfFromTime = tfFromTime;
    this.edtFromTime = edtFromTime;
    this.tfToTime = tfToTime;
    this.edtToTime = edtToTime;
    this.edtComments = edtComments;
    this.bottomLayout = bottomLayout;
    this.btnRight = btnRight;
  }
}
