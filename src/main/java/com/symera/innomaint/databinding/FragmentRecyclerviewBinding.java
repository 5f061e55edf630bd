/*
 * Maps the pull-to-refresh list layout. The refresh container, the list and the no-result text go
 * in slots 1 to 3 and are passed up to RefreshListBinding, while the root stays private. Screens
 * that include this layout, such as the filter and spare-parts screens, drive it: they invalidate
 * it, ask whether it is pending and run its bindings from their own methods.
 */
package com.symera.innomaint.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.symera.innomaint.R;
import com.symera.innomaint.utils.views.TextViewFont;

/**
 * Binding for fragment_recyclerview.xml. It declares no variables and observes no fields, so a
 * binding pass only clears the dirty flag.
 */
public class FragmentRecyclerviewBinding extends RefreshListBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.swipe_refresh, 1);
    sViewsWithIds.put(R.id.rv_view, 2);
    sViewsWithIds.put(R.id.txt_no_result, 3);
  }

  @NonNull
  private final ConstraintLayout mboundView0;

  /**
   * Starts with all bits set, so the binding is pending at creation; the constructor's
   * invalidateAll then sets it to 1.
   */
  private long mDirtyFlags = -1L;

  public FragmentRecyclerviewBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // 4 slots: the root and the 3 ids mapped above; nothing is included.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private FragmentRecyclerviewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The arguments follow the parent constructor's order, not slot order, so the list in slot 2
    // comes before the refresh container in slot 1.
    super(bindingComponent, root, 0,
        (RecyclerView) bindings[2],
        (SwipeRefreshLayout) bindings[1],
        (TextViewFont) bindings[3]);
    this.mboundView0 = (ConstraintLayout) bindings[0];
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
