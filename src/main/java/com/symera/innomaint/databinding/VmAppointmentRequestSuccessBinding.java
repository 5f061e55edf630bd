/*
 * Exposes the success screen's icon and message views after mapBindings places them in slots 1 and
 * 2 of a three-slot array, with the LinearLayout root in slot 0 kept private. The only state is a
 * single dirty flag, raised by invalidateAll and lowered by executeBindings, because the layout
 * declares no variables.
 */
package com.symera.innomaint.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.symera.innomaint.R;
import com.symera.innomaint.utils.views.TextViewFont;

/**
 * Binding of vm_appointment_request_success: the success icon and message of a created
 * appointment request.
 */
public class VmAppointmentRequestSuccessBinding extends ViewDataBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // The icon takes slot 1 and the message slot 2. The array of 3 in the constructor is the
    // highest slot plus one.
    sViewsWithIds.put(R.id.iv_vm_req_success, 1);
    sViewsWithIds.put(R.id.txt_vm_req_success, 2);
  }

  @NonNull
  public final ImageView ivVmReqSuccess;

  @NonNull
  public final TextViewFont txtVmReqSuccess;

  @NonNull
  private final LinearLayout rootLayout;

  private long dirtyFlags = -1;

  public VmAppointmentRequestSuccessBinding(DataBindingComponent bindingComponent, View root) {
    // 3 slots: the root and 2 views found by id.
    this(bindingComponent, root,
        ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private VmAppointmentRequestSuccessBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0);
    this.ivVmReqSuccess = (ImageView) bindings[1];
    this.txtVmReqSuccess = (TextViewFont) bindings[2];
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    // invalidateAll sets the flag to 1 and calls requestRebind, so a first, empty pass is queued
    // right after construction.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      dirtyFlags = 1;
    }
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

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Returns false for every id, so setting any variable on this binding has no effect.
    return false;
  }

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
