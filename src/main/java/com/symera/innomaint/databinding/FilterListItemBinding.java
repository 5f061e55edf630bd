/*
 * Binds one filter row, a layout with no variables. mapBindings fills four slots from the root and
 * three ids, and the constructor hands them to FilterItemBinding in slot order. A binding pass
 * only clears the dirty flag.
 */
package com.symera.innomaint.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.symera.innomaint.R;
import com.symera.innomaint.utils.views.TextViewFont;

public class FilterListItemBinding extends FilterItemBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.item_container, 1);
    sViewsWithIds.put(R.id.title, 2);
    sViewsWithIds.put(R.id.tv_selected_count, 3);
  }

  /**
   * -1 sets every bit, so the row is pending until its first binding pass; only the value 0 counts
   * as clean.
   */
  private long dirtyFlags = -1;

  public FilterListItemBinding(DataBindingComponent bindingComponent, View root) {
    // 4 slots: the root and 3 views found by id.
    this(bindingComponent, root,
        ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private FilterListItemBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Unlike the other bindings here, slot 0 (the root itself) is passed up as itemLayout rather
    // than kept in a private field.
    super(bindingComponent, root, 0, (ConstraintLayout) bindings[0], (ConstraintLayout) bindings[1],
        (TextViewFont) bindings[2], (TextViewFont) bindings[3]);
    // Clears the layout tag on the root once mapping is done; setRootTag then records this binding
    // on the root.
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
