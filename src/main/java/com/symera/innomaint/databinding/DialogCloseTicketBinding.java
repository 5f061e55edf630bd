/*
 * Finds the close ticket dialog's title, comment field and two buttons by id through mapBindings
 * and exposes them as final fields. The root in slot 0 only has its mapping tag cleared, and
 * setRootTag then links it to this binding. Nothing is bound from data, so invalidateAll sets the
 * dirty flag to 1, executeBindings clears it and hasPendingBindings reads it.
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
 * Binding for the close ticket dialog: the title, the comments field and the cancel and
 * close buttons.
 */
public class DialogCloseTicketBinding extends ViewDataBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Null tells mapBindings there are no include tags to resolve.
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.txt_dia_title, 1);
    sViewsWithIds.put(R.id.edt_comments, 2);
    sViewsWithIds.put(R.id.btn_cancel, 3);
    sViewsWithIds.put(R.id.btn_close, 4);
  }

  @NonNull
  public final TextViewFont txtDiaTitle;

  @NonNull
  public final EditTextFont edtComments;

  @NonNull
  public final ButtonFont btnCancel;

  @NonNull
  public final ButtonFont btnClose;

  @NonNull
  private final LinearLayout mboundView0;

  /**
   * Nonzero at start; the constructor's invalidateAll replaces it with 1.
   */
  private long mDirtyFlags = -1L;

  public DialogCloseTicketBinding(
      @NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // 5 slots: the root in slot 0 plus the views mapped above.
    this(bindingComponent, root,
        mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private DialogCloseTicketBinding(
      DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 0 means no observed fields, which is why onFieldChange below never has an id to handle.
    super(bindingComponent, root, 0);
    this.txtDiaTitle = (TextViewFont) bindings[1];
    this.edtComments = (EditTextFont) bindings[2];
    this.btnCancel = (ButtonFont) bindings[3];
    this.btnClose = (ButtonFont) bindings[4];
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // One bit is enough, because the layout has no variables to track separately.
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
      // Cleared under the same lock hasPendingBindings uses, so the 64-bit write and read are
      // never split between threads.
      mDirtyFlags = 0;
    }
  }
}
