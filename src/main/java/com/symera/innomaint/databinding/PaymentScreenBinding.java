/*
 * Holds the payment screen's twenty-five views as public final fields, so screen code can read and
 * fill them directly. A concrete subclass maps the layout and hands every view to the constructor,
 * which stores each one as given. Invalidation and binding passes are abstract in the base class
 * and are left to that subclass.
 */
package com.symera.innomaint.databinding;

import android.view.View;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.symera.innomaint.utils.views.ButtonFont;
import com.symera.innomaint.utils.views.EditTextFont;
import com.symera.innomaint.utils.views.TextViewFont;

/**
 * Binding type of activity_payment_screen: request type and reference pickers, paid and
 * balance amounts, payment type and mode groups, amount, dates, remarks and the submit
 * bar.
 */
public abstract class PaymentScreenBinding extends ViewDataBinding {

  /**
   * Typed as a plain View, so any toolbar-specific call needs a cast by the caller.
   */
  @NonNull
  public final View toolBar;

  @NonNull
  public final TextViewFont tvTypeOfRequest;

  @NonNull
  public final TextViewFont tvSelectTypeOfRequest;

  @NonNull
  public final TextViewFont tvReferenceId;

  @NonNull
  public final TextViewFont tvSelectRefId;

  @NonNull
  public final TextViewFont tvPaidAmount;

  /**
   * Typed as TextViewFont rather than EditTextFont, unlike edtAmountBePaid; code must use it
   * through that type.
   */
  @NonNull
  public final TextViewFont edtPaidAmount;

  @NonNull
  public final TextViewFont tvBalance;

  /**
   * Also a TextViewFont, like edtPaidAmount.
   */
  @NonNull
  public final TextViewFont edtBalanceAmount;

  @NonNull
  public final TextViewFont tvTypeOfPayment;

  /**
   * Exposed as a RadioGroup, so the chosen option is available through its checked id.
   */
  @NonNull
  public final RadioGroup rgTypeOfPayment;

  @NonNull
  public final TextViewFont tvModeOfPayment;

  @NonNull
  public final RadioGroup rgModeOfPayment;

  @NonNull
  public final TextViewFont tvTransactionType;

  /**
   * The editable inputs are the EditTextFont fields: transaction details, amount to be paid and
   * comments.
   */
  @NonNull
  public final EditTextFont edtTransactionDetails;

  @NonNull
  public final TextViewFont tvAmount;

  @NonNull
  public final EditTextFont edtAmountBePaid;

  @NonNull
  public final TextViewFont tvDateOfPayment;

  @NonNull
  public final TextViewFont tvSelectPaymentDate;

  @NonNull
  public final TextViewFont tvPaymentDueDate;

  @NonNull
  public final TextViewFont tvSelectDueDate;

  @NonNull
  public final TextViewFont tvRemarks;

  @NonNull
  public final EditTextFont edtComments;

  @NonNull
  public final ConstraintLayout clBottom;

  @NonNull
  public final ButtonFont btnSubmit;

  /**
   * The parameters follow the field order. A subclass must pass each view in exactly its position,
   * since many share a type and a swap would still compile.
   */
  protected PaymentScreenBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View toolBar, TextViewFont tvTypeOfRequest, TextViewFont tvSelectTypeOfRequest,
      TextViewFont tvReferenceId, TextViewFont tvSelectRefId, TextViewFont tvPaidAmount,
      TextViewFont edtPaidAmount, TextViewFont tvBalance, TextViewFont edtBalanceAmount,
      TextViewFont tvTypeOfPayment, RadioGroup rgTypeOfPayment, TextViewFont tvModeOfPayment,
      RadioGroup rgModeOfPayment, TextViewFont tvTransactionType,
      EditTextFont edtTransactionDetails, TextViewFont tvAmount, EditTextFont edtAmountBePaid,
      TextViewFont tvDateOfPayment, TextViewFont tvSelectPaymentDate, TextViewFont tvPaymentDueDate,
      TextViewFont tvSelectDueDate, TextViewFont tvRemarks, EditTextFont edtComments,
      ConstraintLayout clBottom, ButtonFont btnSubmit) {
    // The base setup runs first; the view fields are then assigned once and, being final, cannot
    // change later.
    super(_bindingComponent, _root, _localFieldCount);
    this.toolBar = toolBar;
    this.tvTypeOfRequest = tvTypeOfRequest;
    this.tvSelectTypeOfRequest = tvSelectTypeOfRequest;
    this.tvReferenceId = tvReferenceId;
    this.tvSelectRefId = tvSelectRefId;
    this.tvPaidAmount = tvPaidAmount;
    this.edtPaidAmount = edtPaidAmount;
    this.tvBalance = tvBalance;
    this.edtBalanceAmount = edtBalanceAmount;
    this.tvTypeOfPayment = tvTypeOfPayment;
    this.rgTypeOfPayment = rgTypeOfPayment;
    this.tvModeOfPayment = tvModeOfPayment;
    this.rgModeOfPayment = rgModeOfPayment;
    this.tvTransactionType = tvTransactionType;
    this.edtTransactionDetails = edtTransactionDetails;
    this.tvAmount = tvAmount;
    this.edtAmountBePaid = edtAmountBePaid;
    this.tvDateOfPayment = tvDateOfPayment;
    this.tvSelectPaymentDate = tvSelectPaymentDate;
    this.tvPaymentDueDate = tvPaymentDueDate;
    this.tvSelectDueDate = tvSelectDueDate;
    this.tvRemarks = tvRemarks;
    this.edtComments = edtComments;
    this.clBottom = clBottom;
    this.btnSubmit = btnSubmit;
  }
}
