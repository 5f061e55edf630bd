/*
 * Exposes the search screen's back icon, search field, clear control and content frame as public
 * fields, so screen code can attach listeners and fragments without id lookups. One mapBindings
 * pass over five slots finds these views, and the root layout is kept privately and tagged with
 * this binding. Since the layout binds no data, the rebind cycle only moves the dirty flag between
 * 1 and 0.
 */
package com.symera.innomaint.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.symera.innomaint.R;
import com.symera.innomaint.utils.views.EditTextFont;

/**
 * The search screen: back icon, search field, clear action and the frame that hosts the
 * searched list's fragment.
 */
public class SearchLayoutBinding extends ViewDataBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // Indexes 1 to 4 must stay below the 5 passed to mapBindings, leaving slot 0 for the root.
    sViewsWithIds.put(R.id.iv_back, 1);
    sViewsWithIds.put(R.id.ed_search, 2);
    sViewsWithIds.put(R.id.ll_clear, 3);
    sViewsWithIds.put(R.id.fl_search_layout, 4);
  }

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final EditTextFont edSearch;

  @NonNull
  public final LinearLayout llClear;

  @NonNull
  public final FrameLayout flSearchLayout;

  @NonNull
  private final LinearLayout rootLayout;

  private long dirtyFlags = -1;

  public SearchLayoutBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 5 slots: the root in slot 0, 4 views mapped by id.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private SearchLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // There are 0 local observable fields, which is consistent with onFieldChange returning false.
    super(bindingComponent, root, 0);
    this.ivBack = (ImageView) bindings[1];
    this.edSearch = (EditTextFont) bindings[2];
    this.llClear = (LinearLayout) bindings[3];
    // The frame is only a container here; what fills it is decided outside this binding.
    this.flSearchLayout = (FrameLayout) bindings[4];
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Reset to 1 rather than -1, but either nonzero value reads as pending.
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
      // Clearing the flag is the entire pass, after which hasPendingBindings returns false.
      dirtyFlags = 0;
    }
  }
}
