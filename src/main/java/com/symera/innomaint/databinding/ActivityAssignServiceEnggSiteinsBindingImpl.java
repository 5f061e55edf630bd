/*
 * Concrete assign-engineer binding whose layout includes fragment_recyclerview. mapBindings fills
 * six slots and puts a FragmentRecyclerviewBinding for the include in slot 2; the constructor then
 * registers that nested binding as contained. Each lifecycle call also covers the nested binding:
 * invalidateAll invalidates it, hasPendingBindings asks it, and executeBindings clears its own
 * flag and then runs the nested binding's pass.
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
import com.symera.innomaint.utils.views.ButtonFont;
import com.symera.innomaint.utils.views.EditTextFont;

/**
 * Binding for the assign-engineer screen.
 */
public class ActivityAssignServiceEnggSiteinsBindingImpl
    extends ActivityAssignServiceEnggSiteinsBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // The size 6 matches the bindings array, so an include can be recorded for any slot.
    sIncludes = new ViewDataBinding.IncludedLayouts(6);
    // The includes sit directly under the root (slot 0).
    sIncludes.setIncludes(0,
        new String[] {"fragment_recyclerview"},
        new int[] {2},
        new int[] {R.layout.fragment_recyclerview});
    sViewsWithIds = new SparseIntArray();
    // Slot 2 is not listed here because the include owns it.
    sViewsWithIds.put(R.id.tool_bar, 1);
    sViewsWithIds.put(R.id.bottom_layout, 3);
    sViewsWithIds.put(R.id.edt_comments, 4);
    sViewsWithIds.put(R.id.btn_assign, 5);
  }

  private long dirtyFlags = -1;

  @NonNull
  private final LinearLayout rootLayout;

  public ActivityAssignServiceEnggSiteinsBindingImpl(DataBindingComponent bindingComponent,
      View root) {
    // 6 is the root plus the 4 mapped views and 1 include.
    this(bindingComponent, root,
        ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private ActivityAssignServiceEnggSiteinsBindingImpl(DataBindingComponent bindingComponent,
      View root, Object[] bindings) {
    // Slot 2 is cast to FragmentRecyclerviewBinding, not a View, because mapBindings stores the
    // include's binding there.
    super(bindingComponent, root, 0, (LinearLayout) bindings[3], (ButtonFont) bindings[5],
        (EditTextFont) bindings[4], (FragmentRecyclerviewBinding) bindings[2], (View) bindings[1]);
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Marks the nested binding as contained, so its own rebind requests go through this binding.
    setContainedBinding(this.recyclerView);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      dirtyFlags = 1;
    }
    // The include is invalidated as well, so the same pass rebinds it.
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
    // Pending work in the include makes this binding pending too, even when its own flag is clear.
    if (recyclerView.hasPendingBindings()) {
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
    // The include's pass runs after this binding's flag has been cleared.
    executeBindingsOn(recyclerView);
  }
}
