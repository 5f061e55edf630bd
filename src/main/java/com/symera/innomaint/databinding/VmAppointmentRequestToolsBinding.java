/*
 * Holds the views of the tools step as public final fields, so callers reach them directly instead
 * of looking them up. A subclass maps the inflated layout and hands each view to the protected
 * constructor. The constructor stores each view once, and the fields never change after that.
 */
package com.symera.innomaint.databinding;

import android.view.View;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.symera.innomaint.utils.views.ButtonFont;

/**
 * The tools step of a visitor appointment request: the tools-carried check box and, shown
 * when it is checked, the name and description fields, the add button and the tools list.
 */
public abstract class VmAppointmentRequestToolsBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox cbToolsCarried;

  /**
   * The Javadoc says this container is shown only while the check box is checked. No visibility
   * logic lives in this class, so the code that uses the binding must toggle it.
   */
  @NonNull
  public final ConstraintLayout clToolsView;

  @NonNull
  public final TextInputLayout tfToolsName;

  @NonNull
  public final TextInputEditText edtToolsName;

  @NonNull
  public final TextInputLayout tfToolsDesc;

  @NonNull
  public final TextInputEditText edtToolsDesc;

  @NonNull
  public final ButtonFont btnToolsAdd;

  @NonNull
  public final RecyclerView rvTools;

  /**
   * The local field count goes to ViewDataBinding as the number of observable fields to track; the
   * subclass shown passes 0.
   */
  protected VmAppointmentRequestToolsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CheckBox cbToolsCarried, ConstraintLayout clToolsView,
      TextInputLayout tfToolsName, TextInputEditText edtToolsName, TextInputLayout tfToolsDesc,
      TextInputEditText edtToolsDesc, ButtonFont btnToolsAdd, RecyclerView rvTools) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cbToolsCarried = cbToolsCarried;
    this.clToolsView = clToolsView;
    this.tfToolsName = tfToolsName;
    this.edtToolsName = edtToolsName;
    this.tfToolsDesc = tfToolsDesc;
    this.edtToolsDesc = edtToolsDesc;
    this.btnToolsAdd = btnToolsAdd;
    this.rvTools = rvTools;
  }
}
