/*
 * Binds a screen with a toolbar, a tab strip and a pager, none of them bound to variables. Unlike
 * most bindings here, it extends ViewDataBinding directly, so it declares its public view fields
 * itself and assigns them from the slots mapBindings fills. A binding pass only clears the dirty
 * flag.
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

import com.google.android.material.tabs.TabLayout;
import com.symera.innomaint.R;

/**
 * Binding for a tabbed list screen: the toolbar, the tabs and their pager. toolBar is the
 * Toolbar itself, so a lookup of tool_bar inside it finds it.
 */
public class FragmentTicketsBinding extends ViewDataBinding {

  @NonNull
  public final TabLayout tabs;

  @NonNull
  public final View toolBar;

  @NonNull
  public final ViewPager viewpager;

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // Slots 1 to 3; the constructor reads exactly these indices, so changing a number here means
    // changing it there too.
    sViewsWithIds.put(R.id.tool_bar, 1);
    sViewsWithIds.put(R.id.tabs, 2);
    sViewsWithIds.put(R.id.viewpager, 3);
  }

  /**
   * Any nonzero value means a binding pass is pending.
   */
  private long dirtyFlags = -1;

  @NonNull
  private final LinearLayout rootLayout;

  public FragmentTicketsBinding(DataBindingComponent bindingComponent, View root) {
    // 4 is the root plus the 3 mapped views.
    this(bindingComponent, root,
        ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private FragmentTicketsBinding(DataBindingComponent bindingComponent,
      View root, Object[] bindings) {
    // 0 local fields: nothing is observed, which is why onFieldChange always returns false.
    super(bindingComponent, root, 0);
    // The fields are set after super and are final, so each is assigned exactly once.
    this.tabs = (TabLayout) bindings[2];
    this.toolBar = (View) bindings[1];
    this.viewpager = (ViewPager) bindings[3];
    this.rootLayout = (LinearLayout) bindings[0];
    // Clears the root's layout tag, then setRootTag records this binding on the root.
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
