/*
 * Maps the payment entry screen's 25 named views into a binding object, running from the request
 * type and reference pickers through amount, balance, payment type and mode, dates and remarks to
 * the submit button. mapBindings searches the inflated tree once using sViewsWithIds and returns
 * 26 slots. The private constructor casts slots 1 to 25 in slot order and passes them to the base,
 * keeping the LinearLayout root from slot 0. One long flag tracks whether a binding pass is
 * pending: invalidateAll sets it and asks for a rebind, and executeBindings clears it.
 */
package com.symera.innomaint.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.symera.innomaint.R;
import com.symera.innomaint.utils.views.ButtonFont;
import com.symera.innomaint.utils.views.EditTextFont;
import com.symera.innomaint.utils.views.TextViewFont;

/**
 * Declares no variables and watches no fields, so running a pass changes no view; the form's
 * values live only in the views themselves.
 */
public class ActivityPaymentScreenBinding extends PaymentScreenBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // Each index must equal the slot cast in the private constructor. For example,
    // R.id.rg_type_of_payment is 11 and bindings[11] is cast to RadioGroup, so moving an id to
    // another index here means moving its cast too.
    sViewsWithIds.put(R.id.tool_bar, 1);
    sViewsWithIds.put(R.id.tv_type_of_request, 2);
    sViewsWithIds.put(R.id.tv_select_type_of_request, 3);
    sViewsWithIds.put(R.id.tv_reference_id, 4);
    sViewsWithIds.put(R.id.tv_select_ref_id, 5);
    sViewsWithIds.put(R.id.tv_paid_amount, 6);
    sViewsWithIds.put(R.id.edt_paid_amount, 7);
    sViewsWithIds.put(R.id.tv_balance, 8);
    sViewsWithIds.put(R.id.edt_balance_amount, 9);
    sViewsWithIds.put(R.id.tv_type_of_payment, 10);
    sViewsWithIds.put(R.id.rg_type_of_payment, 11);
    sViewsWithIds.put(R.id.tv_mode_of_payment, 12);
    sViewsWithIds.put(R.id.rg_mode_of_payment, 13);
    sViewsWithIds.put(R.id.tv_transaction_type, 14);
    sViewsWithIds.put(R.id.edt_transaction_details, 15);
    sViewsWithIds.put(R.id.tv_amount, 16);
    sViewsWithIds.put(R.id.edt_amount_be_paid, 17);
    sViewsWithIds.put(R.id.tv_date_of_payment, 18);
    sViewsWithIds.put(R.id.tv_select_payment_date, 19);
    sViewsWithIds.put(R.id.tv_payment_due_date, 20);
    sViewsWithIds.put(R.id.tv_select_due_date, 21);
    sViewsWithIds.put(R.id.tv_remarks, 22);
    sViewsWithIds.put(R.id.edt_comments, 23);
    sViewsWithIds.put(R.id.cl_bottom, 24);
    sViewsWithIds.put(R.id.btn_submit, 25);
  }

  @NonNull
  private final LinearLayout rootLayout;

  /**
   * The int literal -1 widens to a long with every bit set, so a pass counts as pending until the
   * constructor's invalidateAll sets it to 1.
   */
  private long dirtyFlags = -1;

  public ActivityPaymentScreenBinding(DataBindingComponent bindingComponent, View root) {
    // 26 slots: the root and 25 views found by id.
    this(bindingComponent, root,
        ViewDataBinding.mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
  }

  private ActivityPaymentScreenBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Casts follow slot order 1 to 25, with slot 1, the toolbar, passed as a plain View. The
    // layout must declare each view with exactly these types, since a mismatch throws
    // ClassCastException while the binding is built.
    super(bindingComponent, root, 0, (View) bindings[1], (TextViewFont) bindings[2],
        (TextViewFont) bindings[3], (TextViewFont) bindings[4], (TextViewFont) bindings[5],
        (TextViewFont) bindings[6], (TextViewFont) bindings[7], (TextViewFont) bindings[8],
        (TextViewFont) bindings[9], (TextViewFont) bindings[10], (RadioGroup) bindings[11],
        (TextViewFont) bindings[12], (RadioGroup) bindings[13], (TextViewFont) bindings[14],
        (EditTextFont) bindings[15], (TextViewFont) bindings[16], (EditTextFont) bindings[17],
        (TextViewFont) bindings[18], (TextViewFont) bindings[19], (TextViewFont) bindings[20],
        (TextViewFont) bindings[21], (TextViewFont) bindings[22], (EditTextFont) bindings[23],
        (ConstraintLayout) bindings[24], (ButtonFont) bindings[25]);
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Runs after setRootTag, so the first scheduled pass belongs to a binding already attached to
    // its root.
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
      // Clearing under the same lock keeps this write ordered with invalidateAll's write of 1.
      dirtyFlags = 0;
    }
  }
}
