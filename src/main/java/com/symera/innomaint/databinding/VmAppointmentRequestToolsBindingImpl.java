/*
 * Builds the tools-step binding from an inflated view tree. The public constructor maps the tree
 * into a nine-slot array using sViewsWithIds, and the private one casts each slot into the base
 * class fields. The layout has no variables or observed fields, so the only state is dirtyFlags.
 * invalidateAll sets it, hasPendingBindings reads it and executeBindings clears it, each under the
 * object's lock.
 */
package com.symera.innomaint.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.symera.innomaint.R;
import com.symera.innomaint.utils.views.ButtonFont;

public class VmAppointmentRequestToolsBindingImpl extends VmAppointmentRequestToolsBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.cb_tools_carried, 1);
    sViewsWithIds.put(R.id.cl_tools_view, 2);
    sViewsWithIds.put(R.id.tf_tools_name, 3);
    sViewsWithIds.put(R.id.edt_tools_name, 4);
    sViewsWithIds.put(R.id.tf_tools_desc, 5);
    sViewsWithIds.put(R.id.edt_tools_desc, 6);
    sViewsWithIds.put(R.id.btn_tools_add, 7);
    sViewsWithIds.put(R.id.rv_tools, 8);
  }

  @NonNull
  private final LinearLayout rootLayout;

  /**
   * Starts at -1, so every bit is set and a pending rebind is reported even before the
   * constructor's invalidateAll narrows it to 1.
   */
  private long dirtyFlags = -1;

  public VmAppointmentRequestToolsBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 9 slots: the root in slot 0, 8 views mapped by id.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }

  private VmAppointmentRequestToolsBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Each cast throws ClassCastException if the layout puts a different view type under that id.
    super(bindingComponent, root, 0, (CheckBox) bindings[1], (ConstraintLayout) bindings[2],
        (TextInputLayout) bindings[3], (TextInputEditText) bindings[4],
        (TextInputLayout) bindings[5], (TextInputEditText) bindings[6], (ButtonFont) bindings[7],
        (RecyclerView) bindings[8]);
    this.rootLayout = (LinearLayout) bindings[0];
    // Clears the root's tag now that it has been mapped; setRootTag next stores this binding on
    // the root view.
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      dirtyFlags = 1;
    }
    // Called after the lock is released; requestRebind schedules executeBindings for a later frame
    // instead of running it here.
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  // this layout declares no variables
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    return false;
  }

  // this layout observes no local fields
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      dirtyFlags = 0;
    }
  }
}
