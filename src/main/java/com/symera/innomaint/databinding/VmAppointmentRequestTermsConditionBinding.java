/*
 * Declares the terms page's check box and agreement text as final public fields, set once by the
 * protected constructor in that order. A concrete subclass supplies the mapped views and the
 * abstract binding methods.
 */
package com.symera.innomaint.databinding;

import android.view.View;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.symera.innomaint.utils.views.TextViewFont;

/**
 * Base type for the appointment terms page: the terms text and the agree check box.
 */
public abstract class VmAppointmentRequestTermsConditionBinding extends ViewDataBinding {

  @NonNull
  public final CheckBox cbTermsCondition;

  @NonNull
  public final TextViewFont txtAgreeTerms;

  protected VmAppointmentRequestTermsConditionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CheckBox cbTermsCondition, TextViewFont txtAgreeTerms) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cbTermsCondition = cbTermsCondition;
    this.txtAgreeTerms = txtAgreeTerms;
  }
}
