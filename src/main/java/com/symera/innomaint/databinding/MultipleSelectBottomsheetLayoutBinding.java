/*
 * Binds a bottom sheet whose root LinearLayout holds a search field, a right-hand container, an
 * included recycler layout and a bottom bar with clear and apply buttons. Five views are found by
 * id and the include is placed from the root's include table, giving a seven-slot array that the
 * constructor reads by fixed index. The include is registered as a child. Invalidation, pending
 * checks and binding passes all handle this binding's own dirty flag first and then reach the
 * include.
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
 * A multiple-select bottom sheet: search field with its right-hand action, the included list,
 * and the clear and apply buttons.
 */
public class MultipleSelectBottomsheetLayoutBinding extends ViewDataBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = new ViewDataBinding.IncludedLayouts(7);
    // The include sits directly under the root (slot 0), and its binding is stored in slot 3, the
    // one gap between the id-mapped slots 2 and 4.
    sIncludes.setIncludes(0, new String[] {"fragment_recyclerview"},
        new int[] {3}, new int[] {R.layout.fragment_recyclerview});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.edt_search, 1);
    sViewsWithIds.put(R.id.right_container, 2);
    sViewsWithIds.put(R.id.cl_bottom, 4);
    sViewsWithIds.put(R.id.btn_clear, 5);
    sViewsWithIds.put(R.id.btn_apply, 6);
  }

  @NonNull
  public final EditTextFont edtSearch;

  @NonNull
  public final LinearLayout rightContainer;

  @NonNull
  public final FragmentRecyclerviewBinding inLayout;

  @NonNull
  public final ConstraintLayout clBottom;

  @NonNull
  public final ButtonFont btnClear;

  @NonNull
  public final ButtonFont btnApply;

  @NonNull
  private final LinearLayout rootLayout;

  private long dirtyFlags = -1;

  public MultipleSelectBottomsheetLayoutBinding(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 7 slots: the root in slot 0, 5 views mapped by id and 1 included layout.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  private MultipleSelectBottomsheetLayoutBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // One local field slot is reserved, though onFieldChange reports no change for any field.
    super(bindingComponent, root, 1);
    this.edtSearch = (EditTextFont) bindings[1];
    this.rightContainer = (LinearLayout) bindings[2];
    this.inLayout = (FragmentRecyclerviewBinding) bindings[3];
    this.clBottom = (ConstraintLayout) bindings[4];
    this.btnClear = (ButtonFont) bindings[5];
    this.btnApply = (ButtonFont) bindings[6];
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    // Needs inLayout assigned first, since it links that include back to this binding.
    setContainedBinding(this.inLayout);
    setRootTag(root);
    // This is the last step because it dereferences inLayout through invalidateAll.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Sets 0x2 as the sole dirty bit; any nonzero value counts as pending.
      dirtyFlags = 0x2L;
    }
    inLayout.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    // A list include that is still rebinding keeps the whole sheet pending even after this flag is
    // cleared.
    if (inLayout.hasPendingBindings()) {
      return true;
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
      dirtyFlags = 0;
    }
    // Runs the include's pending pass synchronously within this one.
    executeBindingsOn(inLayout);
  }
}
