/*
 * Binds the visitor details form directly on ViewDataBinding, with no separate abstract base. The
 * private constructor casts the mapped slots into the three input fields and the root layout.
 * invalidateAll, hasPendingBindings and executeBindings share dirtyFlags under the object's lock.
 * Nothing is bound, so a pass only resets that flag.
 */
package com.symera.innomaint.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.symera.innomaint.R;
import com.symera.innomaint.utils.views.EditTextFont;

/**
 * Binding of vm_appointment_request_visitor_details: the visitor's name, contact number and
 * email inputs.
 */
public class VmAppointmentRequestVisitorDetailsBinding extends ViewDataBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.edt_visitor_name, 1);
    sViewsWithIds.put(R.id.edt_visitor_contact_no, 2);
    sViewsWithIds.put(R.id.edt_visitor_email, 3);
  }

  @NonNull
  public final EditTextFont edtVisitorName;

  @NonNull
  public final EditTextFont edtVisitorContactNo;

  @NonNull
  public final EditTextFont edtVisitorEmail;

  @NonNull
  private final LinearLayout rootLayout;

  /**
   * Starts at -1, with all bits set, so pending bindings are reported until the first
   * executeBindings.
   */
  private long dirtyFlags = -1;

  public VmAppointmentRequestVisitorDetailsBinding(DataBindingComponent bindingComponent, View root) {
    // 4 slots: the root and 3 views found by id.
    this(bindingComponent, root,
        ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private VmAppointmentRequestVisitorDetailsBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Passes 0 local fields, so no field is registered for observation and onFieldChange has
    // nothing to react to.
    super(bindingComponent, root, 0);
    this.edtVisitorName = (EditTextFont) bindings[1];
    this.edtVisitorContactNo = (EditTextFont) bindings[2];
    this.edtVisitorEmail = (EditTextFont) bindings[3];
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Marks the binding dirty and requests the first rebind, which here only sets dirtyFlags to 0.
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
