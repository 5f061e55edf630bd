/*
 * Concrete binding for the asset row layout. It finds the row's views by id, hands them to
 * AssetListItemChildBinding, and keeps one dirty flag. The layout has no variables or observed
 * fields, so a binding pass only clears that flag. invalidateAll sets the flag and schedules a
 * pass, and hasPendingBindings reports it.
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

/**
 * Binding for an asset row.
 */
public class AssetListitemChildBinding extends AssetListItemChildBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Maps each view id to its slot in the array that mapBindings returns. Slot 0 is left for the
    // root, so the ids take slots 1 to 8.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.layout_item, 1);
    sViewsWithIds.put(R.id.txt_asset_no, 2);
    sViewsWithIds.put(R.id.txt_serial_no, 3);
    sViewsWithIds.put(R.id.txt_asset_location, 4);
    sViewsWithIds.put(R.id.txt_department_name, 5);
    sViewsWithIds.put(R.id.txt_customer_name, 6);
    sViewsWithIds.put(R.id.iv_warranty, 7);
    sViewsWithIds.put(R.id.ic_stop_asset, 8);
  }

  /**
   * Starts at -1, which sets every bit, so the binding counts as pending from creation.
   * invalidateAll sets it to 1 and executeBindings sets it to 0. hasPendingBindings only tests for
   * non-zero.
   */
  private long dirtyFlags = -1;

  @NonNull
  private final LinearLayout rootLayout;

  public AssetListitemChildBinding(DataBindingComponent bindingComponent, View root) {
    // 9 is the root plus the 8 mapped views.
    this(bindingComponent, root,
        ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }

  private AssetListitemChildBinding(DataBindingComponent bindingComponent,
      View root, Object[] bindings) {
    // Slots are reordered into the base constructor's parameter order. For example, ic_stop_asset
    // sits in slot 8 yet is the first view argument (icStopAsset), and layout_item in slot 1 is
    // the third.
    super(bindingComponent, root, 0, (ImageView) bindings[8], (ImageView) bindings[7],
        (ConstraintLayout) bindings[1], (TextViewFont) bindings[4], (TextViewFont) bindings[2],
        (TextViewFont) bindings[6], (TextViewFont) bindings[5], (TextViewFont) bindings[3]);
    this.rootLayout = (LinearLayout) bindings[0];
    // Clears the tag the layout gave the root view before setRootTag attaches this binding to it,
    // so the binding can later be found from the view.
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Written under this binding's lock, so it cannot interleave with the clear in
      // executeBindings. requestRebind comes after the write, so hasPendingBindings already
      // reports the pass it schedules.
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
    synchronized (this) {
      dirtyFlags = 0;
    }
  }
}
