/*
 * Holds a tool row's four views as public final fields, which the subclass fills through the
 * protected constructor. The edit and delete containers are exposed so the code that owns a row
 * can attach its own handlers.
 */
package com.symera.innomaint.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.symera.innomaint.utils.views.TextViewFont;

/**
 * Abstract base for a visitor tool row: its name and description, with edit and delete containers.
 */
public abstract class VmAppointmentRequestToolsListItemBinding extends ViewDataBinding {

  @NonNull
  public final TextViewFont txtToolName;

  @NonNull
  public final TextViewFont txtToolDesc;

  @NonNull
  public final ConstraintLayout clEdit;

  @NonNull
  public final ConstraintLayout clDelete;

  /**
   * Passes the local field count straight to ViewDataBinding; the subclass shown uses 0.
   */
  protected VmAppointmentRequestToolsListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextViewFont txtToolName,
      TextViewFont txtToolDesc,
      ConstraintLayout clEdit,
      ConstraintLayout clDelete) {
    super(_bindingComponent, _root, _localFieldCount);
    this.txtToolName = txtToolName;
    this.txtToolDesc = txtToolDesc;
    this.clEdit = clEdit;
    this.clDelete = clDelete;
  }
}
