/*
 * Finds the profile screen's views and hands them to the base binding. mapBindings walks the
 * inflated tree once, placing the 13 ids of sViewsWithIds at slots 1 to 13 and the root at 0. The
 * private constructor then reorders those slots into the base constructor's parameter order. After
 * that only the dirty flag changes: invalidateAll sets it and requests a rebind, and
 * executeBindings clears it without touching any view.
 */
package com.symera.innomaint.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.symera.innomaint.R;
import com.symera.innomaint.utils.views.ButtonFont;
import com.symera.innomaint.utils.views.EditTextFont;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Binding for the profile screen.
 */
public class ActivityProfileBindingImpl extends ActivityProfileBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // These indices follow the layout's order, which differs from the base's parameter order; the
    // constructor below does the translation.
    sViewsWithIds.put(R.id.tool_bar, 1);
    sViewsWithIds.put(R.id.profile_image, 2);
    sViewsWithIds.put(R.id.fab_camera, 3);
    sViewsWithIds.put(R.id.edt_user_login_name, 4);
    sViewsWithIds.put(R.id.edt_first_name, 5);
    sViewsWithIds.put(R.id.edt_last_name, 6);
    sViewsWithIds.put(R.id.edt_email, 7);
    sViewsWithIds.put(R.id.edt_phone, 8);
    sViewsWithIds.put(R.id.verifyButton, 9);
    sViewsWithIds.put(R.id.edt_company_name, 10);
    sViewsWithIds.put(R.id.edt_address, 11);
    sViewsWithIds.put(R.id.btn_change_document, 12);
    sViewsWithIds.put(R.id.fab_save, 13);
  }

  /**
   * -1 widens to a long with all bits set, so a pass reads as pending until the constructor's
   * invalidateAll sets it to 1.
   */
  private long dirtyFlags = -1;

  @NonNull
  private final LinearLayout rootLayout;

  public ActivityProfileBindingImpl(DataBindingComponent bindingComponent, View root) {
    // 14 is the root plus the 13 mapped views.
    this(bindingComponent, root,
        ViewDataBinding.mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
  }

  private ActivityProfileBindingImpl(DataBindingComponent bindingComponent,
      View root, Object[] bindings) {
    // Slots are picked to fit the base's alphabetical parameters: btnChangeDocument takes slot 12,
    // edtAddress 11, edtCompanyName 10, and so on down to verifyButton from slot 9. Swapping two
    // EditTextFont slots would compile and bind the wrong fields.
    super(bindingComponent, root, 0, (ButtonFont) bindings[12], (EditTextFont) bindings[11],
        (EditTextFont) bindings[10], (EditTextFont) bindings[7], (EditTextFont) bindings[5],
        (EditTextFont) bindings[6], (EditTextFont) bindings[8], (EditTextFont) bindings[4],
        (FloatingActionButton) bindings[3], (FloatingActionButton) bindings[13],
        (CircleImageView) bindings[2], (View) bindings[1], (ButtonFont) bindings[9]);
    this.rootLayout = (LinearLayout) bindings[0];
    // Removes the layout tag mapBindings used to find the root.
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Called as the last step, so the scheduled pass starts from a complete binding.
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
