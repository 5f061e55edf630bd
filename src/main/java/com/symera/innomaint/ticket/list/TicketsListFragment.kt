/*
 * Shows one tab of support tickets as a paged, swipe-to-refresh list and sends ticket row taps to
 * other screens. Arguments from newInstance shape a single shared JSON request, reqParamMap, in
 * onViewCreated. Scrolling, refresh, search and the delayed reload from setMenuVisibility each
 * rewrite its page or filterdata entries, together with currentPage and loading, before calling
 * TicketViewModel.fetchTickets. loadTickets observes the LiveData that fetchTickets returns and
 * pushes the items into TicketsAdapter, while observeEmptyState switches to the no-result view.
 * The scroll listener is only assigned in onViewCreated, so search and the delayed reload need
 * that to have run first.
 */
package com.symera.innomaint.ticket.list

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatDelegate
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import com.symera.innomaint.R
import com.symera.innomaint.assist.AssistHelper
import com.symera.innomaint.assist.TicketRules
import com.symera.innomaint.databinding.RefreshListBinding
import com.symera.innomaint.feature.ticket.activity.TicketsCommentActivity
import com.symera.innomaint.feature.ticket.activity.TicketsTrackActivity
import com.symera.innomaint.feature.ticket.activity.TicketsViewActivity
import com.symera.innomaint.feature.ticket.model.TicketsModel
import com.symera.innomaint.ticket.adapter.TicketsAdapter
import com.symera.innomaint.ticketassist.TicketViewModel
import com.symera.innomaint.utils.NullToDashAdapterFactory
import com.symera.innomaint.utils.database.room.InnomaintDatabase
import org.json.JSONException
import com.symera.innomaint.utils.EndlessRecyclerViewScrollListener
import org.json.JSONObject

class TicketsListFragment : Fragment(), TicketsAdapter.OnTicketClickListener {
    /**
     * Sent as ticket_type, and used as the key when clearing cached tickets through deleteByType;
     * the value 0 also selects the search toolId and triggers a load as soon as the view is
     * created.
     */
    private var tabStatus = 0
    private var equipTraceabilityId = 0
    private var dashboard = false
    private lateinit var fragmentRecyclerviewBinding: RefreshListBinding
    lateinit var ticketsViewModel: TicketViewModel
    private lateinit var ticketsAdapter: TicketsAdapter
    /**
     * Set to true after a load-more request and cleared by the loadTickets observer only when a
     * non-empty page beyond the first arrives, so onLoadMore cannot send a second request while
     * one is pending.
     */
    var loading = false
    /**
     * Declared as Any and cast to EndlessRecyclerViewScrollListener at every use.
     */
    lateinit var endlessScrollListener: Any
    var currentPage = 1
    private var qrData: String? = ""
    private var dayCode: String? = ""
    private var filterValues: String? = ""
    /**
     * One request object mutated in place and reused by every fetch, so the last writer of page or
     * filterdata decides what the next fetch sends.
     */
    var reqParamMap = JSONObject()
    /**
     * Replaced in onViewCreated, because activity can still be null when the fragment is
     * constructed.
     */
    private var layoutManager = LinearLayoutManager(activity)
    var toolId = ""

    private var handler = Handler()
    /**
     * Starts as an empty runnable, so removeCallbacks in onDestroyView and setMenuVisibility has a
     * valid target before anything is posted.
     */
    private var runnable: Runnable = Runnable { }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Arguments come from newInstance; a missing key yields 0, false or null.
        arguments?.let {
            tabStatus = it.getInt(ARG_TAB_STATUS)
            equipTraceabilityId = it.getInt(ARG_EQUIP_TRACEABILITY_ID)
            dayCode = it.getString(ARG_DAY_CODE)
            filterValues = it.getString(ARG_FILTER_VALUES)
            dashboard = it.getBoolean(ARG_DASHBOARD)
            qrData = it.getString(ARG_QR_DATA)

        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        fragmentRecyclerviewBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_recyclerview, container, false)
        return fragmentRecyclerviewBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cancels a pending delayed reload so that it cannot touch the binding after the view is
        // gone.
        handler.removeCallbacks(runnable)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Calling the factory directly builds a fresh TicketViewModel each time the view is
        // created; it is not kept in a ViewModelStore.
        ticketsViewModel = ViewModelProvider.NewInstanceFactory().create(TicketViewModel::class.java)
        if (tabStatus == 0) toolId = "supportticket_search"
        val recyclerView = fragmentRecyclerviewBinding.rvView
        layoutManager = LinearLayoutManager(activity)
        recyclerView.setLayoutManager(this.layoutManager)
        fragmentRecyclerviewBinding.rvView.setHasFixedSize(true)
        // The first request asks for 10 tickets of page 1 for this tab.
        reqParamMap.put("count", 10)
        reqParamMap.put("page", currentPage)
        reqParamMap.put("ticket_type", tabStatus)

        // Filter precedence is qrData, then filterValues, then equipTraceabilityId, then dayCode.
        // For example, with empty qrData and filterValues and an id of 5, the request gets
        // fk_equipment_traceability_id set to "5".
        if (qrData != ""){
            reqParamMap.put("qr_searchdata", qrData)
        } else {
            // filterValues must be non-null, and when non-empty it must be valid JSON object text,
            // or the JSONObject constructor throws JSONException.
            if (filterValues!!.isNotEmpty()) {
                val jsonFilterData = JSONObject(filterValues)
                reqParamMap.put("filterdata", jsonFilterData)
            } else if (equipTraceabilityId != 0) {
                reqParamMap.put("fk_equipment_traceability_id", equipTraceabilityId.toString())
            } else if (dayCode != "") {
                // Produces filterdata of the form {"searchfilter":{"date_range":dayCode}}.
                val dateRange = JSONObject()
                dateRange.put("date_range", dayCode)
                val filterData = JSONObject().put("searchfilter", dateRange)
                reqParamMap.put("filterdata", filterData)
            }
        }


        ticketsAdapter = TicketsAdapter(ArrayList(), this)
        recyclerView.setAdapter(ticketsAdapter)
        endlessScrollListener = object : EndlessRecyclerViewScrollListener(layoutManager) {
            // The page argument is ignored and the fragment's own counter is used. For example,
            // currentPage 1 becomes 2, the request sends page 2, and loading stays true until that
            // page arrives.
            override fun onLoadMore(page: Int, totalItemsCount: Int) {
                if (!loading) {
                    currentPage++
                    reqParamMap.put("page", currentPage)
                    ticketsViewModel.fetchTickets(requireContext(), reqParamMap, toolId, tabStatus)
                    loading = true
                }
            }
        }
        recyclerView.addOnScrollListener(endlessScrollListener as EndlessRecyclerViewScrollListener)
        fragmentRecyclerviewBinding.swipeRefresh.setOnRefreshListener(object : SwipeRefreshLayout.OnRefreshListener {
            // Resets paging, deletes this tab's cached tickets from Room, empties the adapter and
            // refetches page 1 with the current filters.
            override fun onRefresh() {
                fragmentRecyclerviewBinding.swipeRefresh.setRefreshing(true)
                (endlessScrollListener as EndlessRecyclerViewScrollListener).resetState()
                currentPage = 1
                reqParamMap.put("page", currentPage)
                loading = false
                InnomaintDatabase.getInstance(requireContext())?.ticketDao()?.deleteByType(tabStatus)
                ticketsAdapter.updateTickets(ArrayList())
                ticketsViewModel.fetchTickets(requireContext(), reqParamMap, toolId, tabStatus)
            }
        })


        // Only the dashboard, day-code lists and tab 0 load on creation; the other tabs wait for
        // setMenuVisibility.
        if (dayCode != "" || tabStatus == 0 || dashboard) {
            fragmentRecyclerviewBinding.swipeRefresh.setRefreshing(true)
            loadTickets()
            observeEmptyState()
        }
    }


    /**
     * Hides the spinner and shows the no-result text only when loading has finished on page 1 and
     * the adapter holds no tickets; a null loading value would throw at isLoading!!.
     */
    private fun observeEmptyState() {
        viewLifecycleOwner?.let {
            ticketsViewModel.observeLoadingState().observe(it, object : Observer<Boolean?> {
                override fun onChanged(isLoading: Boolean?) {
                    if (!isLoading!! && currentPage == 1 && ticketsAdapter.tickets.isEmpty()) {
                        fragmentRecyclerviewBinding.swipeRefresh.setRefreshing(false)
                        fragmentRecyclerviewBinding.rvView.setVisibility(View.GONE)
                        fragmentRecyclerviewBinding.txtNoResult.setVisibility(View.VISIBLE)
                    }
                }
            })
        }
    }

    private fun loadTickets()
    {
        context?.let { context ->
            try {
                val liveData = ticketsViewModel.fetchTickets(context, reqParamMap, toolId, tabStatus)
                liveData?.observe(viewLifecycleOwner, object : Observer<List<TicketsModel>?> {
                    override fun onChanged(items: List<TicketsModel>?) {
                        // Empty lists are ignored here, so for an empty first page it is
                        // observeEmptyState that stops the spinner.
                        if (items!!.isNotEmpty()) {
                            if (currentPage > 1 && loading) loading = false
                            ticketsAdapter.updateTickets(items as ArrayList)
                            fragmentRecyclerviewBinding.rvView.setVisibility(View.VISIBLE)
                            fragmentRecyclerviewBinding.txtNoResult.setVisibility(View.GONE)
                            if (fragmentRecyclerviewBinding.swipeRefresh.isRefreshing) {
                                fragmentRecyclerviewBinding.swipeRefresh.setRefreshing(
                                    false
                                )
                            }
                        }
                    }
                })
            } catch (e: JSONException) {
                AssistHelper.logException(e)
            }
        }
    }

    /**
     * Replaces filterdata with {"searchdata":searchData} and leaves the other request keys, such
     * as qr_searchdata or fk_equipment_traceability_id, in place. It then clears the cache and the
     * adapter and restarts at page 1.
     */
    fun search(searchData: String) {
        fragmentRecyclerviewBinding.swipeRefresh.setRefreshing(true)
        (endlessScrollListener as EndlessRecyclerViewScrollListener).resetState()
        InnomaintDatabase.getInstance(requireContext())?.ticketDao()?.deleteByType(tabStatus)
        ticketsAdapter.updateTickets(ArrayList())
        currentPage = 1
        reqParamMap.put("page", 1)
        val searchFilterList = JSONObject()
        val searchFilter = searchFilterList.put("searchdata", searchData);
        reqParamMap.put("filterdata", searchFilter)
        loading = false
        ticketsViewModel.fetchTickets(requireContext(), reqParamMap, toolId, tabStatus)
        loadTickets()
    }

    @Throws(JSONException::class)
    public override fun onItemClick(position: Int, view: View, model: TicketsModel) {
        when (view.id) {
            R.id.ll_container -> {
                activity?.let {
                    val intent = Intent(activity, TicketsViewActivity::class.java).putExtra("ticket_bean", model)
                    it.startActivity(intent)
                }
            }
            R.id.txt_confirmed -> {
                activity?.let {
                    // The tracking screen receives the whole model as Gson JSON built by
                    // serializeTicket.
                    val intent = Intent(activity, TicketsTrackActivity::class.java).putExtra("json_object", serializeTicket(model))
                    it.startActivity(intent)
                }
            }
            R.id.txt_date -> {
                // The comment screen receives only these fields, as hand-built JSON text.
                val ticketsComment = JSONObject()
                ticketsComment.put("id", model.id)
                ticketsComment.put("equip_name", model.equipments_name)
                ticketsComment.put("ticket_id", model.ticket_id)
                ticketsComment.put("ticket_date", model.created_date)
                ticketsComment.put("ticket_status", model.ticket_status)
                ticketsComment.put("equip_model_name", model.equipment_model_name)
                ticketsComment.put("fk_users_id", model.fk_users_id)
                ticketsComment.put("ticket_type", model.ticket_type)
                startActivity(
                    Intent(activity, TicketsCommentActivity::class.java).putExtra(
                        "json_object",
                        ticketsComment.toString()
                    )
                )
            }
            R.id.label_first -> {
                activity?.let {
                    // TicketRules.pickContactNumber chooses among the executive, customer and
                    // company numbers, and AssistHelper.dialNumber dials the result.
                    val number = TicketRules.pickContactNumber(
                        it,
                        model.is_executive,
                        model.executive_contact_no,
                        model.customer_contact_number,
                        model.company_contact_no
                    )
                    AssistHelper.dialNumber(it, number)
                }
            }
        }
    }

    /**
     * Used as a visibility signal. When the fragment becomes visible with no tickets, or before
     * the adapter exists, a reload is scheduled.
     */
    override fun setMenuVisibility(menuVisible: Boolean) {
        super.setMenuVisibility(menuVisible)
        if (menuVisible && (!this::ticketsAdapter.isInitialized || ticketsAdapter.tickets.isEmpty())) {
            // Cancels any reload still pending, so quick repeated visibility changes lead to only
            // one reload.
            handler.removeCallbacks(runnable)
            // A new Handler binds to the calling thread's Looper.
            handler = Handler()
            runnable = object : Runnable {
                override fun run() {
                    // Reset pagination and refresh data
                    currentPage = 1
                    reqParamMap.put("page", currentPage)
                    (endlessScrollListener as EndlessRecyclerViewScrollListener).resetState()

                    // Start the loading indicator
                    fragmentRecyclerviewBinding.swipeRefresh.setRefreshing(true)

                    // Load fresh data
                    loadTickets()

                    observeEmptyState()
                }
            }
            // The reload runs 250 ms later and restarts paging at page 1.
            handler.postDelayed(runnable, 250)
        }
    }

    companion object {
        private const val ARG_TAB_STATUS = "tab_status"
        private const val ARG_EQUIP_TRACEABILITY_ID = "equip_traceability_id"
        private const val ARG_DAY_CODE = "day_code"
        private const val ARG_FILTER_VALUES = "filterValues"
        private const val ARG_DASHBOARD = "Dashboard"
        private const val ARG_QR_DATA = "qr_data"

        init {
            // Runs once, when the companion object is initialised, and turns on vector drawable
            // support for compat resources.
            AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)
        }

        /**
         * Packs the arguments under the same keys that onCreate reads back.
         */
        fun newInstance(
            tabStatus: Int,
            equipTraceabilityId: Int,
            day_code: String,
            filterValues: String,
            dashboard: Boolean,
            qr_data: String
        ) = TicketsListFragment().apply {
            arguments = Bundle().apply {
                putInt(ARG_TAB_STATUS, tabStatus)
                putInt(ARG_EQUIP_TRACEABILITY_ID, equipTraceabilityId)
                putString(ARG_DAY_CODE, day_code)
                putString(ARG_FILTER_VALUES, filterValues)
                putBoolean(ARG_DASHBOARD, dashboard)
                putString(ARG_QR_DATA, qr_data)
            }
        }
    }
    private fun serializeTicket(data: TicketsModel): String {
        // NullToDashAdapterFactory is registered for the serialization.
        val gson = GsonBuilder()
            .registerTypeAdapterFactory(NullToDashAdapterFactory())
            .create()

        // The explicit TypeToken tells toJson which declared type to serialize the ticket as.
        val type = object : TypeToken<TicketsModel>() {}.type
        return gson.toJson(data, type)
    }
}
