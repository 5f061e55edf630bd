/*
 * Binds the spare-parts request screen: a select-all check box and an approve button found by id,
 * plus the pull-to-refresh list included as its own binding in slot 2. The constructor passes
 * these to SparePartsRequestBinding and links the list binding as a child. From then on,
 * invalidating, the pending check and each binding pass handle this binding's flag first and then
 * the list binding.
 */
package com.symera.innomaint.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.symera.innomaint.R;
import com.symera.innomaint.utils.views.ButtonFont;

/**
 * Binding for fragment_spare_parts_request.xml. It declares no variables and observes no fields, so
 * a binding pass only clears the dirty flag and runs the included bindings.
 */
public class FragmentSparePartsRequestBinding extends SparePartsRequestBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Slot 0 is the root; the layouts included directly under it take slots 2.
    sIncludes = new ViewDataBinding.IncludedLayouts(4);
    // Index 0 names the root as the parent of the include; the list binding lands in slot 2,
    // between the check box in slot 1 and the button in slot 3.
    sIncludes.setIncludes(0,
        new String[] {"fragment_recyclerview"},
        new int[] {2},
        new int[] {R.layout.fragment_recyclerview});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.cb_select_all, 1);
    sViewsWithIds.put(R.id.bt_approve, 3);
  }

  @NonNull
  private final LinearLayout mboundView0;

  private long mDirtyFlags = -1L;

  public FragmentSparePartsRequestBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private FragmentSparePartsRequestBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot 2 holds a FragmentRecyclerviewBinding, not a view, because mapBindings builds bindings
    // for included layouts.
    super(bindingComponent, root, 1,
        (CheckBox) bindings[1],
        (FragmentRecyclerviewBinding) bindings[2],
        (ButtonFont) bindings[3]);
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setContainedBinding(this.recyclerView);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x1L;
    }
    // Invalidating the child too makes the next pass rebind the list, not only this screen.
    recyclerView.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // The child's pending state counts, so this returns true while the list still has unbound
    // changes, even when this flag is 0.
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
      mDirtyFlags = 0;
    }
    executeBindingsOn(recyclerView);
  }
}
