/*
 * Binds a small horizontal document list item. Three id'd views plus the root are mapped into four
 * slots. The three children go to the superclass, and the root ConstraintLayout is kept in this
 * class. Binding passes only set and clear a dirty flag.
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

public class AttachmentDocumentHorizontalListItemBinding extends AttachmentDocHorizontalListItemBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Slots 1 to 3 follow the listed order; img_doc is slot 2 and ic_close slot 3, which the
    // constructor passes in reverse, close icon first.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.cl_doc, 1);
    sViewsWithIds.put(R.id.img_doc, 2);
    sViewsWithIds.put(R.id.ic_close, 3);
  }

  private long dirtyFlags = -1;

  @NonNull
  private final ConstraintLayout rootLayout;

  public AttachmentDocumentHorizontalListItemBinding(DataBindingComponent bindingComponent,
      View root) {
    this(bindingComponent, root,
        ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private AttachmentDocumentHorizontalListItemBinding(DataBindingComponent bindingComponent,
      View root, Object[] bindings) {
    super(bindingComponent, root, 0, (ConstraintLayout) bindings[1], (ImageView) bindings[3],
        (ImageView) bindings[2]);
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    // setRootTag records this binding on root after the root layout's own tag is cleared.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      dirtyFlags = 0;
    }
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
  public void invalidateAll() {
    // Any nonzero value makes hasPendingBindings true until executeBindings resets it to 0.
    synchronized (this) {
      dirtyFlags = 1;
    }
    requestRebind();
  }

}
