/*
 * Maps the raise-tickets layout into five slots: the root, the tool bar and bottom bar found by
 * id, and two included layouts whose bindings are created during mapping. The private constructor
 * hands these to the base type, keeps the root and registers both included bindings as children.
 * Invalidation, the pending check and each binding pass first handle this binding's one-bit flag
 * and then go on to the heading and then to the list, in that order.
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
 * Binding for raising tickets from a task.
 */
public class ActivityTaskRaiseTicketsBindingImpl extends ActivityTaskRaiseTicketsBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // asset_heading_layout fills slot 2 and fragment_recyclerview fills slot 3; the tool bar and
    // the bottom bar take slots 1 and 4.
    sIncludes = new ViewDataBinding.IncludedLayouts(5);
    // The includes sit directly under the root (slot 0).
    sIncludes.setIncludes(0,
        new String[] {"asset_heading_layout", "fragment_recyclerview"},
        new int[] {2, 3},
        new int[] {R.layout.asset_heading_layout, R.layout.fragment_recyclerview});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.tool_bar, 1);
    sViewsWithIds.put(R.id.cl_bottom, 4);
  }

  private long dirtyFlags = -1;

  @NonNull
  private final LinearLayout rootLayout;

  public ActivityTaskRaiseTicketsBindingImpl(DataBindingComponent bindingComponent, View root) {
    // 5 is the root plus the 2 mapped views and 2 includes.
    this(bindingComponent, root,
        ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private ActivityTaskRaiseTicketsBindingImpl(DataBindingComponent bindingComponent,
      View root, Object[] bindings) {
    // The arguments follow the base parameter order: slot 4, then slots 2, 3 and 1.
    super(bindingComponent, root, 0, (ConstraintLayout) bindings[4],
        (AssetHeadingLayoutBinding) bindings[2], (FragmentRecyclerviewBinding) bindings[3],
        (View) bindings[1]);
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Registering the two children lets their rebind requests go through this binding, so one pass
    // updates all three.
    setContainedBinding(this.inAssetHeading);
    setContainedBinding(this.inRvView);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      dirtyFlags = 1;
    }
    inAssetHeading.invalidateAll();
    inRvView.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    if (inAssetHeading.hasPendingBindings()) {
      return true;
    }
    // The checks stop at the first pending binding, so the list is only asked when the heading has
    // nothing pending.
    if (inRvView.hasPendingBindings()) {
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
    executeBindingsOn(inAssetHeading);
    executeBindingsOn(inRvView);
  }
}
