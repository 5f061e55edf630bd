/*
 * Shows a ticket's header and a paged list of solution bank entries, opening a details screen when
 * an entry is tapped. The ticket JSON from the "json_object" extra fills the header, and its id
 * goes into requestParams along with a page number and count for every call to
 * TicketAssistViewModel.fetchSolutionBanks. fetchSolutions observes the LiveData from the first
 * fetch, appending each non-empty batch to the shared solutions list, while a second observer on
 * loadingState handles a first page that ends empty. Endless scrolling advances page and fetches
 * again, guarded by the loading flag, and swipe refresh resets page, loading and the list before
 * refetching.
 */
package com.symera.innomaint.feature.ticket.activity

import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager

import com.symera.innomaint.R
import com.symera.innomaint.assist.AppHelper
import com.symera.innomaint.assist.AssistHelper
import com.symera.innomaint.assist.TicketRules
import com.symera.innomaint.databinding.SolutionBankLayoutBinding
import com.symera.innomaint.feature.ticket.model.SolutionBankModel
import com.symera.innomaint.ticket.adapter.SolutionBankAdapter
import com.symera.innomaint.ticketassist.TicketAssistViewModel
import com.symera.innomaint.utils.BaseActivity

import org.json.JSONException
import org.json.JSONObject

import com.symera.innomaint.utils.EndlessRecyclerViewScrollListener

class SolutionBankActivity : BaseActivity(), SolutionBankAdapter.OnSolutionClickListener {
    private lateinit var layoutBinding: SolutionBankLayoutBinding
    /**
     * The RecyclerView and the endless scroll listener share this manager, so the listener works
     * from the same visible positions.
     */
    private val layoutManager = LinearLayoutManager(this)
    private var ticketJson = JSONObject()
    /**
     * One-based page counter: load-more increments it, swipe refresh resets it to 1, and both
     * observers check it.
     */
    private var page = 1
    private var requestParams = JSONObject()
    private lateinit var viewModel: TicketAssistViewModel
    private lateinit var adapter: SolutionBankAdapter
    /**
     * True while a load-more request is pending; it keeps repeated onLoadMore calls from sending
     * duplicate requests.
     */
    private var loading = false
    private lateinit var endlessScrollListener: EndlessRecyclerViewScrollListener
    private var solutionType = ""
    /**
     * Accumulates every page received, and the adapter is always given this whole list.
     */
    private var solutions = ArrayList<SolutionBankModel>()
    private var refreshOnStart = 0
    override fun onSolutionClick(
        solutionBankModel: SolutionBankModel,
        view: View
    ) {
        startActivity(
            Intent(this,SolutionBankDetailsActivity::class.java)
                .putExtra("defect",solutionBankModel.defect_type)
                .putExtra("solution",solutionBankModel.solution)
                .putExtra("root_cause",solutionBankModel.rootcase)
        )
    }

    private fun observeLoadingState() {
        viewModel.loadingState.observe(this,
            object : Observer<Boolean> {
                override fun onChanged(isLoading: Boolean) {
                    // Only the end of a page-one load is handled here: if nothing has been
                    // accumulated, the spinner stops and the no-result text replaces the list.
                    if (!isLoading && page == 1) {
                        if (solutions.isEmpty()) {
                            layoutBinding.inRvView.swipeRefresh.setRefreshing(false)
                            layoutBinding.inRvView.rvView.visibility = View.GONE
                            layoutBinding.inRvView.txtNoResult.visibility = View.VISIBLE
                        }
                        // Also stops the spinner when page one did produce results.
                        if (layoutBinding.inRvView.swipeRefresh.isRefreshing)
                            layoutBinding.inRvView.swipeRefresh.setRefreshing(false)
                    }
                }
            })
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setShowToolbar(true)
        title =
            AssistHelper.getLocalizedString(
                this@SolutionBankActivity,
                "ASSIST_SOLUTION_BANK"
            )
        layoutBinding = DataBindingUtil.setContentView(
            this, R.layout.ticket_solutionbank_layout
        )
        ticketJson = JSONObject(intent.getStringExtra("json_object") ?: "")
        // A missing key makes getInt or getString throw; the exception is logged, any header
        // fields not yet set stay unchanged, and onCreate continues.
        try {
            // Ticket types that TicketRules treats as other show the "defect" text, and the rest
            // show the equipment name.
            layoutBinding.inHeader.txtName.text = if (TicketRules.isOtherTicketType(
                    ticketJson.getInt(
                        "ticket_type"
                    )
                )
            )
                ticketJson.getString("defect")
            else ticketJson.getString("equipments_name")
            layoutBinding.inHeader.labelTicketId.text = AssistHelper.getLocalizedString(
                this@SolutionBankActivity,
                "ASSIST_TICKET_ID"
            )
            layoutBinding.inHeader.txtId.text = ticketJson.getString("ticket_id")
            layoutBinding.inHeader.labelRaisedDate.text = AssistHelper.getLocalizedString(
                this@SolutionBankActivity,
                "ASSIST_RAISED_DATE"
            )
            // Converts the assigned date from the server's 24-hour pattern into a day, short month
            // name, year and 12-hour time with AM/PM.
            layoutBinding.inHeader.txtDate
                .text = AppHelper.convertDateFormat(
                ticketJson.getString("assigned_date"),
                "yyyy-MM-dd HH:mm:ss",
                "dd-MMM-yyyy hh:mm a"
            )
        } catch (ex: Exception) {
            AssistHelper.logException(ex)
        }
        solutionType = "solutionBank"
        viewModel = ViewModelProvider.NewInstanceFactory()
            .create<TicketAssistViewModel>(TicketAssistViewModel::class.java)
        layoutBinding.inRvView.rvView.layoutManager = layoutManager
        layoutBinding.inRvView.rvView.setHasFixedSize(true)

        // The id arrives as a string and is sent as an integer; each request asks for up to 1000
        // entries.
        requestParams.put("id",Integer.parseInt(ticketJson.getString("id")))
        requestParams.put("page",1)
        requestParams.put("count",1000)
        if (refreshOnStart != 0)
            layoutBinding.inRvView.swipeRefresh.isRefreshing = true
        // The adapter starts empty and is filled only through replaceSolutionBanks.
        adapter =  SolutionBankAdapter(ArrayList<SolutionBankModel>(),this@SolutionBankActivity)
        layoutBinding.inRvView.rvView.adapter = adapter
        endlessScrollListener = object : EndlessRecyclerViewScrollListener(layoutManager) {
            // The listener's own page argument is ignored in favour of the activity's counter:
            // after page 1, the first call requests page 2, and further calls do nothing until
            // loading is cleared.
            override fun onLoadMore(page: Int, totalItemsCount: Int) {
                if (!loading) {
                    this@SolutionBankActivity.page++
                    requestParams.put("page", this@SolutionBankActivity.page)
                    viewModel
                    .fetchSolutionBanks(this@SolutionBankActivity, requestParams, solutionType)
                    loading = true
                }
            }
        }
        layoutBinding.inRvView.rvView.addOnScrollListener(endlessScrollListener)
        layoutBinding.inRvView.swipeRefresh
        .setOnRefreshListener {
            // Resetting the listener lets it trigger again from the top, and clearing the list
            // before refetching makes the next batch replace the old content instead of being
            // appended to it.
            layoutBinding.inRvView.swipeRefresh
            .setRefreshing(true)
            endlessScrollListener.resetState()
            page = 1
            requestParams.put("page", page)
            loading = false
            solutions.clear()
            viewModel
                .fetchSolutionBanks(this@SolutionBankActivity, requestParams, solutionType)
        }
        // Runs only after requestParams has been filled, so the first request carries the id, page
        // 1 and count.
        fetchSolutions()
        observeLoadingState()
    }

    private fun fetchSolutions() {
        try {
        viewModel
                .fetchSolutionBanks(this@SolutionBankActivity, requestParams, solutionType)
                .observe(this@SolutionBankActivity,
            object : Observer<ArrayList<SolutionBankModel>> {
                override fun onChanged(
                    solutions1: ArrayList<SolutionBankModel>
                ) {
                    // An empty batch changes the views only when nothing has been accumulated;
                    // otherwise the list stays as it is, and because loading stays set, no further
                    // pages are requested until a refresh.
                    if (!solutions1.isEmpty()) {
                        if (page > 1 && loading)
                            loading = false
                        // For example, a first page of 1000 entries followed by a second page of
                        // 300 hands the adapter 1300 entries.
                        solutions.addAll(solutions1)
                        adapter.replaceSolutionBanks(solutions)
                        layoutBinding.inRvView.rvView.visibility = View.VISIBLE
                        layoutBinding.inRvView.txtNoResult.visibility = View.GONE
                        if (layoutBinding.inRvView.swipeRefresh.isRefreshing)
                            layoutBinding.inRvView.swipeRefresh.isRefreshing = false
                    } else if (solutions.isEmpty()) {
                        layoutBinding.inRvView.rvView.visibility = View.GONE
                        layoutBinding.inRvView.txtNoResult.visibility = View.VISIBLE
                    }
                }
            })
        } catch (ex: JSONException) {
            AssistHelper.logException(ex)
        }
    }

}
