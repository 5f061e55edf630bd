/*
 * Shows a paged, pull-to-refresh list of appointments for one status, which comes from the
 * arguments, and sends item taps to the detail, reschedule or confirmation screens. A single JSON
 * request body is changed in place before each call to the view model's loadAppointments. Its
 * "tabledata" holds the status, a page size of 10 and the current page, and scrolling, swipe
 * refresh, status changes and the delayed tab refresh all update it. Only loadData and
 * observeRefresh attach observers: the first fills the adapter from the returned LiveData, and the
 * second shows the no-result text when loading ends with page 1 still empty. setMenuVisibility
 * schedules both, and the scheduled code uses lateinit fields set in onCreateView and
 * onViewCreated.
 */
package com.symera.innomaint.appointment.list

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.symera.innomaint.R
import com.symera.innomaint.assist.AppHelper
import com.symera.innomaint.assist.AssistHelper
import com.symera.innomaint.databinding.RefreshListBinding
import com.symera.innomaint.feature.appointment.activity.AppointmentRescheduleActivity
import com.symera.innomaint.feature.appointment.model.AppointmentModel
import com.symera.innomaint.feature.schedule.activity.ScheduleDetailsActivity
import com.symera.innomaint.appointment.adapter.AppointmentAdapter
import com.symera.innomaint.dialog.AppointmentConfirmationDialog
import com.symera.innomaint.workorder.viewmodel.WorkOrderViewModel
import com.symera.innomaint.utils.database.room.InnomaintDatabase
import com.symera.innomaint.utils.EndlessRecyclerViewScrollListener as EndlessScrollListener
import org.json.JSONException
import org.json.JSONObject

class AppointmentListFragment : Fragment(), AppointmentAdapter.AppointmentClickListener,
    AppointmentConfirmationDialog.AppointmentUpdateListener {

    /**
     * Status code sent as "appointment_status" and used to clear stored tickets; it is read from
     * the arguments in onViewCreated.
     */
    private var appointmentType: Int = 0
    private lateinit var scheduleViewModel: WorkOrderViewModel
    private lateinit var binding: RefreshListBinding
    /**
     * One-based page counter: the first request asks for page 1, and after three onLoadMore calls
     * the next request asks for page 4.
     */
    private var page = 1
    /**
     * Set after a scroll-triggered request so onLoadMore ignores further triggers; refreshes clear
     * it, and so does the observer once a non-empty list arrives while page is above 1.
     */
    private var isLoading = false
    /**
     * Replaced in setMenuVisibility, so onDestroyView removes refreshRunnable only from the
     * current instance.
     */
    private var handler = Handler()
    /**
     * Starts as a runnable that does nothing, so removeCallbacks has a valid target before any
     * refresh is scheduled.
     */
    private var refreshRunnable: Runnable = NoOpRunnable
    private lateinit var appointmentAdapter: AppointmentAdapter
    private var tableData = JSONObject()
    /**
     * tableData is nested in this body under "tabledata"; every page change puts it again before
     * the request is sent.
     */
    private var requestBody = JSONObject()
    private lateinit var endlessScrollListener: EndlessScrollListener
    /**
     * LiveData returned by the last loadData call, kept so its observers can be removed before a
     * new one replaces it.
     */
    private var appointmentsData: LiveData<List<AppointmentModel>>? = null
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding =
            DataBindingUtil.inflate(inflater, R.layout.fragment_recyclerview, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Removes a pending tab refresh so it cannot touch the binding after the view is gone.
        handler.removeCallbacks(refreshRunnable)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // newInstance always puts this key; a fragment created with no arguments at all makes the
        // !! throw.
        appointmentType = arguments?.getInt("appointment_type", 0)!!

        // Delete the stored ticket values of this appointment type from the database
        InnomaintDatabase.getDatabase(requireContext())?.ticketDao()?.deleteByAppointmentType(appointmentType)
        

        // Calling create on NewInstanceFactory directly builds a new view model that only this
        // field holds, not one kept in a ViewModelStore.
        scheduleViewModel =
            ViewModelProvider.NewInstanceFactory().create(WorkOrderViewModel::class.java)

        val linearLayoutManager = LinearLayoutManager(activity)
        binding.rvView.layoutManager = linearLayoutManager
        binding.rvView.setHasFixedSize(true)

        tableData.put("appointment_status", appointmentType)
        tableData.put("count", 10)
        tableData.put("page", page)
        requestBody.put("tabledata", tableData)
        appointmentAdapter = AppointmentAdapter(arrayListOf(), this)
        binding.rvView.adapter = appointmentAdapter

        // Adds the scroll listener to RecyclerView
        endlessScrollListener = object : EndlessScrollListener(linearLayoutManager) {
            // The listener's page argument is ignored, and the fragment's own counter is advanced
            // instead.
            override fun onLoadMore(page: Int, totalItemsCount: Int) {
                if (isLoading) return
                this@AppointmentListFragment.page += 1
                tableData.put("page", this@AppointmentListFragment.page)
                requestBody.put("tabledata", tableData)
                // The returned LiveData is not observed here; rows reach the list only through the
                // observer that loadData attached.
                scheduleViewModel.loadAppointments(requireContext(),requestBody, "", appointmentType)
                isLoading = true
            }
        }
        binding.rvView.addOnScrollListener(endlessScrollListener)

        // Resets paging and the loading flag, clears the stored tickets and the shown list, then
        // requests page 1 again.
        binding.swipeRefresh.setOnRefreshListener {
            binding.swipeRefresh.isRefreshing = true
            endlessScrollListener.resetState()
            page = 1
            tableData.put("page", page)
            requestBody.put("tabledata", tableData)
            isLoading = false
            InnomaintDatabase.getDatabase(requireContext())?.ticketDao()
                ?.deleteByAppointmentType(appointmentType)
            appointmentAdapter.updateList(arrayListOf())
            scheduleViewModel.loadAppointments(requireContext(),requestBody, "", appointmentType)
        }
    }

    /**
     * The parameter shadows the field; the reload below uses this fragment's own type through
     * this.appointmentType.
     */
    override fun onStatusChanged(appointmentType: Int, scheduleId: Any) {
        // Clears stored appointments of every appointment type, not only this one.
        InnomaintDatabase.getDatabase(requireContext())?.ticketDao()?.deleteAllAppointments()
        binding.swipeRefresh.isRefreshing = true
        endlessScrollListener.resetState()
        page = 1
        tableData.put("page", page)
        requestBody.put("tabledata", tableData)
        isLoading = false
        appointmentAdapter.updateList(arrayListOf())
        scheduleViewModel.loadAppointments(requireContext(), requestBody, "", this.appointmentType)
    }

    override fun setMenuVisibility(menuVisible: Boolean) {
        super.setMenuVisibility(menuVisible)
        if (menuVisible) {
            // Reload the first page when the tab becomes visible with nothing listed yet
            if (!::appointmentAdapter.isInitialized || appointmentAdapter.getAppointmentItems().isEmpty()) {
                handler.removeCallbacks(refreshRunnable)
                handler = Handler()
                refreshRunnable = Runnable {
                    page = 1
                    tableData.put("page", page)
                    requestBody.put("tabledata", tableData)
                    endlessScrollListener.resetState()
                    binding.swipeRefresh.isRefreshing = true
                    loadData()
                    observeRefresh()
                }
                // Any earlier pending post is removed first, so quick repeated visibility changes
                // lead to one reload 250 ms later.
                handler.postDelayed(refreshRunnable, 250)
            }
        }
    }

    /**
     * Swaps the observed LiveData for the one returned by a new request built from the current
     * requestBody.
     */
    private fun loadData() {
        context?.let {
            // Each call returns a new Room LiveData, so the one observed before is the one to drop.
            appointmentsData?.removeObservers(viewLifecycleOwner)
            appointmentsData = scheduleViewModel.loadAppointments(it, requestBody, "", appointmentType)
            appointmentsData?.observe(viewLifecycleOwner, object : Observer<List<AppointmentModel?>?> {
                override fun onChanged(appointmentModels: List<AppointmentModel?>?) {
                    try {
                        // An empty emission leaves the list and the spinner unchanged;
                        // observeRefresh shows the empty state instead.
                        if (appointmentModels!!.isNotEmpty()) {
                            if (page > 1) {
                                if (isLoading) {
                                    isLoading = false
                                }
                            }
                            // Each emission replaces the whole adapter list with the emitted list,
                            // not just the newest page.
                            appointmentAdapter.updateList(appointmentModels as ArrayList<AppointmentModel?>)
                            binding.rvView.visibility = View.VISIBLE
                            binding.txtNoResult.visibility = View.GONE

                            if (binding.swipeRefresh.isRefreshing) {
                                binding.swipeRefresh.isRefreshing = false
                            }
                        }
                    } catch (ex: JSONException) {
                        AssistHelper.logException(ex)
                    }
                }
            })
        }
    }

    /**
     * Shows the no-result text when the loading state turns false while still on page 1 with an
     * empty adapter; a null value makes the !! throw.
     */
    private fun observeRefresh() {
        // Removing the observers first stops repeated tab refreshes from stacking observers on the
        // same LiveData.
        scheduleViewModel.loadingState.removeObservers(viewLifecycleOwner)
        scheduleViewModel.loadingState.observe(viewLifecycleOwner, object : Observer<Boolean?> {
            override fun onChanged(aBoolean: Boolean?) {
                if (!aBoolean!! && page == 1 && appointmentAdapter.getAppointmentItems().isEmpty()) {
                    binding.swipeRefresh.isRefreshing = false
                    binding.rvView.visibility = View.GONE
                    binding.txtNoResult.visibility = View.VISIBLE
                }
            }
        })
    }

    @Throws(JSONException::class)
    override fun onItemClick(appointmentModel: AppointmentModel, view: View) {
        // Picks the action from the id of the tapped child view.
        when (view.id) {
            R.id.cv_parent -> {
                startActivity(Intent(activity, ScheduleDetailsActivity::class.java).apply {
                    // The schedule reference is passed wrapped in a JSON string of the form {"id":
                    // ...}.
                    putExtra("schedule_id",
                        JSONObject().put("id", appointmentModel.scheduleref).toString())
                })
            }

            R.id.layout_reschedule, R.id.txt_reschedule -> {
                // Started from the activity with request code 10001, so the result goes to the
                // activity's onActivityResult, not this fragment's.
                activity?.startActivityForResult(Intent(activity,
                    AppointmentRescheduleActivity::class.java).apply {
                        putExtra("schedule_details", JSONObject().apply {
                            put("id", appointmentModel.scheduleref)
                            put("appointment_status", appointmentModel.appointment_status)
                            put("appointment_type", 1)
                            put("appointment_from", 2)
                            // Converts the stored date from dd/MM/yyyy to yyyy-MM-dd, the order
                            // this request uses.
                            put("appointment_date",
                                AppHelper.utils.convertDateFormat(appointmentModel.appointment_date,
                                    "dd/MM/yyyy",
                                    "yyyy-MM-dd"))
                        }.toString())
                    }, 10001)
            }

            R.id.txt_confirm -> {
                // This fragment is passed as the update listener, so a confirmed change comes back
                // through onStatusChanged.
                AppointmentConfirmationDialog(this).newInstance(Bundle().apply {
                    putString("schedule_id",
                        JSONObject().put("id", appointmentModel.scheduleref).toString())
                    putInt("appointment_type", 1)
                    putInt("appointment_from", 2)
                    putString("appointment_date",
                        AppHelper.utils.convertDateFormat(appointmentModel.appointment_date,
                            "dd/MM/yyyy",
                            "yyyy-MM-dd"))
                    putString("schedule_ref_id", appointmentModel.schedule_reference_id)
                }).show(childFragmentManager, "")
            }
        }
    }

    companion object {
        /**
         * Stores the type under "appointment_type", the key that onViewCreated reads back.
         */
        fun newInstance(appointmentType: Int): AppointmentListFragment {
            return AppointmentListFragment().apply {
                arguments = Bundle().apply {
                    putInt("appointment_type", appointmentType)
                }
            }
        }
    }
}
