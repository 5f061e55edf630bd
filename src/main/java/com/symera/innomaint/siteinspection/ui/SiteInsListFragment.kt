/*
 * Shows one tab of site inspections as a paged list, lets the user accept or reject an inspection,
 * and opens its detail screen. Every load goes through SiteInsViewModel with one shared
 * requestParams object whose "page" entry tracks the page counter. Endless scroll,
 * pull-to-refresh, search and the delayed load in setMenuVisibility all reset or advance page,
 * loadingMore and the scroll listener. onCreateView must inflate the binding before onViewCreated
 * wires the adapter and listeners. Accept and reject post the item's ids, and a response with a
 * true "status" sets site_status to 5 or 6 in memory and in the Room table.
 */
package com.symera.innomaint.siteinspection.ui

import com.symera.innomaint.utils.EndlessRecyclerViewScrollListener as EndlessScrollListener
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.symera.innomaint.R
import com.symera.innomaint.databinding.RefreshListBinding
import com.symera.innomaint.feature.siteinspection.activity.SiteInsViewActivity
import com.symera.innomaint.feature.siteinspection.model.SiteInsModel
import com.symera.innomaint.assist.AppHelper
import com.symera.innomaint.assist.AssistHelper
import com.symera.innomaint.siteinspection.adapter.SiteInsAdapter
import com.symera.innomaint.siteinspection.dialog.SiteInsAcceptRejectDialog
import com.symera.innomaint.siteinspection.SiteInsViewModel
import com.symera.innomaint.utils.database.room.InnomaintDatabase
import org.json.JSONException
import org.json.JSONObject

/**
 * Receives row clicks from SiteInsAdapter and the confirm result from SiteInsAcceptRejectDialog.
 */
class SiteInsListFragment : Fragment(), SiteInsAdapter.ItemClickListener,
    SiteInsAcceptRejectDialog.AcceptRejectListener {

    private lateinit var layoutBinding: RefreshListBinding
    private lateinit var siteInsAdapter: SiteInsAdapter
    private var tabType = 0
    lateinit var siteInsViewModel: SiteInsViewModel
    var page = 1
    /**
     * Reused for every request: each path rewrites "page" before loading, and "filterdata" stays
     * in the object for later loads once searchSites puts it there.
     */
    val requestParams = JSONObject()
    /**
     * Set when onLoadMore requests a further page, so that more scroll callbacks send nothing
     * until loadSiteInsList gets a non-empty result with page above 1.
     */
    var loadingMore = false
    /**
     * Declared as Any, so each use casts it back to EndlessScrollListener.
     */
    lateinit var endlessScrollListener: Any
    private var layoutManager = LinearLayoutManager(activity)
    var tabKey = ""
        private set
    private var handler: Handler = Handler()
    /**
     * Starts as an empty runnable so removeCallbacks always has something to remove; onDestroyView
     * cancels whatever is still queued.
     */
    private var pendingRunnable: Runnable = Runnable {}

    companion object {
        /**
         * The tab number travels in the arguments bundle under "tab_type", and onViewCreated reads
         * it back.
         */
        fun newInstance(tabType: Int): SiteInsListFragment {
            val args = Bundle()
            args.putInt("tab_type", tabType)
            val fragment = SiteInsListFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        layoutBinding = DataBindingUtil.inflate<RefreshListBinding>(
            inflater, R.layout.fragment_recyclerview, container, false
        )
        return layoutBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        handler.removeCallbacks(pendingRunnable)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Tab 0 is the search tab and uses the "siteins_search" key, while any other tab uses
        // "siteins".
        tabType = arguments?.getInt("tab_type", 0)!!
        tabKey = if (tabType == 0) "siteins_search" else "siteins"
        siteInsViewModel = ViewModelProvider.NewInstanceFactory().create(SiteInsViewModel::class.java)

        layoutManager = LinearLayoutManager(activity)
        layoutBinding.rvView.layoutManager = layoutManager
        layoutBinding.rvView.setHasFixedSize(true)

        // Pages hold 10 items each and numbering starts at 1.
        requestParams.put("count", 10)
        requestParams.put("page", page)
        requestParams.put("amc_tab", tabType)

        // Every tab except the search tab shows the loader right away
        if (tabType != 0) {
            layoutBinding.swipeRefresh.isRefreshing = true
        }

        siteInsAdapter = SiteInsAdapter(arrayListOf(), this)
        layoutBinding.rvView.adapter = siteInsAdapter

        // Endless scroll
        endlessScrollListener = object : EndlessScrollListener(layoutManager) {
            // The listener's own page2 argument is ignored and the fragment's counter is used
            // instead, so after the first page the request carries page 2, then 3, and so on.
            override fun onLoadMore(page2: Int, totalItemsCount: Int) {
                if (!loadingMore) {
                    page++
                    requestParams.put("page", page)
                    siteInsViewModel.loadSiteInsList(
                        requireContext(), requestParams, tabKey, tabType
                    )
                    loadingMore = true
                }
            }
        }
        layoutBinding.rvView.addOnScrollListener(endlessScrollListener as EndlessScrollListener)

        // Pull to refresh
        layoutBinding.swipeRefresh.setOnRefreshListener {
            layoutBinding.swipeRefresh.isRefreshing = true
            (endlessScrollListener as EndlessScrollListener).resetState()
            page = 1
            requestParams.put("page", page)
            loadingMore = false
            InnomaintDatabase.getDatabase(requireContext())?.ticketDao()?.clearByTab(tabType)
            siteInsAdapter.updateItems(arrayListOf())
            siteInsViewModel.loadSiteInsList(requireContext(), requestParams, tabKey, tabType)
        }
    }

    override fun setMenuVisibility(menuVisible: Boolean) {
        super.setMenuVisibility(menuVisible)
        if (menuVisible) {
            // Becoming visible reloads only when the list is still empty or the adapter has not
            // been created yet.
            if (::siteInsAdapter.isInitialized && siteInsAdapter.getItemList().isNotEmpty()) return
            // Cancels any load that is still queued from an earlier visibility change before
            // queuing a new one.
            handler.removeCallbacks(pendingRunnable)
            handler = Handler()
            pendingRunnable = Runnable {
                page = 1
                requestParams.put("page", page)
                (endlessScrollListener as EndlessScrollListener).resetState()
                layoutBinding.swipeRefresh.isRefreshing = true
                loadSiteInsList()
                observeEmptyState()
            }
            // The load runs 250 ms after the fragment becomes visible.
            handler.postDelayed(pendingRunnable, 250)
        }
    }

    private fun loadSiteInsList() {
        val ctx = context ?: return
        // Only a non-empty result updates the list. An empty one leaves the view as it is, and
        // observeEmptyState decides whether to show the "no result" text.
        siteInsViewModel.loadSiteInsList(ctx, requestParams, tabKey, tabType)?.observe(viewLifecycleOwner) { it ->
            try {
                if (it.isNotEmpty()) {
                    // A page has arrived after a scroll request, so the next onLoadMore can fetch
                    // again.
                    if (page > 1 && loadingMore) {
                        loadingMore = false
                    }
                    siteInsAdapter.updateItems(it as ArrayList<SiteInsModel>)
                    layoutBinding.rvView.visibility = View.VISIBLE
                    layoutBinding.txtNoResult.visibility = View.GONE
                    if (layoutBinding.swipeRefresh.isRefreshing) layoutBinding.swipeRefresh.isRefreshing = false
                }
            } catch (e: JSONException) {
                AssistHelper.logException(e)
            }
        }
    }

    private fun observeEmptyState() {
        viewLifecycleOwner?.let { owner ->
            siteInsViewModel.isLoading().observe(owner) { isLoading ->
                if (!isLoading && page == 1 && siteInsAdapter.getItemList().isEmpty()) {
                    layoutBinding.swipeRefresh.isRefreshing = false
                    layoutBinding.rvView.visibility = View.GONE
                    layoutBinding.txtNoResult.visibility = View.VISIBLE
                }
            }
        }
    }

    override fun onItemClick(model: SiteInsModel, view: View) {
        // The clicked view decides the action. Tapping the card opens the detail screen. Accept is
        // sent at once with an empty comment, while reject first asks for confirmation in a
        // dialog.
        when (view.id) {
            R.id.cv_parent -> {
                startActivity(Intent(requireActivity(), SiteInsViewActivity::class.java).putExtra("model", model))
            }
            R.id.tv_label_accept -> {
                acceptSite("", model)
            }
            R.id.tv_label_reject -> {
                SiteInsAcceptRejectDialog(this).newInstance("Reject",
                    AssistHelper.getLocalizedString(requireActivity(), "ASSIST_DO_YOU_REALLY_WANT_TO_REJECT_THIS_INSPECTION"),
                    model
                ).show(childFragmentManager, "")
            }
        }
    }

    override fun onAcceptReject(reason: String, accept_reject_button: String, model: SiteInsModel) {
        // Any button label other than "Accept" is treated as a rejection.
        if (accept_reject_button == "Accept") {
            acceptSite(reason, model)
        } else {
            rejectSite(reason, model)
        }
    }

    /**
     * Sends the service and site ids with the comment. On a response whose "status" is true, it
     * shows the server's "message" through the localized-string lookup and marks the site with
     * status 5.
     */
    private fun acceptSite(comments: String, model: SiteInsModel) {
        try {
            val json = JSONObject()
            json.put("customer_amc_service_id", model.customer_amc_service_id)
            json.put("customer_amc_service_site_id", model.customer_amc_service_site_id)
            json.put("comments", comments)
            siteInsViewModel.requestSiteInsInfo(requireContext(), json).observe(viewLifecycleOwner) { it ->
                if (it != null && it.getBoolean("status")) {
                    AppHelper.utils.showToast(
                        requireActivity(),
                        AssistHelper.getLocalizedString(requireActivity(), it.getJSONObject("response").getString("message"))
                    )
                    model.site_status = 5
                    updateStatusInDb(model.customer_amc_service_site_id, 5)
                }
            }
        } catch (e: JSONException) {
            AssistHelper.logException(e)
        }
    }

    /**
     * Same request shape as acceptSite but through requestSiteInsExtra; success marks the site
     * with status 6.
     */
    private fun rejectSite(comments: String, model: SiteInsModel) {
        try {
            val json = JSONObject()
            json.put("customer_amc_service_id", model.customer_amc_service_id)
            json.put("customer_amc_service_site_id", model.customer_amc_service_site_id)
            json.put("comments", comments)
            siteInsViewModel.requestSiteInsExtra(requireContext(), json).observe(viewLifecycleOwner) { it ->
                if (it != null && it.getBoolean("status")) {
                    AppHelper.utils.showToast(
                        requireActivity(),
                        AssistHelper.getLocalizedString(requireActivity(), it.getJSONObject("response").getString("message"))
                    )
                    model.site_status = 6
                    updateStatusInDb(model.customer_amc_service_site_id, 6)
                }
            }
        } catch (e: JSONException) {
            AssistHelper.logException(e)
        }
    }

    /**
     * Writes the new status to the Room row for this site. It then redraws the whole list, which
     * picks up the site_status already changed on the in-memory model.
     */
    private fun updateStatusInDb(customerAmcServiceSiteId: Int, newStatus: Int) {
        val db = InnomaintDatabase.getDatabase(requireActivity())
        db?.ticketDao()?.updateSiteStatus(customerAmcServiceSiteId, newStatus)
        siteInsAdapter.notifyDataSetChanged()
    }

    /**
     * Resets the same state as pull-to-refresh and adds the search text under
     * "filterdata"."searchdata". That filter then goes out with every later page request.
     */
    fun searchSites(searchData: String) {
        layoutBinding.swipeRefresh.isRefreshing = true
        (endlessScrollListener as EndlessScrollListener).resetState()
        page = 1
        requestParams.put("page", 1)
        requestParams.put("filterdata", JSONObject().put("searchdata", searchData))
        val db = InnomaintDatabase.getDatabase(requireContext())
        db?.ticketDao()?.clearByTab(tabType)
        siteInsAdapter.updateItems(ArrayList())
        loadingMore = false
        siteInsViewModel.loadSiteInsList(requireContext(), requestParams, tabKey, tabType)
        loadSiteInsList()
        observeEmptyState()
    }
}
