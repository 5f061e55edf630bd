/*
 * Shows the user's own visitor requests as a paged list, with pull-to-refresh, a status filter and
 * a label giving the count for the chosen status. onViewCreated sets up the list, clears stored
 * rows of type 2 and fetches page 1. Scrolling to the end raises the page and fetches again.
 * Refresh and filter changes reset to page 1, empty the adapter and fetch again. All fetches share
 * one mutable requestParams object and the page, isLoading and statusFilter fields.
 */
package com.symera.innomaint.appointment.tools

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.symera.innomaint.R
import com.symera.innomaint.assist.AssistHelper
import com.symera.innomaint.databinding.VmApprovalRequestFragmentBinding
import com.symera.innomaint.feature.visitor_management.activity.VMMyRequestDetailsActivity
import com.symera.innomaint.feature.visitor_management.model.VMModel
import com.symera.innomaint.adapter.VMMyRequestAdapter
import com.symera.innomaint.ui.sheet.FilterBottomSheetDialog
import com.symera.innomaint.visitor.request.viewmodel.VisitorRequestViewModel
import com.symera.innomaint.utils.database.room.InnomaintDatabase
import org.json.JSONException
import org.json.JSONObject
import java.util.ArrayList
import com.symera.innomaint.utils.EndlessRecyclerViewScrollListener as EndlessScrollListener

class VMMyRequestFragment : Fragment(), VMMyRequestAdapter.ItemClickListener {

    private lateinit var vmApprovalRequestFragmentBinding: VmApprovalRequestFragmentBinding
    private lateinit var vmAppointmentRequestViewModel: VisitorRequestViewModel
    /**
     * One object reused by every fetch. The "page" and "status_filter" keys are overwritten in
     * place, while "count" stays 10 from onViewCreated.
     */
    private var requestParams = JSONObject()
    /**
     * Latest counts from the view model. The filter dialog receives them as a JSON string.
     */
    private var countDetails = JSONObject()
    /**
     * 1-based page number. Refresh and filter changes set it back to 1.
     */
    private var page = 1
    /**
     * Set by onLoadMore. It is cleared when a non-empty list arrives while page > 1, or by a reset
     * to page 1.
     */
    private var isLoading = false
    /**
     * The same instance goes to the RecyclerView and to the scroll listener, so the listener reads
     * positions from the list on screen.
     */
    private val layoutManager = LinearLayoutManager(activity)
    private lateinit var vmMyRequestAdapter: VMMyRequestAdapter
    /**
     * Index sent as "status_filter". It also chooses the label and count key in
     * observeStatusCounts.
     */
    private var statusFilter = 0
    private lateinit var endlessScrollListener: EndlessScrollListener
    /**
     * The LiveData observed now. It is kept so its observers can be removed before the next
     * fetch's LiveData is observed, which leaves only the newest fetch feeding the adapter.
     */
    private var requestsLiveData: LiveData<List<VMModel>>? = null

    /**
     * Returns a fresh fragment with an empty arguments bundle. It does not touch the receiver it
     * is called on.
     */
    fun newInstance(): VMMyRequestFragment {
        val fragment = VMMyRequestFragment()
        fragment.arguments = Bundle()
        return fragment
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this the fragment gets no onOptionsItemSelected callbacks, so the filter menu
        // item would not open the dialog.
        setHasOptionsMenu(true)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        vmApprovalRequestFragmentBinding = DataBindingUtil.inflate(
            inflater,
            R.layout.vm_approval_request_fragment,
            container,
            false
        )
        return vmApprovalRequestFragmentBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Starts with 10 items per page, page 1 and status index 0, which the count mapping treats
        // as pending.
        requestParams.put("count", 10)
        requestParams.put("page", page)
        requestParams.put("status_filter", 0)
        statusFilter = 0

        // create() on NewInstanceFactory builds a new view model directly, not from this
        // fragment's ViewModelStore, so each call to onViewCreated gets a fresh one.
        vmAppointmentRequestViewModel =
            ViewModelProvider.NewInstanceFactory().create(VisitorRequestViewModel::class.java)

        vmApprovalRequestFragmentBinding.tfContactPerson.visibility = View.GONE

        vmApprovalRequestFragmentBinding.inRvView.rvView.layoutManager = LinearLayoutManager(requireActivity())
        vmApprovalRequestFragmentBinding.inRvView.rvView.layoutManager = layoutManager
        vmMyRequestAdapter = VMMyRequestAdapter(arrayListOf(), this)
        vmApprovalRequestFragmentBinding.inRvView.rvView.adapter = vmMyRequestAdapter

        // Advances the page, marks loading and fetches the page. The isLoading guard stops repeated scroll callbacks
        // from advancing more than one page while a page is pending.
        endlessScrollListener = object : EndlessScrollListener(layoutManager) {
            override fun onLoadMore(page: Int, totalItemsCount: Int) {
                if (!isLoading) {
                    this@VMMyRequestFragment.page++
                    requestParams.put("page", this@VMMyRequestFragment.page)
                    this@VMMyRequestFragment.isLoading = true
                    fetchRequests(requestParams, statusFilter)
                }
            }
        }
        vmApprovalRequestFragmentBinding.inRvView.rvView.addOnScrollListener(endlessScrollListener)

        // A pull gesture runs the same full reset as a filter change, keeping the current
        // statusFilter.
        vmApprovalRequestFragmentBinding.inRvView.swipeRefresh.setOnRefreshListener { reloadFromStart() }

        // Both observers are registered before the first fetch, so they see the counts and empty
        // flag that fetch produces.
        observeLoading()
        observeStatusCounts()

        val database = InnomaintDatabase.getDatabase(requireActivity())
        // Clears the stored VMModel rows of type 2, the same type passed to fetchPendingRequests, before page
        // 1 is requested.
        database?.ticketDao()?.resetSync(2)

        // The spinner is cleared by a non-empty list in fetchRequests or by the empty-result
        // branch in observeLoading.
        vmApprovalRequestFragmentBinding.inRvView.swipeRefresh.isRefreshing = true
        fetchRequests(requestParams, statusFilter)
    }

    /**
     * Stores each non-null count object. It fills the status label only while the label is empty,
     * so text chosen in the filter dialog is not overwritten. Example: statusFilter 0 and counts
     * {"pending":"3"} give the localized ASSIST_PENDING text and "3", formatted with
     * dashboard_string_concat. A missing key makes getString throw, and that is logged.
     */
    private fun observeStatusCounts() {
        vmAppointmentRequestViewModel.pendingCountDetails.observe(viewLifecycleOwner) { countDetails ->
            if (countDetails != null) {
                try {
                    this.countDetails = countDetails
                    if (vmApprovalRequestFragmentBinding.tvSelectedStatus.text == "") {
                        // status filter index -> (label key, count key)
                        val statusPair: Pair<String, String>? = when (statusFilter) {
                            0 -> "ASSIST_PENDING" to "pending"
                            5 -> "ASSIST_APPROVED" to "approved"
                            3 -> "ASSIST_CHECKED_IN" to "checkedin"
                            4 -> "ASSIST_SCHEDULED" to "scheduled"
                            6 -> "ASSIST_INVITE" to "invited"
                            2 -> "ASSIST_TODAY" to "today"
                            1 -> "ASSIST_PENDING" to "pending"
                            else -> null
                        }
                        statusPair?.let { (statusKey, countKey) ->
                            vmApprovalRequestFragmentBinding.tvSelectedStatus.text = String.format(
                                requireActivity().resources.getString(R.string.dashboard_string_concat),
                                AssistHelper.getLocalizedString(requireActivity(), statusKey),
                                this.countDetails.getString(countKey)
                            )
                        }
                    }
                } catch (e: Exception) {
                    AssistHelper.logException(e)
                }
            }
        }
    }

    private fun observeLoading() {
        // A false value while page is 1 is taken as "no results". It hides the list, shows the
        // no-result text and stops the spinner. Values on later pages are ignored.
        vmAppointmentRequestViewModel.emptyResult.observe(viewLifecycleOwner) { isNoMoreItems ->
            if (!isNoMoreItems && page == 1) {
                vmApprovalRequestFragmentBinding.inRvView.swipeRefresh.isRefreshing = false
                vmApprovalRequestFragmentBinding.inRvView.rvView.visibility = View.GONE
                vmApprovalRequestFragmentBinding.inRvView.txtNoResult.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Also writes statusFilter into requestParams. Every caller passes requestParams as params, so
     * the key lands in the object that is sent. Requests type 2, matching the rows cleared by
     * resetSync(2). A null return keeps the previous LiveData observed.
     */
    private fun fetchRequests(params: JSONObject, statusFilter: Int) {
        try {
            requestParams.put("status_filter", statusFilter)
            vmAppointmentRequestViewModel.fetchPendingRequests(requireActivity(), params, 2)?.let { requestObserver ->
                requestsLiveData?.removeObservers(viewLifecycleOwner)
                requestsLiveData = requestObserver
                requestObserver.observe(viewLifecycleOwner) { responseList ->
                    if (responseList.isNotEmpty()) {
                        if (page > 1 && isLoading) {
                            isLoading = false
                        }
                        vmMyRequestAdapter.updateItems(responseList as ArrayList<VMModel>)
                        vmApprovalRequestFragmentBinding.inRvView.swipeRefresh.isRefreshing = false
                        vmApprovalRequestFragmentBinding.inRvView.rvView.visibility = View.VISIBLE
                        vmApprovalRequestFragmentBinding.inRvView.txtNoResult.visibility = View.GONE
                        if (vmApprovalRequestFragmentBinding.inRvView.swipeRefresh.isRefreshing) {
                            vmApprovalRequestFragmentBinding.inRvView.swipeRefresh.isRefreshing = false
                        }
                    }
                }
            }
        } catch (e: JSONException) {
            AssistHelper.logException(e)
        }
    }

    /**
     * Order matters here. The scroll listener state is reset and the stored rows of type 2 are
     * cleared before the adapter is emptied and page 1 is fetched, so a stale page count or old
     * rows cannot run into the new results.
     */
    private fun reloadFromStart() {
        vmApprovalRequestFragmentBinding.inRvView.swipeRefresh.isRefreshing = true
        endlessScrollListener.resetState()
        val database = InnomaintDatabase.getDatabase(requireContext())
        database?.ticketDao()?.resetSync(2)
        vmMyRequestAdapter.updateItems(arrayListOf())
        page = 1
        requestParams.put("page", page)
        isLoading = false
        fetchRequests(requestParams, statusFilter)
    }

    override fun onItemClick(vmModel: VMModel, view: View) {
        val intent = Intent(requireActivity(), VMMyRequestDetailsActivity::class.java)
        // The extra key "vm_model" is what VMMyRequestDetailsActivity must read the model from.
        intent.putExtra("vm_model", vmModel)
        startActivity(intent)
    }

    /**
     * Always returns the super result, even after handling the filter item.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.menu_filter) {
            showStatusFilterDialog()
        }
        return super.onOptionsItemSelected(item)
    }

    private fun showStatusFilterDialog() {
        val args = Bundle()
        // Sends the last counts received. Before the first count update this is an empty JSON
        // object.
        args.putString("count_details", countDetails.toString())
        val filterDialog = FilterBottomSheetDialog(object : FilterBottomSheetDialog.FilterSelectCallback {
            override fun onStatusPicked(filterValue: Any?, statusText: String?) {
                // Setting the label here also stops observeStatusCounts from rewriting it, since
                // that only fills an empty label.
                vmApprovalRequestFragmentBinding.tvSelectedStatus.text = statusText
                vmApprovalRequestFragmentBinding.inRvView.swipeRefresh.isRefreshing = true
                endlessScrollListener.resetState()
                val database = InnomaintDatabase.getDatabase(requireContext())
                database?.ticketDao()?.resetSync(2)
                vmMyRequestAdapter.updateItems(arrayListOf())
                page = 1
                requestParams.put("page", page)
                this@VMMyRequestFragment.isLoading = false
                // The value given by the dialog must be an Int, or this cast throws. The new
                // filter applies to this fetch and to every later page.
                statusFilter = filterValue as Int
                fetchRequests(requestParams, statusFilter)
            }
        })
        filterDialog.arguments = args
        filterDialog.show(childFragmentManager, "")
    }

}
