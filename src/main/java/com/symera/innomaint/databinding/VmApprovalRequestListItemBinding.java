/*
 * Binds one visitor request row straight on ViewDataBinding. The public constructor maps a
 * six-slot array, and the private one casts the root and five text views into public fields.
 * Unlike the tool row binding, this one exposes its root LinearLayout as a public field. Nothing
 * is bound, so the dirty flag set by invalidateAll only tracks whether a rebind pass has run
 * since.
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
import com.symera.innomaint.utils.views.TextViewFont;

/**
 * A visitor request row: visitor name, email, company, requested date and who raised it.
 */
public class VmApprovalRequestListItemBinding extends ViewDataBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.txt_requested_username, 1);
    sViewsWithIds.put(R.id.txt_email, 2);
    sViewsWithIds.put(R.id.txt_company_name, 3);
    sViewsWithIds.put(R.id.txt_requested_date, 4);
    sViewsWithIds.put(R.id.txt_raised_by, 5);
  }

  /**
   * Slot 0 of the mapped array. After construction its tag is null, and setRootTag has stored this
   * binding on root.
   */
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final TextViewFont txtRequestedUsername;

  @NonNull
  public final TextViewFont txtEmail;

  @NonNull
  public final TextViewFont txtCompanyName;

  @NonNull
  public final TextViewFont txtRequestedDate;

  @NonNull
  public final TextViewFont txtRaisedBy;

  /**
   * -1 has all bits set; the constructor's invalidateAll narrows it to 1 and executeBindings sets
   * it to zero.
   */
  private long dirtyFlags = -1;

  public VmApprovalRequestListItemBinding(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 6 slots: the root in slot 0, 5 views mapped by id.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private VmApprovalRequestListItemBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0);
    // Indexes follow sViewsWithIds: 1 username, 2 email, 3 company, 4 requested date, 5 raised by.
    this.rootLayout = (LinearLayout) bindings[0];
    this.txtRequestedUsername = (TextViewFont) bindings[1];
    this.txtEmail = (TextViewFont) bindings[2];
    this.txtCompanyName = (TextViewFont) bindings[3];
    this.txtRequestedDate = (TextViewFont) bindings[4];
    this.txtRaisedBy = (TextViewFont) bindings[5];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      dirtyFlags = 1;
    }
    // Schedules a later executeBindings instead of running one now, so repeated invalidations
    // before the next frame lead to a single pass.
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
      // Clearing the flag is the whole pass; after it, hasPendingBindings returns false until the
      // next invalidateAll.
      dirtyFlags = 0;
    }
  }
}
