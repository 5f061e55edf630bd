/*
 * Shows the reading history of one monitoring point, taking the point from the "list" intent extra
 * and loading its meter readings page by page into a list. onCreate fills the header fields,
 * builds a single JSON request object and wires up endless scrolling and pull-to-refresh, then
 * observeReadings starts the first load. Scroll and refresh change the shared page, loading and
 * meterReadings state and call the view model again. The observer reconciles each result with that
 * state before it updates the adapter and the empty-state view.
 */
package com.symera.innomaint.feature.monitoring.activity

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.symera.innomaint.R
import com.symera.innomaint.assist.AssistHelper
import com.symera.innomaint.databinding.MonitoringReadingDetailsLayoutBinding
import com.symera.innomaint.feature.monitoring.model.MonitoringMeterListModel
import com.symera.innomaint.feature.monitoring.model.MonitoringModel
import com.symera.innomaint.meterreading.adapter.MeterReadingHistoryAdapter
import com.symera.innomaint.monitoring.viewmodel.MonitoringViewModel
import com.symera.innomaint.utils.BaseActivity
import com.symera.innomaint.utils.EndlessRecyclerViewScrollListener
import com.symera.innomaint.utils.LookupKeys
import com.symera.innomaint.utils.database.DatabaseUtils
import org.json.JSONObject

class MonitoringDetailActivity : BaseActivity(), MeterReadingHistoryAdapter.HistoryClickListener {
    private lateinit var detailsBinding: MonitoringReadingDetailsLayoutBinding
    lateinit var readingAdapter: MeterReadingHistoryAdapter
    lateinit var monitoringBean: MonitoringModel
    private lateinit var monitoringViewModel: MonitoringViewModel
    /**
     * Accumulated rows across all loaded pages; while a further page is loading, its last element
     * is an empty placeholder row.
     */
    val meterReadings: ArrayList<MonitoringMeterListModel> = arrayListOf()
    /**
     * True from the moment a further page is requested until its result arrives; it blocks
     * overlapping load-more requests and tells the observer that a placeholder must be removed.
     */
    var loading = false
    /**
     * One request object reused for every load; only its "page" value is overwritten between
     * calls, so the filter and count set in onCreate stay in effect.
     */
    val requestParams = JSONObject()
    /**
     * The activity's own page counter; the scroll listener's page argument is not used.
     */
    var page = 1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        detailsBinding = DataBindingUtil.setContentView(this, R.layout.monitoring_reading_details_layout)
        monitoringViewModel = ViewModelProvider.NewInstanceFactory().create(MonitoringViewModel::class.java)
        val toolbar = detailsBinding.toolBar.findViewById<Toolbar>(R.id.tool_bar)!!
        toolbar.title = AssistHelper.getLocalizedString(this, "ASSIST_METER_READING_HISTORY")
        setSupportActionBar(detailsBinding.toolBar.findViewById(R.id.tool_bar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // A missing extra falls back to a default-constructed model rather than failing, so the
        // header and filter are built from its default values.
        monitoringBean = intent.getParcelableExtra<MonitoringModel>("list") ?: MonitoringModel()

        // Pages hold 10 rows each; the filter narrows the history to this equipment and monitoring
        // point.
        requestParams.put("page", page)
        requestParams.put("count", 10)
        requestParams.put("from", "history")
        val filter = JSONObject()
        filter.put(
            "fk_equipment_traceability_id", monitoringBean.fk_equipment_traceability_id
        )
        filter.put(
            "fk_equipment_traceability_monitoring_points_id", monitoringBean.fk_equipment_traceability_monitoring_points_id
        )
        requestParams.put("filter", filter)

        detailsBinding.inMeterReading.tvAssetsName.text = monitoringBean.equipments_name
        // details_concat is filled with a localized label and the model's value for each header
        // line.
        detailsBinding.inMeterReading.tvSerialNo.text = String.format(getResources().getString(R.string.details_concat), AssistHelper.getLocalizedString(this, "ASSIST_SERIAL_NUMBER"), monitoringBean.serialnumber)

        detailsBinding.inMeterReading.modelName.text = String.format(getResources().getString(R.string.details_concat), AssistHelper.getLocalizedString(this, "ASSIST_MODEL_NAME"), monitoringBean.equipment_model_name)

        detailsBinding.inMeterReading.tvMonitoringPoint.text = String.format(getResources().getString(R.string.details_concat), AssistHelper.getLocalizedString(this, "ASSIST_MONITORING_POINT_NAME"), monitoringBean.monitoring_points_name)

        // Measuring type and frequency are stored as codes and shown through their lookup labels.
        detailsBinding.inMeterReading.tvMeasuringType.text = String.format(
            getResources().getString(R.string.details_concat), AssistHelper.getLocalizedString(this, "ASSIST_MEASURING_TYPE"), DatabaseUtils.getLookUpLabel(this, LookupKeys.INSTANCE.monitoringTypeDropdown, monitoringBean.measuring_type.toString())
        )

        detailsBinding.inMeterReading.tvFrequency.text = String.format(
            getResources().getString(R.string.details_concat), AssistHelper.getLocalizedString(this, "ASSIST_FREQUENCY"), DatabaseUtils.getLookUpLabel(this, LookupKeys.INSTANCE.meterFrequencyInterval, monitoringBean.frequency.toString())
        )

        detailsBinding.inMeterReading.tvDuration.text = String.format(getResources().getString(R.string.details_concat), AssistHelper.getLocalizedString(this, "ASSIST_DURATION"), monitoringBean.duration.toString())

        // The entry field, assigned date and footer of the shared reading layout are hidden here;
        // only the history list is shown.
        detailsBinding.inMeterReading.etMeterReading.visibility = View.GONE
        detailsBinding.inMeterReading.txtAssignedDate.visibility = View.GONE
        detailsBinding.inMeterReading.footerText.visibility = View.GONE

        val layoutManager = LinearLayoutManager(this)
        detailsBinding.inRvView.rvView.layoutManager = layoutManager
        detailsBinding.inRvView.rvView.setHasFixedSize(true)
        readingAdapter = MeterReadingHistoryAdapter(arrayListOf(), this)
        detailsBinding.inRvView.rvView.adapter = readingAdapter
        val scrollLstener = object : EndlessRecyclerViewScrollListener(layoutManager) {
            override fun onLoadMore(page: Int, totalItemCount: Int) {
                // The flag ignores further scroll triggers while a page is in flight, so page is
                // bumped and one placeholder is appended only once per request.
                if (!loading) {
                    this@MonitoringDetailActivity.page++
                    requestParams.put("page", this@MonitoringDetailActivity.page)
                    // empty row acts as the loading footer until the next page arrives
                    meterReadings.add(MonitoringMeterListModel())
                    readingAdapter.updateList(meterReadings)
                    monitoringViewModel.loadMeters(this@MonitoringDetailActivity, requestParams)
                    loading = true
                }
            }
        }
        detailsBinding.inRvView.rvView.addOnScrollListener(scrollLstener)
        // The spinner shows during the first load and is cleared in the observer when the first
        // result arrives.
        detailsBinding.inRvView.swipeRefresh.setRefreshing(true)
        detailsBinding.inRvView.swipeRefresh.setOnRefreshListener(object : SwipeRefreshLayout.OnRefreshListener {
            override fun onRefresh() {
                detailsBinding.inRvView.swipeRefresh.setRefreshing(true)
                // Clears the listener's state together with the page counter and list, so paging
                // restarts at page 1.
                scrollLstener.resetState()
                page = 1
                requestParams.put("page", page)
                // Resetting the flag lets the next scroll request a page again and keeps the
                // observer from dropping a row that is no longer a placeholder.
                loading = false
                meterReadings.clear()
                readingAdapter.updateList(meterReadings)
                monitoringViewModel.loadMeters(this@MonitoringDetailActivity, requestParams)
            }

        })
        observeReadings()
    }

    /**
     * Subscribes to the LiveData returned by this first loadMeters call; each non-null result is
     * appended to the rows already shown.
     */
    private fun observeReadings() {
        monitoringViewModel.loadMeters(this, requestParams).observe(this, object : Observer<ArrayList<MonitoringMeterListModel>?> {
            override fun onChanged(t: ArrayList<MonitoringMeterListModel>?) {
                if (t == null) return
                if (detailsBinding.inRvView.swipeRefresh.isRefreshing) {
                    detailsBinding.inRvView.swipeRefresh.setRefreshing(false)
                }
                // Example: page 1 shows 10 rows, and a scroll makes page 2 with a placeholder,
                // giving 11 rows. A result of 5 rows removes the placeholder, leaving 10, and the
                // adapter then gets 15 rows.
                if (page > 1 && loading) {
                    meterReadings.removeAt(meterReadings.size - 1)
                    loading = false
                }
                // The adapter receives a new combined list, and the same rows are then added to
                // meterReadings so the next page appends after them.
                readingAdapter.updateList((meterReadings + t) as ArrayList<MonitoringMeterListModel>)
                meterReadings.addAll(t)
                // An empty first page swaps the list for the no-result text.
                if (meterReadings.isNotEmpty()) {
                    detailsBinding.inRvView.rvView.visibility = View.VISIBLE
                    detailsBinding.inRvView.txtNoResult.visibility = View.GONE
                } else {
                    detailsBinding.inRvView.rvView.visibility = View.GONE
                    detailsBinding.inRvView.txtNoResult.visibility = View.VISIBLE
                }
            }

        })
    }

    override fun onItemClick(position: Int, view: View) {

    }
}
