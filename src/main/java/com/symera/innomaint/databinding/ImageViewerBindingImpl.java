/*
 * Maps the image viewer into three slots: the root LinearLayout, the binding of the included
 * toolbar and the view pager. The toolbar binding is attached as a child, and each dirty-state
 * method here also acts on it, so invalidating, querying or executing this binding reaches the
 * toolbar too.
 */
package com.symera.innomaint.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.symera.innomaint.R;

/**
 * Concrete binding for image_viewer. The toolbar is the included toolbar_layout, bound
 * as its own binding.
 */
public class ImageViewerBindingImpl extends ImageViewerBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // setIncludes(0, ...) says the view in slot 0, the root, holds an include tagged
    // toolbar_layout whose binding, inflated from R.layout.toolbar_layout, goes into slot 1.
    sIncludes = new ViewDataBinding.IncludedLayouts(3);
    sIncludes.setIncludes(0,
        new String[] {"toolbar_layout"},
        new int[] {1},
        new int[] {R.layout.toolbar_layout});
    sViewsWithIds = new SparseIntArray();
    // The view pager takes slot 2, the last of the three.
    sViewsWithIds.put(R.id.view_pager, 2);
  }

  @NonNull
  private final LinearLayout mboundView0;

  private long mDirtyFlags = -1L;

  public ImageViewerBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // 3 slots: the root in slot 0 plus the views and includes mapped above.
    this(bindingComponent, root,
        mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private ImageViewerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot 1 already holds a binding object rather than a view, so it is cast to
    // ToolbarLayoutBinding.
    super(bindingComponent, root, 0, (ToolbarLayoutBinding) bindings[1], (ViewPager) bindings[2]);
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    // Links the toolbar binding to this one as its container.
    setContainedBinding(this.toolbarLayout);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x1L;
    }
    // The toolbar is invalidated as well, so the executeBindingsOn call in executeBindings has
    // work to do on it.
    toolbarLayout.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // Pending if either this binding or the toolbar still has work.
    if (toolbarLayout.hasPendingBindings()) {
      return true;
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
      mDirtyFlags = 0;
    }
    // The toolbar's pass runs after this binding's own flag is cleared.
    executeBindingsOn(toolbarLayout);
  }
}
