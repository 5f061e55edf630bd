/*
 * Concrete binding for the AMC service row layout. It walks the inflated tree once and collects
 * the root and 17 id-tagged views into an 18-slot array. It then hands slots 1 to 17 to the
 * abstract base in order. Because nothing is bound to views, its only state is a dirty flag:
 * invalidateAll sets it and asks for a rebind, hasPendingBindings reports it, and executeBindings
 * clears it without touching any view. The public constructor is the entry point, because the
 * private one relies on the slot layout that mapBindings produces.
 */
package com.symera.innomaint.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.symera.innomaint.R;
import com.symera.innomaint.utils.views.EditTextFont;
import com.symera.innomaint.utils.views.TextViewFont;

/**
 * Binding for amc_service_listitem.xml. It declares no variables and observes no fields, so a
 * binding pass only clears the dirty flag.
 */
public class AmcServiceListitemBinding extends AmcServiceListItemBinding {

  /**
   * Null because the layout includes no other layouts, so mapBindings creates no child bindings.
   */
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Maps each view id to its slot in the array that mapBindings fills. Slot 0 is the root, so
    // numbering starts at 1; for example the view with id tv_reassign lands in slot 17 and becomes
    // tvReassign.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.tv_servicename, 1);
    sViewsWithIds.put(R.id.tv_nooffreq, 2);
    sViewsWithIds.put(R.id.edt_nooffreq, 3);
    sViewsWithIds.put(R.id.cl_noofasset, 4);
    sViewsWithIds.put(R.id.tv_noofasset, 5);
    sViewsWithIds.put(R.id.edt_noofasset, 6);
    sViewsWithIds.put(R.id.cl_assetmodel, 7);
    sViewsWithIds.put(R.id.tv_assetmodel, 8);
    sViewsWithIds.put(R.id.spr_assetmodel, 9);
    sViewsWithIds.put(R.id.tv_serviceprice, 10);
    sViewsWithIds.put(R.id.edt_serviceprice, 11);
    sViewsWithIds.put(R.id.tv_view, 12);
    sViewsWithIds.put(R.id.rv_servicetask, 13);
    sViewsWithIds.put(R.id.tv_assign_site_inspection, 14);
    sViewsWithIds.put(R.id.tv_se_name, 15);
    sViewsWithIds.put(R.id.tv_se_status, 16);
    sViewsWithIds.put(R.id.tv_reassign, 17);
  }

  /**
   * The root LinearLayout from slot 0, kept only so its tag can be cleared; the base class has no
   * field for it.
   */
  @NonNull
  private final LinearLayout mboundView0;

  /**
   * Starts at -1L, with every bit set, so the binding counts as pending from creation, even before
   * invalidateAll narrows it to 1.
   */
  private long mDirtyFlags = -1L;

  public AmcServiceListitemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // 18 is the root plus the 17 ids above; the count must cover the highest slot, 17.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
  }

  private AmcServiceListitemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0,
        (TextViewFont) bindings[1],
        (TextViewFont) bindings[2],
        (EditTextFont) bindings[3],
        (ConstraintLayout) bindings[4],
        (TextViewFont) bindings[5],
        (EditTextFont) bindings[6],
        (ConstraintLayout) bindings[7],
        (TextViewFont) bindings[8],
        (AppCompatSpinner) bindings[9],
        (TextViewFont) bindings[10],
        (EditTextFont) bindings[11],
        (TextViewFont) bindings[12],
        (RecyclerView) bindings[13],
        (TextViewFont) bindings[14],
        (TextViewFont) bindings[15],
        (TextViewFont) bindings[16],
        (TextViewFont) bindings[17]);
    // The cast relies on the layout's root being a LinearLayout; any other root type throws
    // ClassCastException here.
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    // Stores this binding on the root view so it can be looked up from that view later.
    setRootTag(root);
    // Runs last, after every field is assigned, so the first scheduled pass sees a complete
    // binding.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Only bit 0 is used; any non-zero value means a pass is pending.
      mDirtyFlags = 0x1L;
    }
    // Schedules a pending-bindings pass instead of binding immediately.
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Returns false for every id because the layout declares no variables, so a caller's value is
    // dropped.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable is registered, since the local field count is 0, so no change ever triggers a
    // rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      // Clearing the flag under the lock is the whole pass; no view is written.
      mDirtyFlags = 0;
    }
  }
}
