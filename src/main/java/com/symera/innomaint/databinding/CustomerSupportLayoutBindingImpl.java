/*
 * Builds the customer support binding in three steps. Static tables tell mapBindings which slot
 * each view lands in, the constructor casts those slots into the parent's fields, and every
 * invalidate, pending check and execution is passed on to the included list binding. It binds no
 * data of its own, so its dirty flag only records that a pass is due. The construction order
 * matters because invalidateAll dereferences inLayout.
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
import com.symera.innomaint.utils.views.TextViewFont;

public class CustomerSupportLayoutBindingImpl extends CustomerSupportLayoutBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // The count 4 must equal the size passed to mapBindings. setIncludes(0, ...) says the view in
    // slot 0 holds the fragment_recyclerview include, whose binding goes to slot 3.
    sIncludes = new ViewDataBinding.IncludedLayouts(4);
    sIncludes.setIncludes(0, new String[] {"fragment_recyclerview"}, new int[] {3},
        new int[] {R.layout.fragment_recyclerview});
    sViewsWithIds = new SparseIntArray();
    // These ids map to slots 1 and 2. The super call casts exactly those indices, so renumbering
    // only one side misbinds.
    sViewsWithIds.put(R.id.cl_close_layout, 1);
    sViewsWithIds.put(R.id.txt_customer_support, 2);
  }

  @NonNull
  private final LinearLayout rootLayout;

  private long dirtyFlags = -1;

  public CustomerSupportLayoutBindingImpl(DataBindingComponent bindingComponent, View root) {
    // 4 slots: the root, 2 views found by id and 1 include.
    this(bindingComponent, root,
        ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private CustomerSupportLayoutBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0, (ConstraintLayout) bindings[1], (TextViewFont) bindings[2],
        (FragmentRecyclerviewBinding) bindings[3]);
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    // Registers the include as a child of this binding. It runs after super has assigned inLayout.
    setContainedBinding(this.inLayout);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      dirtyFlags = 1;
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
    // The own flag is read under the lock and the lock is dropped before the include is asked, so
    // work queued only in the list still counts as pending.
    if (inLayout.hasPendingBindings()) {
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
      dirtyFlags = 0;
    }
    executeBindingsOn(inLayout);
  }
}
