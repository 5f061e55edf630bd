/*
 * Holds the views of one spare part row. mapBindings walks the inflated root and returns seven
 * slots: the root in slot 0 and the six id views in slots 1 to 6. The private constructor casts
 * each slot onto its public field. The layout has no variables or observed fields, so
 * invalidateAll only sets the dirty flag and asks for a rebind, and executeBindings only clears
 * it.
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

/**
 * Binding for a spare part row of the spare parts bottom sheet.
 */
public class BottomSheetSparePartsListAdapterBinding extends ViewDataBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // No included layouts in this row.
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // These slot numbers must match the indexes cast in the private constructor; for example,
    // txt_spare_id is slot 4 and becomes txtSpareId.
    sViewsWithIds.put(R.id.layout_spare_part, 1);
    sViewsWithIds.put(R.id.iv_spare_part, 2);
    sViewsWithIds.put(R.id.txt_spare_name, 3);
    sViewsWithIds.put(R.id.txt_spare_id, 4);
    sViewsWithIds.put(R.id.txt_spare_stock, 5);
    sViewsWithIds.put(R.id.txt_unit_rate, 6);
  }

  @NonNull
  public final LinearLayout layoutSparePart;

  @NonNull
  public final ImageView ivSparePart;

  @NonNull
  public final TextViewFont txtSpareName;

  @NonNull
  public final TextViewFont txtSpareId;

  @NonNull
  public final TextViewFont txtSpareStock;

  @NonNull
  public final TextViewFont txtUnitRate;

  @NonNull
  private final LinearLayout mboundView0;

  /**
   * -1L sets every bit, so hasPendingBindings is true from construction until the first
   * executeBindings.
   */
  private long mDirtyFlags = -1L;

  public BottomSheetSparePartsListAdapterBinding(
      @NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // 7 slots: the root in slot 0 plus the views mapped above.
    this(bindingComponent, root,
        mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  private BottomSheetSparePartsListAdapterBinding(
      DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Local field count is 0 because nothing is observed; the views are assigned below instead of
    // through a base constructor.
    super(bindingComponent, root, 0);
    this.layoutSparePart = (LinearLayout) bindings[1];
    this.ivSparePart = (ImageView) bindings[2];
    this.txtSpareName = (TextViewFont) bindings[3];
    this.txtSpareId = (TextViewFont) bindings[4];
    this.txtSpareStock = (TextViewFont) bindings[5];
    this.txtUnitRate = (TextViewFont) bindings[6];
    this.mboundView0 = (LinearLayout) bindings[0];
    // The root's layout tag is cleared once its slot has been taken.
    this.mboundView0.setTag(null);
    // Stores this binding on the root view so it can later be looked up from that view.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // One bit is enough: with no variables, only the whole layout can be marked dirty.
      mDirtyFlags = 0x1L;
    }
    // Schedules executeBindings instead of running it now.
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
      // Only the flag is reset; no view values are set here.
      mDirtyFlags = 0;
    }
  }
}
