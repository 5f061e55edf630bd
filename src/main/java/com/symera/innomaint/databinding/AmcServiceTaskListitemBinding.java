/*
 * Links a task list item's views to an abstract binding base: a task name text, an icon and four
 * label-and-field rows. It does this by mapping the view tree into slots named by a static id
 * table. With no variables bound, its binding pass only clears a dirty flag that invalidateAll
 * sets and hasPendingBindings reads.
 */
package com.symera.innomaint.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.symera.innomaint.R;
import com.symera.innomaint.utils.views.EditTextFont;
import com.symera.innomaint.utils.views.TextViewFont;

public class AmcServiceTaskListitemBinding extends AmcServiceTaskListItemBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Ids fill slots 1 to 14 in the order listed, and slot 0 is the root; for example
    // edt_total_price is slot 14 and reaches the superclass as an EditTextFont.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.tv_taskname, 1);
    sViewsWithIds.put(R.id.iv_checklist, 2);
    sViewsWithIds.put(R.id.cl_uom, 3);
    sViewsWithIds.put(R.id.tv_uom, 4);
    sViewsWithIds.put(R.id.edt_uom, 5);
    sViewsWithIds.put(R.id.cl_price_quantity, 6);
    sViewsWithIds.put(R.id.tv_price_quantity, 7);
    sViewsWithIds.put(R.id.edt_price_quantity, 8);
    sViewsWithIds.put(R.id.cl_no_of_quantity, 9);
    sViewsWithIds.put(R.id.tv_no_of_quantity, 10);
    sViewsWithIds.put(R.id.edt_no_of_quantity, 11);
    sViewsWithIds.put(R.id.cl_total_price, 12);
    sViewsWithIds.put(R.id.tv_total_price, 13);
    sViewsWithIds.put(R.id.edt_total_price, 14);
  }

  private long dirtyFlags = -1;

  public AmcServiceTaskListitemBinding(DataBindingComponent bindingComponent, View root) {
    // 15 is the root slot plus the 14 ids.
    this(bindingComponent, root,
        ViewDataBinding.mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
  }

  private AmcServiceTaskListitemBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The superclass takes the slots in its own order, not the table's: the four ConstraintLayout
    // rows from slots 9, 6, 12 and 3 come first, then the root from slot 0.
    super(bindingComponent, root, 0, (ConstraintLayout) bindings[9], (ConstraintLayout) bindings[6],
        (ConstraintLayout) bindings[12], (ConstraintLayout) bindings[3],
        (ConstraintLayout) bindings[0], (EditTextFont) bindings[11], (EditTextFont) bindings[8],
        (EditTextFont) bindings[14], (EditTextFont) bindings[5], (AppCompatImageView) bindings[2],
        (TextViewFont) bindings[10], (TextViewFont) bindings[7], (TextViewFont) bindings[1],
        (TextViewFont) bindings[13], (TextViewFont) bindings[4]);
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  protected void executeBindings() {
    // Nothing is bound, so running bindings only marks the views as up to date.
    synchronized (this) {
      dirtyFlags = 0;
    }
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

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Any nonzero value keeps hasPendingBindings true until executeBindings resets it to 0.
      dirtyFlags = 1;
    }
    requestRebind();
  }

}
