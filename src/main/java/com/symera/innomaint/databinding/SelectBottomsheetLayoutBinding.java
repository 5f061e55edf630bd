/*
 * Binds the select bottom sheet, passing the search field, the close icon and an included
 * fragment_recyclerview binding up to the parent type. mapBindings fills four slots and creates
 * the included binding in slot 3. This binding then adopts it, so invalidation, pending checks and
 * binding passes cascade from the sheet into the list.
 */
package com.symera.innomaint.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.symera.innomaint.R;
import com.symera.innomaint.utils.views.EditTextFont;

/**
 * Binding for the select bottom sheet.
 */
public class SelectBottomsheetLayoutBinding extends SelectBottomSheetLayoutBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Sized 4 to match the slot count given to mapBindings.
    sIncludes = new ViewDataBinding.IncludedLayouts(4);
    // The includes sit directly under the root (slot 0).
    sIncludes.setIncludes(0,
        new String[] {"fragment_recyclerview"},
        new int[] {3},
        new int[] {R.layout.fragment_recyclerview});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.edt_search, 1);
    // The casts below read these slots in the parent's order, so btn_close (slot 2) is passed
    // before edt_search (slot 1).
    sViewsWithIds.put(R.id.btn_close, 2);
  }

  private long dirtyFlags = -1;

  @NonNull
  private final LinearLayout rootLayout;

  public SelectBottomsheetLayoutBinding(DataBindingComponent bindingComponent, View root) {
    // 4 is the root plus the 2 mapped views and 1 include.
    this(bindingComponent, root,
        ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private SelectBottomsheetLayoutBinding(DataBindingComponent bindingComponent,
      View root, Object[] bindings) {
    super(bindingComponent, root, 0, (ImageView) bindings[2], (EditTextFont) bindings[1],
        (FragmentRecyclerviewBinding) bindings[3]);
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Makes rebinds requested by the included list go through this binding.
    setContainedBinding(this.inLayout);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      dirtyFlags = 1;
    }
    // Invalidates the list too, so one call marks both layouts for rebinding.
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
    // Pending work in the list alone still makes the sheet report pending.
    if (inLayout.hasPendingBindings()) {
      return true;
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
    // Runs after the sheet's flag is cleared and binds any pending work in the list.
    executeBindingsOn(inLayout);
  }
}
