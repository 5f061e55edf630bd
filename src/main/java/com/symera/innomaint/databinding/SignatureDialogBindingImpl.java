/*
 * Finds the signature dialog's heading, signature pad, clear control and two buttons in an
 * inflated layout and exposes them as typed fields. The public constructor maps the views into a
 * six-slot array, and the private one casts each slot, tags the root and requests a first pass.
 * Afterwards, invalidateAll and executeBindings only set and clear one flag.
 */
package com.symera.innomaint.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.github.gcacace.signaturepad.views.SignaturePad;
import com.symera.innomaint.R;
import com.symera.innomaint.utils.views.ButtonFont;
import com.symera.innomaint.utils.views.TextViewFont;

/**
 * Binding for signature_dialog.xml. It declares no variables and observes no fields, so a binding
 * pass only clears the dirty flag.
 */
public class SignatureDialogBindingImpl extends ViewDataBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // Each id maps to the array index the private constructor casts: heading 1, pad 2, clear
    // button 3, no 4 and yes 5, with index 0 for the root.
    sViewsWithIds.put(R.id.txt_heading, 1);
    sViewsWithIds.put(R.id.signature_pad, 2);
    sViewsWithIds.put(R.id.clear_button, 3);
    sViewsWithIds.put(R.id.btn_no, 4);
    sViewsWithIds.put(R.id.btn_yes, 5);
  }

  @NonNull
  public final TextViewFont txtHeading;

  @NonNull
  public final SignaturePad signaturePad;

  /**
   * This is typed as TextViewFont, not ButtonFont like the no and yes buttons.
   */
  @NonNull
  public final TextViewFont clearButton;

  @NonNull
  public final ButtonFont btnNo;

  @NonNull
  public final ButtonFont btnYes;

  @NonNull
  private final LinearLayout mboundView0;

  /**
   * All bits are set at creation, so hasPendingBindings is true until the first executeBindings
   * clears it.
   */
  private long mDirtyFlags = -1L;

  public SignatureDialogBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // Six slots: the root at index 0 and the five mapped ids at 1 to 5.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private SignatureDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    this.txtHeading = (TextViewFont) bindings[1];
    this.signaturePad = (SignaturePad) bindings[2];
    this.clearButton = (TextViewFont) bindings[3];
    this.btnNo = (ButtonFont) bindings[4];
    this.btnYes = (ButtonFont) bindings[5];
    this.mboundView0 = (LinearLayout) bindings[0];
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
      if (mDirtyFlags != 0) {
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
      mDirtyFlags = 0;
    }
  }
}
