/*
 * Shows one tab of AMC items as a paged, swipe-refreshable list whose rows open a details or quote
 * screen. The tab index comes from the arguments set by newInstance, and onViewCreated turns it
 * into listType and the starting requestParams. Every load path edits the shared page and
 * requestParams, then calls amcViewModel.loadAmcList. loadData also observes the result and puts
 * it into the adapter, while observeEmptyState shows the no-result text. Refresh and search clear
 * this tab's stored rows before loading again, and setMenuVisibility schedules a delayed load when
 * the tab becomes visible with nothing shown.
 */
package com.symera.innomaint.amc.list

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.symera.innomaint.R
import com.symera.innomaint.assist.AssistHelper
import com.symera.innomaint.assist.AssistStatus
import com.symera.innomaint.databinding.RefreshListBinding
import com.symera.innomaint.feature.amc.activity.AMCDetailsActivity
import com.symera.innomaint.feature.amc.activity.AMCQuoteActivity
import com.symera.innomaint.feature.amc.adapter.AmcListAdapter
import com.symera.innomaint.feature.amc.model.AmcModel
import com.symera.innomaint.feature.amc.repository.AmcRepository
import com.symera.innomaint.utils.database.room.InnomaintDatabase
import com.symera.innomaint.utils.EndlessRecyclerViewScrollListener as EndlessScrollListener
import org.json.JSONException
import org.json.JSONObject

/**
 * The adapter is built with this fragment as its click listener, so row clicks arrive in
 * onItemClick.
 */
class AmcListFragment : Fragment(), AmcListAdapter.OnItemClickListener {

    lateinit var amcViewModel: AmcRepository
    /**
     * Set when onLoadMore asks for a next page and cleared by a non-empty reply for page > 1, a
     * refresh or a search. While true, no further page is requested.
     */
    var isLoading: Boolean = false
    /**
     * Assigned in onViewCreated and cast to EndlessScrollListener at each use.
     */
    lateinit var endlessScrollListener: Any
    /**
     * The fragment's own page counter, written into requestParams "page" before each request.
     */
    var page: Int = 1
    /**
     * One object is reused for every request, and put overwrites keys. So "filterdata" set by
     * applySearch stays in place for later paging and refreshes.
     */
    val requestParams: JSONObject = JSONObject()
    private var layoutManager: LinearLayoutManager = LinearLayoutManager(activity)
    /**
     * Tab 0 gives "amc_search" and every other tab gives "amc".
     */
    var listType: String = ""
        private set
    private var tabType: Int = 0
    private lateinit var layoutBinding: RefreshListBinding
    private lateinit var amcAdapter: AmcListAdapter
    private var handler = Handler()
    /**
     * Holds the last posted reload so it can be removed again. EmptyRunnable gives removeCallbacks
     * a non-null target before any reload is posted.
     */
    private var reloadRunnable: Runnable = EmptyRunnable

    companion object {
        /**
         * The tab is stored under "tab_type", which onViewCreated reads back.
         */
        fun newInstance(
            tab: Int
        ) = AmcListFragment().apply {
            arguments = Bundle().apply {
                putInt("tab_type", tab)
            }
        }
    }

    /**
     * The LiveData is observed with viewLifecycleOwner, so updates stop when the view is
     * destroyed. Empty lists change nothing here, and observeEmptyState handles them.
     */
    private fun loadData() {
        context?.let { context ->
            amcViewModel.loadAmcList(
                context,
                requestParams,
                listType,
                tabType
            )?.observe(
                viewLifecycleOwner, object : Observer<List<AmcModel>> {
                    override fun onChanged(t: List<AmcModel>) {
                        try {
                            if (t?.isNotEmpty() == true) {
                                // Only next-page requests set isLoading, so only their replies
                                // need to clear it.
                                if (page > 1 && isLoading) {
                                    isLoading = false
                                }
                                // The adapter shows exactly the emitted list, replacing its rows
                                // instead of appending to them.
                                amcAdapter.replaceList(t as ArrayList<AmcModel>)
                                layoutBinding.rvView.visibility = View.VISIBLE
                                layoutBinding.txtNoResult.visibility = View.GONE
                                if (layoutBinding.swipeRefresh.isRefreshing) {
                                    layoutBinding.swipeRefresh.isRefreshing = false
                                }
                            }
                        } catch (e: JSONException) {
                            AssistHelper.logException(e)
                        }
                    }
                }
            )
        }
    }

    /**
     * The empty view appears only when loading has stopped, the page is 1 and the adapter holds no
     * rows. An empty later page leaves the rows already shown.
     */
    private fun observeEmptyState() {
        amcViewModel.getLoadingState().observe(viewLifecycleOwner, object : Observer<Boolean> {
            override fun onChanged(t: Boolean) {
                if (t?.not() == true) {  /** API is not loading data any more **/
                    if (page == 1) { /** page == 1: API is not been called for next pages **/
                        if (amcAdapter.getAmcItems().isEmpty()) {  /** no data present in list **/
                            layoutBinding.swipeRefresh.isRefreshing = false
                            layoutBinding.rvView.visibility = View.GONE
                            layoutBinding.txtNoResult.visibility = View.VISIBLE
                        }
                    }
                }
            }
        })
    }

    /**
     * Only parent_layout clicks act. The target activity depends on the assist status, and the
     * item travels as the "model" extra.
     */
    override fun onItemClick(item: AmcModel, v: View) {
        when (v.id) {
            R.id.parent_layout -> {
                var intent: Intent

                if (AssistStatus.instance.isAssistEnabled(requireActivity())) {
                    intent = Intent(requireActivity(), AMCDetailsActivity::class.java)
                } else {
                    intent = Intent(requireActivity(), AMCQuoteActivity::class.java)
                }

                intent.putExtra("model", item)
                startActivity(intent)
            }
        }
    }

    /**
     * Needs onViewCreated to have run, because the binding, the scroll listener and amcViewModel
     * are lateinit. Example: applySearch("pump") on tab 2 sends count 10, page 1, amc_tab 2 and
     * filterdata {"searchdata":"pump"}.
     */
    fun applySearch(searchData: String) {
        layoutBinding.swipeRefresh.isRefreshing = true
        (endlessScrollListener as EndlessScrollListener).resetState()
        InnomaintDatabase.getInstance(requireContext())?.ticketDao()?.deleteByTab(tabType)
        amcAdapter.replaceList(ArrayList())
        page = 1
        requestParams.put("page", page)
        requestParams.put("filterdata", JSONObject().put("searchdata", searchData))
        isLoading = false
        amcViewModel.loadAmcList(
            requireContext(),
            requestParams,
            listType,
            tabType
        )
        loadData()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        layoutBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_recyclerview, container, false)
        return layoutBinding.root

    }

    override fun onDestroyView() {
        super.onDestroyView()
        handler.removeCallbacks(reloadRunnable)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without arguments this throws, so the fragment has to be created through newInstance.
        tabType = arguments?.getInt("tab_type", 0) ?: throw NullPointerException()
        listType = if ((tabType) == 0) "amc_search" else "amc"

        // NewInstanceFactory builds a new AmcRepository each time the view is created.
        amcViewModel = ViewModelProvider.NewInstanceFactory().create(AmcRepository::class.java)
        layoutManager = LinearLayoutManager(activity)
        layoutBinding.rvView.layoutManager = layoutManager
        layoutBinding.rvView.setHasFixedSize(true)

        // 10 is the page size sent with each request.
        requestParams.put("count", 10)
        requestParams.put("page", page)
        requestParams.put("amc_tab", tabType);

        // Tab 0 starts without a spinner. Other tabs spin until a reply arrives or the empty state
        // shows.
        if (tabType != 0)
            layoutBinding.swipeRefresh.isRefreshing = true

        amcAdapter = AmcListAdapter(ArrayList(listOf()), this, tabType)
        layoutBinding.rvView.adapter = amcAdapter

        endlessScrollListener = object : EndlessScrollListener(layoutManager) {
            // The listener's own page argument is ignored. Example: the fragment page goes from 1
            // to 2, page 2 is requested, and isLoading stays true until a non-empty reply.
            override fun onLoadMore(page: Int, totalItemsCount: Int) {
                if (!isLoading) {
                    this@AmcListFragment.page = this@AmcListFragment.page + 1
                    requestParams.put("page", this@AmcListFragment.page)
                    amcViewModel.loadAmcList(requireContext(), requestParams, listType, tabType)
                    isLoading = true
                }
            }
        }

        layoutBinding.rvView.addOnScrollListener(endlessScrollListener as EndlessScrollListener)

        layoutBinding.swipeRefresh.setOnRefreshListener(

            object : SwipeRefreshLayout.OnRefreshListener {
                override fun onRefresh() {
                    // A refresh restarts from page 1 and empties both the adapter and this tab's
                    // stored rows before loading again.
                    layoutBinding.swipeRefresh.isRefreshing = true
                    (endlessScrollListener as EndlessScrollListener).resetState()
                    page = 1
                    requestParams.put("page", this@AmcListFragment.page)
                    isLoading = false

                    InnomaintDatabase.getInstance(requireContext())
                        ?.ticketDao()?.deleteByTab(tabType)  /* delete all first from db */
                    amcAdapter.replaceList(ArrayList())
                    amcViewModel.loadAmcList(
                        requireContext(),
                        requestParams,
                        listType,
                        tabType
                    )
                }
            }
        )
        observeEmptyState()
    }

    /**
     * Returns early while hidden or while the adapter already has rows. Otherwise it cancels any
     * pending reload and posts a fresh one.
     */
    override fun setMenuVisibility(menuVisible: Boolean) {
        super.setMenuVisibility(menuVisible)
        if (!menuVisible)
            return

        if (::amcAdapter.isInitialized) {
            if (amcAdapter.getAmcItems().isNotEmpty()) {
                return
            }
        }

        handler.removeCallbacks(reloadRunnable)
        handler = Handler()
        val mRunnable = Runnable {

            page = 1
            requestParams.put("page", this@AmcListFragment.page)

            (endlessScrollListener as EndlessScrollListener).resetState()
            layoutBinding.swipeRefresh.isRefreshing = true
            // Unlike a plain loadAmcList call, loadData also observes the result and fills the
            // adapter.
            loadData()
        }
        reloadRunnable = mRunnable
        // The reload runs 250 ms after the tab becomes visible.
        handler.postDelayed(mRunnable, 250)
    }

    private object EmptyRunnable : Runnable {
        override fun run() {
        }
    }
}
