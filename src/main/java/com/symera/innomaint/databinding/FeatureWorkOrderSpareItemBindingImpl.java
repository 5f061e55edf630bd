/*
 * Binds the work order spare item: mapBindings fills fifteen slots from the LinearLayout root, and
 * the constructor passes slots 1 to 14 straight to the FeatureWorkOrderSpareItemBinding base.
 * There are no variables or observed fields, so invalidateAll sets one dirty bit and requests a
 * rebind, hasPendingBindings reports that bit, and executeBindings only clears it.
 */
package com.symera.innomaint.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.symera.innomaint.R;
import com.symera.innomaint.utils.views.TextViewFont;

/**
 * Concrete binding for feature_work_order_spare_item. It binds no variables.
 */
public class FeatureWorkOrderSpareItemBindingImpl extends FeatureWorkOrderSpareItemBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Ids are numbered in the same order the base constructor takes its views, so slot n is simply
    // the n-th view argument.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.ti_spare_item, 1);
    sViewsWithIds.put(R.id.edt_spare_item, 2);
    sViewsWithIds.put(R.id.ti_unit_price, 3);
    sViewsWithIds.put(R.id.edt_price, 4);
    sViewsWithIds.put(R.id.ti_quantity, 5);
    sViewsWithIds.put(R.id.edt_qty, 6);
    sViewsWithIds.put(R.id.ti_total_price, 7);
    sViewsWithIds.put(R.id.edt_total_price, 8);
    sViewsWithIds.put(R.id.iv_spare_remove, 9);
    sViewsWithIds.put(R.id.tv_total_amount, 10);
    sViewsWithIds.put(R.id.cl_tax_layout, 11);
    sViewsWithIds.put(R.id.tv_tax, 12);
    sViewsWithIds.put(R.id.tv_tax_amount, 13);
    sViewsWithIds.put(R.id.rv_tax_view, 14);
  }

  @NonNull
  private final LinearLayout mboundView0;

  /**
   * Every bit is set at first; invalidateAll in the constructor then narrows the value to bit 0.
   */
  private long mDirtyFlags = -1L;

  public FeatureWorkOrderSpareItemBindingImpl(
      @NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // 15 slots: the root in slot 0 plus the views mapped above.
    this(bindingComponent, root,
        mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
  }

  private FeatureWorkOrderSpareItemBindingImpl(
      DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Because slot numbers match parameter order, a view added to the layout needs both a new slot
    // here and a matching parameter position in the base. The casts fail at runtime if a slot
    // holds a view of another type.
    super(bindingComponent, root, 0, (TextInputLayout) bindings[1],
        (TextInputEditText) bindings[2], (TextInputLayout) bindings[3],
        (TextInputEditText) bindings[4], (TextInputLayout) bindings[5],
        (TextInputEditText) bindings[6], (TextInputLayout) bindings[7],
        (TextInputEditText) bindings[8], (ImageView) bindings[9], (TextViewFont) bindings[10],
        (ConstraintLayout) bindings[11], (TextViewFont) bindings[12], (TextViewFont) bindings[13],
        (RecyclerView) bindings[14]);
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Queues the first binding pass once the root is tagged.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    // Written under the lock so that hasPendingBindings on another thread sees the new value.
    synchronized (this) {
      mDirtyFlags = 0x1L;
    }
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
      // Nothing is written to the fourteen views; the pass only records that no binding is
      // pending.
      mDirtyFlags = 0;
    }
  }
}
