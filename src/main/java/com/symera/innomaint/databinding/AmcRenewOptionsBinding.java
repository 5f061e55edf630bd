/*
 * Binds amc_renew_options directly as a concrete ViewDataBinding. mapBindings fills an 8-slot
 * array from the id map, the constructor copies slots 1 to 7 into public final fields, and the
 * root LinearLayout at slot 0 is kept private. There are no variables, includes or observed
 * fields, so setVariable and onFieldChange return false and a binding pass only resets dirtyFlags.
 * invalidateAll sets that flag to 1 and asks for a rebind, hasPendingBindings reads it and
 * executeBindings clears it, each under the object's lock.
 */
package com.symera.innomaint.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.symera.innomaint.R;
import com.symera.innomaint.utils.views.ButtonFont;
import com.symera.innomaint.utils.views.EditTextFont;
import com.symera.innomaint.utils.views.RadioButtonFont;
import com.symera.innomaint.utils.views.TextViewFont;

/**
 * Binding of amc_renew_options: the renewal choices, a comment and the cancel and OK buttons.
 */
public class AmcRenewOptionsBinding extends ViewDataBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Slot numbers must match the casts in the private constructor: 2 is read as a RadioGroup and
    // 3 and 4 as RadioButtonFont. A wrong pairing fails with a ClassCastException when the binding
    // is built.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.txt_heading, 1);
    sViewsWithIds.put(R.id.radio_group_renew_options, 2);
    sViewsWithIds.put(R.id.id_renew_without_changes, 3);
    sViewsWithIds.put(R.id.id_renew_with_changes, 4);
    sViewsWithIds.put(R.id.edt_comments, 5);
    sViewsWithIds.put(R.id.btn_cancel, 6);
    sViewsWithIds.put(R.id.btn_ok, 7);
  }

  @NonNull
  public final TextViewFont txtHeading;

  @NonNull
  public final RadioGroup radioGroupRenewOptions;

  @NonNull
  public final RadioButtonFont idRenewWithoutChanges;

  @NonNull
  public final RadioButtonFont idRenewWithChanges;

  @NonNull
  public final EditTextFont edtComments;

  @NonNull
  public final ButtonFont btnCancel;

  @NonNull
  public final ButtonFont btnOk;

  @NonNull
  private final LinearLayout rootLayout;

  /**
   * Starts at -1, so the binding counts as pending from construction until its first
   * executeBindings.
   */
  private long dirtyFlags = -1;

  public AmcRenewOptionsBinding(DataBindingComponent bindingComponent, View root) {
    // 8 slots: the root and 7 views found by id.
    this(bindingComponent, root,
        ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }

  private AmcRenewOptionsBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Zero local fields means nothing observable is registered, which matches onFieldChange's
    // constant false.
    super(bindingComponent, root, 0);
    this.txtHeading = (TextViewFont) bindings[1];
    this.radioGroupRenewOptions = (RadioGroup) bindings[2];
    this.idRenewWithoutChanges = (RadioButtonFont) bindings[3];
    this.idRenewWithChanges = (RadioButtonFont) bindings[4];
    this.edtComments = (EditTextFont) bindings[5];
    this.btnCancel = (ButtonFont) bindings[6];
    this.btnOk = (ButtonFont) bindings[7];
    // The root is read from slot 0 after the id-mapped views. Its tag is then cleared, and
    // setRootTag links root to this binding.
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Runs last so the rebind it requests finds every field assigned.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      dirtyFlags = 1;
    }
    // requestRebind schedules executeBindings and does not run it here.
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    // Reads the flag under the same lock that invalidateAll and executeBindings use to write it.
    synchronized (this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Returning false tells the caller that no variable with this id exists in the layout.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observables are registered, so no change ever triggers a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      // Resetting to 0 is the whole pass, since there are no expressions to evaluate.
      dirtyFlags = 0;
    }
  }
}
