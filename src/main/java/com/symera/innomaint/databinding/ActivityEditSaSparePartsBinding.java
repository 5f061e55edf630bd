/*
 * Connects the spare-part edit screen's views to an abstract binding base. A static table gives
 * each view id a slot. The public constructor maps the inflated view tree into a slot array, and
 * the private constructor casts each slot to its widget type and hands it to the superclass. No
 * variables are bound, so a binding pass only clears the dirty flag: invalidateAll sets it and
 * asks for a rebind, executeBindings clears it, and hasPendingBindings reports it.
 */
package com.symera.innomaint.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.symera.innomaint.R;
import com.symera.innomaint.utils.views.ButtonFont;
import com.symera.innomaint.utils.views.EditTextFont;
import com.symera.innomaint.utils.views.TextViewFont;

public class ActivityEditSaSparePartsBinding extends AddSparePartsBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Slot 0 is kept for the root, so ids start at 1; for example auto_textview_spare goes to slot
    // 5, which the private constructor casts to AutoCompleteTextView.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.tool_bar, 1);
    sViewsWithIds.put(R.id.scrollView, 2);
    sViewsWithIds.put(R.id.sparepart_image, 3);
    sViewsWithIds.put(R.id.tv_select_spare_parts, 4);
    sViewsWithIds.put(R.id.auto_textview_spare, 5);
    sViewsWithIds.put(R.id.ll_qty, 6);
    sViewsWithIds.put(R.id.tv_quantity, 7);
    sViewsWithIds.put(R.id.spareQuanitity, 8);
    sViewsWithIds.put(R.id.ll_unit_cost, 9);
    sViewsWithIds.put(R.id.tv_unit_cost, 10);
    sViewsWithIds.put(R.id.txt_cost_currency_type, 11);
    sViewsWithIds.put(R.id.unitCost, 12);
    sViewsWithIds.put(R.id.tv_label_cost_estimation, 13);
    sViewsWithIds.put(R.id.ll_cost_estimation, 14);
    sViewsWithIds.put(R.id.txtCostEstimation, 15);
    sViewsWithIds.put(R.id.costEstimation, 16);
    sViewsWithIds.put(R.id.ll_request, 17);
    sViewsWithIds.put(R.id.btn_replace, 18);
    sViewsWithIds.put(R.id.cv_btn_request, 19);
    sViewsWithIds.put(R.id.btn_request, 20);
  }

  /**
   * Starts at -1 so a new instance counts as pending; every read and write below holds the
   * instance lock.
   */
  private long dirtyFlags = -1;

  public ActivityEditSaSparePartsBinding(DataBindingComponent bindingComponent, View root) {
    // The 21 slots are the root at 0 plus the 20 ids in the table.
    this(bindingComponent, root,
        ViewDataBinding.mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
  }

  private ActivityEditSaSparePartsBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0, (AutoCompleteTextView) bindings[5], (ButtonFont) bindings[18],
        (ButtonFont) bindings[20], (TextViewFont) bindings[16], (CardView) bindings[19],
        (RelativeLayout) bindings[0], (LinearLayout) bindings[14], (LinearLayout) bindings[6],
        (LinearLayout) bindings[17], (LinearLayout) bindings[9], (ScrollView) bindings[2],
        (EditTextFont) bindings[8], (ImageView) bindings[3], (View) bindings[1],
        (TextViewFont) bindings[13], (TextViewFont) bindings[7], (TextViewFont) bindings[4],
        (TextViewFont) bindings[10], (TextViewFont) bindings[11], (TextViewFont) bindings[15],
        (EditTextFont) bindings[12]);
    // rootLayout is inherited from the superclass; its tag is cleared after mapping, and
    // setRootTag then ties this binding to root so it can be looked up from the view.
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Marks the binding dirty and schedules the first pass, so the views count as pending right
    // after construction.
    invalidateAll();
  }

  @Override
  protected void executeBindings() {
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
      dirtyFlags = 1;
    }
    requestRebind();
  }

}
