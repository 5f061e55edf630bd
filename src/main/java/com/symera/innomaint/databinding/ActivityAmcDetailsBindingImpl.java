/*
 * Concrete binding for the AMC details layout. Its constructor has mapBindings collect the root
 * and fifteen id-tagged views into a 16-slot array. It casts slots 1 to 15 into the parent's
 * fields in parameter order and keeps the root LinearLayout itself. The only binding state is one
 * dirty flag guarded by the object's lock: invalidateAll sets it and requests a rebind,
 * hasPendingBindings reports it, and executeBindings clears it.
 */
package com.symera.innomaint.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.symera.innomaint.R;
import com.symera.innomaint.utils.views.ButtonFont;
import com.symera.innomaint.utils.views.TextViewFont;

/**
 * Concrete binding for activity_amc_details. It binds no variables.
 */
public class ActivityAmcDetailsBindingImpl extends ActivityAmcDetailsBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Slot numbers must match the casts in the private constructor. For example, R.id.btn_accept
    // goes to slot 10, which the constructor passes as the btnAccept argument.
    sViewsWithIds.put(R.id.tool_bar, 1);
    sViewsWithIds.put(R.id.tv_requestno, 2);
    sViewsWithIds.put(R.id.tv_contractname, 3);
    sViewsWithIds.put(R.id.tv_customername, 4);
    sViewsWithIds.put(R.id.tv_location, 5);
    sViewsWithIds.put(R.id.txt_amc_status, 6);
    sViewsWithIds.put(R.id.rv_service_quote, 7);
    sViewsWithIds.put(R.id.cl_bottom, 8);
    sViewsWithIds.put(R.id.cl_accept_reject, 9);
    sViewsWithIds.put(R.id.btn_accept, 10);
    sViewsWithIds.put(R.id.btn_reject, 11);
    sViewsWithIds.put(R.id.cl_renew_options, 12);
    sViewsWithIds.put(R.id.btn_renew, 13);
    sViewsWithIds.put(R.id.vw_line, 14);
    sViewsWithIds.put(R.id.btn_stop_amc, 15);
  }

  @NonNull
  private final LinearLayout mboundView0;

  /**
   * -1L sets every bit, so the binding reads as pending until the constructor's invalidateAll
   * narrows the flag to 0x1.
   */
  private long mDirtyFlags = -1L;

  public ActivityAmcDetailsBindingImpl(
      @NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // 16 slots: the root in slot 0 plus the views mapped above.
    this(bindingComponent, root,
        mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
  }

  private ActivityAmcDetailsBindingImpl(
      DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, (Toolbar) bindings[1], (TextViewFont) bindings[2],
        (TextViewFont) bindings[3], (TextViewFont) bindings[4], (TextViewFont) bindings[5],
        (TextViewFont) bindings[6], (RecyclerView) bindings[7], (ConstraintLayout) bindings[8],
        (ConstraintLayout) bindings[9], (ButtonFont) bindings[10], (ButtonFont) bindings[11],
        (ConstraintLayout) bindings[12], (ButtonFont) bindings[13], (View) bindings[14],
        (ButtonFont) bindings[15]);
    // mapBindings places the root in slot 0 itself, not through sViewsWithIds. This cast fails at
    // construction if the layout's root is not a LinearLayout.
    this.mboundView0 = (LinearLayout) bindings[0];
    // Clears the tag that mapBindings used to recognise the root.
    this.mboundView0.setTag(null);
    // Attaches this binding to the root view so it can be found from the view later.
    setRootTag(root);
    // Schedules the first binding pass.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x1L;
    }
    // requestRebind posts the pass instead of running it now, so several invalidations before it
    // runs lead to one pass.
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      // Any nonzero value counts as pending, including the initial -1L.
      if (mDirtyFlags != 0) {
        return true;
      }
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
    // No view depends on data here, so resetting the flag is the whole pass; it makes
    // hasPendingBindings return false afterwards.
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }
}
