/*
 * Binds one service engineer ticket row: a container plus text views for ticket id, status,
 * customer name, address and raise date, all declared here as public fields. The public
 * constructor maps the row into seven slots. The private one assigns fields from those slots,
 * which are not in field order, then tags the root and schedules a rebind. The row binds no data,
 * so each pass just marks it clean.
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

/**
 * Binding for a service engineer ticket row.
 */
public class SeTicketListItemBinding extends ViewDataBinding {

  @NonNull
  public final ConstraintLayout clLayout;

  @NonNull
  public final TextViewFont txtAddress;

  @NonNull
  public final TextViewFont txtCustomerName;

  @NonNull
  public final TextViewFont txtRaisedOn;

  @NonNull
  public final TextViewFont txtTicketIdValue;

  @NonNull
  public final TextViewFont txtTicketStatus;

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // Slot order follows this map, not field order: txt_address is slot 5 even though it is the
    // second field assigned.
    sViewsWithIds.put(R.id.cl_layout, 1);
    sViewsWithIds.put(R.id.txt_ticket_id_value, 2);
    sViewsWithIds.put(R.id.txt_ticket_status, 3);
    sViewsWithIds.put(R.id.txt_customer_name, 4);
    sViewsWithIds.put(R.id.txt_address, 5);
    sViewsWithIds.put(R.id.txt_raised_on, 6);
  }

  /**
   * Nonzero while a pass is pending; the initial -1 keeps that true until executeBindings resets
   * it.
   */
  private long dirtyFlags = -1;

  @NonNull
  private final LinearLayout rootLayout;

  public SeTicketListItemBinding(DataBindingComponent bindingComponent, View root) {
    // 7 is the root plus the 6 mapped views.
    this(bindingComponent, root,
        ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  private SeTicketListItemBinding(DataBindingComponent bindingComponent,
      View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    this.clLayout = (ConstraintLayout) bindings[1];
    // Each cast reads the slot its id was mapped to above; for example, txt_customer_name comes
    // from slot 4.
    this.txtAddress = (TextViewFont) bindings[5];
    this.txtCustomerName = (TextViewFont) bindings[4];
    this.txtRaisedOn = (TextViewFont) bindings[6];
    this.txtTicketIdValue = (TextViewFont) bindings[2];
    this.txtTicketStatus = (TextViewFont) bindings[3];
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Runs last so every field is set before the framework is asked to bind.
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

  // This layout declares no variables.
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    return false;
  }

  // This layout observes no fields.
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      // This is the whole of a pass, since nothing is bound to the views.
      dirtyFlags = 0;
    }
  }
}
