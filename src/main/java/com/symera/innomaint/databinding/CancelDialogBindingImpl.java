/*
 * Builds the cancel dialog binding. mapBindings fills five slots from the inflated root, and the
 * private constructor passes slots 1 to 4 to CancelDialogBinding in heading, comments, no, yes
 * order and keeps the root LinearLayout. The dirty flag is the only state: invalidateAll sets it
 * and requests a pass, executeBindings clears it, and hasPendingBindings reports it.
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
 * Concrete binding for cancel_dialog. It binds no variables.
 */
public class CancelDialogBindingImpl extends CancelDialogBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // No included layouts in this dialog.
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // The slots follow the order the base constructor expects, so the casts below read slots 1 to
    // 4 in sequence.
    sViewsWithIds.put(R.id.txt_heading, 1);
    sViewsWithIds.put(R.id.edt_comments, 2);
    sViewsWithIds.put(R.id.btn_no, 3);
    sViewsWithIds.put(R.id.btn_yes, 4);
  }

  @NonNull
  private final LinearLayout mboundView0;

  /**
   * Every bit is set until the first pass, so the binding reports pending bindings right after
   * construction.
   */
  private long mDirtyFlags = -1L;

  public CancelDialogBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // 5 slots: the root in slot 0 plus the views mapped above.
    this(bindingComponent, root,
        mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private CancelDialogBindingImpl(
      DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Local field count is 0 because the layout observes nothing.
    super(bindingComponent, root, 0, (TextViewFont) bindings[1], (EditTextFont) bindings[2],
        (ButtonFont) bindings[3], (ButtonFont) bindings[4]);
    this.mboundView0 = (LinearLayout) bindings[0];
    // Clears the layout tag on the root; setRootTag then records this binding on that view.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      // Read under the same lock as the writes, since a long is not guaranteed to be read in one
      // step.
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
      mDirtyFlags = 0;
    }
  }
}
