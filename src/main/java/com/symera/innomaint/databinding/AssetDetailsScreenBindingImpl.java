/*
 * Concrete binding for the asset details screen. Its constructor maps the inflated tree into ten
 * slots: the root LinearLayout at 0 and nine id-tagged views at 1 to 9. It casts them in slot
 * order for the base and keeps the root privately. With no variables or observed fields, the dirty
 * flag set by invalidateAll is the only state, and executeBindings just clears it.
 */
package com.symera.innomaint.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.symera.innomaint.R;
import com.symera.innomaint.utils.views.TextViewFont;

public class AssetDetailsScreenBindingImpl extends AssetDetailsScreenBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // Slot numbers follow the base constructor's parameter order one to one, so bindings[1] to
    // bindings[9] pass straight through.
    sViewsWithIds.put(R.id.tool_bar, 1);
    sViewsWithIds.put(R.id.img_asset, 2);
    sViewsWithIds.put(R.id.txt_asset_name, 3);
    sViewsWithIds.put(R.id.txt_manufacturer, 4);
    sViewsWithIds.put(R.id.txt_asset_id, 5);
    sViewsWithIds.put(R.id.txt_create_ticket, 6);
    sViewsWithIds.put(R.id.txt_user_manuals, 7);
    sViewsWithIds.put(R.id.tabs, 8);
    sViewsWithIds.put(R.id.viewpager, 9);
  }

  @NonNull
  private final LinearLayout rootLayout;

  /**
   * Starts with every bit set, so the binding counts as pending until the first pass.
   */
  private long dirtyFlags = -1;

  public AssetDetailsScreenBindingImpl(DataBindingComponent bindingComponent, View root) {
    // 10 slots: the root and 9 views found by id.
    this(bindingComponent, root,
        ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }

  private AssetDetailsScreenBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Each cast must match the view's real class; for example tool_bar in slot 1 is accepted as
    // any View, while viewpager in slot 9 must be a ViewPager.
    super(bindingComponent, root, 0, (View) bindings[1], (ImageView) bindings[2],
        (TextViewFont) bindings[3], (TextViewFont) bindings[4], (TextViewFont) bindings[5],
        (TextViewFont) bindings[6], (TextViewFont) bindings[7], (TabLayout) bindings[8],
        (ViewPager) bindings[9]);
    // The root is needed only to clear its tag; the base class stores no reference to it.
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    // The last step, taken once all fields exist.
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
      // There is nothing to write to views, so clearing the flag completes the pass.
      dirtyFlags = 0;
    }
  }
}
