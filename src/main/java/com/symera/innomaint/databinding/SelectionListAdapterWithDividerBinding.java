/*
 * Locates a divider row's views and keeps them as public fields for list adapters. Unlike
 * SelectionListAdapterBinding, it extends ViewDataBinding directly and has no entry for the row in
 * the id table: itemLayout is the root in slot 0. The remaining calls only set or clear a single
 * dirty flag, because the layout binds no variables.
 */
package com.symera.innomaint.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.symera.innomaint.R;
import com.symera.innomaint.utils.views.TextViewFont;

/**
 * A selectable list row with a divider below it: check box and item text.
 */
public class SelectionListAdapterWithDividerBinding extends ViewDataBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // check_box, txt_filter_item and divider fill slots 1 to 3 here, one lower than in
    // SelectionListAdapterBinding, because item_layout is not looked up by id.
    sViewsWithIds.put(R.id.check_box, 1);
    sViewsWithIds.put(R.id.txt_filter_item, 2);
    sViewsWithIds.put(R.id.divider, 3);
  }

  @NonNull
  public final LinearLayout itemLayout;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final TextViewFont txtFilterItem;

  @NonNull
  public final View divider;

  /**
   * -1 sets every bit, so a binding created but not yet executed reports pending work.
   */
  private long dirtyFlags = -1;

  public SelectionListAdapterWithDividerBinding(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 4 slots: the root in slot 0, 3 views mapped by id.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private SelectionListAdapterWithDividerBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0);
    this.itemLayout = (LinearLayout) bindings[0];
    this.checkBox = (CheckBox) bindings[1];
    this.txtFilterItem = (TextViewFont) bindings[2];
    this.divider = (View) bindings[3];
    // itemLayout is the root view, so clearing its tag and tagging the root with this binding both
    // act on the same LinearLayout.
    this.itemLayout.setTag(null);
    setRootTag(root);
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
