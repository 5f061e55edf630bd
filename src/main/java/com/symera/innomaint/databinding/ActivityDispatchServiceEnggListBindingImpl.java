/*
 * Builds the dispatch screen binding from an inflated tree in one pass. mapBindings fills nine
 * slots, placing views by id and inflating a binding for the included fragment_recyclerview layout
 * into slot 5; the private constructor then passes slots 1 to 8 to the base. The nested list
 * binding is tied to this one, so invalidateAll, hasPendingBindings and executeBindings each
 * forward to it after handling the local dirty flag. The child is registered as contained before
 * invalidateAll runs, so its first rebind request already routes through this binding.
 */
package com.symera.innomaint.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.symera.innomaint.R;
import com.symera.innomaint.utils.views.ButtonFont;
import com.symera.innomaint.utils.views.EditTextFont;
import com.symera.innomaint.utils.views.RadioButtonFont;

/**
 * Concrete binding for activity_dispatch_service_engg_list. The engineer list is the
 * included fragment_recyclerview layout, bound as its own binding.
 */
public class ActivityDispatchServiceEnggListBindingImpl
    extends ActivityDispatchServiceEnggListBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // The size 9 equals the slot count given to mapBindings. setIncludes(0, ...) says the include
    // sits under the view in slot 0 and its binding goes to slot 5, which is why 5 is absent from
    // sViewsWithIds.
    sIncludes = new ViewDataBinding.IncludedLayouts(9);
    sIncludes.setIncludes(0,
        new String[] {"fragment_recyclerview"},
        new int[] {5},
        new int[] {R.layout.fragment_recyclerview});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.tool_bar, 1);
    sViewsWithIds.put(R.id.radio_group, 2);
    sViewsWithIds.put(R.id.rdo_engineer, 3);
    sViewsWithIds.put(R.id.rdo_courier, 4);
    sViewsWithIds.put(R.id.bottom_layout, 6);
    sViewsWithIds.put(R.id.edt_comments, 7);
    sViewsWithIds.put(R.id.btn_dispatched, 8);
  }

  @NonNull
  private final LinearLayout mboundView0;

  private long mDirtyFlags = -1L;

  public ActivityDispatchServiceEnggListBindingImpl(
      @NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // 9 slots: the root in slot 0 plus the views and includes mapped above.
    this(bindingComponent, root,
        mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }

  private ActivityDispatchServiceEnggListBindingImpl(
      DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, (Toolbar) bindings[1], (RadioGroup) bindings[2],
        (RadioButtonFont) bindings[3], (RadioButtonFont) bindings[4],
        (FragmentRecyclerviewBinding) bindings[5], (LinearLayout) bindings[6],
        (EditTextFont) bindings[7], (ButtonFont) bindings[8]);
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    // Makes this binding the container of the list binding, so a rebind the child requests is
    // forwarded to this binding's requestRebind instead of being scheduled on its own.
    setContainedBinding(this.recyclerView);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x1L;
    }
    // Marks the child dirty as well, so one invalidateAll refreshes both layouts.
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
    // Checked outside the lock, because the child keeps its own flag and its own lock.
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
      mDirtyFlags = 0;
    }
    // Runs the child's pending bindings after this layout's own flag is cleared; since the child
    // is contained, this is where its pass happens.
    executeBindingsOn(recyclerView);
  }
}
