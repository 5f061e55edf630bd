/*
 * Concrete binding for a service row: it locates the thirteen views of ServiceListItemBinding in
 * an inflated layout whose root is a CardView and passes them to the superclass. The public
 * constructor maps the id table into an array. The private constructor casts slots 1 to 13 in the
 * superclass's parameter order and keeps slot 0 to clear its tag, then tags the root and requests
 * a first pass. Every pass afterwards only clears the dirty flag.
 */
package com.symera.innomaint.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.symera.innomaint.R;
import com.symera.innomaint.utils.views.EditTextFont;
import com.symera.innomaint.utils.views.TextViewFont;

/**
 * Concrete binding for siteins_service_listitem. It binds no variables.
 */
public class SiteinsServiceListitemBinding extends ServiceListItemBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Ids are numbered in the same order as the superclass parameters, so slot n feeds the nth
    // view parameter; for example, edt_serviceprice is slot 11 and is passed as edtServiceprice.
    sViewsWithIds.put(R.id.tv_servicename, 1);
    sViewsWithIds.put(R.id.tv_nooffreq, 2);
    sViewsWithIds.put(R.id.edt_nooffreq, 3);
    sViewsWithIds.put(R.id.cl_noofasset, 4);
    sViewsWithIds.put(R.id.tv_noofasset, 5);
    sViewsWithIds.put(R.id.edt_noofasset, 6);
    sViewsWithIds.put(R.id.cl_assetmodel, 7);
    sViewsWithIds.put(R.id.tv_assetmodel, 8);
    sViewsWithIds.put(R.id.spr_assetmodel, 9);
    sViewsWithIds.put(R.id.tv_serviceprice, 10);
    sViewsWithIds.put(R.id.edt_serviceprice, 11);
    sViewsWithIds.put(R.id.tv_view, 12);
    sViewsWithIds.put(R.id.rv_servicetask, 13);
  }

  /**
   * Slot 0; unlike the other row bindings here, whose roots are LinearLayouts, this root is a
   * CardView.
   */
  @NonNull
  private final CardView mboundView0;

  /**
   * Begins with all bits set, so a fresh binding is pending.
   */
  private long mDirtyFlags = -1L;

  public SiteinsServiceListitemBinding(
      @NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // 14 slots: the root in slot 0 plus the views mapped above.
    this(bindingComponent, root,
        mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
  }

  private SiteinsServiceListitemBinding(
      DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The three EditTextFont inputs come from slots 3, 6 and 11 and the spinner from slot 9; an
    // index that points at a different view class fails its cast while the binding is being
    // constructed.
    super(bindingComponent, root, 0, (TextViewFont) bindings[1], (TextViewFont) bindings[2],
        (EditTextFont) bindings[3], (ConstraintLayout) bindings[4], (TextViewFont) bindings[5],
        (EditTextFont) bindings[6], (ConstraintLayout) bindings[7], (TextViewFont) bindings[8],
        (Spinner) bindings[9], (TextViewFont) bindings[10], (EditTextFont) bindings[11],
        (TextViewFont) bindings[12], (RecyclerView) bindings[13]);
    this.mboundView0 = (CardView) bindings[0];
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
      mDirtyFlags = 0;
    }
  }
}
