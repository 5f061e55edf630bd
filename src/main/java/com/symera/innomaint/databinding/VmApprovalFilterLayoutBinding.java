/*
 * Binds the approval filter sheet: a close bar found by id, and a fragment_recyclerview include
 * held as its own FragmentRecyclerviewBinding. The private constructor casts three mapped slots,
 * marks the include as contained and invalidates both. Each later lifecycle call on this binding
 * is passed on to inLayout, so one rebind covers both the sheet and its list.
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

/**
 * Binding for the visitor approval filter sheet: the close bar and the included filter
 * list.
 */
public class VmApprovalFilterLayoutBinding extends ViewDataBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = new ViewDataBinding.IncludedLayouts(3);
    // Index 0 places the include under the root; its binding goes in slot 2, which no id in
    // sViewsWithIds uses.
    sIncludes.setIncludes(0,
        new String[] {"fragment_recyclerview"},
        new int[] {2},
        new int[] {R.layout.fragment_recyclerview});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.cl_close_layout, 1);
  }

  @NonNull
  public final ConstraintLayout clCloseLayout;

  @NonNull
  public final FragmentRecyclerviewBinding inLayout;

  @NonNull
  private final LinearLayout mboundView0;

  private long mDirtyFlags = -1L;

  public VmApprovalFilterLayoutBinding(
      @NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // 3 slots: the root in slot 0 plus the views and includes mapped above.
    this(bindingComponent, root,
        mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private VmApprovalFilterLayoutBinding(
      DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    this.clCloseLayout = (ConstraintLayout) bindings[1];
    // Slot 2 holds the include's binding object, so the cast is to FragmentRecyclerviewBinding
    // rather than to a view type.
    this.inLayout = (FragmentRecyclerviewBinding) bindings[2];
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    // Contained status routes the include's rebind requests through this sheet's binding.
    setContainedBinding(this.inLayout);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x1L;
    }
    // The include is marked dirty too, so the next pass reruns its bindings as well.
    inLayout.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // The sheet counts as pending while its list include still has work, even if its own flag is
    // 0.
    if (inLayout.hasPendingBindings()) {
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
    // Clears this sheet's flag first, then runs whatever the list include has pending.
    executeBindingsOn(inLayout);
  }
}
