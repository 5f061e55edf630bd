/*
 * Binds a layout of a tool bar, tabs, a divider, a pager and a floating button, with no data
 * variables. The public constructor maps six slots. The private one passes the button, tabs,
 * divider and pager to the base type and stores the root and tool bar itself. Each binding pass
 * only clears the dirty flag, which invalidateAll sets and hasPendingBindings reads.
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

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.symera.innomaint.R;
import com.symera.innomaint.utils.views.CustomTabLayout;

/**
 * Binding of activity_tabs: tool bar, tabs over a pager and a floating add button. The tool
 * bar is kept here because the base type has no field for it.
 */
public class ActivityTabsBinding extends TabbedPagerBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // Each id's slot number here is the index the private constructor casts.
    sViewsWithIds.put(R.id.tool_bar, 1);
    sViewsWithIds.put(R.id.tabs, 2);
    sViewsWithIds.put(R.id.divider, 3);
    sViewsWithIds.put(R.id.viewpager, 4);
    sViewsWithIds.put(R.id.fab, 5);
  }

  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  private final View toolBar;

  /**
   * Holds -1 until the constructor's invalidateAll sets it to 1.
   */
  private long dirtyFlags = -1;

  public ActivityTabsBinding(DataBindingComponent bindingComponent, View root) {
    // 6 slots: the root and 5 views found by id.
    this(bindingComponent, root,
        ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private ActivityTabsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The base arguments are not in slot order: slot 5, the button, comes first, then slots 2, 3
    // and 4.
    super(bindingComponent, root, 0, (FloatingActionButton) bindings[5],
        (CustomTabLayout) bindings[2], (View) bindings[3], (ViewPager) bindings[4]);
    // Slot 1 is held as a plain View, so any view type at that id fits the cast.
    this.toolBar = (View) bindings[1];
    this.rootLayout = (LinearLayout) bindings[0];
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
  }
}
