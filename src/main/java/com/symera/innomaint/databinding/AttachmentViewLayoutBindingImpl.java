/*
 * Binds the attachment screen's inflated views. mapBindings fills four slots from the id table;
 * slots 1 to 3 go to the base class, and slot 0, the coordinator layout root, stays in
 * mboundView0. The binding cycle marks the layout dirty on invalidateAll and clears the mark in
 * executeBindings without touching any view.
 */
package com.symera.innomaint.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.symera.innomaint.R;

/**
 * Binding for attachment_view_layout.xml. It declares no variables and observes no fields, so a
 * binding pass only clears the dirty flag.
 */
public class AttachmentViewLayoutBindingImpl extends AttachmentViewLayoutBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.tool_bar, 1);
    sViewsWithIds.put(R.id.content_frame, 2);
    sViewsWithIds.put(R.id.fab, 3);
  }

  /**
   * Root of the layout, read from slot 0; the base class keeps no field for it.
   */
  @NonNull
  private final CoordinatorLayout mboundView0;

  private long mDirtyFlags = -1L;

  public AttachmentViewLayoutBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private AttachmentViewLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The view under tool_bar is cast only to View, matching the base field's type, so any view
    // type under that id is accepted.
    super(bindingComponent, root, 0,
        (View) bindings[1],
        (FrameLayout) bindings[2],
        (FloatingActionButton) bindings[3]);
    this.mboundView0 = (CoordinatorLayout) bindings[0];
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
    // Returns true from construction until the first executeBindings, since the flag starts at -1
    // and is then set to 1.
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
