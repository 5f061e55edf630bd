/*
 * Binds the site inspection details layout, whose eleven views are all found by id. The public
 * constructor maps the root and those views into twelve slots. The private one passes slots 1 to
 * 11, in order, to the base type's constructor, keeps slot 0 as the root and marks the binding
 * dirty so a first pass is requested. hasPendingBindings reports only this binding's own flag,
 * since nothing is included.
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

/**
 * Binding for activity_siteins_view_details.xml. It declares no variables and observes no fields,
 * so a binding pass only clears the dirty flag.
 */
public class ActivitySiteinsViewDetailsBinding extends SiteInsViewBinding {

  /**
   * With no includes, mapBindings fills slots only from the id table.
   */
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.tv_requestno, 1);
    sViewsWithIds.put(R.id.tv_contractname, 2);
    sViewsWithIds.put(R.id.tv_customername, 3);
    sViewsWithIds.put(R.id.tv_location, 4);
    sViewsWithIds.put(R.id.tv_status, 5);
    sViewsWithIds.put(R.id.cl_check_layout, 6);
    sViewsWithIds.put(R.id.btn_check_in, 7);
    sViewsWithIds.put(R.id.btn_check_out, 8);
    sViewsWithIds.put(R.id.tv_already_check_in, 9);
    sViewsWithIds.put(R.id.txt_start_inspection, 10);
    sViewsWithIds.put(R.id.rv_service_quote, 11);
  }

  @NonNull
  private final LinearLayout mboundView0;

  /**
   * Set to -1 before the constructor runs invalidateAll, which replaces it with 0x1;
   * executeBindings drops it back to 0.
   */
  private long mDirtyFlags = -1L;

  public ActivitySiteinsViewDetailsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // 12 is slot 0 for the root plus the eleven id slots 1 to 11.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
  }

  private ActivitySiteinsViewDetailsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0,
        (TextViewFont) bindings[1],
        (TextViewFont) bindings[2],
        (TextViewFont) bindings[3],
        (TextViewFont) bindings[4],
        (TextViewFont) bindings[5],
        (ConstraintLayout) bindings[6],
        (TextViewFont) bindings[7],
        (TextViewFont) bindings[8],
        (TextViewFont) bindings[9],
        (ButtonFont) bindings[10],
        (RecyclerView) bindings[11]);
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
    // Returning false tells callers that no variable id is accepted, whatever value is passed.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Nothing is observed, so a field change never triggers a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }
}
