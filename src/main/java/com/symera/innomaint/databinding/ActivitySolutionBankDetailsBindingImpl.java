/*
 * Concrete binding for the solution bank details screen. mapBindings fills an eight-slot array:
 * the root RelativeLayout goes in slot 0 and seven id-mapped views go in slots 1 to 7, all of
 * which are handed to the base constructor. The binding keeps only a dirty flag, since it binds no
 * variables. invalidateAll sets that flag and schedules a rebind, and executeBindings just clears
 * it.
 */
package com.symera.innomaint.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.symera.innomaint.R;
import com.symera.innomaint.utils.views.TextViewFont;

public class ActivitySolutionBankDetailsBindingImpl extends ActivitySolutionBankDetailsBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Each id maps to its slot in the array that mapBindings fills; slot 0 is left for the root,
    // hence the count of 8 below.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.tool_bar, 1);
    sViewsWithIds.put(R.id.txt_label_defect, 2);
    sViewsWithIds.put(R.id.txt_defect, 3);
    sViewsWithIds.put(R.id.txt_label_root_cause, 4);
    sViewsWithIds.put(R.id.txt_root_cause, 5);
    sViewsWithIds.put(R.id.txt_label_solution, 6);
    sViewsWithIds.put(R.id.txt_solution, 7);
  }

  private long dirtyFlags = -1;

  @NonNull
  private final RelativeLayout rootLayout;

  public ActivitySolutionBankDetailsBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root,
        ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }

  private ActivitySolutionBankDetailsBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Arguments follow the base constructor's parameter order, not slot order, so txt_defect (slot
    // 3) is passed before txt_label_defect (slot 2).
    super(bindingComponent, root, 0, (View) bindings[1], (TextViewFont) bindings[3],
        (TextViewFont) bindings[2], (TextViewFont) bindings[4], (TextViewFont) bindings[6],
        (TextViewFont) bindings[5], (TextViewFont) bindings[7]);
    this.rootLayout = (RelativeLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      // With no variables there is nothing to write to views; clearing the flag is what makes
      // hasPendingBindings report false afterwards.
      dirtyFlags = 0;
    }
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
  public void invalidateAll() {
    synchronized (this) {
      dirtyFlags = 1;
    }
    requestRebind();
  }

}
