/*
 * Binds a single month cell: a root LinearLayout in slot 0 and a text view located by id in slot
 * 1. There are no includes, variables or observed fields, so a binding pass only resets the dirty
 * flag.
 */
package com.symera.innomaint.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.symera.innomaint.R;

/**
 * A month cell of the calendar: one text view, which the adapter finds by id.
 */
public class MonthAdapterBinding extends ViewDataBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // sIncludes is null, so mapBindings fills the two slots only from the root and this id.
    sViewsWithIds.put(R.id.textView, 1);
  }

  @NonNull
  public final TextView textView;

  @NonNull
  private final LinearLayout rootLayout;

  /**
   * A nonzero value means pending; it starts with all bits set, and the constructor's
   * invalidateAll sets it to 1.
   */
  private long dirtyFlags = -1;

  public MonthAdapterBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 2 slots: the root in slot 0, 1 view mapped by id.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }

  private MonthAdapterBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    this.textView = (TextView) bindings[1];
    this.rootLayout = (LinearLayout) bindings[0];
    // Drops the tag used during mapping; setRootTag then stores the binding itself on the root.
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      dirtyFlags = 1;
    }
    // Asks the base class to schedule a pass; calls made before that pass runs share it.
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
      // Clearing the flag is all a pass does, so hasPendingBindings returns false until
      // invalidateAll runs again.
      dirtyFlags = 0;
    }
  }
}
