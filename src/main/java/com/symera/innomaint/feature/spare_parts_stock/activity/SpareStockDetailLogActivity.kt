/*
 * Shows a paged, pull-to-refresh list of stock log entries for the spare part passed in the
 * "spare_bean" extra. onCreate builds one JSON request holding page, a count of 10 and a formdata
 * object with the part id. It then sets up the list and wires endless scrolling and swipe refresh,
 * which advance or reset the page in that request and call fetchStockLogs again. observeLogs
 * subscribes to the result of fetchStockLogs and appends each response to logList. The fields
 * page, loadingMore and logList are shared by the scroll listener, the refresh listener and the
 * observer, so they must change together.
 */
package com.symera.innomaint.feature.spare_parts_stock.activity

import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.symera.innomaint.R
import com.symera.innomaint.assist.AssistHelper
import com.symera.innomaint.databinding.ActivityRecyclerViewBinding
import com.symera.innomaint.feature.spare_parts_stock.model.SpareStockLogModel
import com.symera.innomaint.feature.spare_parts_stock.model.SpareStockModel
import com.symera.innomaint.spare_parts_stock.adapter.SpareStockLogAdapter
import com.symera.innomaint.sparestock.viewmodel.SpareStockViewModel
import com.symera.innomaint.utils.BaseActivity
import org.json.JSONObject
import com.symera.innomaint.utils.EndlessRecyclerViewScrollListener

class SpareStockDetailLogActivity : BaseActivity(), SpareStockLogAdapter.OnItemClickListener {

    private lateinit var spareStockBean: SpareStockModel

    private lateinit var activityRecyclerViewBinding: ActivityRecyclerViewBinding
    private lateinit var spareViewModel: SpareStockViewModel
    private lateinit var sparePartsLogAdapter: SpareStockLogAdapter

    /**
     * True while a next-page request is pending and a placeholder row sits at the end of logList;
     * it stops onLoadMore from firing a second request meanwhile.
     */
    private var loadingMore = false
    private var logList = ArrayList<SpareStockLogModel>()
    /**
     * A single mutable request object is reused by every fetch; after onCreate only its "page"
     * value is changed.
     */
    private var requestParams = JSONObject()
    private var page = 1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setShowToolbar(true)

        setToolbarTitle(AssistHelper.getLocalizedString(this, "ASSIST_STOCK_LOG"))

        activityRecyclerViewBinding = DataBindingUtil.setContentView(
            this, R.layout.activity_recycler_view
        )

        // A missing extra falls back to a default SpareStockModel, so the request then carries
        // that model's default part id.
        spareStockBean = intent.getParcelableExtra<SpareStockModel>("spare_bean") ?: SpareStockModel()


        val formData = JSONObject()
        requestParams.put("page", page)
        requestParams.put("count", 10)

        formData.put("fk_equipment_spareparts_id", spareStockBean.fk_equipment_spareparts_id)
        requestParams.put("formdata", formData)


        spareViewModel = ViewModelProvider.NewInstanceFactory().create(SpareStockViewModel::class.java)


        val linearLayoutManager = LinearLayoutManager(this)
        activityRecyclerViewBinding.recyclerView.rvView.layoutManager = linearLayoutManager
        activityRecyclerViewBinding.recyclerView.rvView.setHasFixedSize(true)
        // The spinner shows before the first response arrives, and the observer turns it off.
        activityRecyclerViewBinding.recyclerView.swipeRefresh.isRefreshing = true
        sparePartsLogAdapter = SpareStockLogAdapter(ArrayList(), this)
        activityRecyclerViewBinding.recyclerView.rvView.adapter = sparePartsLogAdapter

        val scrollListener = object : EndlessRecyclerViewScrollListener(linearLayoutManager) {
            override fun onLoadMore(page: Int, totalItemsCount: Int) {
                if (!loadingMore) {
                    // The activity's own counter is advanced, not the listener's page argument, so
                    // after the first page this sends page 2, then 3, and so on.
                    this@SpareStockDetailLogActivity.page++
                    requestParams.put("page", this@SpareStockDetailLogActivity.page)

                    // Empty item acts as the loading row until the next page arrives
                    logList.add(SpareStockLogModel())
                    sparePartsLogAdapter.updateItems(logList)
                    spareViewModel.fetchStockLogs(this@SpareStockDetailLogActivity, requestParams)
                    loadingMore = true
                }
            }
        }
        activityRecyclerViewBinding.recyclerView.rvView.addOnScrollListener(scrollListener)

        activityRecyclerViewBinding.recyclerView.swipeRefresh.setOnRefreshListener(object :
            SwipeRefreshLayout.OnRefreshListener {
            override fun onRefresh() {
                activityRecyclerViewBinding.recyclerView.swipeRefresh.isRefreshing = true
                // Resetting the endless listener's state lets it trigger onLoadMore again from the
                // top of the refreshed list.
                scrollListener.resetState()
                page = 1
                requestParams.put("page", this@SpareStockDetailLogActivity.page)
                loadingMore = false
                logList.clear()
                sparePartsLogAdapter.updateItems(logList)
                spareViewModel.fetchStockLogs(this@SpareStockDetailLogActivity, requestParams)
            }
        })

        observeLogs()

    }

    private fun observeLogs() {
        // This call sends the request for page 1, and the observer attached to its result handles
        // every response.
        spareViewModel.fetchStockLogs(this, requestParams).observe(this,
            object : Observer<ArrayList<SpareStockLogModel>?> {
                override fun onChanged(response: ArrayList<SpareStockLogModel>?) {
                    // A null response is ignored, so the spinner and any placeholder row stay as
                    // they are.
                    if (response == null) return

                    if (activityRecyclerViewBinding.recyclerView.swipeRefresh.isRefreshing) {
                        activityRecyclerViewBinding.recyclerView.swipeRefresh.isRefreshing = false
                    }

                    // Drops the placeholder row added in onLoadMore before appending; the page
                    // check keeps a first-page response from removing a real item.
                    if (page > 1 && loadingMore) {
                        logList.removeAt(logList.size - 1)
                        loadingMore = false
                    }

                    // The adapter gets a new list combining the old items and the response, and
                    // logList is then extended to match it.
                    sparePartsLogAdapter.updateItems((logList + response) as ArrayList<SpareStockLogModel>)
                    logList.addAll(response)

                    // An empty result after a refresh or first load hides the list and shows the
                    // no-result text instead.
                    if (logList.isNotEmpty()) {
                        activityRecyclerViewBinding.recyclerView.rvView.visibility = View.VISIBLE
                        activityRecyclerViewBinding.recyclerView.txtNoResult.visibility = View.GONE
                    } else {
                        activityRecyclerViewBinding.recyclerView.rvView.visibility = View.GONE
                        activityRecyclerViewBinding.recyclerView.txtNoResult.visibility = View.VISIBLE
                    }
                }

            })
    }

    override fun onItemClick(position: Int, view: View) {
    }

}
