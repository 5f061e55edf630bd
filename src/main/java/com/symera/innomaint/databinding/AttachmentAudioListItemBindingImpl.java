/*
 * Concrete binding for the audio attachment row. The root ConstraintLayout itself is the container
 * field, so no separate root field is kept, and ic_close and txt_duration are found by id. With no
 * variables or observed fields, a binding pass only clears the dirty flag that invalidateAll sets.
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
import com.symera.innomaint.utils.views.TextViewFont;

public class AttachmentAudioListItemBindingImpl extends AttachmentAudioListItemBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Slots 1 and 2 follow the root in slot 0, which is why mapBindings is given a count of 3.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.ic_close, 1);
    sViewsWithIds.put(R.id.txt_duration, 2);
  }

  /**
   * -1 sets every bit, keeping hasPendingBindings true until executeBindings zeroes it.
   */
  private long dirtyFlags = -1;

  public AttachmentAudioListItemBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 3 slots: the root in slot 0, 2 views mapped by id.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private AttachmentAudioListItemBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slot 0, the root, becomes container. Slots 1 and 2 become icClose and txtDuration in
    // sViewsWithIds order.
    super(bindingComponent, root, 0, (ConstraintLayout) bindings[0], (ImageView) bindings[1],
        (TextViewFont) bindings[2]);
    // container is the root, so this clears the root's layout tag before setRootTag attaches this
    // binding to it.
    this.container.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Written under the lock so it cannot race the clear in executeBindings. requestRebind comes
      // after it.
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
