/*
 * Finds a site inspection decision dialog's heading and its reject and accept buttons in an
 * inflated layout and keeps them as final public fields. The public constructor maps four slots.
 * The private constructor casts slots 1 to 3 to the views and slot 0 to the root LinearLayout,
 * tags the root with this binding and requests a first pass. With no variables or observed fields,
 * later calls only set and clear one flag.
 */
package com.symera.innomaint.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.symera.innomaint.R;
import com.symera.innomaint.utils.views.ButtonFont;
import com.symera.innomaint.utils.views.TextViewFont;

/**
 * Binding of siteins_accept_reject: a heading and the reject and accept buttons of a site
 * inspection.
 */
public class SiteinsAcceptRejectBinding extends ViewDataBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // Reject is slot 2 and accept is slot 3, and the casts in the private constructor use these
    // numbers; both are ButtonFont, so editing one side alone would put the wrong button in each
    // field without any error.
    sViewsWithIds.put(R.id.txt_heading, 1);
    sViewsWithIds.put(R.id.btn_reject, 2);
    sViewsWithIds.put(R.id.btn_accept, 3);
  }

  @NonNull
  public final TextViewFont txtHeading;

  @NonNull
  public final ButtonFont btnReject;

  @NonNull
  public final ButtonFont btnAccept;

  @NonNull
  private final LinearLayout rootLayout;

  /**
   * -1 marks everything dirty until the first binding pass.
   */
  private long dirtyFlags = -1;

  public SiteinsAcceptRejectBinding(DataBindingComponent bindingComponent, View root) {
    // 4 slots: the root and 3 views found by id.
    this(bindingComponent, root,
        ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private SiteinsAcceptRejectBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0);
    this.txtHeading = (TextViewFont) bindings[1];
    this.btnReject = (ButtonFont) bindings[2];
    this.btnAccept = (ButtonFont) bindings[3];
    this.rootLayout = (LinearLayout) bindings[0];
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

  @Override
  protected void executeBindings() {
    synchronized (this) {
      dirtyFlags = 0;
    }
  }
}
