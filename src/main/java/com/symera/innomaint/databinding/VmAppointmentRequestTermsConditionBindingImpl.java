/*
 * Completes the terms page binding. mapBindings puts the agreement text and check box into slots 1
 * and 2, and the constructor passes them to the base type's fields and keeps the root private. A
 * dirty flag records whether a binding pass is still due, and a pass only resets that flag.
 */
package com.symera.innomaint.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.symera.innomaint.R;
import com.symera.innomaint.utils.views.TextViewFont;

/**
 * Binding for the appointment terms page.
 */
public class VmAppointmentRequestTermsConditionBindingImpl
    extends VmAppointmentRequestTermsConditionBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // The text is slot 1 and the check box slot 2, the reverse of the base constructor's parameter
    // order.
    sViewsWithIds.put(R.id.txt_agree_terms, 1);
    sViewsWithIds.put(R.id.cb_terms_condition, 2);
  }

  /**
   * Starts non-zero, so a pass counts as pending even before invalidateAll overwrites the flag
   * with 1.
   */
  private long dirtyFlags = -1;

  @NonNull
  private final LinearLayout rootLayout;

  public VmAppointmentRequestTermsConditionBindingImpl(DataBindingComponent bindingComponent,
      View root) {
    // 3 is the root plus the 2 mapped views.
    this(bindingComponent, root,
        ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private VmAppointmentRequestTermsConditionBindingImpl(DataBindingComponent bindingComponent,
      View root, Object[] bindings) {
    // bindings[2] is passed first because the base constructor takes cbTermsCondition before
    // txtAgreeTerms. Swapping the casts would fail with ClassCastException.
    super(bindingComponent, root, 0, (CheckBox) bindings[2], (TextViewFont) bindings[1]);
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
