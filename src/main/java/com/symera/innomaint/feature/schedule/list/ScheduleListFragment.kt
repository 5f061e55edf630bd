/*
 * Shows one tab of schedules as a paged, sticky-header list, loaded through WorkOrderViewModel
 * from a JSON request made of table data (page, count, type) and filter data. onViewCreated builds
 * that request from the fragment arguments, wires the adapter, endless scrolling and
 * pull-to-refresh, and may start the first load; otherwise setMenuVisibility starts it after a
 * short delay once the page is shown. loadSchedules observes the LiveData returned by the view
 * model and hands each list to showSchedules. The page number and isRequestPending are shared by
 * scrolling, refresh and search, and each of these rewrites the same requestData before a load.
 */
package com.symera.innomaint.feature.schedule.list

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.symera.innomaint.R
import com.symera.innomaint.assist.AssistHelper
import com.symera.innomaint.assist.ScheduleTextHelper
import com.symera.innomaint.databinding.FragmentRecyclerviewBinding
import com.symera.innomaint.feature.appointment.activity.AppointmentRescheduleActivity
import com.symera.innomaint.dialog.AppointmentConfirmationDialog
import com.symera.innomaint.feature.schedule.activity.ScheduleDetailsActivity
import com.symera.innomaint.adapters.ScheduleAdapter
import com.symera.innomaint.feature.schedule.model.ScheduleModel
import com.symera.innomaint.workorder.viewmodel.WorkOrderViewModel
import com.symera.innomaint.utils.database.room.InnomaintDatabase
import com.symera.innomaint.utils.EndlessRecyclerViewScrollListener as EndlessScrollListener
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration
import org.json.JSONException
import org.json.JSONObject

/**
 * Handles item taps from ScheduleAdapter and the confirmation dialog's status callback, which
 * edits the stored schedule directly.
 */
class ScheduleListFragment : Fragment(), ScheduleAdapter.ScheduleClickListener, AppointmentConfirmationDialog.AppointmentUpdateListener {
    private lateinit var binding: FragmentRecyclerviewBinding
    private lateinit var scheduleAdapter: ScheduleAdapter
    /**
     * Read from the "schedule_type" argument; also passed to the adapter, the view model and the
     * refresh delete.
     */
    private var scheduleType = 0
    /**
     * One-based page sent in tabledata; it is reset to 1 by refresh and search and raised by one
     * on each load-more.
     */
    private var page = 1
    /**
     * Never assigned here, so the serial-number filter in onViewCreated is skipped while it stays
     * 0.
     */
    private var serialNumber = 0
    private var dayCode = ""
    private var qrCode = ""
    private var filterData = ""
    private var fromDashboard = false
    private lateinit var viewModel: WorkOrderViewModel
    /**
     * Set when a load-more request goes out and cleared by showSchedules, refresh or search, so at
     * most one extra page is requested at a time.
     */
    private var isRequestPending = false
    private lateinit var scrollListener: EndlessScrollListener
    /**
     * Request body reused by every load: "tabledata" holds tableData and "filterdata" holds the
     * current filter.
     */
    private var requestData = JSONObject()
    private var tableData = JSONObject()
    /**
     * Replaced in onViewCreated before it is given to the RecyclerView, so this first instance is
     * not used for layout.
     */
    private var layoutManager = LinearLayoutManager(activity)
    private var filterKey = ""
    private var handler = Handler()
    /**
     * Empty until setMenuVisibility assigns the delayed load; onDestroyView removes whatever is
     * posted.
     */
    private var refreshRunnable: Runnable = Runnable { }
    /**
     * The LiveData currently observed, kept so loadSchedules can detach it before observing the
     * next one.
     */
    private var schedulesData: LiveData<List<ScheduleModel>>? = null

    companion object {
        /**
         * All five keys are always put, which onViewCreated relies on when it reads them with !!.
         */
        fun newInstance(type: Int, qrText: String, dayCode: String, filterData : String ,fromDashboard: Boolean): ScheduleListFragment {
            val fragment = ScheduleListFragment()
            val bundle = Bundle()
            bundle.putInt("schedule_type", type)
            bundle.putString("qr_code", qrText)
            bundle.putString("day_code", dayCode)
            bundle.putBoolean("dashboard", fromDashboard)
            bundle.putString("filter_data", filterData)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Shows the no-result text when loading stops on the first page with an empty adapter; later
     * pages never switch to the empty view.
     */
    private fun observeEmptyState() {
        viewModel.loadingState.observe(viewLifecycleOwner) { isLoading ->
            if (!isLoading && page == 1 && scheduleAdapter.scheduleList.isEmpty()) {
                binding.swipeRefresh.isRefreshing = false
                binding.rvView.visibility = View.GONE
                binding.txtNoResult.visibility = View.VISIBLE
            }
        }
    }

    private fun loadSchedules() {
        // With no context the whole chain is null and no observer is attached. Each call returns a
        // new Room LiveData, so the one observed before is the one to drop.
        schedulesData?.removeObservers(viewLifecycleOwner)
        schedulesData = context?.let { ctx ->
            viewModel.loadSchedules(ctx, requestData, filterKey, scheduleType)
        }
        schedulesData?.observe(viewLifecycleOwner) { data ->
            data ?: return@observe
            try {
                showSchedules(data)
            } catch (e: JSONException) {
                AssistHelper.logException(e)
            }
        }
    }

    /**
     * An empty list changes nothing here; the empty view is left to observeEmptyState.
     */
    private fun showSchedules(list: List<ScheduleModel>) {
        if (list.isNotEmpty()) {
            if (binding.swipeRefresh.isRefreshing) {
                binding.swipeRefresh.isRefreshing = false
            }
            // The pending flag stays set until a non-empty list arrives, which keeps onLoadMore
            // from sending another page.
            if (page > 1 && isRequestPending) {
                isRequestPending = false
            }
            // updateList takes an ArrayList, so the list is cast; a List of another class would
            // throw ClassCastException here.
            scheduleAdapter.updateList(list as ArrayList<ScheduleModel>)
            binding.rvView.visibility = View.VISIBLE
            binding.txtNoResult.visibility = View.GONE
        }
    }

    /**
     * Starts a new search from page 1: clears stored tab-0 schedules and the adapter, replaces
     * filterdata with {"searchdata": searchData}, then reloads. It needs onViewCreated to have
     * run, since scrollListener and binding are lateinit.
     */
    fun searchSchedules(searchData: String) {
        binding.swipeRefresh.isRefreshing = true
        scrollListener.resetState()
        val innomaintDatabase = InnomaintDatabase.getDatabase(requireActivity())
        // getDatabase is not null-checked, so a null database throws here.
        innomaintDatabase!!.ticketDao().deleteSchedulesByTab(0)
        scheduleAdapter.updateList(ArrayList())
        page = 1
        tableData.put("page", page)
        requestData.put("tabledata", tableData)
        val filterdata = JSONObject()
        filterdata.put("searchdata", searchData)
        requestData.put("filterdata", filterdata)
        isRequestPending = false
        loadSchedules()
    }

    override fun onItemClick(model: ScheduleModel, view: View) {

        // Only the row layout and its confirm and reschedule buttons are handled; taps on any
        // other view are ignored.
        when (view.id) {
            R.id.item_layout -> {
                val intent = Intent(requireActivity(), ScheduleDetailsActivity::class.java)
                intent.putExtra("schedule_list", model)
                startActivity(intent)
            }
            R.id.txt_confirm -> {
                val bundle = Bundle()
                val scheduleData = JSONObject()
                scheduleData.put("id", model.id)
                bundle.putString("schedule_id", scheduleData.toString())
                // Type and origin are both sent as 1 to the dialog, the same values the reschedule
                // branch puts in its JSON.
                bundle.putInt("appointment_type", 1)
                bundle.putInt("appointment_from", 1)
                bundle.putString("appointment_date",model.appointment_date)
                bundle.putString("schedule_ref_id", model.schedule_reference_id)
                AppointmentConfirmationDialog(this).newInstance(bundle).show(this.childFragmentManager, "")
            }

            R.id.txt_reschedule -> {
                val intent = Intent(activity, AppointmentRescheduleActivity::class.java)
                val scheduledata = JSONObject()
                scheduledata.put("id", model.id)
                scheduledata.put("appointment_status", model.appointment_status)
                scheduledata.put("appointment_type",1)
                scheduledata.put("appointment_from",1)
                scheduledata.put("appointment_date",model.appointment_date)
                intent.putExtra("schedule_details", scheduledata.toString())
                // Request code 10001 identifies the reschedule result.
                startActivityForResult(intent, 10001)
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_recyclerview, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Stops a delayed load from touching binding after the view is gone.
        handler.removeCallbacks(refreshRunnable)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The other arguments are read with !!, so a fragment not made through newInstance throws
        // here.
        scheduleType = arguments?.getInt("schedule_type", 0) ?: 0
        dayCode = arguments?.getString("day_code")!!
        fromDashboard = arguments?.getBoolean("dashboard")!!
        qrCode = arguments?.getString("qr_code")!!
        filterData = arguments?.getString("filter_data")!!
        // Only type 0 sets a filter key; other types pass an empty key to the view model.
        if (scheduleType == 0) {
            filterKey = "schedule_search"
        }
        // Calling the factory directly gives a new view model on each view creation, not one kept
        // by a ViewModelStore.
        viewModel = ViewModelProvider.NewInstanceFactory().create(WorkOrderViewModel::class.java)
        layoutManager = LinearLayoutManager(activity)
        binding.rvView.layoutManager = layoutManager
        binding.rvView.setHasFixedSize(true)
        // Ten rows per page.
        tableData.put("count", 10)
        tableData.put("page", page)
        tableData.put("schedule_type", scheduleType)
        // The filter branches run in order and each replaces "filterdata", so the last one that
        // applies wins; with both a day code and a QR code, filterdata ends up as
        // {"qr_searchdata": qrCode}.
        if (serialNumber != 0) {
            val filterdata = JSONObject()
            val searchfilter = JSONObject()
            searchfilter.put("serialnumber", serialNumber.toString())
            filterdata.put("searchfilter", searchfilter)
            requestData.put("filterdata", filterdata)
        }
        if (dayCode != "") {
            val filterdata = JSONObject()
            val searchfilter = JSONObject()
            searchfilter.put("date_range", dayCode)
            filterdata.put("searchfilter", searchfilter)
            requestData.put("filterdata", filterdata)
        }
        if (qrCode != "") {
            val filterdata = JSONObject()
            filterdata.put("qr_searchdata", qrCode)
            requestData.put("filterdata", filterdata)
        }
        if(filterData != ""){
            // filter_data must be valid JSON text; JSONObject throws JSONException otherwise.
            val filterdata = JSONObject(filterData)
            requestData.put("filterdata", filterdata)
        }
        requestData.put("tabledata", tableData)
        binding.rvView.isNestedScrollingEnabled = true
        scheduleAdapter = ScheduleAdapter(ArrayList(), this, scheduleType)
        binding.rvView.adapter = scheduleAdapter
        binding.rvView.addItemDecoration(StickyRecyclerHeadersDecoration(scheduleAdapter))
        scrollListener = object : EndlessScrollListener(layoutManager) {
            // Raises the page and requests the next one; its result is not observed here, so new
            // rows depend on the LiveData already observed by loadSchedules.
            override fun onLoadMore(position: Int, totalItemsCount: Int) {
                if (!isRequestPending) {
                    page++
                    tableData.put("page", page)
                    requestData.put("tabledata", tableData)
                    viewModel.loadSchedules(requireContext(), requestData, filterKey, scheduleType)
                    isRequestPending = true
                }
            }
        }
        binding.rvView.addOnScrollListener(scrollListener)
        // Clears the stored rows for this tab and the adapter before reloading page 1, so old
        // pages cannot mix with the new result.
        binding.swipeRefresh.setOnRefreshListener {
            binding.swipeRefresh.isRefreshing = true
            scrollListener.resetState()
            page = 1
            tableData.put("page", page)
            requestData.put("tabledata", tableData)
            isRequestPending = false
            InnomaintDatabase.getDatabase(requireContext())?.ticketDao()?.deleteSchedulesByTab(scheduleType)
            scheduleAdapter.updateList(ArrayList())
            viewModel.loadSchedules(requireContext(), requestData, filterKey, scheduleType)
        }
        // Loads at once only for day-code, QR, type-0 or dashboard lists; other tabs wait for
        // setMenuVisibility.
        if (dayCode != "" || qrCode != "" || scheduleType == 0 || fromDashboard) {
                binding.swipeRefresh.isRefreshing = true
                observeEmptyState()
                loadSchedules()
        }
    }

    /**
     * The status argument is not read; appointment_status is set to 2 whatever value arrives.
     */
    override fun onStatusChanged(status: Int, id: Any) {
        // getScheduleById takes the id as text, as the Schedule table stores it.
        val scheduleId = id.toString()
        val dao = InnomaintDatabase.getDatabase(requireContext())
        val schedule = dao?.ticketDao()?.getScheduleById(scheduleId)
        // getScheduleById returning null throws here. The status must be set before the three texts below,
        // since each is derived from appointment_status.
        schedule!!.appointment_status = 2
        schedule.appointment_date_text = ScheduleTextHelper.formatter.getAppointmentDateText(requireActivity(), schedule.schedule_appointment_required, schedule.appointment_status, schedule.appointment_date)
        schedule.schedule_status_text = ScheduleTextHelper.formatter.getScheduleStatusText(schedule.schedule_status, schedule.appointment_status, schedule.schedule_appointment_required, schedule.schedule_workorder_approval_required, schedule.work_order_status, requireActivity())
        schedule.status_color_code_text = ScheduleTextHelper.formatter.getStatusColorCode(requireActivity(), schedule.schedule_status, schedule.schedule_appointment_required, schedule.schedule_workorder_approval_required, schedule.appointment_status, schedule.work_order_status)
        val db = InnomaintDatabase.getDatabase(requireActivity())
        // Only the status and its derived texts are written back; appointment_date_text is
        // computed but not passed to updateAppointmentStatus.
        db?.ticketDao()?.updateAppointmentStatus(
                schedule.id,
                schedule.appointment_status,
                schedule.schedule_status_text,
                schedule.status_color_code_text
        )
    }

    /**
     * A page that already has rows is left alone; otherwise any earlier delayed load is cancelled
     * and a new one is posted 250 ms later, so repeated visibility changes start only one load.
     */
    override fun setMenuVisibility(menuVisible: Boolean) {
        super.setMenuVisibility(menuVisible)
        if (menuVisible) {
            // Load only when the page becomes visible and nothing has been loaded yet
            if (::scheduleAdapter.isInitialized && scheduleAdapter.scheduleList.isNotEmpty()) {
                return
            } else {
                handler.removeCallbacks(refreshRunnable)
                handler = Handler()
                refreshRunnable = object : Runnable {
                    override fun run() {
                        binding.swipeRefresh.isRefreshing = true
                        observeEmptyState()
                        loadSchedules()
                    }
                }
                handler.postDelayed(refreshRunnable, 250)
            }
        }
    }

}
