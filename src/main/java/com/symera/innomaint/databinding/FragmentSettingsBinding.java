/*
 * Binds the settings screen, a layout with no variables. The id table gives each of twelve views a
 * slot from 1 to 12, mapBindings fills a 13-slot array, and the constructor passes slots 1 to 12
 * to SettingsLayoutBinding in that order. The root is kept in a private field, and a binding pass
 * only clears the dirty flag.
 */
package com.symera.innomaint.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.symera.innomaint.R;
import com.symera.innomaint.utils.views.TextViewFont;

public class FragmentSettingsBinding extends SettingsLayoutBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Slot numbers must match the indices the constructor casts; giving an id a slot of 13 or more
    // would overflow the array mapBindings builds.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.tool_bar, 1);
    sViewsWithIds.put(R.id.cl_language, 2);
    sViewsWithIds.put(R.id.txt_language_value, 3);
    sViewsWithIds.put(R.id.iv_right_arrow, 4);
    sViewsWithIds.put(R.id.email_preferences_check_box, 5);
    sViewsWithIds.put(R.id.push_notifications_check_box, 6);
    sViewsWithIds.put(R.id.rl_update_availability, 7);
    sViewsWithIds.put(R.id.view_line, 8);
    sViewsWithIds.put(R.id.cl_restart_service, 9);
    sViewsWithIds.put(R.id.txt_restart_service, 10);
    sViewsWithIds.put(R.id.app_version, 11);
    sViewsWithIds.put(R.id.rl_powered_by, 12);
  }

  @NonNull
  private final LinearLayout rootLayout;

  /**
   * All bits are set until the constructor's invalidateAll sets it to 1; any nonzero value means
   * pending.
   */
  private long dirtyFlags = -1;

  public FragmentSettingsBinding(DataBindingComponent bindingComponent, View root) {
    // 13 slots: the root and 12 views found by id.
    this(bindingComponent, root,
        ViewDataBinding.mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
  }

  private FragmentSettingsBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The casts must match the views in the layout; the two switches in slots 5 and 6 are
    // SwitchCompat, and a view of another type there would throw ClassCastException here.
    super(bindingComponent, root, 0, (View) bindings[1], (ConstraintLayout) bindings[2],
        (TextViewFont) bindings[3], (ImageView) bindings[4], (SwitchCompat) bindings[5],
        (SwitchCompat) bindings[6], (RelativeLayout) bindings[7], (View) bindings[8],
        (ConstraintLayout) bindings[9], (TextViewFont) bindings[10], (TextViewFont) bindings[11],
        (RelativeLayout) bindings[12]);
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
    // Returns false for every id, because the layout has no variables.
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
