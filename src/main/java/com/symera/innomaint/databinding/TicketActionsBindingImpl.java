/*
 * Binds the ticket actions row: a LinearLayout root and eight TextViewFont actions reached by id.
 * mapBindings fills nine slots, and the private constructor casts slots 1 to 8 in the same order
 * as the id map. TicketDetailBindingImpl takes this binding from its slot 17 as an included
 * layout. It calls invalidateAll, hasPendingBindings and executeBindings here through its own
 * matching methods. No variables or observed fields exist, so a pass only clears the dirty flag.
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
 * The customer's ticket actions: the spare and work order approval notes and the assign,
 * create work order, cancel, fixed, close and reopen actions.
 */
public class TicketActionsBindingImpl extends ViewDataBinding {

  /**
   * Null means no layouts are included inside this one.
   */
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Slots 1 to 8 follow the order of the public fields. For example, txt_reopen_ticket maps to 8
    // and is read back as txtReopenTicket.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.txt_spare_approval, 1);
    sViewsWithIds.put(R.id.txt_work_order_approval, 2);
    sViewsWithIds.put(R.id.txt_assign_service_engineer, 3);
    sViewsWithIds.put(R.id.txt_create_workorder, 4);
    sViewsWithIds.put(R.id.txt_cancel_ticket, 5);
    sViewsWithIds.put(R.id.txt_fixed, 6);
    sViewsWithIds.put(R.id.txt_close, 7);
    sViewsWithIds.put(R.id.txt_reopen_ticket, 8);
  }

  @NonNull
  public final TextViewFont txtSpareApproval;

  @NonNull
  public final TextViewFont txtWorkOrderApproval;

  @NonNull
  public final TextViewFont txtAssignServiceEngineer;

  @NonNull
  public final TextViewFont txtCreateWorkorder;

  @NonNull
  public final TextViewFont txtCancelTicket;

  @NonNull
  public final TextViewFont txtFixed;

  @NonNull
  public final TextViewFont txtClose;

  @NonNull
  public final TextViewFont txtReopenTicket;

  @NonNull
  private final LinearLayout rootLayout;

  private long dirtyFlags = -1;

  public TicketActionsBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 9 slots: the root in slot 0, 8 views mapped by id.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }

  private TicketActionsBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The local field count is 0, which matches onFieldChange always returning false.
    super(bindingComponent, root, 0);
    this.txtSpareApproval = (TextViewFont) bindings[1];
    this.txtWorkOrderApproval = (TextViewFont) bindings[2];
    this.txtAssignServiceEngineer = (TextViewFont) bindings[3];
    this.txtCreateWorkorder = (TextViewFont) bindings[4];
    this.txtCancelTicket = (TextViewFont) bindings[5];
    this.txtFixed = (TextViewFont) bindings[6];
    this.txtClose = (TextViewFont) bindings[7];
    this.txtReopenTicket = (TextViewFont) bindings[8];
    this.rootLayout = (LinearLayout) bindings[0];
    // Drops the tag mapBindings used to recognise the root.
    this.rootLayout.setTag(null);
    // Lets the binding be found later from its root view.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // A value of 1 marks the layout dirty. When the layout is included, the containing binding
      // reaches this through its own invalidateAll.
      dirtyFlags = 1;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      // A containing binding reads this through its own hasPendingBindings to decide whether it is
      // still dirty.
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
      // Resetting the flag is the whole pass, because no view values are set from expressions.
      dirtyFlags = 0;
    }
  }
}
