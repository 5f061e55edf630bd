/*
 * Collects the zoomable image screen's views into ScaleImageBinding: the scale image, a thumbnail
 * container with two thumbnails, and the camera and close icons. The id table assigns them slots 1
 * to 6, mapBindings fills the array from the inflated root, and the constructor casts each slot to
 * the parent's view types. No variables or observed fields exist, so binding passes only clear the
 * dirty flag.
 */
package com.symera.innomaint.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.symera.innomaint.R;
import com.symera.innomaint.utils.views.ScaleImageView;

/**
 * Binding for the zoomable image screen, read as ScaleImageBinding.
 */
public class ZoomableImageLayoutBinding extends ScaleImageBinding {

  /**
   * Null since the layout includes no other layouts.
   */
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // The slot numbers here are the indexes the constructor casts, so changing one means changing
    // both.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.scale_image, 1);
    sViewsWithIds.put(R.id.cl_thumbs, 2);
    sViewsWithIds.put(R.id.thumb_one, 3);
    sViewsWithIds.put(R.id.thumb_two, 4);
    sViewsWithIds.put(R.id.ic_camera, 5);
    sViewsWithIds.put(R.id.ic_close, 6);
  }

  /**
   * Starts nonzero: invalidateAll in the constructor sets it to 1, and executeBindings resets it
   * to 0.
   */
  private long dirtyFlags = -1;

  @NonNull
  private final ConstraintLayout rootLayout;

  public ZoomableImageLayoutBinding(DataBindingComponent bindingComponent, View root) {
    // 7 is the root plus the 6 mapped views.
    this(bindingComponent, root,
        ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  private ZoomableImageLayoutBinding(DataBindingComponent bindingComponent,
      View root, Object[] bindings) {
    // Arguments follow ScaleImageBinding's parameter order, not slot order.
    super(bindingComponent, root, 0, (ScaleImageView) bindings[1], (ConstraintLayout) bindings[2],
        (ImageView) bindings[3], (ImageView) bindings[4], (ImageView) bindings[5],
        (ImageView) bindings[6]);
    // Slot 0 is the ConstraintLayout root. Its tag is cleared, and setRootTag then records this
    // binding on the root view.
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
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
