/*
 * Maps a video row's inflated views to typed fields and runs a binding cycle that changes no
 * views. mapBindings fills four slots from the static id table. The private constructor hands
 * slots 1 to 3 to the base class and keeps slot 0 as the root. The dirty flag is 1 after
 * invalidateAll and 0 after executeBindings.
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

/**
 * Binding for a horizontal video attachment row.
 */
public class AttachmentVideoHorizontalListItemBindingImpl
    extends AttachmentVideoHorizontalListItemBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.cl_video_parent, 1);
    sViewsWithIds.put(R.id.iv_video, 2);
    sViewsWithIds.put(R.id.ic_close, 3);
  }

  private long dirtyFlags = -1;

  /**
   * Held only here, since the base class has no field for the root; the container field is a
   * separate child view.
   */
  @NonNull
  private final ConstraintLayout rootLayout;

  public AttachmentVideoHorizontalListItemBindingImpl(DataBindingComponent bindingComponent,
      View root) {
    // 4 is the root plus the 3 mapped views.
    this(bindingComponent, root,
        ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private AttachmentVideoHorizontalListItemBindingImpl(DataBindingComponent bindingComponent,
      View root, Object[] bindings) {
    // The base parameter order is container, image, ivVideo, so slot 3 (ic_close) goes to image
    // and slot 2 (iv_video) goes to ivVideo. The container is slot 1 (cl_video_parent), not the
    // root.
    super(bindingComponent, root, 0, (ConstraintLayout) bindings[1], (ImageView) bindings[3],
        (ImageView) bindings[2]);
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
