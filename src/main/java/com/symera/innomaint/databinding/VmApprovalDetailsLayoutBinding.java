/*
 * Builds the approval details binding from an inflated view tree and keeps the included
 * meeting-details binding in step with it. The public constructor maps 16 slots from sIncludes and
 * sViewsWithIds. The private one casts them into the base fields, marks the include as contained
 * and invalidates both. Every lifecycle method also reaches inMeetDetail: invalidateAll marks it
 * dirty, hasPendingBindings asks it, and executeBindings runs its pending work after clearing this
 * binding's own flag.
 */
package com.symera.innomaint.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.jaredrummler.materialspinner.MaterialSpinner;
import com.symera.innomaint.R;
import com.symera.innomaint.utils.views.ButtonFont;
import com.symera.innomaint.utils.views.EditTextFont;
import com.symera.innomaint.utils.views.TextViewFont;

/**
 * Concrete binding for vm_approval_details_layout. The meeting details are the included
 * vm_meet_detail_layout, bound as its own binding.
 */
public class VmApprovalDetailsLayoutBinding extends VmApprovalDetailsBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // 16 is the total slot count, matching the number passed to mapBindings.
    sIncludes = new ViewDataBinding.IncludedLayouts(16);
    // Index 0 makes the include a direct child of the root. mapBindings stores its binding, not
    // its view, in slot 2, which is why slot 2 is absent from sViewsWithIds.
    sIncludes.setIncludes(0,
        new String[] {"vm_meet_detail_layout"},
        new int[] {2},
        new int[] {R.layout.vm_meet_detail_layout});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.tool_bar, 1);
    sViewsWithIds.put(R.id.cl_appointment_approval, 3);
    sViewsWithIds.put(R.id.txt_label_status, 4);
    sViewsWithIds.put(R.id.spinner_action, 5);
    sViewsWithIds.put(R.id.cl_select_date_time, 6);
    sViewsWithIds.put(R.id.tf_appointment_date, 7);
    sViewsWithIds.put(R.id.edt_appointment_date, 8);
    sViewsWithIds.put(R.id.tf_from_time, 9);
    sViewsWithIds.put(R.id.edt_from_time, 10);
    sViewsWithIds.put(R.id.tf_to_time, 11);
    sViewsWithIds.put(R.id.edt_to_time, 12);
    sViewsWithIds.put(R.id.edt_comments, 13);
    sViewsWithIds.put(R.id.bottom_layout, 14);
    sViewsWithIds.put(R.id.btn_right, 15);
  }

  @NonNull
  private final LinearLayout mboundView0;

  /**
   * -1 sets all bits, so a rebind is reported as pending until the constructor's invalidateAll and
   * the first pass run.
   */
  private long mDirtyFlags = -1L;

  public VmApprovalDetailsLayoutBinding(
      @NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // 16 slots: the root in slot 0 plus the views and includes mapped above.
    this(bindingComponent, root,
        mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
  }

  private VmApprovalDetailsLayoutBinding(
      DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, (Toolbar) bindings[1],
        (VmMeetDetailLayoutBinding) bindings[2], (ConstraintLayout) bindings[3],
        (TextViewFont) bindings[4], (MaterialSpinner) bindings[5], (ConstraintLayout) bindings[6],
        (TextInputLayout) bindings[7], (TextInputEditText) bindings[8],
        (TextInputLayout) bindings[9], (TextInputEditText) bindings[10],
        (TextInputLayout) bindings[11], (TextInputEditText) bindings[12],
        (EditTextFont) bindings[13], (LinearLayout) bindings[14], (ButtonFont) bindings[15]);
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    // Registers the include as contained, so its rebind requests go through this binding. This
    // runs before invalidateAll, so the request the include raises there is already routed this
    // way.
    setContainedBinding(this.inMeetDetail);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x1L;
    }
    inMeetDetail.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // Example: this binding's flag is 0 after a pass, but if the include has been invalidated
    // since, its pending state still makes this return true.
    if (inMeetDetail.hasPendingBindings()) {
      return true;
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
      mDirtyFlags = 0;
    }
    // Runs the include's pending bindings after this layout's own, which are empty.
    executeBindingsOn(inMeetDetail);
  }
}
