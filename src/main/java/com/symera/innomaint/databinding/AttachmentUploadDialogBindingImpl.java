/*
 * Turns the inflated upload dialog view tree into typed fields and runs an empty binding cycle.
 * The public constructor passes the static id-to-slot table to mapBindings, which returns an array
 * of four views. The private constructor casts slots 1 to 3 to the title, progress bar and cancel
 * button, and casts slot 0 to the root. invalidateAll marks the binding dirty and asks the base
 * class for a rebind, hasPendingBindings reports that mark, and executeBindings clears it without
 * changing any view.
 */
package com.symera.innomaint.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.symera.innomaint.R;
import com.symera.innomaint.utils.views.ButtonFont;
import com.symera.innomaint.utils.views.TextViewFont;

/**
 * Binding of attachment_upload_dialog: a title, the upload progress and a cancel button.
 */
public class AttachmentUploadDialogBindingImpl extends ViewDataBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Each id's number is the array slot its view lands in, so changing a number here means
    // changing the matching cast in the private constructor.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.txt_upload_title, 1);
    sViewsWithIds.put(R.id.progress_upload, 2);
    sViewsWithIds.put(R.id.btn_cancel, 3);
  }

  @NonNull
  public final TextViewFont txtUploadTitle;

  @NonNull
  public final ProgressBar progressUpload;

  @NonNull
  public final ButtonFont btnCancel;

  @NonNull
  private final LinearLayout rootLayout;

  /**
   * Starts with every bit set, but the constructor's call to invalidateAll replaces it with 1 at
   * once.
   */
  private long dirtyFlags = -1;

  public AttachmentUploadDialogBindingImpl(DataBindingComponent bindingComponent, View root) {
    // 4 slots: the root and 3 views found by id.
    this(bindingComponent, root,
        ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private AttachmentUploadDialogBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0);
    this.txtUploadTitle = (TextViewFont) bindings[1];
    this.progressUpload = (ProgressBar) bindings[2];
    this.btnCancel = (ButtonFont) bindings[3];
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
