/*
 * Concrete binding for the meter reading dialog. The public constructor maps the root and five
 * children into a six-slot array. The private one hands slots 1 to 5 to MeterReadingDialogBinding
 * in its parameter order and keeps the root LinearLayout. A dirty flag, set by invalidateAll and
 * cleared by executeBindings, is the only state a rebind touches.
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

public class MeterReadingDialogBindingImpl extends MeterReadingDialogBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // Indexes 1 to 5 follow the superclass parameter order, so bindings[3] is the EditTextFont,
    // and bindings[4] and bindings[5] are the cancel and update buttons.
    sViewsWithIds.put(R.id.txt_prev_reading, 1);
    sViewsWithIds.put(R.id.txt_current_reading, 2);
    sViewsWithIds.put(R.id.edt_current_reading, 3);
    sViewsWithIds.put(R.id.btn_cancel, 4);
    sViewsWithIds.put(R.id.btn_update, 5);
  }

  @NonNull
  private final LinearLayout rootLayout;

  /**
   * Starts at -1; invalidateAll in the constructor sets it to 1, and hasPendingBindings stays true
   * until executeBindings sets it to 0.
   */
  private long dirtyFlags = -1;

  public MeterReadingDialogBindingImpl(DataBindingComponent bindingComponent, View root) {
    // 6 slots: the root and 5 views found by id.
    this(bindingComponent, root,
        ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private MeterReadingDialogBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0, (TextViewFont) bindings[1], (TextViewFont) bindings[2],
        (EditTextFont) bindings[3], (ButtonFont) bindings[4], (ButtonFont) bindings[5]);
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
    // Returns false for every id because the dialog layout declares no variables.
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
