/*
 * Adapts an inflated spare stock location row to SpareDetailsBinding. The public constructor has
 * mapBindings fill seven slots. The private one passes slots 1 to 6 to the superclass in slot
 * order, which matches its parameter order, and keeps the root LinearLayout here. The binding
 * declares no variables and watches no fields, so its only state is a dirty flag that
 * invalidateAll sets and executeBindings clears.
 */
package com.symera.innomaint.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.symera.innomaint.R;
import com.symera.innomaint.utils.views.TextViewFont;

public class SpareStockLocListAdapterBinding extends SpareDetailsBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.txt_location, 1);
    sViewsWithIds.put(R.id.txt_department, 2);
    sViewsWithIds.put(R.id.txt_reorder_level, 3);
    sViewsWithIds.put(R.id.txt_current_qty, 4);
    sViewsWithIds.put(R.id.txt_unit_rate, 5);
    sViewsWithIds.put(R.id.img_stock_level, 6);
  }

  @NonNull
  private final LinearLayout rootLayout;

  /**
   * -1 marks the binding as pending from creation until its first pass.
   */
  private long dirtyFlags = -1;

  /**
   * bindingComponent is marked nullable and is passed on unchanged to mapBindings and the
   * superclass.
   */
  public SpareStockLocListAdapterBinding(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 7 slots: the root in slot 0, 6 views mapped by id.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  private SpareStockLocListAdapterBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slot 6 is the only ImageView, and the other five slots are cast to TextViewFont. A view of
    // another type at one of these ids fails here with ClassCastException.
    super(bindingComponent, root, 0, (TextViewFont) bindings[1], (TextViewFont) bindings[2],
        (TextViewFont) bindings[3], (TextViewFont) bindings[4], (TextViewFont) bindings[5],
        (ImageView) bindings[6]);
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Must follow every field assignment, because it schedules a pass on this object.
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
