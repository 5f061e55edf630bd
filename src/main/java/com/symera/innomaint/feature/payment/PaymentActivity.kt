/*
 * Collects one payment against a pending request: the user picks a request type, a reference, a
 * payment type, a mode, dates, an amount and remarks, and the screen posts them as one JSON
 * object. Payment types and modes are radio buttons built from JSON lists in AppPreferences, and
 * their ids drive which fields are shown. Field visibility does more than layout, because
 * validation and request building include a date or transaction field only while its view is
 * visible. On submit, the click handler runs the reference check and the three validators in
 * order, then buildPaymentRequest and submitPayment; a successful response resets the form.
 */
package com.symera.innomaint.feature.payment

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.LinearLayout
import android.widget.RadioButton
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.symera.innomaint.R
import com.symera.innomaint.assist.AppHelper
import com.symera.innomaint.assist.AssistHelper
import com.symera.innomaint.databinding.PaymentScreenBinding
import com.symera.innomaint.feature.common.model.SelectModel
import com.symera.innomaint.feature.payment.model.PendingPaymentModel
import com.symera.innomaint.feature.payment.select.PaymentSelectDialog
import com.symera.innomaint.feature.payment.viewmodel.PendingPaymentViewModel
import com.symera.innomaint.feature.utils.dialog.listener.ActionListener
import com.symera.innomaint.filter.multiselect.SelectBottomSheet
import com.symera.innomaint.utils.AppPreferences
import com.symera.innomaint.utils.BaseActivity
import org.json.JSONArray
import org.json.JSONObject
import java.util.Locale

class PaymentActivity : BaseActivity(), View.OnClickListener, ActionListener {

    private lateinit var binding: PaymentScreenBinding
    private lateinit var paymentViewModel: PendingPaymentViewModel

    /**
     * Id of the request type chosen in the bottom sheet; stays 0 until a choice arrives and is
     * passed to the reference dialog as payment_for.
     */
    private var moduleTypeId: Int = 0
    /**
     * Checked radio id from rgTypeOfPayment; 0 means none chosen. Ids 1 and 2 have their own
     * branches in updatePaymentType.
     */
    private var paymentType = 0
    /**
     * Checked radio id from rgModeOfPayment; 0 means none, and 1, 2 and 3 have branches in
     * updatePaymentMode.
     */
    private var paymentMode = 0
    /**
     * Stored as dd/MM/yyyy by onDateSet; empty until picked, which validateDates rejects while the
     * payment date view is visible.
     */
    private var paymentDate: String = ""
    private var paymentDueDate: String = ""
    /**
     * Tells onDateSet which field the shared date picker is filling; it must be set before
     * showDatePicker is called.
     */
    private var pickerTarget: String = ""
    private var customerId: Int = 0
    /**
     * Set only by the reference dialog. resetForm restores the placeholder text but leaves this
     * object set, so every reference check also compares the label with the placeholder.
     */
    private var selectedPendingPayment: PendingPaymentModel? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setShowToolbar(true)
        setTitle(
            AssistHelper.getLocalizedString(
                ctx = this,
                values = "ASSIST_PAYMENT"
            )
        )

        binding = DataBindingUtil.setContentView(this, R.layout.activity_payment_screen)
        customerId = intent.getIntExtra("customer_id", 0)

        // Calling the factory directly creates a new view model on each onCreate instead of
        // fetching one from the activity's ViewModelStore.
        paymentViewModel = ViewModelProvider.NewInstanceFactory().create(PendingPaymentViewModel::class.java)

        binding.tvTypeOfRequest.text = AssistHelper.getLocalizedString(this, "ASSIST_TYPE_OF_REQUEST")
        binding.tvSelectTypeOfRequest.text = AssistHelper.getLocalizedString(this, "ASSIST_SELECT_TYPE_OF_REQUEST")
        binding.tvReferenceId.text = AssistHelper.getLocalizedString(this, "ASSIST_REFERENCE_ID")
        binding.tvSelectRefId.text = AssistHelper.getLocalizedString(this, "ASSIST_SELECT_REFERENCE_ID")
        binding.tvTypeOfPayment.text = AssistHelper.getLocalizedString(this, "ASSIST_TYPE_OF_PAYMENT")
        binding.tvModeOfPayment.text = AssistHelper.getLocalizedString(this, "ASSIST_MODE_OF_PAYMENT")
        binding.tvPaidAmount.text = AssistHelper.getLocalizedString(this, "ASSIST_PAID_AMOUNT")
        binding.tvBalance.text = AssistHelper.getLocalizedString(this, "ASSIST_BALANCE")
        binding.tvAmount.text = AssistHelper.getLocalizedString(this, "ASSIST_AMOUNT")
        binding.tvDateOfPayment.text = AssistHelper.getLocalizedString(this, "ASSIST_DATE_OF_PAYMENT")
        binding.tvRemarks.text = AssistHelper.getLocalizedString(this, "ASSIST_REMARKS")
        binding.tvPaymentDueDate.text = AssistHelper.getLocalizedString(this, "ASSIST_PAYMENT_DUE_DATE")
        binding.btnSubmit.text = AssistHelper.getLocalizedString(this, "ASSIST_PAID")

        // Both optional sections start as GONE until a payment type or mode opens them.
        hidePaymentDueDate(true)
        hideTransactionDetails(true)

        // Types and modes share one try block, so a parse failure in the types list also skips
        // building the modes.
        try {
            val paymentTypes = AppPreferences(this).getPaymentTypes()
            val paymentTypesArray = JSONArray(paymentTypes)
            for (i in 0 until paymentTypesArray.length()) {
                val jsonObject = paymentTypesArray.getJSONObject(i)
                val type = RadioButton(this)
                // The radio id is the JSON id, and the checked-change listeners later pass it on
                // as paymentType or paymentMode, so ids from preferences must match the branches
                // below.
                type.id = jsonObject.getInt("id")
                val paymentType = jsonObject.getString("name")
                type.text = AssistHelper.getLocalizedString(this, paymentType)
                binding.rgTypeOfPayment.addView(type)
            }
            binding.rgTypeOfPayment.orientation = LinearLayout.HORIZONTAL

            val paymentModes = AppPreferences(this).getPaymentModes()
            val paymentModesArray = JSONArray(paymentModes)
            for (i in 0 until paymentModesArray.length()) {
                val jsonObject = paymentModesArray.getJSONObject(i)
                val type = RadioButton(this)
                type.id = jsonObject.getInt("id")
                val paymentType = jsonObject.getString("name")
                type.text = AssistHelper.getLocalizedString(this, paymentType)
                binding.rgModeOfPayment.addView(type)
            }
        } catch (e: Exception) {
            AssistHelper.logException(e)
        }

        // clearCheck in resetForm also fires this listener, with -1, which matches no branch.
        binding.rgTypeOfPayment.setOnCheckedChangeListener { group, checkedId ->
            updatePaymentType(checkedId)
        }

        binding.rgModeOfPayment.setOnCheckedChangeListener { group, checkedId ->
            updatePaymentMode(checkedId)
        }

        binding.tvSelectPaymentDate.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_calender, 0)
        binding.tvSelectDueDate.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_calender, 0)
        binding.clBottom.visibility = View.VISIBLE

        binding.btnSubmit.setOnClickListener(this)
        binding.tvSelectTypeOfRequest.setOnClickListener(this)
        binding.tvSelectRefId.setOnClickListener(this)
        binding.tvSelectDueDate.setOnClickListener(this)
        binding.tvSelectPaymentDate.setOnClickListener(this)
        // Stays disabled until payment type 1 or a reference choice enables it.
        binding.edtAmountBePaid.setEnabled(false)
        binding.edtAmountBePaid.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            // Resets the entered amount when it exceeds the balance of the selected reference
            override fun afterTextChanged(s: Editable?) {
                // Caps the typed amount at the selected reference's balance. For example, with a
                // balance of "500", typing "750" resets the field to "0.0" and shows a toast. The
                // nested setText fires this watcher again, and 0.0 is not above a balance of zero
                // or more, so the reset ends there.
                try {
                    val ref = binding.tvSelectRefId
                    val reftext = ref.text.toString()
                    // Skipped while no reference is chosen or the label shows the placeholder, so
                    // the amount is free until a reference exists.
                    if (selectedPendingPayment != null && reftext != AssistHelper.getLocalizedString(
                            this@PaymentActivity,
                            "ASSIST_SELECT_REFERENCE_ID"
                        )
                    ) {
                        val limit: Double =
                            AppHelper.utils.parseDoubleOrZero(selectedPendingPayment!!.balance_amount)
                        val input: Double =
                            AppHelper.utils.parseDoubleOrZero(binding.edtAmountBePaid.text.toString())
                        if (input > limit) {
                            binding.edtAmountBePaid.setText("0.0")
                            AppHelper.utils.showToast(
                                this@PaymentActivity,
                                "ASSIST_AMOUNT_LIMIT_IS_EXCEDEED"
                            )
                        }
                    }
                } catch (e: Exception) {
                    AssistHelper.logException(e)
                }
            }
        })
    }

    /**
     * Type 1 shows the due date and clears an editable amount. Type 2 hides the due date and fixes
     * the amount to the whole balance.
     */
    private fun updatePaymentType(type: Int) {
        // Saved before any check, so choosing type 2 with no reference still records 2; the
        // reference dialog then fills in the balance when a reference is picked.
        this.paymentType = type
        when (type) {
            1 -> {
                hidePaymentDueDate(false)
                binding.edtAmountBePaid.setText("")
                binding.edtAmountBePaid.setEnabled(true)
            }

            2 -> {
                hidePaymentDueDate(true)
                val ref = binding.tvSelectRefId
                val reftext = ref.text.toString()
                if (selectedPendingPayment == null || reftext == AssistHelper.getLocalizedString(
                        this,
                        "ASSIST_SELECT_REFERENCE_ID"
                    )
                ) {
                    AppHelper.utils.showToast(
                        this,
                        AssistHelper.getLocalizedString(this, "ASSIST_SELECT_REFERENCE_ID")
                    )
                    return
                }
                selectedPendingPayment?.let {
                    binding.edtAmountBePaid.setText(it.balance_amount)
                    binding.edtAmountBePaid.setEnabled(false)
                }
            }
        }
    }

    /**
     * Mode 1 hides the transaction field. Modes 2 and 3 show it, with a cheque-number or
     * transaction-id label. Other ids, such as -1 from clearCheck, leave visibility as it was.
     */
    private fun updatePaymentMode(mode: Int) {
        this.paymentMode = mode
        when (mode) {
            1 -> {
                hideTransactionDetails(true)
            }

            2 -> {
                binding.tvTransactionType.text = AssistHelper.getLocalizedString(this, "ASSIST_CHEQUE_NUMBER")
                hideTransactionDetails(false)
            }

            3 -> {
                binding.tvTransactionType.text = AssistHelper.getLocalizedString(this, "ASSIST_TRANSACTION_ID")
                hideTransactionDetails(false)
            }
        }
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            // Checks stop at the first failure, each with one toast: reference, then type and
            // mode, then dates, then amount and remarks.
            R.id.btn_submit -> {
                val ref = binding.tvSelectRefId
                val reftext = ref.text.toString()
                if (selectedPendingPayment == null || reftext == AssistHelper.getLocalizedString(
                        this,
                        "ASSIST_SELECT_REFERENCE_ID"
                    )
                ) {
                    AppHelper.utils.showToast(
                        this,
                        AssistHelper.getLocalizedString(this, "ASSIST_SELECT_REFERENCE_ID")
                    )
                    return
                }
                if (!validatePaymentType()) return
                if (!validateDates()) return
                if (!validateAmount()) return
                buildPaymentRequest()
            }

            R.id.tv_select_due_date -> {
                pickerTarget = "due_date"
                AppHelper.utils.showDatePicker(null, null, this, this)
            }

            R.id.tv_select_ref_id -> {
                val bundle = Bundle()
                // The dialog receives the customer from the launching intent and the request type;
                // moduleTypeId is 0 if no type has been chosen yet.
                bundle.putInt("customer_id", customerId)
                bundle.putInt("payment_for", moduleTypeId)
                PaymentSelectDialog(
                    object : PaymentSelectDialog.PaymentSelectListener {
                        override fun onPaymentSelected(pendingPaymentModel: PendingPaymentModel) {
                            // Shows the reference's paid and balance amounts. Under type 2 the
                            // amount is locked to the balance; otherwise it becomes editable, with
                            // the watcher capping it.
                            selectedPendingPayment = pendingPaymentModel
                            binding.tvSelectRefId.text = pendingPaymentModel.request_number
                            binding.edtPaidAmount.text = pendingPaymentModel.paid_amount
                            binding.edtBalanceAmount.text = pendingPaymentModel.balance_amount
                            if (paymentType == 2) {
                                binding.edtAmountBePaid.setEnabled(false)
                                binding.edtAmountBePaid.setText(pendingPaymentModel.balance_amount)
                            } else {
                                binding.edtAmountBePaid.setEnabled(true)
                            }
                        }
                    }
                ).apply {
                    arguments = bundle
                    show(supportFragmentManager, "")
                }
            }

            R.id.tv_select_payment_date -> {
                pickerTarget = "payment_date"
                AppHelper.utils.showDatePicker(null, null, this, this)
            }

            R.id.tv_select_type_of_request -> {
                SelectBottomSheet(
                    object : SelectBottomSheet.DialogCloseListener {
                        override fun onResult(resultCode: Int, data: Intent) {
                            try {
                                // A missing extra, or an id that is not an Int, throws inside the
                                // try; it is only logged, and moduleTypeId keeps its old value.
                                val model = data.getParcelableExtra<SelectModel>("selected_list")
                                moduleTypeId = model!!.id as Int
                            } catch (e: Exception) {
                                AssistHelper.logException(e)
                            }

                        }
                    }
                ).apply {
                    val bundle = Bundle()
                    // Arguments for the single-select sheet: a flag, an empty JSON object and a
                    // SelectModel holding the localized title and hint.
                    bundle.putBoolean("raised_from", true)
                    val jsonobj = JSONObject()
                    bundle.putString("json_string", jsonobj.toString())
                    bundle.putParcelable(
                        "list", SelectModel(
                            AssistHelper.getLocalizedString(
                                this@PaymentActivity, "ASSIST_TYPE_OF_REQUEST"
                            ),
                            AssistHelper.getLocalizedString(
                                this@PaymentActivity, "ASSIST_SELECT_TYPE_OF_REQUEST"
                            ),
                            "",
                            "",
                            "",
                            117,
                            ""
                        )
                    )
                    arguments = bundle
                    show(supportFragmentManager, "")
                }
            }

            else -> {}
        }
    }

    // Dates are sent as dd/MM/yyyy and shown as dd-MMM-yyyy
    override fun onDateSet(year: Int, month: Int, day: Int) {
        // These locals shadow the parameters. The month index is shifted by one and both parts are
        // padded to two digits, so month index 0 and day 5 become "01" and "05".
        var month = String.format(Locale.US, "%02d", month + 1)
        var day = String.format(Locale.US, "%02d", day)
        // An empty or unknown pickerTarget drops the picked date.
        when (pickerTarget) {
            "due_date" -> {
                this.paymentDueDate = "$day/$month/$year"
                // The date is rebuilt as yyyy-MM-dd only so convertDateFormat can produce the
                // dd-MMM-yyyy label. The stored field keeps the dd/MM/yyyy form that is sent.
                binding.tvSelectDueDate.text = AppHelper.utils.convertDateFormat(
                    "${year.toString()}-$month-${day}",
                    "yyyy-MM-dd",
                    "dd-MMM-yyyy"
                )
            }

            "payment_date" -> {
                this.paymentDate = "$day/$month/$year"
                binding.tvSelectPaymentDate.text = AppHelper.utils.convertDateFormat(
                    "${year.toString()}-$month-${day}",
                    "yyyy-MM-dd",
                    "dd-MMM-yyyy"
                )
            }
        }
    }

    fun onDateCleared(year: Int, month: Int, day: Int) {
    }

    private fun submitPayment(jsonobj: JSONObject) {
        // The observer reads response.message, shows it as a toast and clears the form. A null
        // response or a missing key throws inside the observer.
        paymentViewModel.fetchPaymentData(this, jsonobj)
            .observe(
                this,
                Observer { response: JSONObject? ->
                    val responseobj = response!!.getJSONObject("response")
                    val message = responseobj.getString("message")
                    AppHelper.utils.showToast(this@PaymentActivity, message)
                    resetForm()
                }
            )
    }

    private fun buildPaymentRequest() {
        val obj = JSONObject()
        // Safe to unwrap here only because onClick checked selectedPendingPayment before calling.
        obj.put("invoice_id", selectedPendingPayment!!.invoice_id)
        obj.put("request_number", selectedPendingPayment!!.request_number)
        // "amount" carries the reference's already-paid figure, while the amount typed in this
        // screen goes out as paid_total_amount below.
        obj.put("amount", selectedPendingPayment!!.paid_amount)
        obj.put("module_type_id", moduleTypeId)
        obj.put("type_of_payment", paymentType)
        obj.put("mode_of_payment", paymentMode)
        obj.put("payment_remarks", binding.edtComments.text.toString())

        // Optional keys follow the views' visibility. paymentduedate is sent only under type 1,
        // and trans_check_no only under modes 2 and 3.
        if (binding.tvSelectPaymentDate.visibility == View.VISIBLE) {
            obj.put("paymentdate", paymentDate)
        }

        if (binding.tvSelectDueDate.visibility == View.VISIBLE) {
            obj.put("paymentduedate", paymentDueDate)
        }

        if (binding.edtTransactionDetails.visibility == View.VISIBLE) {
            obj.put("trans_check_no", binding.edtTransactionDetails.text.toString())
        }
        obj.put("paid_total_amount", binding.edtAmountBePaid.text.toString())

        submitPayment(obj)

    }

    private fun resetForm() {
        // The placeholder goes back first, so the setText("") calls below reach the amount watcher
        // with its limit check already skipped.
        binding.tvSelectRefId.text = AssistHelper.getLocalizedString(this, "ASSIST_SELECT_REFERENCE_ID")
        // clearCheck fires both listeners with -1, which would store -1 as the type and mode; the
        // assignments to 0 further down must come after these calls.
        binding.rgTypeOfPayment.clearCheck()
        binding.rgModeOfPayment.clearCheck()
        binding.edtPaidAmount.text = ""
        binding.edtBalanceAmount.text = ""
        binding.tvSelectPaymentDate.text = ""
        binding.tvSelectDueDate.text = ""
        // Enabled state, due-date visibility and transaction-field visibility are not touched here
        // and stay as the last type and mode left them.
        binding.edtAmountBePaid.setText("")
        binding.edtComments.setText("")
        binding.edtTransactionDetails.setText("")
        paymentType = 0
        paymentMode = 0
        paymentDate = ""
        paymentDueDate = ""
    }

    /**
     * GONE rather than INVISIBLE, so the layout closes the gap. The same visibility later decides
     * whether the due date is validated and sent.
     */
    private fun hidePaymentDueDate(hide: Boolean) {
        binding.tvPaymentDueDate.visibility = if (hide) View.GONE else View.VISIBLE
        binding.tvSelectDueDate.visibility = if (hide) View.GONE else View.VISIBLE
    }

    private fun hideTransactionDetails(hide: Boolean) {
        binding.tvTransactionType.visibility = if (hide) View.GONE else View.VISIBLE
        binding.edtTransactionDetails.visibility = if (hide) View.GONE else View.VISIBLE
    }


    /**
     * The type is checked before the mode, so only one toast shows even when both are missing.
     */
    private fun validatePaymentType(): Boolean {
        if (paymentType == 0) {
            AppHelper.utils.showToast(
                this,
                AssistHelper.getLocalizedString(this, "ASSIST_SELECT_TYPE_OF_PAYMENT")
            )
            return false
        } else if (paymentMode == 0) {
            AppHelper.utils.showToast(
                this,
                AssistHelper.getLocalizedString(this, "ASSIST_SELECT_MODE_OF_PAYMENT")
            )
            return false
        }
        return true
    }

    private fun validateDates(): Boolean {
        // A date is required only while its picker view is visible; a hidden view is treated as
        // not needed.
        if (binding.tvSelectPaymentDate.visibility == View.VISIBLE && paymentDate.isEmpty()) {
            AppHelper.utils.showToast(
                this,
                AssistHelper.getLocalizedString(this, "ASSIST_SELECT_DATE_OF_PAYMENT")
            )
            return false;
        } else if (binding.tvSelectDueDate.visibility == View.VISIBLE && paymentDueDate.isEmpty()) {
            AppHelper.utils.showToast(
                this,
                AssistHelper.getLocalizedString(this, "ASSIST_SELECT_PAYMENT_DUE_DATE")
            )
            return false
        }
        return true
    }

    private fun validateAmount(): Boolean {
        // Compares raw text, so it catches the empty field and the "0.0" written by the amount
        // watcher.
        if (binding.edtAmountBePaid.text.toString() == "" || binding.edtAmountBePaid.text.toString() == "0.0") {
            AppHelper.utils.showToast(
                this,
                AssistHelper.getLocalizedString(this, "ASSIST_ENTER_AMOUNT")
            )
            return false
        } else if (AppHelper.utils.getDisplayValue(binding.edtComments.text.toString()) == "--") {
            AppHelper.utils.showToast(
                this,
                AssistHelper.getLocalizedString(this, "ASSIST_PLEASE_ENTER_THE_COMMENT")
            )
            return false
        }
        return true
    }

}
