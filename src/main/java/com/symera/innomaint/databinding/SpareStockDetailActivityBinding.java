/*
 * Builds the spare stock detail binding from an inflated view. mapBindings fills a 4-slot array,
 * and the toolbar, image and list in slots 1 to 3 go up to SpareStockDetailBinding, while the root
 * LinearLayout stays private here. Binding passes change no views. They only move dirtyFlags
 * between 1 and 0, and the flag is -1 until the constructor first calls invalidateAll.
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

public class SpareStockDetailActivityBinding extends SpareStockDetailBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Slots 1 to 3 follow the order in which the superclass takes toolBar, spareImage and
    // rvSparePartsStock.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.tool_bar, 1);
    sViewsWithIds.put(R.id.spare_image, 2);
    sViewsWithIds.put(R.id.rv_spare_parts_stock, 3);
  }

  @NonNull
  private final LinearLayout rootLayout;

  private long dirtyFlags = -1;

  public SpareStockDetailActivityBinding(DataBindingComponent bindingComponent, View root) {
    // 4 slots: the root and 3 views found by id.
    this(bindingComponent, root,
        ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private SpareStockDetailActivityBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // bindings[1] is cast only to View, so the toolbar id may sit on any widget type.
    super(bindingComponent, root, 0, (View) bindings[1], (ImageView) bindings[2],
        (RecyclerView) bindings[3]);
    this.rootLayout = (LinearLayout) bindings[0];
    // Clears the root's plain tag, and setRootTag on the next line then stores this binding on the
    // root view.
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Comes last, so the rebind it schedules runs with every field in place.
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
      dirtyFlags = 0;
    }
  }
}
