/*
 * Turns an inflated spare stock log row into a SpareStockLogAdapterBinding. mapBindings fills
 * thirteen slots, slots 1 to 12 go to the superclass in order, and the root LinearLayout in slot 0
 * stays private here. The binding has no variables and no observed fields. After construction, its
 * only state is a dirty flag that invalidateAll sets and executeBindings clears.
 */
package com.symera.innomaint.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.symera.innomaint.R;
import com.symera.innomaint.utils.views.TextViewFont;

public class SpareStockLogAdapterBindingImpl extends SpareStockLogAdapterBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Slot numbers follow the superclass's parameter order exactly, so the constructor passes
    // bindings[1] to bindings[12] in sequence. Renumbering an entry here needs the same change in
    // that call.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.txt_user, 1);
    sViewsWithIds.put(R.id.txt_time, 2);
    sViewsWithIds.put(R.id.txt_description, 3);
    sViewsWithIds.put(R.id.txt_trans_qty, 4);
    sViewsWithIds.put(R.id.txt_closing_stock, 5);
    sViewsWithIds.put(R.id.txt_unit_price, 6);
    sViewsWithIds.put(R.id.lbl_store, 7);
    sViewsWithIds.put(R.id.txt_store, 8);
    sViewsWithIds.put(R.id.rl_location, 9);
    sViewsWithIds.put(R.id.txt_location, 10);
    sViewsWithIds.put(R.id.rl_department, 11);
    sViewsWithIds.put(R.id.txt_department, 12);
  }

  @NonNull
  private final LinearLayout rootLayout;

  /**
   * Starts at -1, so the binding reports pending work until its first pass.
   */
  private long dirtyFlags = -1;

  public SpareStockLogAdapterBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 13 slots: the root in slot 0, 12 views mapped by id.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
  }

  private SpareStockLogAdapterBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slots 9 and 11 are cast to RelativeLayout and the rest to TextViewFont. A layout with a view
    // of another type at one of these ids fails here with ClassCastException.
    super(bindingComponent, root, 0, (TextViewFont) bindings[1], (TextViewFont) bindings[2],
        (TextViewFont) bindings[3], (TextViewFont) bindings[4], (TextViewFont) bindings[5],
        (TextViewFont) bindings[6], (TextViewFont) bindings[7], (TextViewFont) bindings[8],
        (RelativeLayout) bindings[9], (TextViewFont) bindings[10], (RelativeLayout) bindings[11],
        (TextViewFont) bindings[12]);
    this.rootLayout = (LinearLayout) bindings[0];
    // Clears the root's plain tag, and setRootTag then stores this binding on the root view.
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Placed last, so the pass it schedules sees every field assigned.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      dirtyFlags = 1;
    }
    requestRebind();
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
  }
}
