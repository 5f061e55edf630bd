/*
 * Exposes the edit-defect dialog's heading, text input layout, edit text and two buttons as final
 * fields, each assigned once by a subclass constructor.
 */
package com.symera.innomaint.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.symera.innomaint.utils.views.ButtonFont;
import com.symera.innomaint.utils.views.TextViewFont;

/**
 * The edit-defect dialog: heading, the defect name field and the cancel and submit buttons.
 */
public abstract class DialogEditDefectBinding extends ViewDataBinding {
  @NonNull
  public final TextViewFont txtHeading;

  @NonNull
  public final TextInputLayout tfDefect;

  @NonNull
  public final TextInputEditText edtDefectName;

  @NonNull
  public final ButtonFont btnNo;

  @NonNull
  public final ButtonFont btnYes;

  /**
   * The parameters come in the same order as the fields, and the subclass fills them from
   * mapBindings slots 1 to 5. The base constructor must run before the fields are set.
   */
  protected DialogEditDefectBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextViewFont txtHeading, TextInputLayout tfDefect, TextInputEditText edtDefectName,
      ButtonFont btnNo, ButtonFont btnYes) {
    super(_bindingComponent, _root, _localFieldCount);
    this.txtHeading = txtHeading;
    this.tfDefect = tfDefect;
    this.edtDefectName = edtDefectName;
    this.btnNo = btnNo;
    this.btnYes = btnYes;
  }
}
