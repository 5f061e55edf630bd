/*
 * Turns an inflated rating dialog into a binding. mapBindings fills seven slots, with slot 4 built
 * as a SignaturePadViewBinding from the include table, and the constructor casts the slots into
 * the base fields. Each call that touches dirty state also passes through to the included binding,
 * so invalidating, checking and executing cover both the dialog and the pad.
 */
package com.symera.innomaint.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.symera.innomaint.R;
import com.symera.innomaint.utils.views.ButtonFont;
import com.symera.innomaint.utils.views.EditTextFont;
import com.symera.innomaint.utils.views.TextViewFont;

/**
 * Binding for tech_rating_dialog.xml. It declares no variables and observes no fields, so a binding
 * pass only clears the dirty flag and runs the included bindings.
 */
public class TechRatingDialogBindingImpl extends TechRatingDialogBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Slot 0 is the root; the layouts included directly under it take slots 4.
    sIncludes = new ViewDataBinding.IncludedLayouts(7);
    sIncludes.setIncludes(0,
        new String[] {"signature_pad_view"},
        new int[] {4},
        new int[] {R.layout.signature_pad_view});
    // The ids skip slot 4, which the include table already claims for the signature pad. Slots 1
    // to 3 and 5 to 6 hold the plain views, each cast in the constructor.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.txt_heading, 1);
    sViewsWithIds.put(R.id.rv_rating_view, 2);
    sViewsWithIds.put(R.id.edt_comments, 3);
    sViewsWithIds.put(R.id.btn_no, 5);
    sViewsWithIds.put(R.id.btn_yes, 6);
  }

  /**
   * The dialog's root LinearLayout from slot 0, kept only so its tag can be cleared.
   */
  @NonNull
  private final LinearLayout mboundView0;

  private long mDirtyFlags = -1L;

  public TechRatingDialogBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  private TechRatingDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 1,
        (TextViewFont) bindings[1],
        (RecyclerView) bindings[2],
        (EditTextFont) bindings[3],
        (SignaturePadViewBinding) bindings[4],
        (ButtonFont) bindings[5],
        (ButtonFont) bindings[6]);
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    // Links the included pad binding to this one as its containing binding, before invalidateAll
    // calls into it.
    setContainedBinding(this.inSignaturePad);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x1L;
    }
    // Invalidates the pad as well, so the pass that follows has pending work in both layouts.
    inSignaturePad.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // Reports pending work in the pad even when this binding's own flag is clear.
    if (inSignaturePad.hasPendingBindings()) {
      return true;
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
    // Runs the pad's pending bindings after clearing this binding's own flag. The pad keeps its
    // own dirty state.
    executeBindingsOn(inSignaturePad);
  }
}
