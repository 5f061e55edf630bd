/*
 * Offers a bottom sheet that loads a customer's pending payments, filters them by request number
 * as the user types, and hands the tapped payment to the listener before closing. onCreateView
 * inflates the layout, then onViewCreated reads the arguments, wires the list and search box, and
 * sends the request last. The observer fills displayedPayments, and updateResultsView copies it
 * into allPayments. filterPayments then rebuilds displayedPayments from that copy on each
 * keystroke.
 */
package com.symera.innomaint.feature.payment.select

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.symera.innomaint.R
import com.symera.innomaint.assist.AssistHelper
import com.symera.innomaint.databinding.SelectBottomsheetLayoutBinding
import com.symera.innomaint.feature.payment.adapter.PendingPaymentAdapter
import com.symera.innomaint.feature.payment.model.PendingPaymentModel
import com.symera.innomaint.feature.payment.viewmodel.PendingPaymentViewModel
import com.symera.innomaint.utils.views.DividerItemDecoration
import org.json.JSONObject
import java.util.Locale

class PaymentSelectDialog(
    private val myDialogCloseListener: PaymentSelectListener
) : BottomSheetDialogFragment(), PendingPaymentAdapter.OnItemClickListener {

    /**
     * Both values come from the fragment arguments and are sent as customer_id and module_type_id.
     */
    private var customerId = 0
    private var paymentFor = 0
    private val requestParams = JSONObject()
    private lateinit var paymentViewModel: PendingPaymentViewModel
    private lateinit var paymentIdSelectAdapter: PendingPaymentAdapter
    private lateinit var paymentBottomSheetLayoutBinding: SelectBottomsheetLayoutBinding
    /**
     * displayedPayments is what the adapter shows; allPayments is the unfiltered source that
     * filterPayments rebuilds it from.
     */
    private val displayedPayments = ArrayList<PendingPaymentModel>()
    private val allPayments = ArrayList<PendingPaymentModel>()

    /**
     * The listener receives the payment before the sheet is dismissed.
     */
    override fun onItemClick(pendingPayment: PendingPaymentModel, view: View) {
        myDialogCloseListener.onPaymentSelected(pendingPayment)
        dismiss()
    }

    private fun loadPendingPayments(params: JSONObject) {
        // The observer is tied to the view's lifecycle; a null result is skipped, so the refresh
        // spinner keeps running.
        paymentViewModel.fetchPendingPayments(requireActivity(), params).observe(viewLifecycleOwner, { results ->
            results?.let {
                paymentBottomSheetLayoutBinding.inLayout.swipeRefresh.isRefreshing = false
                paymentBottomSheetLayoutBinding.inLayout.swipeRefresh.isEnabled = false
                // Results are appended, so each emission adds to what is already listed.
                displayedPayments.addAll(results)
                updateResultsView()
            }
        })
    }

    private fun updateResultsView() {
        paymentBottomSheetLayoutBinding.inLayout.swipeRefresh.isRefreshing = false
        paymentBottomSheetLayoutBinding.inLayout.swipeRefresh.isEnabled = false

        // With three results, allPayments gains those three and the list is shown; with none, the
        // empty-result text replaces the list.
        if (displayedPayments.isNotEmpty()) {
            allPayments.addAll(displayedPayments)
            paymentBottomSheetLayoutBinding.inLayout.rvView.visibility = View.VISIBLE
            paymentBottomSheetLayoutBinding.inLayout.txtNoResult.visibility = View.GONE
            paymentIdSelectAdapter.setPaymentList(displayedPayments)

        } else {
            paymentBottomSheetLayoutBinding.inLayout.rvView.visibility = View.GONE
            paymentBottomSheetLayoutBinding.inLayout.txtNoResult.visibility = View.VISIBLE
        }
    }

    /**
     * Matching is a case-insensitive substring test on request_number: typing "ab" keeps "RQ-AB12"
     * and drops "RQ-CD34". An empty query restores every loaded payment.
     */
    fun filterPayments(searchText: String) {
        val query = searchText.lowercase(Locale.getDefault())
        displayedPayments.clear()

        if (query.isEmpty()) {
            displayedPayments.addAll(allPayments)
        } else {
            for (model in allPayments) {
                // The cast requires request_number to hold a String.
                val modelNumber = (model.request_number as String).lowercase(Locale.getDefault())
                if (modelNumber.contains(query)) {
                    displayedPayments.add(model)
                }
            }
        }

        // The adapter gets the same list instance after every rebuild.
        paymentIdSelectAdapter.setPaymentList(displayedPayments)
    }


    interface PaymentSelectListener {
        fun onPaymentSelected(pendingPayment: PendingPaymentModel)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The dialog already exists here, so the listener is set before it is shown and the sheet
        // opens expanded.
        dialog?.setOnShowListener(BottomSheetExpander)
        paymentBottomSheetLayoutBinding = DataBindingUtil.inflate(inflater, R.layout.select_bottomsheet_layout, container, false)
        return paymentBottomSheetLayoutBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Arguments must be set by the caller; missing keys default to 0.
        customerId = arguments!!.getInt("customer_id", 0)
        paymentFor = arguments!!.getInt("payment_for", 0)
        // The factory builds a new view model directly, so it is not kept across recreation of the
        // fragment.
        paymentViewModel = ViewModelProvider.NewInstanceFactory().create(PendingPaymentViewModel::class.java)

        paymentBottomSheetLayoutBinding.inLayout.rvView.layoutManager = LinearLayoutManager(requireActivity())
        // The adapter starts empty and is filled by updateResultsView.
        paymentIdSelectAdapter = PendingPaymentAdapter(ArrayList(), this)
        paymentBottomSheetLayoutBinding.inLayout.rvView.adapter = paymentIdSelectAdapter

        // The spinner shows while loading; updateResultsView turns it off and disables
        // pull-to-refresh.
        paymentBottomSheetLayoutBinding.inLayout.swipeRefresh.isRefreshing = true
        paymentBottomSheetLayoutBinding.edtSearch.hint = AssistHelper.getLocalizedString(requireActivity(), "ASSIST_SEARCH")

        val builder = DividerItemDecoration.Builder(requireActivity())
        builder.color(ContextCompat.getColor(requireActivity(), R.color.dashboard_divider))
        builder.sizeResId(R.dimen.divider_dp)
        paymentBottomSheetLayoutBinding.inLayout.rvView.addItemDecoration(builder.build())

        paymentBottomSheetLayoutBinding.btnClose.setOnClickListener { dismiss() }

        paymentBottomSheetLayoutBinding.edtSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(sequence: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(sequence: CharSequence?, start: Int, before: Int, count: Int) {}
            // Each edit re-filters the full loaded list.
            override fun afterTextChanged(editable: Editable?) {
                filterPayments(editable.toString())
            }
        })

        // The request goes out only after the list, search box and close button are wired.
        requestParams.put("customer_id", customerId)
        requestParams.put("module_type_id", paymentFor)
        loadPendingPayments(requestParams)
    }
}
