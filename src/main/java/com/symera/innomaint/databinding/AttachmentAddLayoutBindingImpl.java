/*
 * Concrete binding for the attachment add layout: a LinearLayout root holding an included
 * fragment_recyclerview and a submit button. The included layout has its own binding, so each step
 * is forwarded to it. invalidateAll also invalidates inRvView, hasPendingBindings also asks it,
 * and executeBindings runs it after clearing this binding's flag.
 */
package com.symera.innomaint.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.symera.innomaint.R;
import com.symera.innomaint.utils.views.ButtonFont;

public class AttachmentAddLayoutBindingImpl extends AttachmentAddLayoutBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // The 3 matches the slot count given to mapBindings. setIncludes says the view in slot 0, the
    // root, contains one fragment_recyclerview include whose binding lands in slot 1. The private
    // constructor casts that slot to FragmentRecyclerviewBinding.
    sIncludes = new ViewDataBinding.IncludedLayouts(3);
    sIncludes.setIncludes(0, new String[] {"fragment_recyclerview"}, new int[] {1},
        new int[] {R.layout.fragment_recyclerview});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.btn_submit, 2);
  }

  @NonNull
  private final LinearLayout rootLayout;

  /**
   * -1 sets every bit, so this binding is pending from creation until its first executeBindings.
   */
  private long dirtyFlags = -1;

  public AttachmentAddLayoutBindingImpl(DataBindingComponent bindingComponent, View root) {
    // 3 slots: the root, 1 view found by id and 1 include.
    this(bindingComponent, root,
        ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private AttachmentAddLayoutBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0, (FragmentRecyclerviewBinding) bindings[1],
        (ButtonFont) bindings[2]);
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    // Registers inRvView as contained in this binding, so the included binding's rebind requests
    // go through this parent instead of being scheduled on their own.
    setContainedBinding(this.inRvView);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      dirtyFlags = 1;
    }
    // Invalidates the include as well, because this binding's flag alone would not make the
    // included views rebind.
    inRvView.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    // The include can be dirty while this binding is clean, for example after only
    // inRvView.invalidateAll, so both are checked.
    if (inRvView.hasPendingBindings()) {
      return true;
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
    // Runs the included binding's pending work after this binding's own flag is cleared, so one
    // pass covers both.
    executeBindingsOn(inRvView);
  }
}
