/*
 * Gives the reject-ticket popup direct, non-null handles to its heading, its comment field and its
 * two buttons, which it declares itself instead of inheriting. The constructor pair resolves all
 * four views in one mapBindings pass over a five-slot array and then schedules a rebind. Nothing
 * is bound from data, so reading the entered comment and handling the buttons falls to whoever
 * holds this binding.
 */
package com.symera.innomaint.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.symera.innomaint.R;
import com.symera.innomaint.utils.views.ButtonFont;
import com.symera.innomaint.utils.views.EditTextFont;
import com.symera.innomaint.utils.views.TextViewFont;

/**
 * Binding of se_popup_reject_ticket: a heading, the rejection reason and the cancel and
 * submit buttons.
 */
public class SePopupRejectTicketBinding extends ViewDataBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Each index must stay below the 5 passed to mapBindings, and slot 0 is reserved for the root.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.txt_heading, 1);
    sViewsWithIds.put(R.id.edt_comments, 2);
    sViewsWithIds.put(R.id.btn_cancel, 3);
    sViewsWithIds.put(R.id.btn_submit, 4);
  }

  @NonNull
  public final TextViewFont txtHeading;

  @NonNull
  public final EditTextFont edtComments;

  @NonNull
  public final ButtonFont btnCancel;

  @NonNull
  public final ButtonFont btnSubmit;

  @NonNull
  private final LinearLayout rootLayout;

  /**
   * A nonzero value means a binding pass is due; -1 keeps that true until the first
   * executeBindings.
   */
  private long dirtyFlags = -1;

  public SePopupRejectTicketBinding(DataBindingComponent bindingComponent, View root) {
    // 5 slots: the root and 4 views found by id.
    this(bindingComponent, root,
        ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private SePopupRejectTicketBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // There are 0 observable fields, which matches onFieldChange returning false for every id.
    super(bindingComponent, root, 0);
    this.txtHeading = (TextViewFont) bindings[1];
    this.edtComments = (EditTextFont) bindings[2];
    this.btnCancel = (ButtonFont) bindings[3];
    this.btnSubmit = (ButtonFont) bindings[4];
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Runs last so every field is assigned before a rebind can be requested.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Written under this object's lock, as are the read in hasPendingBindings and the reset in
      // executeBindings.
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
