/*
 * Holds final references to the five views of the meter reading dialog.
 * MeterReadingDialogBindingImpl maps the views from the layout and passes them to the constructor,
 * and callers read and set them through the public fields.
 */
package com.symera.innomaint.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.symera.innomaint.utils.views.ButtonFont;
import com.symera.innomaint.utils.views.EditTextFont;
import com.symera.innomaint.utils.views.TextViewFont;

/**
 * Binding type of meter_reading_dialog: previous and current reading labels, the reading
 * input and the cancel and update buttons.
 */
public abstract class MeterReadingDialogBinding extends ViewDataBinding {

  @NonNull
  public final TextViewFont txtPrevReading;

  @NonNull
  public final TextViewFont txtCurrentReading;

  @NonNull
  public final EditTextFont edtCurrentReading;

  @NonNull
  public final ButtonFont btnCancel;

  @NonNull
  public final ButtonFont btnUpdate;

  /**
   * btnCancel and btnUpdate share a type, as do the two labels, so a swapped argument still
   * compiles but wires the wrong view.
   */
  protected MeterReadingDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextViewFont txtPrevReading, TextViewFont txtCurrentReading, EditTextFont edtCurrentReading,
      ButtonFont btnCancel, ButtonFont btnUpdate) {
    super(_bindingComponent, _root, _localFieldCount);
    this.txtPrevReading = txtPrevReading;
    this.txtCurrentReading = txtCurrentReading;
    this.edtCurrentReading = edtCurrentReading;
    this.btnCancel = btnCancel;
    this.btnUpdate = btnUpdate;
  }
}
