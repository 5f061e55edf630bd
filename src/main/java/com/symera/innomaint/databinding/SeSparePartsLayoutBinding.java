/*
 * Binds the spare parts screen: a list from an included fragment_recyclerview layout with its own
 * binding, a bottom bar and a submit button. Invalidation, pending-work checks and binding passes
 * all forward to that included binding, so the outer and inner layouts refresh together.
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

public class SeSparePartsLayoutBinding extends SparePartsLayoutBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = new ViewDataBinding.IncludedLayouts(4);
    // The include sits under the root (slot 0) and its binding is stored in slot 1. The
    // IncludedLayouts size of 4 matches the slot count passed to mapBindings.
    sIncludes.setIncludes(0, new String[] {"fragment_recyclerview"},
        new int[] {1}, new int[] {R.layout.fragment_recyclerview});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.bottom_layout, 2);
    sViewsWithIds.put(R.id.btn_submit, 3);
  }

  @NonNull
  private final LinearLayout rootLayout;

  private long dirtyFlags = -1;

  public SeSparePartsLayoutBinding(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 4 slots: the root in slot 0, 2 views mapped by id and 1 included layout.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private SeSparePartsLayoutBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The included binding arrives in slot 1, already created by mapBindings, and the local field
    // count passed here is 1.
    super(bindingComponent, root, 1, (FragmentRecyclerviewBinding) bindings[1],
        (LinearLayout) bindings[2], (ButtonFont) bindings[3]);
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    // Links the included binding to this one, so rebinds it requests run through this binding.
    setContainedBinding(this.recyclerView);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Uses bit 0x2 rather than 0x1, but any nonzero value still counts as pending.
      dirtyFlags = 0x2L;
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
    // Work pending only in the included list also counts, so callers need not check the list
    // separately.
    if (recyclerView.hasPendingBindings()) {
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
      dirtyFlags = 0;
    }
    // Runs the included binding's pending work after this binding's own flags are cleared.
    executeBindingsOn(recyclerView);
  }
}
