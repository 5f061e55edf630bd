/*
 * Concrete binding for the AMC quote layout. mapBindings gathers the root and nine id-tagged views
 * into a ten-slot array. Slots 1 to 9 go to the parent constructor in its parameter order, and the
 * root LinearLayout is kept here. One dirty flag is the whole binding state: invalidateAll sets it
 * and executeBindings clears it, both under the object's lock, because the layout has no variables
 * or observed fields.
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
import com.symera.innomaint.utils.views.ButtonFont;
import com.symera.innomaint.utils.views.TextViewFont;

public class ActivityAmcQuoteBindingImpl extends ActivityAmcQuoteBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // Each value is the array slot for that id. For example, R.id.btn_submit maps to 9, which the
    // constructor casts to ButtonFont as the btnSubmit argument.
    sViewsWithIds.put(R.id.tool_bar, 1);
    sViewsWithIds.put(R.id.tv_requestno, 2);
    sViewsWithIds.put(R.id.tv_contractname, 3);
    sViewsWithIds.put(R.id.tv_customername, 4);
    sViewsWithIds.put(R.id.tv_location, 5);
    sViewsWithIds.put(R.id.rv_service_quote, 6);
    sViewsWithIds.put(R.id.cl_bottom, 7);
    sViewsWithIds.put(R.id.btn_save, 8);
    sViewsWithIds.put(R.id.btn_submit, 9);
  }

  @NonNull
  private final LinearLayout rootLayout;

  /**
   * The int -1 widens to a long with all bits set, so the binding counts as pending until
   * invalidateAll sets the flag to 1.
   */
  private long dirtyFlags = -1;

  public ActivityAmcQuoteBindingImpl(DataBindingComponent bindingComponent, View root) {
    // 10 slots: the root and 9 views found by id.
    this(bindingComponent, root,
        ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }

  private ActivityAmcQuoteBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0, (View) bindings[1], (TextViewFont) bindings[2],
        (TextViewFont) bindings[3], (TextViewFont) bindings[4], (TextViewFont) bindings[5],
        (RecyclerView) bindings[6], (ConstraintLayout) bindings[7], (ButtonFont) bindings[8],
        (ButtonFont) bindings[9]);
    this.rootLayout = (LinearLayout) bindings[0];
    // Removes the tag that mapBindings used to locate the root.
    this.rootLayout.setTag(null);
    // Tags the root with this binding so the binding can be looked up from the view.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      dirtyFlags = 1;
    }
    // Schedules executeBindings to run later instead of running it now.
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
    // No variable ids exist for this layout, so every call returns false.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    // Clearing the flag is the whole pass, since no view takes a bound value.
    synchronized (this) {
      dirtyFlags = 0;
    }
  }
}
