/*
 * Binds the attachments bottom sheet onto the shared RecyclerListBinding base. The public
 * constructor maps four slots from the root, and the private one passes slots 1 to 3 to the base
 * type and keeps the root LinearLayout. There are no variables or observed fields, so a binding
 * pass only clears the dirty flag that invalidateAll sets.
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
import androidx.recyclerview.widget.RecyclerView;

import com.symera.innomaint.R;
import com.symera.innomaint.utils.views.TextViewFont;

/**
 * Binding of bottom_sheet_attachments: a dismiss area, the sheet header and the list of
 * choices.
 */
public class BottomSheetAttachmentsBinding extends RecyclerListBinding {

  /**
   * No included layouts, so mapBindings fills only the root and the id slots.
   */
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.container, 1);
    sViewsWithIds.put(R.id.txt_header, 2);
    sViewsWithIds.put(R.id.rv_select_type, 3);
  }

  @NonNull
  private final LinearLayout rootLayout;

  /**
   * Starts with every bit set, so the binding counts as pending until its first pass.
   */
  private long dirtyFlags = -1;

  public BottomSheetAttachmentsBinding(DataBindingComponent bindingComponent, View root) {
    // 4 slots: the root and 3 views found by id.
    this(bindingComponent, root,
        ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private BottomSheetAttachmentsBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The base constructor takes the container, the list, then the header, so slot 3 is passed
    // before slot 2; a mismatched order would throw at the casts.
    super(bindingComponent, root, 0, (ConstraintLayout) bindings[1], (RecyclerView) bindings[3],
        (TextViewFont) bindings[2]);
    this.rootLayout = (LinearLayout) bindings[0];
    // Clears the root's layout tag once its slot is read; setRootTag then records this binding on
    // the root view.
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

  /**
   * Nothing to bind here; clearing the flag is what makes hasPendingBindings return false
   * afterwards.
   */
  @Override
  protected void executeBindings() {
    synchronized (this) {
      dirtyFlags = 0;
    }
  }
}
