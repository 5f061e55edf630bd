/*
 * Builds the asset spare bottom sheet binding from an inflated root. mapBindings fills five slots:
 * the root, the included details header binding and the three id views. The private constructor
 * hands these slots to the base type. invalidateAll, hasPendingBindings and executeBindings each
 * carry their work through to the included header binding, so the header is dirtied, checked and
 * rebound together with this one.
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
import androidx.recyclerview.widget.RecyclerView;

import com.symera.innomaint.R;

/**
 * Binding for bottom_sheet_asset_spare_item.xml. It declares no variables and observes no fields,
 * so a binding pass only clears the dirty flag and runs the included bindings.
 */
public class BottomSheetAssetSpareItemBindingImpl extends BottomSheetAssetSpareItemBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Slot 0 is the root; the layouts included directly under it take slots 1.
    sIncludes = new ViewDataBinding.IncludedLayouts(5);
    // Registers details_header_item as included under the root (index 0) and stores its binding in
    // slot 1, which the constructor casts to DetailsHeaderItemBinding.
    sIncludes.setIncludes(0,
        new String[] {"details_header_item"},
        new int[] {1},
        new int[] {R.layout.details_header_item});
    sViewsWithIds = new SparseIntArray();
    // Each id view gets a fixed slot, and the casts of bindings[2] to bindings[4] in the
    // constructor rely on these numbers.
    sViewsWithIds.put(R.id.btn_close, 2);
    sViewsWithIds.put(R.id.spare_image, 3);
    sViewsWithIds.put(R.id.rv_spare_details, 4);
  }

  @NonNull
  private final LinearLayout mboundView0;

  /**
   * Every bit is set, so the binding reads as pending until its first pass clears it;
   * invalidateAll replaces this with the single bit 1.
   */
  private long mDirtyFlags = -1L;

  public BottomSheetAssetSpareItemBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private BottomSheetAssetSpareItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 1,
        (DetailsHeaderItemBinding) bindings[1],
        (ImageView) bindings[2],
        (ImageView) bindings[3],
        (RecyclerView) bindings[4]);
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    // Marks this binding as the container of the included header binding, so the two are linked
    // for rebinding.
    setContainedBinding(this.spareDetails);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x1L;
    }
    // The header is invalidated too, so a full invalidate also covers the included layout.
    spareDetails.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // A pass still pending in the header alone makes this binding report pending as well.
    if (spareDetails.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      mDirtyFlags = 0;
    }
    // Runs the header's own pass inside this one, after this binding's flag has been cleared.
    executeBindingsOn(spareDetails);
  }
}
