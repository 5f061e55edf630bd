/*
 * Shows a paged list of monitoring records and reloads it on pull-to-refresh, on scrolling to the
 * end, or on a search. It also lets the user enter a meter reading for one record. Every load
 * calls the view model's loadMonitoring with one shared params object, whose page field is moved
 * forward or reset before each call. observeMonitoringData observes the LiveData returned by the
 * first call and appends each delivered list to monitoringList. Loading more adds a blank
 * placeholder row that the observer removes when the next page arrives. Tapping a meter area can
 * open MeterReadingDialog, and onSubmit sends the value through loadDetail and updates that row in
 * place.
 */
package com.symera.innomaint.monitoring

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.symera.innomaint.R
import com.symera.innomaint.assist.AppHelper
import com.symera.innomaint.assist.AssistHelper
import com.symera.innomaint.databinding.ActivityRecyclerViewBinding
import com.symera.innomaint.feature.common.activity.SearchActivity
import com.symera.innomaint.feature.monitoring.activity.MonitoringDetailActivity
import com.symera.innomaint.feature.monitoring.model.MonitoringModel
import com.symera.innomaint.dialog.MeterReadingDialog
import com.symera.innomaint.meterreading.adapter.MeterReadingAssetAdapter
import com.symera.innomaint.monitoring.viewmodel.MonitoringViewModel
import com.symera.innomaint.utils.EndlessRecyclerViewScrollListener
import org.json.JSONObject

class MonitoringFragment : Fragment(),
    MeterReadingAssetAdapter.AssetClickListener, MeterReadingDialog.MeterDialogListener {

    private lateinit var binding: ActivityRecyclerViewBinding
    private lateinit var adapter: MeterReadingAssetAdapter

    /**
     * Set to true when the scroll listener asks for the next page, and back to false when that
     * page arrives or a refresh or search restarts. This keeps one page request pending at a time
     * and tells the observer that the last row is a placeholder.
     */
    private var isLoadingMore: Boolean = false
    /**
     * Read from the "hide_bar" argument. When true, the toolbar is hidden and searchText becomes
     * "Search".
     */
    private var hideBar: Boolean = false
    /**
     * Holds the rows received so far. Item clicks and onSubmit index into this list, so it has to
     * stay in step with what the adapter shows.
     */
    private var monitoringList = ArrayList<MonitoringModel>()
    /**
     * Shared by the RecyclerView and the endless scroll listener, which is built with it to track
     * scroll positions.
     */
    private val layoutManager = LinearLayoutManager(activity)
    private lateinit var scrollListener: EndlessRecyclerViewScrollListener
    private var searchText: String = ""
    /**
     * A 1-based page number. Every change here is followed by a put into params, so the next
     * request carries it.
     */
    private var currentPage = 1
    /**
     * The request body reused for all list loads. It holds count 10 per page and the current page.
     * After a search it also holds searchdata, which stays set for later pages and refreshes.
     */
    private val params = JSONObject()
    private lateinit var viewModel: MonitoringViewModel
    companion object {

        /**
         * Stores isMonitor under "hide_bar". onViewCreated reads the arguments with !!, so the
         * fragment needs arguments like the ones this method sets.
         */
        fun newInstance(
            isMonitor: Boolean,
        ): MonitoringFragment {

            return MonitoringFragment().apply {
                arguments = Bundle().apply {
                    putBoolean("hide_bar", isMonitor)
                }
            }

        }

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        hideBar = arguments!!.getBoolean("hide_bar")
        if (hideBar) {
            searchText = "Search"
            binding.toolBar.visibility = View.GONE
        } else {
            binding.toolBar.visibility = View.VISIBLE
            binding.toolBar.findViewById<Toolbar>(R.id.tool_bar)!!
                .setTitle(
                    AssistHelper.getLocalizedString(
                        requireActivity(),
                        "ASSIST_MONITORING"
                    )
                )
            binding.toolBar.findViewById<Toolbar>(R.id.tool_bar)!!.setTitleTextColor(Color.WHITE)

            binding.toolBar.findViewById<Toolbar>(R.id.tool_bar)!!
                .inflateMenu(R.menu.menu_monitoring)
            // Only the search action is handled: it opens SearchActivity with search_type 6. The
            // listener returns true for every item, so every menu click is consumed.
            binding.toolBar.findViewById<Toolbar>(R.id.tool_bar)!!
                .setOnMenuItemClickListener { item ->
                    when (item.getItemId()) {
                        R.id.menu_search -> {
                            val intent =
                                Intent(requireActivity(), SearchActivity::class.java)
                            intent.putExtra(
                                "search_type",
                                6
                            )
                            startActivity(intent)
                        }
                    }
                    true
                }
        }

        binding.recyclerView.rvView.layoutManager = layoutManager
        binding.recyclerView.rvView.setHasFixedSize(true)

        // The adapter starts empty, and rows arrive later through updateList.
        adapter = MeterReadingAssetAdapter(ArrayList(), this)
        binding.recyclerView.rvView.adapter = adapter

        params.put("count", 10)
        params.put("page", currentPage)

        // NewInstanceFactory only instantiates the class, so a new view model is created each time
        // the view is created.
        viewModel = ViewModelProvider.NewInstanceFactory().create(
            MonitoringViewModel::class.java
        )

        scrollListener = object : EndlessRecyclerViewScrollListener(layoutManager) {

            // Ignores the page and count that the listener passes and moves currentPage forward
            // itself. For example, with pages 1 and 2 loaded (20 rows), reaching the end sets page
            // 3 and appends one placeholder, giving 21 rows until page 3 arrives.
            override fun onLoadMore(page: Int, totalItemsCount: Int) {
                if (!isLoadingMore) {

                    currentPage = currentPage.plus(1)
                    params.put("page", currentPage)
                    // placeholder row while the next page loads; removed when it arrives
                    monitoringList.add(MonitoringModel())
                    adapter.updateList(monitoringList)
                    viewModel.loadMonitoring(requireActivity(), params, searchText)
                    isLoadingMore = true
                }

            }
        }
        binding.recyclerView.rvView.addOnScrollListener(scrollListener)

        // The spinner shows at once because observeMonitoringData below starts the first load, and
        // the observer turns it off when data comes back.
        binding.recyclerView.swipeRefresh.isRefreshing = true

        // Starts over from page 1. It resets the scroll listener's counters, clears the rows and
        // the loading flag, then requests again, and the observer appends the fresh page to the
        // now-empty list.
        binding.recyclerView.swipeRefresh.setOnRefreshListener {

            binding.recyclerView.swipeRefresh.isRefreshing = true
            scrollListener.resetState()
            currentPage = 1
            params.put("page", currentPage)
            isLoadingMore = false
            monitoringList.clear()
            adapter.updateList(monitoringList)
            viewModel.loadMonitoring(requireActivity(), params, searchText)

        }

        observeMonitoringData()
    }


    /**
     * Requests the current params and observes the returned LiveData for as long as the view
     * exists. A null delivery is ignored and leaves the refresh spinner running.
     */
    private fun observeMonitoringData() {
        activity?.let {
            viewModel
                .loadMonitoring(it, params, searchText)
                .observe(
                    viewLifecycleOwner,
                    Observer<ArrayList<MonitoringModel>> {
                        if (it == null) {
                            return@Observer
                        }

                        if (binding.recyclerView.swipeRefresh.isRefreshing)
                            binding.recyclerView.swipeRefresh.isRefreshing = false

                        // The placeholder exists only while a later page is pending. For example,
                        // 21 rows ending in the placeholder drop to 20 before the rows of page 3
                        // are added.
                        if (currentPage > 1 && isLoadingMore) {
                            monitoringList.removeAt(monitoringList.size - 1)
                            isLoadingMore = false
                        }

                        // The adapter gets a new combined list, and monitoringList is extended
                        // right after, so both hold the same rows in the same order.
                        adapter.updateList((monitoringList + it) as ArrayList<MonitoringModel>)
                        monitoringList.addAll(it)
                        // An empty result after a refresh or search replaces the list with the
                        // no-result text.
                        if (monitoringList.size > 0) {

                            binding.recyclerView.rvView.visibility = View.VISIBLE
                            binding.recyclerView.txtNoResult.visibility = View.GONE
                        } else {

                            binding.recyclerView.rvView.visibility = View.GONE
                            binding.recyclerView.txtNoResult.visibility = View.VISIBLE

                        }

                    })
        }

    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(
            inflater, R.layout.activity_recycler_view, container, false
        )
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * footer_text opens the detail screen for the tapped record, and cl_meter_layout may open the
     * reading dialog.
     */
    override fun onItemClick(position: Int, view: View) {
        when (view.id) {

            R.id.footer_text -> {
                val intent = Intent(requireActivity(), MonitoringDetailActivity::class.java)
                intent.putExtra("list", monitoringList[position])
                startActivity(intent)
            }

            R.id.cl_meter_layout -> {


                // Both dates are reformatted from yyyy-MM-dd HH:mm:ss to the day only and then
                // compared. The dialog opens when the server day equals the reading day, or when
                // the days differ and meter_value is 0.0. For example, a record read on an earlier
                // day with value 12.5 opens nothing, while the same record with 0.0 opens the
                // dialog.
                if (AppHelper.utils.convertDateFormat(
                        monitoringList[position].server_date,
                        "yyyy-MM-dd HH:mm:ss",
                        "yyyy-MM-dd"
                    ).equals(
                        AppHelper.utils.convertDateFormat(
                            monitoringList[position].meter_reading_date,
                            "yyyy-MM-dd HH:mm:ss",
                            "yyyy-MM-dd"
                        ),
                        ignoreCase = true
                    ) ||
                    (!AppHelper.utils.convertDateFormat(
                        monitoringList[position].server_date,
                        "yyyy-MM-dd HH:mm:ss",
                        "yyyy-MM-dd"
                    ).equals(
                        AppHelper.utils.convertDateFormat(
                            monitoringList[position].meter_reading_date,
                            "yyyy-MM-dd HH:mm:ss",
                            "yyyy-MM-dd"
                        ),
                        ignoreCase = true
                    ) &&
                            monitoringList[position]!!.meter_value == 0.0)
                ) {
                    // The row position goes to the dialog so that onSubmit can find the same
                    // record.
                    val dialog = MeterReadingDialog(this).newInstance(
                        monitoringList[position]!!.previous_meter_value,
                        monitoringList[position]!!.measuring_type,
                        position
                    )
                    dialog.show(childFragmentManager, "")
                }

            }
        }
    }

    override fun onSubmit(meterReadingValue: String, position: Int) {

        val obj = JSONObject()
        obj.put("id", monitoringList[position].id)
        obj.put("meter_value", meterReadingValue)
        obj.put("measuring_type", monitoringList[position].measuring_type)
        viewModel.loadDetail(requireActivity(), obj)
            .observe(
                viewLifecycleOwner,
                Observer<JSONObject> { object4 ->
                    AppHelper.utils.showToast(
                        requireActivity(),
                        object4?.getJSONObject("response")?.getString("message")
                    )
                    monitoringList[position].meter_value = meterReadingValue.toDouble()
                    adapter.notifyItemChanged(position)
                })

    }

    /**
     * Stores searchData in params and restarts from page 1 in the same way as a refresh. The term
     * stays in params for later pages and refreshes.
     */
    fun search(searchData: String) {
        binding.recyclerView.swipeRefresh.isRefreshing = true
        scrollListener.resetState()

        monitoringList.clear()
        adapter.updateList(monitoringList)
        params.put("searchdata", searchData)
        currentPage = 1
        params.put("page", currentPage)
        isLoadingMore = false

        viewModel.loadMonitoring(requireActivity(), params, searchText)
    }
}
