/*
 * Builds the check list screen binding: one mapBindings pass fills a 7-slot array, the base fields
 * take their views and nested bindings from it, and the two included bindings are registered as
 * children. Nothing is bound here, so invalidateAll, hasPendingBindings and executeBindings each
 * handle their own dirty flag and then forward to inRvView and inCompletion. Every read and write
 * of that flag holds the object's lock.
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
 * Binding for activity_view_check_list.xml. It declares no variables and observes no fields, so a
 * binding pass only clears the dirty flag and runs the included bindings.
 */
public class ActivityViewCheckListBindingImpl extends ActivityViewCheckListBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Slot 0 is the root; the layouts included directly under it take slots 2, 3.
    sIncludes = new ViewDataBinding.IncludedLayouts(7);
    // Included layouts are keyed by their parent's slot, which is the root, 0. mapBindings stores
    // each include's binding at slot 2 or 3, and the constructor casts those slots to the two
    // nested binding types.
    sIncludes.setIncludes(0,
        new String[] {"fragment_recyclerview", "activity_view_check_list_completion_layout"},
        new int[] {2, 3},
        new int[] {R.layout.fragment_recyclerview, R.layout.activity_view_check_list_completion_layout});
    // Slots 1, 4, 5 and 6 fill the gaps the includes leave. With 0, 2 and 3 they cover all 7 slots
    // of the array size given to mapBindings.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.tool_bar, 1);
    sViewsWithIds.put(R.id.cl_bottom, 4);
    sViewsWithIds.put(R.id.btn_prev, 5);
    sViewsWithIds.put(R.id.btn_submit, 6);
  }

  @NonNull
  private final LinearLayout mboundView0;

  /**
   * Starts with every bit set, so hasPendingBindings reports work even before invalidateAll sets
   * the flag to 1.
   */
  private long mDirtyFlags = -1L;

  public ActivityViewCheckListBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  private ActivityViewCheckListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slots are cast in the base constructor's parameter order, not slot order. Slot 1 stays a
    // plain View.
    super(bindingComponent, root, 2,
        (View) bindings[1],
        (FragmentRecyclerviewBinding) bindings[2],
        (ActivityViewCheckListCompletionLayoutBinding) bindings[3],
        (ConstraintLayout) bindings[4],
        (ButtonFont) bindings[5],
        (ButtonFont) bindings[6]);
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    // Registering the included bindings as contained ties their rebinding to this parent binding.
    setContainedBinding(this.inRvView);
    setContainedBinding(this.inCompletion);
    setRootTag(root);
    // Runs last because it calls invalidateAll on inRvView and inCompletion, which must already be
    // assigned.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x1L;
    }
    // The children are invalidated too, so one full rebind of this screen also reaches both
    // included layouts.
    inRvView.invalidateAll();
    inCompletion.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // A pending child counts as pending here even when this binding's own flag is clear.
    if (inRvView.hasPendingBindings()) {
      return true;
    }
    if (inCompletion.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // No variables are declared, so every variableId is rejected.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      mDirtyFlags = 0;
    }
    // Clearing the flag and then running each child's pending bindings is the whole binding pass.
    executeBindingsOn(inRvView);
    executeBindingsOn(inCompletion);
  }
}
