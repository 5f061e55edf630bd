/*
 * Shows the service history of one equipment item as a paged, pull-to-refresh list with sticky
 * date headers. Page size, page number and equipment id go into one shared JSON request object
 * that the view model receives on every load. A scroll listener asks for the next page, a swipe
 * refresh starts again from page 1, and one LiveData observer adds each response to the
 * accumulated list and pushes it to the adapter. Observing starts once the fragment is visible and
 * has a view. Clicking a row opens either a ticket or a schedule screen.
 */
package com.symera.innomaint.asset.details

import com.symera.innomaint.utils.EndlessRecyclerViewScrollListener as EndlessScrollListener
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.symera.innomaint.R
import com.symera.innomaint.databinding.FragmentRecyclerviewBinding
import com.symera.innomaint.feature.asset.model.AssetEquipmentModel
import com.symera.innomaint.feature.asset.model.AssetHistoryModel
import com.symera.innomaint.feature.schedule.activity.ScheduleDetailsActivity
import com.symera.innomaint.feature.ticket.activity.TicketsViewActivity
import com.symera.innomaint.asset.list.AssetHistoryAdapter
import com.symera.innomaint.asset.viewmodel.AssetViewModel
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration
import org.json.JSONObject

class AssetHistoryFragment : Fragment(), AssetHistoryAdapter.OnItemClickListener {
    /**
     * The fragment's adapter.
     */
    private lateinit var adapter: AssetHistoryAdapter
    private lateinit var fragmentRecyclerviewBinding: FragmentRecyclerviewBinding
    /**
     * Declared as Any, so each use casts it back to the endless scroll listener type.
     */
    private lateinit var endlessScrollListener: Any

    private lateinit var assetViewModel: AssetViewModel
    /**
     * One shared request object; only its page key changes between loads.
     */
    private var requestParams = JSONObject()
    /**
     * Rows accumulated across pages, kept apart from the adapter's own list, which gets copies
     * through updateList.
     */
    private var assetHistoryList = ArrayList<AssetHistoryModel>()
    /**
     * True while a next-page request is pending, so extra scroll callbacks do not ask for the same
     * page twice.
     */
    private var isLoading = false
    private var page = 1
    /**
     * Guards against attaching a second observer to the same view; cleared in onDestroyView so a
     * new view gets its own observer.
     */
    private var isObserving = false

    companion object {
        /**
         * Creates a new instance of this fragment.
         */
        fun newInstance() = AssetHistoryFragment()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        fragmentRecyclerviewBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_recyclerview, container, false)
        return fragmentRecyclerviewBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        isObserving = false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val linearLayoutManager = LinearLayoutManager(activity)
        fragmentRecyclerviewBinding.rvView.layoutManager = linearLayoutManager
        fragmentRecyclerviewBinding.swipeRefresh.isRefreshing = true
        // Built with NewInstanceFactory, so the view model is a new object for this view and is
        // not kept in a ViewModelStore.
        assetViewModel = ViewModelProvider.NewInstanceFactory().create(AssetViewModel::class.java)
        val equipmentModel = activity?.intent?.getParcelableExtra<AssetEquipmentModel>("equip_model")
        requestParams.put("count", 10)
        requestParams.put("page", page)
        requestParams.put("id", equipmentModel?.id)
        endlessScrollListener = object : EndlessScrollListener(linearLayoutManager) {
            override fun onLoadMore(page: Int, totalItemsCount: Int) {
                if (!isLoading) {
                    // Qualified because the callback's own page parameter would otherwise shadow
                    // the fragment's counter.
                    this@AssetHistoryFragment.page++
                    requestParams.put("page", this@AssetHistoryFragment.page)
                    // Row with an empty reference id is shown as the loading indicator
                    assetHistoryList.add(AssetHistoryModel(""))
                    adapter.updateList(assetHistoryList)
                    // The return value is not used here.
                    assetViewModel.loadAssetHistory(requireActivity(), requestParams)
                    isLoading = true
                }
            }

        }
        fragmentRecyclerviewBinding.rvView.addOnScrollListener(endlessScrollListener as EndlessScrollListener)

        fragmentRecyclerviewBinding.swipeRefresh.setOnRefreshListener {
            run {
                fragmentRecyclerviewBinding.swipeRefresh.isRefreshing = true
                (endlessScrollListener as EndlessScrollListener).resetState()
                assetHistoryList.clear()
                page = 1
                requestParams.put("page", page)
                isLoading = false
                // Clears the adapter at once so the old rows disappear before page 1 arrives.
                adapter.updateList(ArrayList())
                assetViewModel.loadAssetHistory(requireActivity(), requestParams)
            }
        }


        // This local list shadows the field, so the adapter owns a separate list from
        // assetHistoryList.
        val assetHistoryList = ArrayList<AssetHistoryModel>()
        adapter = AssetHistoryAdapter(assetHistoryList, this)
        fragmentRecyclerviewBinding.rvView.adapter = adapter
        fragmentRecyclerviewBinding.rvView.addItemDecoration(StickyRecyclerHeadersDecoration(adapter))
        // Covers the case where the fragment is already visible when its view is created;
        // setMenuVisibility covers the case where it becomes visible later.
        if (isMenuVisible) {
            observeAssetHistory()
        }
    }

    override fun setMenuVisibility(menuVisible: Boolean) {
        super.setMenuVisibility(menuVisible)
        if (menuVisible && view != null && !isObserving) {
            observeAssetHistory()
        }
    }

    private fun observeAssetHistory() {
        isObserving = true
        val loadedAssetHistoryList = assetViewModel.loadAssetHistory(requireActivity(), requestParams)

        // Tied to viewLifecycleOwner, so the observer is removed when the view is destroyed.
        loadedAssetHistoryList.observe(viewLifecycleOwner, object : Observer<ArrayList<AssetHistoryModel>> {
            override fun onChanged(newAssetHistoryList: ArrayList<AssetHistoryModel>) {
                newAssetHistoryList ?: return
                val refreshLayout = fragmentRecyclerviewBinding.swipeRefresh
                if (refreshLayout.isRefreshing) {
                    refreshLayout.isRefreshing = false
                }
                // Removes the loading row added by onLoadMore. For example, page 1 gives 10 rows,
                // and scrolling makes 11 with the placeholder. When page 2 arrives, the
                // placeholder is dropped, leaving 10 before the new rows are joined.
                if (page > 1 && isLoading) {
                    assetHistoryList.removeAt(assetHistoryList.size - 1)
                    isLoading = false
                }
                // Shows the old and new rows together before the field itself is extended on the
                // next line.
                val finalList = (assetHistoryList + newAssetHistoryList) as ArrayList<AssetHistoryModel>
                adapter.updateList(finalList)
                assetHistoryList.addAll(newAssetHistoryList)
                // The no-result text appears only when the whole accumulated list is empty, not
                // when a single page comes back empty.
                if (assetHistoryList.isNotEmpty()) {
                    fragmentRecyclerviewBinding.rvView.visibility = View.VISIBLE
                    fragmentRecyclerviewBinding.txtNoResult.visibility = View.GONE
                } else {
                    fragmentRecyclerviewBinding.rvView.visibility = View.GONE
                    fragmentRecyclerviewBinding.txtNoResult.visibility = View.VISIBLE
                }
            }
        })
    }

    override fun onItemClick(model: AssetHistoryModel, view: View) {
        val intent: Intent
        val id: String
        // A history_type of 1 opens the ticket screen, and any other value opens the schedule
        // screen. Either way the extra holds a JSON string such as {"id": …}, under the key
        // ticket_id or schedule_id.
        if (model.history_type == 1) {
            val jsonObject = JSONObject()
            jsonObject.put("id", model.id)
            intent = Intent(requireActivity(), TicketsViewActivity::class.java)
            id = "ticket_id"
            intent.putExtra(id, jsonObject.toString())
        } else {
            val jsonObject = JSONObject()
            jsonObject.put("id", model.id)
            intent = Intent(requireActivity(), ScheduleDetailsActivity::class.java)
            id = "schedule_id"
            intent.putExtra(id, jsonObject.toString())
        }
        startActivity(intent)
    }
}
