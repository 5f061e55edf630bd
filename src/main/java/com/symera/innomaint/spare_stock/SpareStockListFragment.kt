/*
 * Shows spare-part stock as a paged list in a RecyclerView, fetching pages of ten through
 * SpareStockViewModel and appending rows as the user scrolls. onViewCreated reads the arguments,
 * sets up the toolbar, adapter, request parameters and the scroll and refresh listeners, then
 * loadSpareStocks attaches the one observer to the LiveData from the first fetch. Later fetches
 * from scrolling, refreshing and searching discard the value fetchStockList returns, so the list
 * changes only through that first observer. The shared requestParams object, page counter,
 * isLoadingMore flag and spareStocks list carry state between these paths. Row clicks open a
 * detail screen or an image editor, and onActivityResult writes an edited image back into its row.
 */
package com.symera.innomaint.spare_stock

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.symera.innomaint.R
import com.symera.innomaint.assist.AssistHelper
import com.symera.innomaint.databinding.ActivityRecyclerViewBinding
import com.symera.innomaint.feature.common.activity.QRCodeSearchActivity
import com.symera.innomaint.feature.common.activity.SearchActivity
import com.symera.innomaint.feature.spare_parts_stock.activity.SpareStockDetailActivity
import com.symera.innomaint.feature.spare_parts_stock.model.SpareStockModel
import com.symera.innomaint.sparestock.viewmodel.SpareStockViewModel
import com.symera.innomaint.spare_parts_stock.adapter.SpareStockAdapter
import org.json.JSONObject
import com.symera.innomaint.utils.EndlessRecyclerViewScrollListener

class SpareStockListFragment : Fragment(),
    SpareStockAdapter.OnItemClickListener {

    private lateinit var binding: ActivityRecyclerViewBinding
    private lateinit var spareViewModel: SpareStockViewModel
    private lateinit var spareStockListAdapter: SpareStockAdapter
    /**
     * The fragment's own copy of the displayed rows, indexed by adapter position on clicks. While
     * a next page loads, its last element is an empty SpareStockModel placeholder.
     */
    private val spareStocks = ArrayList<SpareStockModel>()
    /**
     * True from the moment a next page is requested until the observer receives a result, so
     * repeated onLoadMore calls do not stack requests or placeholders.
     */
    private var isLoadingMore = false
    /**
     * One object mutated in place and sent with every fetch: count, page, an optional qr_code and,
     * after a search, a filter.
     */
    private val requestParams: JSONObject = JSONObject()
    private lateinit var endlessScrollListener: EndlessRecyclerViewScrollListener
    /**
     * Set to "Search" only when the toolbar is hidden, and passed unchanged as the third argument
     * of every fetch.
     */
    private var searchData: String = ""
    private var hideToolbar = false
    /**
     * One-based page number; refresh and search reset it to 1.
     */
    private var page = 1

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.activity_recycler_view,
            container,
            false
        )
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Both keys must be present, as newInstance supplies them; a missing qr_code string throws
        // here.
        hideToolbar = arguments!!.getBoolean("hide_bar")
        val qrCode = arguments!!.getString("qr_code")!!

        if(hideToolbar)
        {
            searchData = "Search"
            binding.toolBar.visibility = View.GONE
        }
        else {
            binding.toolBar.findViewById<androidx.appcompat.widget.Toolbar>(R.id.tool_bar)!!
                .setTitle(
                    AssistHelper.getLocalizedString(
                        requireActivity(), "ASSIST_SPARE_PARTS_STOCK"
                    )
                )
            binding.toolBar.findViewById<androidx.appcompat.widget.Toolbar>(R.id.tool_bar)!!
                .setTitleTextColor(Color.WHITE)
            binding.toolBar.findViewById<Toolbar>(R.id.tool_bar)!!
                .inflateMenu(R.menu.menu_spare)
            binding.toolBar.findViewById<Toolbar>(R.id.tool_bar)!!
                .setOnMenuItemClickListener(object : androidx.appcompat.widget.Toolbar.OnMenuItemClickListener {
                    override fun onMenuItemClick(item: MenuItem?):Boolean {
                        val id = item!!.itemId
                        // Each known item starts a search screen with its own search_type code;
                        // any other id still returns true, so the click is consumed either way.
                        when(id) {
                            R.id.menu_barcode_scanner ->{
                                val intent = Intent(requireActivity(), QRCodeSearchActivity::class.java)
                                intent.putExtra("search_type",14)
                                startActivity(intent)
                                return true
                            }
                            R.id.menu_search ->{
                                val intent = Intent(requireActivity(), SearchActivity::class.java)
                                intent.putExtra("search_type",7)
                                startActivity(intent)
                                return true
                            }
                        }
                        return true
                    }
                })
        }

        val layoutManager = LinearLayoutManager(activity)
        binding.recyclerView.rvView.layoutManager = layoutManager
        binding.recyclerView.rvView.setHasFixedSize(true)
        // The spinner shows before the first load; the observer turns it off when results arrive.
        binding.recyclerView.swipeRefresh.setRefreshing(true)
        spareStockListAdapter = SpareStockAdapter(ArrayList(), this)
        binding.recyclerView.rvView.adapter = spareStockListAdapter

        requestParams.put("count", 10)
        requestParams.put("page", page)

        // An empty code leaves the key out, so the request is not narrowed by QR code.
        if (qrCode.length > 0) {
            requestParams.put("qr_code", qrCode)
        }

        // NewInstanceFactory builds a fresh view model on each view creation rather than
        // retrieving one kept by the fragment.
        spareViewModel = ViewModelProvider.NewInstanceFactory().create(SpareStockViewModel::class.java)

        endlessScrollListener = object : EndlessRecyclerViewScrollListener(layoutManager) {
            // pageIndex is ignored in favour of the fragment's own counter. Example: after the
            // first page, page is 1 and the list holds 10 rows; reaching the end makes page 2,
            // adds a placeholder (11 rows) and fetches.
            override fun onLoadMore(pageIndex: Int, totalItemsCount: Int) {
                if (!isLoadingMore) {
                    page++
                    requestParams.put("page", page)
                    spareStocks.add(SpareStockModel())
                    spareStockListAdapter.updateItems(spareStocks)
                    spareViewModel.fetchStockList(requireActivity(), requestParams, searchData)
                    isLoadingMore = true
                }
            }
        }
        binding.recyclerView.rvView.addOnScrollListener(endlessScrollListener)

        binding.recyclerView.swipeRefresh.setOnRefreshListener(object : SwipeRefreshLayout.OnRefreshListener {
            override fun onRefresh() {
                binding.recyclerView.swipeRefresh.setRefreshing(true)
                // Resetting lets the endless listener count from the start again after the list is
                // emptied.
                endlessScrollListener.resetState()
                page = 1
                requestParams.put("page", page)
                isLoadingMore = false
                spareStocks.clear()
                spareStockListAdapter.updateItems(spareStocks)
                spareViewModel.fetchStockList(requireContext(), requestParams, searchData)
            }
        })

        // Load data.
        loadSpareStocks()
    }

    // Load spare stocks.
    private fun loadSpareStocks() {
        context?.let {
            spareViewModel.fetchStockList(it, requestParams, searchData)
                .observe(viewLifecycleOwner, object : Observer<ArrayList<SpareStockModel>> {
                    override fun onChanged(result: ArrayList<SpareStockModel>) {
                        result?.let {
                            if (binding.recyclerView.swipeRefresh.isRefreshing) {
                                binding.recyclerView.swipeRefresh.setRefreshing(false)
                            }
                            // Drops the placeholder added by onLoadMore. Example: 11 rows
                            // including the placeholder plus a page of 10 become 10, then 20 are
                            // shown.
                            if (page > 1 && isLoadingMore) {
                                spareStocks.removeAt(spareStocks.size - 1)
                                isLoadingMore = false
                            }
                            // The adapter gets a combined list first, then spareStocks grows by
                            // the same rows so click positions keep matching.
                            spareStockListAdapter.updateItems((spareStocks + it) as ArrayList<SpareStockModel>)
                            spareStocks.addAll(it)
                            // An empty result after a refresh or search swaps the list for the
                            // no-result text.
                            if (spareStocks.isNotEmpty()) {
                                binding.recyclerView.rvView.visibility = View.VISIBLE
                                binding.recyclerView.txtNoResult.visibility = View.GONE
                            } else {
                                binding.recyclerView.rvView.visibility = View.GONE
                                binding.recyclerView.txtNoResult.visibility = View.VISIBLE
                            }
                        }
                    }
                })
        }
    }

    // On click Listner
    override fun onItemClick(position: Int, view: View) {
        if (position == -1) return
        when (view.id) {
            R.id.constraint -> {
                val intent =
                    Intent(
                        requireActivity(),
                        SpareStockDetailActivity::class.java
                    )
                // Relies on spareStocks and the adapter holding rows in the same order.
                intent.putExtra("spare_bean", spareStocks[position])
                startActivity(intent)
            }

            R.id.img_employee -> {
                // The payload carries the row's id and position to the image editor; result code
                // 102 is the one onActivityResult handles.
                val payload = JSONObject()
                payload.put("spareparts_id", spareStocks[position].id)
                payload.put("position", position)
                AssistHelper.openImageEditor(
                    requireActivity(),
                    spareStocks[position].spareparts_image,
                    1,
                    AssistHelper.isRoleType3Strict(requireActivity()),
                    payload,
                    101,
                    102
                )
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)

        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 102) {
                // The position comes back in the result intent, defaulting to 0, and indexes
                // spareStocks directly; a missing image becomes an empty string and only that row
                // is redrawn.
                val position = intent!!.getIntExtra("position", 0)
                val model = spareStocks[position]
                model.spareparts_image = intent.getStringExtra("image") ?: ""
                spareStockListAdapter.notifyItemChanged(position)
            }
        }
    }

    /**
     * Public entry for a new search: the same reset as a swipe refresh, plus a filter holding the
     * key. The filter stays in requestParams, so later pages and refreshes keep using it.
     */
    fun searchSpareStocks(key: String) {
        binding.recyclerView.swipeRefresh.setRefreshing(true)
        endlessScrollListener.resetState()
        page = 1
        requestParams.put("page", page)
        requestParams.put("filter", JSONObject().put("searchdata", key))
        isLoadingMore = false
        spareStocks.clear()
        spareStockListAdapter.updateItems(spareStocks)
        spareViewModel.fetchStockList(requireActivity(), requestParams, searchData)
    }

    /**
     * Declared as an instance method, so callers need an existing fragment to build another; it
     * supplies both argument keys onViewCreated reads.
     */
    fun newInstance(hideBar: Boolean, qrCode: String): SpareStockListFragment {
        val fragment = SpareStockListFragment()
        val args = Bundle()
        args.putBoolean("hide_bar", hideBar)
        args.putString("qr_code", qrCode)
        fragment.arguments = args
        return fragment
    }
}
