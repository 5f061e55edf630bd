/*
 * Turns an inflated spare stock row into a SpareStockListAdapterBinding. mapBindings places the
 * root LinearLayout in slot 0 and eleven views found by id in slots 1 to 11. The private
 * constructor then reorders those slots into the superclass's parameter order. There are no
 * variables or observed fields, so a binding pass only clears dirtyFlags.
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

import com.symera.innomaint.R;
import com.symera.innomaint.utils.views.TextViewFont;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Binding for a spare stock row.
 */
public class SpareStockListAdapterBindingImpl extends SpareStockListAdapterBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Slots follow the layout order, but the superclass expects a different order, so the
    // constructor below picks each slot by name.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.constraint, 1);
    sViewsWithIds.put(R.id.img_employee, 2);
    sViewsWithIds.put(R.id.txt_spare_name, 3);
    sViewsWithIds.put(R.id.txt_spare_category, 4);
    sViewsWithIds.put(R.id.txt_spare_sub_category, 5);
    sViewsWithIds.put(R.id.txt_manufacturer, 6);
    sViewsWithIds.put(R.id.txt_unit_rate, 7);
    sViewsWithIds.put(R.id.txt_current_qty, 8);
    sViewsWithIds.put(R.id.txt_reorder_level, 9);
    sViewsWithIds.put(R.id.txt_max_qty, 10);
    sViewsWithIds.put(R.id.iv_qty_status, 11);
  }

  /**
   * -1 makes hasPendingBindings true before the first invalidateAll sets the flag to 1.
   */
  private long dirtyFlags = -1;

  @NonNull
  private final LinearLayout rootLayout;

  public SpareStockListAdapterBindingImpl(DataBindingComponent bindingComponent, View root) {
    // 12 is the root plus the 11 mapped views.
    this(bindingComponent, root,
        ViewDataBinding.mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
  }

  private SpareStockListAdapterBindingImpl(DataBindingComponent bindingComponent,
      View root, Object[] bindings) {
    // An example of the reordering: txtCurrentQty is the fourth view parameter, but
    // R.id.txt_current_qty maps to slot 8, so bindings[8] is passed fourth. A wrong index here
    // would hand one text view to another's field without any error, because both are
    // TextViewFont.
    super(bindingComponent, root, 0, (ConstraintLayout) bindings[1], (CircleImageView) bindings[2],
        (ImageView) bindings[11], (TextViewFont) bindings[8], (TextViewFont) bindings[6],
        (TextViewFont) bindings[10], (TextViewFont) bindings[9], (TextViewFont) bindings[4],
        (TextViewFont) bindings[3], (TextViewFont) bindings[5], (TextViewFont) bindings[7]);
    this.rootLayout = (LinearLayout) bindings[0];
    // Clears the root's plain tag, and setRootTag then attaches this binding to the root.
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Schedules the first pass only after every field is assigned.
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
    // A pass has nothing to set, so it only marks the binding clean.
    synchronized (this) {
      dirtyFlags = 0;
    }
  }
}
