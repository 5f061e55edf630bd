/*
 * Binds the filter form of a multiple-select bottom sheet: a root LinearLayout with a search
 * field, a right-hand ConstraintLayout, an included recycler layout and a bottom bar with clear
 * and apply buttons. The constructor casts each of the seven slots to its field type, links the
 * include as a child and invalidates everything. Pending checks and binding passes handle this
 * binding's flag first and then defer to the include.
 */
package com.symera.innomaint.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.symera.innomaint.R;
import com.symera.innomaint.utils.views.ButtonFont;
import com.symera.innomaint.utils.views.EditTextFont;

/**
 * Binding for multiple_select_filter_bottomsheet__layout.xml. It declares no variables and observes
 * no fields, so a binding pass only clears the dirty flag and runs the included bindings.
 */
public class MultipleSelectFilterBottomsheetLayoutBinding extends ViewDataBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Slot 0 is the root; the layouts included directly under it take slots 3.
    sIncludes = new ViewDataBinding.IncludedLayouts(7);
    // The slot indexes here and in sViewsWithIds must stay distinct and below 7, the size given
    // both to this table and to mapBindings.
    sIncludes.setIncludes(0,
        new String[] {"fragment_recyclerview"},
        new int[] {3},
        new int[] {R.layout.fragment_recyclerview});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.edt_search, 1);
    // The view with this id must be a ConstraintLayout, or the constructor's cast throws
    // ClassCastException.
    sViewsWithIds.put(R.id.right_container, 2);
    sViewsWithIds.put(R.id.cl_bottom, 4);
    sViewsWithIds.put(R.id.btn_clear, 5);
    sViewsWithIds.put(R.id.btn_apply, 6);
  }

  @NonNull
  public final EditTextFont edtSearch;

  @NonNull
  public final ConstraintLayout rightContainer;

  @NonNull
  public final FragmentRecyclerviewBinding inLayout;

  @NonNull
  public final ConstraintLayout clBottom;

  @NonNull
  public final ButtonFont btnClear;

  @NonNull
  public final ButtonFont btnApply;

  @NonNull
  private final LinearLayout mboundView0;

  private long mDirtyFlags = -1L;

  public MultipleSelectFilterBottomsheetLayoutBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // Seven slots: the root, five views found by id, and the one include.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  private MultipleSelectFilterBottomsheetLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // One local field slot is reserved, although onFieldChange reports no change for any field.
    super(bindingComponent, root, 1);
    this.edtSearch = (EditTextFont) bindings[1];
    this.rightContainer = (ConstraintLayout) bindings[2];
    this.inLayout = (FragmentRecyclerviewBinding) bindings[3];
    this.clBottom = (ConstraintLayout) bindings[4];
    this.btnClear = (ButtonFont) bindings[5];
    this.btnApply = (ButtonFont) bindings[6];
    this.mboundView0 = (LinearLayout) bindings[0];
    // Clears the mapping tag on the root before setRootTag stores this binding on it.
    this.mboundView0.setTag(null);
    // Links inLayout to this binding; it has to come after that field is assigned.
    setContainedBinding(this.inLayout);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Only bit 0x1 is set here, replacing the all-ones start value.
      mDirtyFlags = 0x1L;
    }
    inLayout.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // Checked outside the lock; pending work in the list include counts as pending for the sheet.
    if (inLayout.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // No variable id is accepted, so every call returns false.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No field is observed, so no change ever triggers a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      mDirtyFlags = 0;
    }
    // Flushes the include's pending bindings as part of this pass.
    executeBindingsOn(inLayout);
  }
}
