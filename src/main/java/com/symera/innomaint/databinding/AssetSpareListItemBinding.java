/*
 * Binds a spare-part row: an image, a name and an id under a LinearLayout root that doubles as
 * layoutItem. The public constructor maps views through sViewsWithIds and chains to the private
 * one. The private constructor passes the views by slot to the protected one, which only stores
 * them, and then tags the root and marks the binding dirty.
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
 * Binding for asset_spare_list_item.xml. It declares no variables and observes no fields, so a
 * binding pass only clears the dirty flag.
 */
public class AssetSpareListItemBinding extends ViewDataBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // Slot 0 is taken by the root, so iv_spare_parts, txt_spare_name and txt_spare_id fill slots
    // 1, 2 and 3. The 4 passed to mapBindings counts all of them.
    sViewsWithIds.put(R.id.iv_spare_parts, 1);
    sViewsWithIds.put(R.id.txt_spare_name, 2);
    sViewsWithIds.put(R.id.txt_spare_id, 3);
  }

  @NonNull
  public final ImageView imgSpare;

  /**
   * The root row, which is also the click target.
   */
  @NonNull
  public final LinearLayout layoutItem;

  @NonNull
  public final TextViewFont txtSpareId;

  @NonNull
  public final TextViewFont txtSpareName;

  /**
   * -1 sets every bit, so the row counts as pending until executeBindings first clears it.
   */
  private long mDirtyFlags = -1L;

  public AssetSpareListItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private AssetSpareListItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The arguments do not follow slot order: slot 3 (txt_spare_id) goes before slot 2
    // (txt_spare_name), matching the protected constructor's parameters.
    this(bindingComponent, root, 0, (ImageView) bindings[1], (LinearLayout) bindings[0],
        (TextViewFont) bindings[3], (TextViewFont) bindings[2]);
    // layoutItem is the root here, so this clears the root's layout tag. setRootTag then attaches
    // this binding to the view.
    this.layoutItem.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  /**
   * Stores the views only, for subclasses such as SparePartItemBinding that map the row themselves.
   */
  protected AssetSpareListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imgSpare, LinearLayout layoutItem, TextViewFont txtSpareId,
      TextViewFont txtSpareName) {
    // Subclasses choose their own local field count. This class's own chain passes 0, matching an
    // onFieldChange that never reacts.
    super(_bindingComponent, _root, _localFieldCount);
    this.imgSpare = imgSpare;
    this.layoutItem = layoutItem;
    this.txtSpareId = txtSpareId;
    this.txtSpareName = txtSpareName;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // The flag is written under the lock, so it cannot race the clear in executeBindings. It is
      // set before requestRebind, so hasPendingBindings sees the pending pass.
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
  }
}
