/*
 * Declares the views of the reject-task dialog as public final fields that a subclass fills
 * through the constructor, giving callers one typed handle per view. It keeps no binding state of
 * its own; mapping views and tracking dirty state are left to the concrete subclass.
 */
package com.symera.innomaint.databinding;

import android.view.View;
import android.widget.RadioGroup;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.symera.innomaint.utils.views.ButtonFont;
import com.symera.innomaint.utils.views.EditTextFont;
import com.symera.innomaint.utils.views.RadioButtonFont;
import com.symera.innomaint.utils.views.TextViewFont;

/**
 * Abstract base for the reject-task dialog: the reject choice, the task spinner, the comments and
 * the two buttons.
 */
public abstract class RejectTaskDialogBinding extends ViewDataBinding {

  @NonNull
  public final TextViewFont txtHeading;

  @NonNull
  public final RadioGroup idRadioGroup;

  @NonNull
  public final RadioButtonFont idRejectEntire;

  @NonNull
  public final RadioButtonFont idTaskStartFrom;

  @NonNull
  public final Spinner spinner;

  @NonNull
  public final EditTextFont edtComments;

  @NonNull
  public final ButtonFont btnNo;

  @NonNull
  public final ButtonFont btnYes;

  /**
   * Takes views the subclass has already cast, in this parameter order; passing them in another
   * order would silently swap fields of the same type, such as btnNo and btnYes or the two radio
   * buttons.
   */
  protected RejectTaskDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextViewFont txtHeading,
      RadioGroup idRadioGroup,
      RadioButtonFont idRejectEntire,
      RadioButtonFont idTaskStartFrom,
      Spinner spinner,
      EditTextFont edtComments,
      ButtonFont btnNo,
      ButtonFont btnYes) {
    super(_bindingComponent, _root, _localFieldCount);
    this.txtHeading = txtHeading;
    this.idRadioGroup = idRadioGroup;
    this.idRejectEntire = idRejectEntire;
    this.idTaskStartFrom = idTaskStartFrom;
    this.spinner = spinner;
    this.edtComments = edtComments;
    this.btnNo = btnNo;
    this.btnYes = btnYes;
  }
}
