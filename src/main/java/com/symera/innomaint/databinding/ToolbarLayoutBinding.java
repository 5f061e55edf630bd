/*
 * Binds the shared toolbar layout, whose Toolbar is the root in slot 0 and whose title text view
 * is the only view found by id, in slot 1. The constructor exposes the title as a public field and
 * keeps the root private. Afterwards one dirty flag records whether a pass is pending;
 * invalidateAll sets it and executeBindings clears it.
 */
package com.symera.innomaint.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.symera.innomaint.R;
import com.symera.innomaint.utils.views.TextViewFont;

/**
 * Binding for toolbar_layout.xml. It declares no variables and observes no fields, so a binding
 * pass only clears the dirty flag.
 */
public class ToolbarLayoutBinding extends ViewDataBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.toolbar_title, 1);
  }

  @NonNull
  public final TextViewFont toolbarTitle;

  @NonNull
  private final Toolbar mboundView0;

  private long mDirtyFlags = -1L;

  public ToolbarLayoutBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // Two slots: index 0 for the root and index 1, the highest in the id table, for toolbarTitle.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }

  private ToolbarLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    this.toolbarTitle = (TextViewFont) bindings[1];
    this.mboundView0 = (Toolbar) bindings[0];
    // The root's tag is cleared before setRootTag attaches this binding to it. invalidateAll runs
    // last so the first pass is queued only after every field is set.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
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
