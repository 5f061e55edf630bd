/*
 * Binds the work order list item: mapBindings fills fourteen slots from the LinearLayout root. The
 * constructor hands thirteen views, from header to tv_total_amount, to the TextInputFormBinding2
 * base in that constructor's order. No variables or fields are bound, so a binding pass only
 * clears the single dirty bit that invalidateAll sets.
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
 * Concrete binding for a work order row (feature_work_order_list_item).
 */
public class FeatureWorkOrderListItemBinding extends TextInputFormBinding2 {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Ids take slots 1 to 13 and slot 0 is the root. The header and footer_divider views are among
    // them and are passed on as plain View.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.header, 1);
    sViewsWithIds.put(R.id.cl_main, 2);
    sViewsWithIds.put(R.id.ti_work_order_item, 3);
    sViewsWithIds.put(R.id.edt_work_order_item, 4);
    sViewsWithIds.put(R.id.ti_price, 5);
    sViewsWithIds.put(R.id.edt_price, 6);
    sViewsWithIds.put(R.id.iv_work_order_remove, 7);
    sViewsWithIds.put(R.id.tv_total_amount, 8);
    sViewsWithIds.put(R.id.cl_tax_layout, 9);
    sViewsWithIds.put(R.id.tv_tax, 10);
    sViewsWithIds.put(R.id.tv_tax_amount, 11);
    sViewsWithIds.put(R.id.rv_tax_view, 12);
    sViewsWithIds.put(R.id.footer_divider, 13);
  }

  @NonNull
  private final LinearLayout mboundView0;

  /**
   * All bits are set at start, so hasPendingBindings reports true before the first pass.
   */
  private long mDirtyFlags = -1L;

  public FeatureWorkOrderListItemBinding(
      @NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // 14 slots: the root in slot 0 plus the views mapped above.
    this(bindingComponent, root,
        mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
  }

  private FeatureWorkOrderListItemBinding(
      DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slots are passed out of numeric order to fit the base parameters. For example, edt_price
    // from slot 6 precedes edt_work_order_item from slot 4, and tv_total_amount from slot 8 comes
    // last. Reordering these arguments without changing the base would put views in the wrong
    // fields.
    super(bindingComponent, root, 0, (View) bindings[1], (ConstraintLayout) bindings[2],
        (ConstraintLayout) bindings[9], (TextInputEditText) bindings[6],
        (TextInputEditText) bindings[4], (ImageView) bindings[7], (RecyclerView) bindings[12],
        (View) bindings[13], (TextInputLayout) bindings[5], (TextInputLayout) bindings[3],
        (TextViewFont) bindings[10], (TextViewFont) bindings[11], (TextViewFont) bindings[8]);
    this.mboundView0 = (LinearLayout) bindings[0];
    // The root's tag is cleared, and this binding is then stored on the root view.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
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

  /**
   * A pass leaves the views untouched and only marks the binding as up to date.
   */
  @Override
  protected void executeBindings() {
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }
}
