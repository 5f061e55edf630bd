/*
 * Builds the concrete binding for the tool bar and included list layout. The public constructor
 * maps the inflated tree into three slots, and the private one hands slots 1 and 2 to the base
 * type, keeps the root and registers the included binding as its child. The layout declares no
 * variables, so a binding pass only clears this object's dirty flag and then runs the child's
 * pending bindings. Invalidation and the pending check reach the included list as well.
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

public class ActivityRecyclerViewBindingImpl extends ActivityRecyclerViewBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Slot 0, the root, is the parent of one include, fragment_recyclerview, whose binding goes
    // into slot 2; the tool bar is found by id into slot 1.
    sIncludes = new ViewDataBinding.IncludedLayouts(3);
    sIncludes.setIncludes(0, new String[] {"fragment_recyclerview"}, new int[] {2},
        new int[] {R.layout.fragment_recyclerview});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.tool_bar, 1);
  }

  @NonNull
  private final LinearLayout rootLayout;

  /**
   * Starts as -1 so every bit is set; the constructor's invalidateAll then sets it to 1, and
   * executeBindings resets it to 0.
   */
  private long dirtyFlags = -1;

  public ActivityRecyclerViewBindingImpl(DataBindingComponent bindingComponent, View root) {
    // 3 slots: the root, 1 view found by id and 1 include.
    this(bindingComponent, root,
        ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private ActivityRecyclerViewBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0, (View) bindings[1], (FragmentRecyclerviewBinding) bindings[2]);
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    setContainedBinding(this.recyclerView);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      dirtyFlags = 1;
    }
    recyclerView.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    if (recyclerView.hasPendingBindings()) {
      return true;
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
    executeBindingsOn(recyclerView);
  }
}
