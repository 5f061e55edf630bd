/*
 * Builds the reject-task dialog binding from an inflated view tree. The public constructor has
 * mapBindings fill a 9-slot array from sViewsWithIds, and the private one casts each slot and
 * hands it to the base constructor. After construction the binding is marked dirty and a rebind is
 * requested; the later pass only clears mDirtyFlags, since nothing is bound.
 */
package com.symera.innomaint.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.symera.innomaint.R;
import com.symera.innomaint.utils.views.ButtonFont;
import com.symera.innomaint.utils.views.EditTextFont;
import com.symera.innomaint.utils.views.RadioButtonFont;
import com.symera.innomaint.utils.views.TextViewFont;

/**
 * Binding for reject_task_dialog.xml. It declares no variables and observes no fields, so a binding
 * pass only clears the dirty flag.
 */
public class RejectTaskDialogBindingImpl extends RejectTaskDialogBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Slots 1 to 8 follow the order of the base constructor's view parameters, so the private
   * constructor can pass bindings[1] through bindings[8] straight in sequence.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.txt_heading, 1);
    sViewsWithIds.put(R.id.id_radio_group, 2);
    sViewsWithIds.put(R.id.id_reject_entire, 3);
    sViewsWithIds.put(R.id.id_task_start_from, 4);
    sViewsWithIds.put(R.id.spinner, 5);
    sViewsWithIds.put(R.id.edt_comments, 6);
    sViewsWithIds.put(R.id.btn_no, 7);
    sViewsWithIds.put(R.id.btn_yes, 8);
  }

  @NonNull
  private final LinearLayout mboundView0;

  /**
   * -1 is nonzero, so hasPendingBindings is true from construction until the first
   * executeBindings.
   */
  private long mDirtyFlags = -1L;

  public RejectTaskDialogBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // 9 slots: slot 0 for the root and 8 for the mapped views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }

  private RejectTaskDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0,
        (TextViewFont) bindings[1],
        (RadioGroup) bindings[2],
        (RadioButtonFont) bindings[3],
        (RadioButtonFont) bindings[4],
        (Spinner) bindings[5],
        (EditTextFont) bindings[6],
        (ButtonFont) bindings[7],
        (ButtonFont) bindings[8]);
    this.mboundView0 = (LinearLayout) bindings[0];
    // Clears the root's plain tag; setRootTag then attaches this binding to the root view.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Set under the lock shared with hasPendingBindings and executeBindings.
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // No variables are declared, so every id is rejected with false.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // The local field count passed to super is 0, so no observable field is registered and none
    // can trigger a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }
}
