/*
 * Shows a paged, swipe-refreshable list of service tickets of one type, filtered by the fragment
 * arguments, and handles the actions on each row. One shared JSON body, requestParams, is built in
 * onViewCreated and then changed in place by paging, refresh, search and page-visibility reloads
 * before each TicketAssistViewModel.fetchTickets call. The list that call returns feeds
 * TicketListAdapter, and loadingState decides when to show the empty view. Row taps open detail,
 * dialer, map or solution-bank screens, or start an accept or reject flow. That flow can pass
 * through an attendance dialog, a reassign activity and a date picker before the view model is
 * called and the new status is written to the Room ticket table.
 */
package com.symera.innomaint.ticket.list

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatDelegate
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import com.symera.innomaint.R
import com.symera.innomaint.assist.AppHelper
import com.symera.innomaint.assist.AssistHelper
import com.symera.innomaint.assist.TicketRules
import com.symera.innomaint.databinding.FragmentRecyclerviewBinding
import com.symera.innomaint.feature.ticket.activity.SolutionBankActivity
import com.symera.innomaint.feature.ticket.activity.TicketCloseDetailsActivity
import com.symera.innomaint.feature.ticket.activity.attend.MapsActivity
import com.symera.innomaint.feature.ticket.activity.attend.TicketTechnicianViewActivity
import com.symera.innomaint.feature.ticket.model.SETicketsModel
import com.symera.innomaint.feature.ticket.spare_request.activity.SpareRequestReassignActivity
import com.symera.innomaint.feature.utils.dialog.listener.ApprovalListener
import com.symera.innomaint.dialog.AttendanceUpdateDialog
import com.symera.innomaint.dialog.CancelDialogFragment
import com.symera.innomaint.ticket.adapter.TicketListAdapter
import com.symera.innomaint.ticketassist.TicketAssistViewModel
import com.symera.innomaint.utils.DebugLog
import com.symera.innomaint.utils.NetworkChecker
import com.symera.innomaint.utils.NullToDashAdapterFactory
import com.symera.innomaint.utils.database.room.InnomaintDatabase
import java.util.Date
import com.symera.innomaint.utils.EndlessRecyclerViewScrollListener as EndlessScrollListener
import org.json.JSONException
import org.json.JSONObject

/**
 * Implements the listener interfaces so that the child dialogs and pickers, which are all given
 * `this`, report their results back into this fragment's accept and reject flow.
 */
class TicketListFragment : Fragment(), TicketListAdapter.TicketClickListener,
    CancelDialogFragment.DialogCloseListener,
    ApprovalListener,
    AttendanceUpdateDialog.DialogCloseListener {

    private lateinit var fragmentRecyclerviewBinding: FragmentRecyclerviewBinding
    lateinit var ticketsViewModel: TicketAssistViewModel
    /**
     * Set on every row click. The dialog, picker and activity-result callbacks all act on the last
     * clicked ticket, and reading it before any click throws, because it is lateinit.
     */
    lateinit var techTicketModel: SETicketsModel
    /**
     * Replaced in onViewCreated, once an activity exists, before it is given to the RecyclerView
     * and the scroll listener.
     */
    private var layoutManager = LinearLayoutManager(activity)
    /**
     * Assigned only in onViewCreated, and every use casts it to EndlessScrollListener.
     */
    lateinit var endlessScrollListener: Any
    private lateinit var ticketsAdapter: TicketListAdapter
    private var handler = Handler()
    /**
     * Starts as a no-op so that removeCallbacks in onDestroyView and setMenuVisibility always has
     * an object to remove. setMenuVisibility swaps in the real reload task.
     */
    private var runnable : Runnable = object : Runnable {
        override fun run() {}
    }
    /**
     * Request body shared by every fetch. Keys stay once they are put, so "searchdata" from a
     * search is still sent with later pages and refreshes.
     */
    val requestParams = JSONObject()
    /**
     * Set to true after a load-more request. It is cleared when a non-empty list arrives for a
     * page above 1, or on refresh or search, and it blocks further load-more requests while true.
     */
    var isLoading = false
    var pageNumber = 1
    private var ticketType = 0
    private var qrData = ""
    private var dateRange = ""
    private var viewFromDashboard = false
    /**
     * Only ticket type 0 gets a search type; for every other type it stays empty.
     */
    private var searchType = ""
    private var filterValues = ""

    /**
     * Inflates the data-binding layout with attachToRoot set to false, because the fragment
     * framework attaches the returned root itself.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        fragmentRecyclerviewBinding = DataBindingUtil
            .inflate(inflater, R.layout.fragment_recyclerview, container, false)
        return fragmentRecyclerviewBinding.root
    }

    /**
     * Cancels any pending delayed reload so it cannot run against a destroyed view binding.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        handler.removeCallbacks(runnable)
    }

    /**
     * Reads the arguments, builds the first request, wires the adapter, the paging listener and
     * swipe refresh, and loads straight away only in the cases picked at the end.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // NewInstanceFactory creates a fresh view model directly, not through the fragment's
        // ViewModelStore, so it is not kept across recreation of the fragment.
        ticketsViewModel = ViewModelProvider.NewInstanceFactory().create(TicketAssistViewModel::class.java)
        // The `!!` calls throw when the fragment has no arguments, so it must be created through
        // newInstance.
        ticketType = arguments?.getInt(TICKET_TYPE, 0)!!
        qrData = arguments?.getString(QR_DATA, "")!!
        dateRange = arguments?.getString(FILTER_BY_DATE, "")!!
        filterValues = arguments?.getString(FILTER_VALUES, "")!!
        viewFromDashboard = arguments?.getBoolean(VIEW_FROM_DASHBOARD)!!

        if (ticketType == 0) {
            searchType = "attendticket_search"
        }

        // Page size is 10, and the load-more check relies on it through `size % 10`.
        requestParams.put("count", 10)
        requestParams.put("page", pageNumber)
        requestParams.put("ticket_type", ticketType)

        // Only one filter is sent, in the order QR, then date range, then filter values. For
        // example, with both qrData and dateRange set, only qr_searchdata goes into the request.
        if (qrData != "") {
            requestParams.put("qr_searchdata", qrData)
        } else if (dateRange != "") {
            requestParams.put("date_range", dateRange)
        } else if (filterValues != "") {
            // filterValues must be JSON object text; the JSONObject constructor throws
            // JSONException otherwise, and nothing here catches it.
            requestParams.put("filterdata", JSONObject(filterValues))
        }

        DebugLog.logInfo("JSON Obj", "--->$requestParams")

        layoutManager = LinearLayoutManager(activity)
        fragmentRecyclerviewBinding.rvView.layoutManager = layoutManager
        fragmentRecyclerviewBinding.rvView.setHasFixedSize(true)
        ticketsAdapter = TicketListAdapter(arrayListOf(), this)
        fragmentRecyclerviewBinding.rvView.adapter = ticketsAdapter
        // Paging asks for the next page only when no load is in flight and the list holds whole
        // pages.
        endlessScrollListener = object : EndlessScrollListener(layoutManager) {
            override fun onLoadMore(page: Int, totalItemsCount: Int) {
                // Example: with 20 tickets, 20 % 10 == 0, so page 3 is requested. With 17 tickets
                // the last page was short, so no request is made.
                if (!isLoading && ticketsAdapter.tickets.size % 10 == 0) {
                    pageNumber++
                    requestParams.put("page", pageNumber)
                    ticketsViewModel.fetchTickets(requireContext(), requestParams, searchType, ticketType)
                    // Set after the call, so later scroll callbacks skip until a page above 1
                    // arrives or a refresh or search clears the flag.
                    isLoading = true
                }
            }
        }

        fragmentRecyclerviewBinding.rvView.addOnScrollListener(endlessScrollListener as EndlessScrollListener)

        // Refresh order matters. It resets the scroll state, returns to page 1, clears the flag,
        // deletes this type's cached rows from Room and empties the adapter, so the list restarts
        // from page 1 before the new fetch runs.
        fragmentRecyclerviewBinding.swipeRefresh.setOnRefreshListener {
            if (NetworkChecker(requireActivity()).isOnline()) {
                fragmentRecyclerviewBinding.swipeRefresh.setRefreshing(true)
                (endlessScrollListener as EndlessScrollListener).resetState()
                pageNumber = 1
                requestParams.put("page", pageNumber)
                isLoading = false
                val databaseInstance = InnomaintDatabase.getDatabase(requireContext())
                val ticketDao = databaseInstance?.ticketDao()
                ticketDao?.deleteByTicketType(ticketType)
                ticketsAdapter.updateTickets(arrayListOf())
                ticketsViewModel.fetchTickets(requireContext(), requestParams, searchType, ticketType)
            } else {
                // When offline, the spinner is stopped at once and a localized no-connection toast
                // is shown, leaving the list as it is.
                fragmentRecyclerviewBinding.swipeRefresh.setRefreshing(false)
                AppHelper.utils.showToast(requireActivity(), AssistHelper.getLocalizedString(requireActivity(), "ASSIST_NO_INTERNET_CONNECTION"))
            }
        }
        // Loads at once only for a date filter, ticket type 0 or a dashboard entry. In other cases
        // the first load waits for setMenuVisibility to report that the page is visible.
        if (dateRange != "" || ticketType == 0 || viewFromDashboard) {
            fragmentRecyclerviewBinding.swipeRefresh.setRefreshing(true)
            observeLoadingState()
            // Cached tickets of this type are removed before the first fetch.
            TicketRules.removeCachedTicket(requireActivity(), ticketType)
            fetchTickets()
        }

    }

    /**
     * Public search entry point for the host. It resets paging, cached rows and the adapter the
     * same way refresh does, then adds "searchdata" to the shared request, where it stays.
     */
    fun searchTickets(searchData: String) {
        fragmentRecyclerviewBinding.swipeRefresh.setRefreshing(true)
        (endlessScrollListener as EndlessScrollListener).resetState()
        val databaseInstance = InnomaintDatabase.getDatabase(requireContext())
        val ticketDao = databaseInstance?.ticketDao()
        ticketDao?.deleteByTicketType(ticketType)
        ticketsAdapter.updateTickets(arrayListOf())
        pageNumber = 1
        requestParams.put("page", 1)
        requestParams.put("searchdata", searchData)
        isLoading = false
        ticketsViewModel.fetchTickets(requireContext(), requestParams, searchType, ticketType)
        fetchTickets()
    }

    /**
     * Runs when the fragment's menu visibility changes. It reloads only when this page turns
     * visible and the list is still empty or not yet set up.
     */
    override fun setMenuVisibility(menuVisible: Boolean) {
        super.setMenuVisibility(menuVisible)
        if (menuVisible) {
            if (!::ticketsAdapter.isInitialized || ticketsAdapter.tickets.isEmpty()) {
                // Debounces the reload: any earlier pending reload is cancelled, and the new one
                // runs after 250 ms. Quick back-and-forth visibility changes therefore lead to a
                // single fetch.
                handler.removeCallbacks(runnable)
                handler = Handler()
                runnable = Runnable {
                    pageNumber = 1
                    requestParams.put("page", pageNumber)
                    (endlessScrollListener as EndlessScrollListener).resetState()
                    fragmentRecyclerviewBinding.swipeRefresh.setRefreshing(true)
                    fetchTickets()
                    observeLoadingState()
                }
                handler.postDelayed(runnable,  250)
            }
        }
    }

    /**
     * Shows the empty view only when loading has finished (`it` false) on page 1 with no tickets.
     * For example, a finished load on page 2 never hides the list.
     */
    private fun observeLoadingState() {
        ticketsViewModel.loadingState.observe(viewLifecycleOwner) {
            if (!it && pageNumber == 1 && ticketsAdapter.tickets.isEmpty()) {
                fragmentRecyclerviewBinding.swipeRefresh.setRefreshing(false)
                fragmentRecyclerviewBinding.rvView.visibility = View.GONE
                fragmentRecyclerviewBinding.txtNoResult.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Returns early when the fragment is detached or the view model returns null. Otherwise it
     * observes the returned list for the lifetime of the view.
     */
    private fun fetchTickets() {
        try {
            val context = context ?: return

            val manager = ticketsViewModel.fetchTickets(context, requestParams, searchType, ticketType) ?: return

            manager.observe(viewLifecycleOwner) { list ->
                if (list.isNotEmpty()) {
                    // Only a load-more page clears isLoading here; for page 1 the refresh and
                    // search paths reset the flag themselves.
                    if (pageNumber > 1 && isLoading) {
                        isLoading = false
                    }
                    ticketsAdapter.updateTickets(list as ArrayList<SETicketsModel>)
                    fragmentRecyclerviewBinding.rvView.visibility = View.VISIBLE
                    fragmentRecyclerviewBinding.txtNoResult.visibility = View.GONE
                    if (fragmentRecyclerviewBinding.swipeRefresh.isRefreshing) {
                        fragmentRecyclerviewBinding.swipeRefresh.setRefreshing(false)
                    }
                }
            }
        } catch (e: JSONException) {
            AssistHelper.logException(e)
        }
    }

    /**
     * Stores the model first, because every later step of the accept, reject and reassign flow
     * reads techTicketModel.
     */
    override fun onItemClick(position: Int, view: View, model: SETicketsModel) {
        techTicketModel = model
        when (view.id) {
            R.id.cv_parent -> {
                val host = activity ?: return
                // Closed tickets open the close-details screen; any other status opens the
                // technician view.
                val target = if (TicketRules.isClosedStatus(techTicketModel.service_engineer_ticket_status)) {
                    TicketCloseDetailsActivity::class.java
                } else {
                    TicketTechnicianViewActivity::class.java
                }
                host.startActivity(Intent(host, target)
                    .putExtra("ticket_bean", model))
            }
            // Action codes 105 and 106 are passed through any dialog unchanged, and dispatchAction
            // maps them to reassign-or-accept and to reject.
            R.id.tv_label_accept -> handleAction(105)
            R.id.tv_label_reject -> handleAction(106)
            R.id.tv_label_call -> {
                val intent = Intent(Intent.ACTION_DIAL)
                // Users with the type-three role dial contact_no; all other users dial the
                // customer contact number.
                val number = when {
                    AssistHelper.isTypeThreeRole(requireActivity()) -> model.contact_no
                    else -> model.customer_contact_number
                }
                intent.data = Uri.parse("tel:$number")
                startActivity(intent)
            }
            R.id.tv_label_track -> {
                val host = activity ?: return
                host.startActivity(Intent(host, MapsActivity::class.java)
                    .putExtra("bean", model)
                    .putExtra("latitude", model.current_equipment_location_latitude)
                    .putExtra("longitude", model.current_equipment_location_longitude))
            }
            R.id.tv_label_solution_bank -> {
                // Only these six fields are sent to the solution bank, as a JSON string extra.
                val jsonObject = JSONObject()
                jsonObject.put("id", techTicketModel.id)
                jsonObject.put("defect", techTicketModel.defect)
                jsonObject.put("ticket_id", techTicketModel.ticket_id)
                jsonObject.put("assigned_date", techTicketModel.assigned_date)
                jsonObject.put("ticket_type", techTicketModel.ticket_type)
                jsonObject.put("equipments_name", techTicketModel.equipments_name)
                activity?.startActivity(Intent(activity, SolutionBankActivity::class.java)
                    .putExtra("json_object", jsonObject.toString()))
            }
        }
    }

    /**
     * When the feature is usable, the attendance dialog runs first and the action continues from
     * onDialogClosed. Otherwise the action runs directly.
     */
    private fun handleAction(action: Int) {
        if (AssistHelper.canUseFeature(requireActivity())) {
            AttendanceUpdateDialog(this).withRedirectType(action).show(childFragmentManager, "")
        } else {
            dispatchAction(action)
        }
    }

    override fun onDialogClosed(punchedIn: Boolean, responseSuccess: Boolean, action: Int) {
        // The action goes ahead only when the user is punched in and the attendance update
        // succeeded; any other outcome drops it silently.
        if (punchedIn && responseSuccess) {
            dispatchAction(action)
        }
    }

    private fun dispatchAction(action: Int) {
        when(action) {
            106 -> showRejectDialog()
            105 -> startReassign()
        }
    }

    private fun showRejectDialog() {
        // The dialog confirms through onDialogConfirmed, which sends the reject request with the
        // entered reason.
        CancelDialogFragment(this).newInstance(2).show(childFragmentManager, "")
    }

    private fun startReassign() {
        // Rescheduled tickets go through the reassign screen first, with request code 512. Only a
        // RESULT_OK for that code, seen in onActivityResult, goes on to acceptTicket.
        if (TicketRules.isRescheduled(techTicketModel.assigned_status)) {
            val intent = Intent(activity, SpareRequestReassignActivity::class.java)
            intent.putExtra("json_object", serializeTicket())
            startActivityForResult(intent, 512)
        } else {
            acceptTicket()
        }
    }

    /**
     * Serializes the clicked ticket with Gson, with NullToDashAdapterFactory registered. The
     * TypeToken supplies the model type for the reassign screen's JSON extra.
     */
    private fun serializeTicket() = GsonBuilder()
        .registerTypeAdapterFactory(NullToDashAdapterFactory())
        .create().toJson(techTicketModel, object : TypeToken<SETicketsModel>() {}.type)

    private fun acceptTicket() {
        // With the feature on, the picker reports through onDateSelected. Otherwise an empty date
        // is passed, which leaves tentative_date_time out of the request.
        if (AssistHelper.isFeatureOn(requireActivity())) {
            AppHelper.utils.showTentativeTimePicker(requireActivity(), this)
        } else {
            updateTentativeDate("")
        }
    }

    // dialog reject listener
    override fun onDialogConfirmed(action: Int, reason: String) {
        rejectTicket(reason)
    }

    /**
     * Sends the ticket id with the reason. A null response is ignored. A non-null response must
     * carry "message" and "assign_status", and the new assign status is written locally.
     */
    private fun rejectTicket(reason : String) {
        val jsonObject = JSONObject()
        jsonObject.put("id", techTicketModel.id)
        jsonObject.put("reason_to_reject", reason)
        try {
            ticketsViewModel.rejectTicket(requireContext(), jsonObject, techTicketModel).observe(viewLifecycleOwner) {
                response ->
                if (response != null) {
                    AppHelper.utils.showToast(requireContext(), response.getString("message"))
                    updateAssignedStatus(response.getInt("assign_status"))
                }
            }
        } catch (e: JSONException) {
            AssistHelper.logException(e)
        }
    }

    // approval listener
    override fun onDateSelected(date: Date) {
        // The pattern gives the date, 24-hour time and a numeric zone offset such as +0530.
        val dateString = AppHelper.utils.formatDate(date, "yyyy-MM-dd HH:mm:ssZ")
        updateTentativeDate(dateString)
    }

    /**
     * Accepts the clicked ticket. A tentative date is sent only when it is non-empty. On a
     * response, the local service status is set to 3.
     */
    private fun updateTentativeDate(tentativeDate : String) {
        val jsonObject = JSONObject()
        jsonObject.put("id", techTicketModel.id)
        if (tentativeDate != "") {
            jsonObject.put("tentative_date_time", tentativeDate)
        }
        ticketsViewModel.acceptTicket(requireContext(), jsonObject, techTicketModel).observe(viewLifecycleOwner) {
            response ->  if (response != null) {
                // Reading "downtime" has its own catch, so a missing key only gets logged, and the
                // toast and status update still run.
                try {
                    techTicketModel.downtime = response.getBoolean("downtime")
                } catch (e: Exception) {
                    AssistHelper.logException(e)
                }
                // The server's "message" value is used as a key for the localized string lookup,
                // not shown as-is.
                AppHelper.utils.showToast(requireContext(), AssistHelper.getLocalizedString(requireContext(), response.getString("message")))
                updateServiceStatus(3)
            }
        }
    }

    /**
     * Resumes the accept flow after the reassign screen returns RESULT_OK for request 512; any
     * other result ends the flow.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if ((resultCode == Activity.RESULT_OK) && (requestCode == 512)) {
            acceptTicket()
        }
    }

    /**
     * Updates the in-memory model, then writes the status, its display text and its color to the
     * Room row with the ticket's id. The write is skipped when no database instance is returned.
     */
    private fun updateServiceStatus(serviceStatus : Int) {
        techTicketModel.service_engineer_ticket_status = serviceStatus
        val databaseInstance = InnomaintDatabase.getDatabase(requireContext())
        val ticketDao = databaseInstance?.ticketDao()
        if (ticketDao != null) {
            val statusName = TicketRules.getServiceEngineerStatusText(requireContext(),
                techTicketModel.service_engineer_ticket_status,
                techTicketModel.replaced_status,
                techTicketModel.assigned_status)
            val statusColor = TicketRules.getTicketStatusColor(requireContext(),
                techTicketModel.service_engineer_ticket_status)
            ticketDao.updateTicket(techTicketModel.id,
                techTicketModel.service_engineer_ticket_status,
                statusName, statusColor)
        }
    }

    /**
     * Rejection sets service status 4 together with the server's assign status. Both go into the
     * status text, so they are set before that text is computed.
     */
    private fun updateAssignedStatus(assignedStatus: Int) {
        techTicketModel.service_engineer_ticket_status = 4
        techTicketModel.assigned_status = assignedStatus
        val databaseInstance = InnomaintDatabase.getDatabase(requireContext())
        val ticketDao = databaseInstance?.ticketDao()
        if (ticketDao != null) {
            val statusName = TicketRules.getServiceEngineerStatusText(requireContext(),
                techTicketModel.service_engineer_ticket_status,
                techTicketModel.replaced_status,
                techTicketModel.assigned_status)
            val statusColor = TicketRules.getTicketStatusColor(requireContext(),
                techTicketModel.service_engineer_ticket_status)
            ticketDao.updateTicketWithAssignStatus(techTicketModel.id,
                techTicketModel.service_engineer_ticket_status,
                techTicketModel.assigned_status,
                statusName, statusColor)
        }
    }

    /**
     * The argument keys are shared by newInstance, which writes them, and onViewCreated, which
     * reads them.
     */
    companion object {

        private const val TICKET_TYPE = "ticket_type"
        private const val QR_DATA = "qr_data"
        private const val FILTER_BY_DATE = "date_range"
        private const val VIEW_FROM_DASHBOARD = "view_from_dashboard"
        private const val FILTER_VALUES = "filter_values"

        init {
            // Runs once, when the companion is first initialized, and turns on AppCompat's
            // process-wide support for vector drawables referenced from resources.
            AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)
        }

        /**
         * The only way to supply the arguments that onViewCreated requires. Callers pass empty
         * strings for filters they do not use, so the next filter in the order QR, date, filter
         * values can apply.
         */
        fun newInstance(ticketType: Int,
                        qr_data: String,
                        filter_by_date: String,
                        viewFromDashboard: Boolean,
                        filter_values: String): TicketListFragment {
            val ticketListFragment = TicketListFragment()
            val bundle = Bundle()
            bundle.putInt(TICKET_TYPE, ticketType)
            bundle.putString(QR_DATA, qr_data)
            bundle.putString(FILTER_BY_DATE, filter_by_date)
            bundle.putBoolean(VIEW_FROM_DASHBOARD, viewFromDashboard)
            bundle.putString(FILTER_VALUES, filter_values)
            ticketListFragment.arguments = bundle
            return ticketListFragment
        }

    }

}
