/*
 * Binds a customer options menu: a LinearLayout root and five TextViewFont entries for
 * attachments, worklog, work order, spare request and more. The same five ids appear in
 * TicketDetailBindingImpl's map at slots 5 to 9. mapBindings fills six slots, and the private
 * constructor casts slots 1 to 5 in id-map order. A pass only clears the dirty flag, so callers
 * set text and listeners on the public fields.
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
 * Binding for ticket_cust_options_menu.xml. It declares no variables and observes no fields, so a
 * binding pass only clears the dirty flag.
 */
public class TicketCustOptionsMenuBinding extends ViewDataBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // The index each id maps to here is the slot cast in the private constructor. tv_more at 5,
    // for example, becomes tvMore.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.tv_attachments, 1);
    sViewsWithIds.put(R.id.txt_worklog, 2);
    sViewsWithIds.put(R.id.txt_work_order, 3);
    sViewsWithIds.put(R.id.tv_req_spare, 4);
    sViewsWithIds.put(R.id.tv_more, 5);
  }

  @NonNull
  public final TextViewFont tvAttachments;

  @NonNull
  public final TextViewFont txtWorklog;

  @NonNull
  public final TextViewFont txtWorkOrder;

  @NonNull
  public final TextViewFont tvReqSpare;

  @NonNull
  public final TextViewFont tvMore;

  @NonNull
  private final LinearLayout mboundView0;

  private long mDirtyFlags = -1L;

  public TicketCustOptionsMenuBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // Six slots hold the root at 0 and the five mapped entries at 1 to 5.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private TicketCustOptionsMenuBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The local field count is 0, which fits onFieldChange observing nothing.
    super(bindingComponent, root, 0);
    this.tvAttachments = (TextViewFont) bindings[1];
    this.txtWorklog = (TextViewFont) bindings[2];
    this.txtWorkOrder = (TextViewFont) bindings[3];
    this.tvReqSpare = (TextViewFont) bindings[4];
    this.tvMore = (TextViewFont) bindings[5];
    this.mboundView0 = (LinearLayout) bindings[0];
    // Clears the tag mapBindings matched for the root.
    this.mboundView0.setTag(null);
    // Makes the binding retrievable from the root view.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Any nonzero value keeps hasPendingBindings true until the next pass.
      mDirtyFlags = 0x1L;
    }
    // Schedules the pass that will run executeBindings.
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
    // Every id is rejected, because no variables are declared.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Returns false, so a field change never triggers a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      // Resetting the flag is the entire pass.
      mDirtyFlags = 0;
    }
  }
}
