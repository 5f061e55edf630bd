/*
 * Binds a report details layout: the root, a label and a container are mapped into three slots and
 * passed to an abstract base. No variables are bound, so its binding pass only clears a dirty flag
 * that invalidateAll sets.
 */
package com.symera.innomaint.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.symera.innomaint.R;
import com.symera.innomaint.utils.views.TextViewFont;

public class DetailsViewReportBinding extends BaseLabelBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // txt_label is slot 1 and cl_report slot 2; the constructor casts them to TextViewFont and
    // ConstraintLayout.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.txt_label, 1);
    sViewsWithIds.put(R.id.cl_report, 2);
  }

  private long dirtyFlags = -1;

  public DetailsViewReportBinding(DataBindingComponent bindingComponent, View root) {
    // 3 is the root plus txt_label and cl_report.
    this(bindingComponent, root,
        ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private DetailsViewReportBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0, (ConstraintLayout) bindings[0], (TextViewFont) bindings[1],
        (ConstraintLayout) bindings[2]);
    // rootLayout is inherited; its tag is cleared before setRootTag records this binding on root.
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      // Clearing to 0 makes hasPendingBindings return false until invalidateAll runs again.
      dirtyFlags = 0;
    }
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
  public void invalidateAll() {
    synchronized (this) {
      dirtyFlags = 1;
    }
    requestRebind();
  }

}
