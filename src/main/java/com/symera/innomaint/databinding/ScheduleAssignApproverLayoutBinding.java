/*
 * Maps the assign-approver layout into typed fields and ties its included recycler view layout to
 * it as a child binding. mapBindings fills a 5-slot array: slot 0 the root, slots 1, 2 and 4 views
 * found by id, and slot 3 the ActivityRecyclerViewBinding created from sIncludes. Fields and
 * binding logic live together in this one class. Its invalidate, pending and execute methods each
 * handle dirtyFlags and then forward to the included binding.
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
import com.symera.innomaint.utils.views.ButtonFont;

/**
 * Binding for the assign-approver screen: the approver list (an included recycler view screen)
 * and the assign button.
 */
public class ScheduleAssignApproverLayoutBinding extends ViewDataBinding {

  @NonNull
  public final ButtonFont btnAssign;

  @NonNull
  public final ConstraintLayout clParent;

  /**
   * A binding, not a view; the recycler view screen's own views are reached through it.
   */
  @NonNull
  public final ActivityRecyclerViewBinding rvView;

  /**
   * Kept as a plain View; cast it before using anything beyond View methods.
   */
  @NonNull
  public final View toolBar;

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Sized 5 to match the slot count; the activity_recycler_view binding sits under the root and
    // goes into slot 3, so sViewsWithIds skips 3.
    sIncludes = new ViewDataBinding.IncludedLayouts(5);
    // The includes sit directly under the root (slot 0).
    sIncludes.setIncludes(0,
        new String[] {"activity_recycler_view"},
        new int[] {3},
        new int[] {R.layout.activity_recycler_view});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.tool_bar, 1);
    sViewsWithIds.put(R.id.cl_parent, 2);
    sViewsWithIds.put(R.id.btn_assign, 4);
  }

  /**
   * -1 counts as pending until the first executeBindings clears it.
   */
  private long dirtyFlags = -1;

  @NonNull
  private final LinearLayout rootLayout;

  public ScheduleAssignApproverLayoutBinding(DataBindingComponent bindingComponent, View root) {
    // 5 is the root plus the 3 mapped views and 1 include.
    this(bindingComponent, root,
        ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private ScheduleAssignApproverLayoutBinding(DataBindingComponent bindingComponent,
      View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    this.btnAssign = (ButtonFont) bindings[4];
    this.clParent = (ConstraintLayout) bindings[2];
    // Slot 3 holds the included binding object that mapBindings created, not a view, so it is cast
    // to the binding type.
    this.rvView = (ActivityRecyclerViewBinding) bindings[3];
    this.toolBar = (View) bindings[1];
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Sets this binding as the container of rvView; that needs rvView assigned, so it comes after
    // the field assignments above.
    setContainedBinding(this.rvView);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      dirtyFlags = 1;
    }
    // Invalidates the included binding too, so a full rebind covers the approver list layout.
    rvView.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    // Pending work in rvView counts as pending here even when dirtyFlags is 0.
    if (rvView.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  // This layout declares no variables.
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    return false;
  }

  // This layout observes no fields.
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      dirtyFlags = 0;
    }
    // Runs rvView's pending bindings after this binding's own flag is cleared.
    executeBindingsOn(rvView);
  }
}
