/*
 * Maps the ticket assign header. The defect type text, an edit layout and the defect name text
 * take slots 1 to 3 and go to ContentBinding, while the ConstraintLayout root stays in a private
 * field.
 */
package com.symera.innomaint.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.symera.innomaint.R;
import com.symera.innomaint.utils.views.TextViewFont;

/**
 * Binding for header_ticket_assign_view.xml. It declares no variables and observes no fields, so a
 * binding pass only clears the dirty flag.
 */
public class HeaderTicketAssignViewBinding extends ContentBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.txt_defect_type, 1);
    sViewsWithIds.put(R.id.cl_edit_layout, 2);
    sViewsWithIds.put(R.id.txt_defect_name, 3);
  }

  @NonNull
  private final ConstraintLayout mboundView0;

  /**
   * All bits are set, so the header is pending from creation; invalidateAll sets it to 1 and
   * executeBindings sets it to 0.
   */
  private long mDirtyFlags = -1L;

  public HeaderTicketAssignViewBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // 4 slots: the root plus the 3 ids above; sIncludes is null because nothing is included.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private HeaderTicketAssignViewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Passed in slot order 1, 2, 3 with casts to the types the layout declares; a mismatched type
    // throws ClassCastException.
    super(bindingComponent, root, 0,
        (TextViewFont) bindings[1],
        (ConstraintLayout) bindings[2],
        (TextViewFont) bindings[3]);
    this.mboundView0 = (ConstraintLayout) bindings[0];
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
    // false: the layout takes no variables.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // false: no observed field ever asks for a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }
}
