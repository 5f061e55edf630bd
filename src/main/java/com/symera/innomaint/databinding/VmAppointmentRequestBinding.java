/*
 * Builds the appointment request stepper binding. mapBindings places the root and eight id-matched
 * views into a nine-slot array, and the constructor hands those eight views to the inherited
 * stepper type, which owns the public fields. The root LinearLayout stays private here. With no
 * variables or observed fields, the class's only runtime state is a dirty flag that invalidateAll
 * raises and executeBindings lowers.
 */
package com.symera.innomaint.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.symera.innomaint.R;
import com.symera.innomaint.utils.CustomViewPager;
import com.symera.innomaint.utils.stepper_indicator.StepView;
import com.symera.innomaint.utils.views.ButtonFont;

/**
 * Binding of vm_appointment_request: the step indicator, the page of the current step and the
 * previous and next buttons.
 */
public class VmAppointmentRequestBinding extends StepperBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Slots 1 to 8 follow the layout from header through content to footer, and each number is the
    // index the constructor reads back.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.cl_header, 1);
    sViewsWithIds.put(R.id.step_view, 2);
    sViewsWithIds.put(R.id.divider, 3);
    sViewsWithIds.put(R.id.cl_content, 4);
    sViewsWithIds.put(R.id.view_pager, 5);
    sViewsWithIds.put(R.id.cl_footer, 6);
    sViewsWithIds.put(R.id.btn_previous, 7);
    sViewsWithIds.put(R.id.btn_next, 8);
  }

  @NonNull
  private final LinearLayout rootLayout;

  private long dirtyFlags = -1;

  public VmAppointmentRequestBinding(DataBindingComponent bindingComponent, View root) {
    // 9 slots: the root and 8 views found by id.
    this(bindingComponent, root,
        ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }

  private VmAppointmentRequestBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The parent's parameter order differs from slot order. The two buttons in slots 7 and 8 come
    // first, then the footer in slot 6, content in 4, header in 1, step view in 2, divider in 3
    // and the pager in slot 5.
    super(bindingComponent, root, 0, (ButtonFont) bindings[7], (ButtonFont) bindings[8],
        (ConstraintLayout) bindings[6], (ConstraintLayout) bindings[4],
        (ConstraintLayout) bindings[1], (StepView) bindings[2], (View) bindings[3],
        (CustomViewPager) bindings[5]);
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Unlike the initial -1, this sets a single bit; either way hasPendingBindings sees a
      // non-zero value.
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
