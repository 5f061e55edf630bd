package com.symera.innomaint.asset.details

import com.symera.innomaint.utils.EndlessRecyclerViewScrollListener as EndlessScrollListener

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Parcelable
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
import com.symera.innomaint.asset.list.AssetListAdapter
import com.symera.innomaint.asset.viewmodel.AssetViewModel
import com.symera.innomaint.assist.AppHelper
import com.symera.innomaint.assist.AssistHelper
import com.symera.innomaint.databinding.AssetFragmentLayoutBinding
import com.symera.innomaint.feature.asset.activity.AssetDetailsActivity
import com.symera.innomaint.feature.asset.model.AssetModel
import com.symera.innomaint.feature.common.activity.FilterActivity
import com.symera.innomaint.feature.common.activity.QRCodeSearchActivity
import com.symera.innomaint.feature.common.activity.SearchActivity
import com.symera.innomaint.utils.views.LinearLayoutManagerWrapper

import org.json.JSONObject

/**
 * Shows assets in a paged list, loading ten per request through AssetViewModel and adding each
 * page to assetList. It restarts from page 1 on refresh, search or a filter result, and it opens
 * the image editor or the details screen when a row is tapped.
 */
class AssetListFragment : Fragment(), AssetListAdapter.OnItemClickListener {
    /**
     * Holds every asset shown so far across pages. While a next-page request is pending, it also
     * holds one empty AssetModel at the end as the loading row.
     */
    val assetList = ArrayList<AssetModel>()
    /**
     * This is a 1-based page counter. It is copied into params under "page" before each request.
     */
    var page = 1
    private val layoutManager = LinearLayoutManager(activity)
    private lateinit var assetFragmentLayoutBinding: AssetFragmentLayoutBinding

    lateinit var assetAdapter: AssetListAdapter
    lateinit var assetViewModel: AssetViewModel
    /**
     * Typed as Any, so every use casts it to EndlessScrollListener.
     */
    lateinit var endlessScrollListener: Any
    /**
     * One request object is reused and changed in place: "count", "page" and optionally "filter".
     * A filter stays in every later request until it is replaced or removed.
     */
    val params = JSONObject()
    private lateinit var menuFilter: MenuItem
    /**
     * Read from the arguments. When it is not empty, it filters the first load and also replaces
     * the typed text in searchAssets.
     */
    private var qrCode = ""
    var screenName = "asset_list"
    /**
     * The raw JSON string last returned by FilterActivity. It is sent back as filter_values so the
     * filter screen can show it again, and refreshAssets reads its "searchfilter" object.
     */
    private var filterJson = ""
    /**
     * True from onLoadMore until the next page arrives. While true, the placeholder is the last
     * item of assetList and further onLoadMore calls do nothing.
     */
    var hasMore = false
    private var hideBar = false

    private var isFilterApplied = false


    /**
     * Observes the LiveData that loadAssets returns for the current params. Each non-null list is
     * labelled and then added through showAssets. Nothing is requested while the fragment has no
     * activity.
     */
    private fun loadAssets() {
        activity?.let { activity ->
            assetViewModel.loadAssets(activity, params, screenName).observe(viewLifecycleOwner,Observer { assets->
                assets?.let {
                    showAssets(applyLabels(assets))
                }
            })
        }
    }

    /**
     * Changes each asset in place and returns the same list. A field whose value defaultIfEmpty
     * turns into "--" (any case) is skipped. Otherwise, if AssistHelper reports the field as
     * required for the asset's type, its view is shown with a localized caption; for example
     * manufacturer_name "Acme" gives "<caption> : Acme". With no activity, the list is returned
     * unchanged.
     */
    fun applyLabels(assetArrayList: ArrayList<AssetModel>): ArrayList<AssetModel> {
        assetArrayList.forEach { intAsset ->
            val assist = AssistHelper
            val appUtils = AppHelper
            activity?.let {
                if (!appUtils.defaultIfEmpty(intAsset.manufacturer_name).equals("--", true)) {
                    if (assist.isFieldRequired(it, intAsset.asset_type, 1)) {
                        intAsset.showManufactureView = true
                        intAsset.txtManufacture =
                            assist.getLocalizedString(it, assist.getFieldKey(it, intAsset.asset_type, 1)) + " : " + intAsset.manufacturer_name
                    }
                }
                if (!appUtils.defaultIfEmpty(intAsset.category_name).equals("--", true)) {
                    if (assist.isFieldRequired(it, intAsset.asset_type, 2)) {
                        intAsset.showCategoryView = true
                        intAsset.txtCategory =
                            assist.getLocalizedString(it, assist.getFieldKey(it, intAsset.asset_type, 2)) + " : " + intAsset.category_name
                    }
                }
                if (!appUtils.defaultIfEmpty(intAsset.equipment_model_name).equals("--", true)) {
                    if (assist.isFieldRequired(it, intAsset.asset_type, 5)) {
                        intAsset.showModelView = true
                        intAsset.txtModel =
                            assist.getLocalizedString(it, assist.getFieldKey(it, intAsset.asset_type, 5)) + " : " + intAsset.equipment_model_name
                    }
                }
            }
        }
        return assetArrayList
    }

    private fun observeLoading() {
        // When loading stops with nothing listed, the spinner is stopped and the no-result text is
        // shown. When loading stops with items listed, the placeholder is dropped if still pending
        // and the adapter is refreshed. showAssets and this observer both clear hasMore, so
        // whichever runs first removes the placeholder and the other leaves the list alone.
        assetViewModel.observeLoading().observe(viewLifecycleOwner, Observer<Boolean> { loading->
            if (!loading && assetList.isEmpty()) {
                assetFragmentLayoutBinding.recyclerView.swipeRefresh.isRefreshing = false
                assetFragmentLayoutBinding.recyclerView.rvView.visibility = View.GONE
                assetFragmentLayoutBinding.recyclerView.txtNoResult.visibility = View.VISIBLE
            } else if (!loading) {
                if (page > 1 && hasMore) {
                    assetList.removeAt(assetList.size - 1)
                    hasMore = false
                }
                assetAdapter.updateAssets(assetList)
            }
        })
    }

   /**
    * Adds one loaded page to the list. For example, with ten items plus a placeholder at index 10
    * on page 2, the placeholder is removed and ten new items follow, giving twenty.
    */
   private fun showAssets(assetStatistics: ArrayList<AssetModel>) {
       if (assetFragmentLayoutBinding.recyclerView.swipeRefresh.isRefreshing) {
           assetFragmentLayoutBinding.recyclerView.swipeRefresh.isRefreshing = false
       }
       // Drop the loading placeholder added for the next page
       if (page > 1 && hasMore) {
           assetList.removeAt(assetList.size - 1)
           hasMore = false
       }
       // The adapter gets a new list holding the old and new items; assetList then grows by the
       // same items, so both match.
       assetAdapter.updateAssets((assetList + assetStatistics) as ArrayList<AssetModel>)
       assetList.addAll(assetStatistics)
        if (assetList.isNotEmpty()) {
            assetFragmentLayoutBinding.recyclerView.rvView.visibility = View.VISIBLE
            assetFragmentLayoutBinding.recyclerView.txtNoResult.visibility = View.GONE
            assetFragmentLayoutBinding.recyclerView.swipeRefresh.isRefreshing = false
        } else {
            assetFragmentLayoutBinding.recyclerView.rvView.visibility = View.GONE
            assetFragmentLayoutBinding.recyclerView.txtNoResult.visibility = View.VISIBLE
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The layout is not attached to the container here; the fragment manager adds the returned
        // root.
        assetFragmentLayoutBinding = DataBindingUtil.inflate(inflater, R.layout.asset_fragment_layout, container, false)
        return assetFragmentLayoutBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both argument keys are expected to be present, as newInstance always sets them.
        hideBar = arguments!!.getBoolean("hide_bar")
        qrCode = arguments?.getString("qr_code")!!
        // Toolbar Setup
        if (hideBar) {
            // In this mode "Search" is sent as the screen name with every request, and the toolbar
            // and search box are hidden.
            screenName = "Search"
            assetFragmentLayoutBinding.toolBar.visibility = View.GONE
            assetFragmentLayoutBinding.clSearchLayout.visibility = View.GONE
        } else {
            assetFragmentLayoutBinding.toolBar.findViewById<Toolbar>(R.id.tool_bar)!!.title = AssistHelper.getLocalizedString(requireActivity(), "ASSIST_ASSET")
            assetFragmentLayoutBinding.toolBar.findViewById<Toolbar>(R.id.tool_bar)!!.setTitleTextColor(Color.WHITE)
            assetFragmentLayoutBinding.toolBar.findViewById<Toolbar>(R.id.tool_bar)!!.inflateMenu(R.menu.menu_asset)
            menuFilter = assetFragmentLayoutBinding.toolBar.findViewById<Toolbar>(R.id.tool_bar)!!.menu.findItem(R.id.menu_filter)
            // The filter icon starts with a badge count of 0 until a filter result arrives.
            menuFilter.icon =
                AppHelper.createBadgeDrawable(requireActivity(), 0, R.drawable.ic_menu_filter, resources)
            assetFragmentLayoutBinding.toolBar.findViewById<Toolbar>(R.id.tool_bar)!!.setOnMenuItemClickListener(object :
                Toolbar.OnMenuItemClickListener {
                override fun onMenuItemClick(item: MenuItem): Boolean {
                    when (item.itemId) {
                        R.id.menu_barcode_scanner -> {
                            val intent = Intent(requireActivity(), QRCodeSearchActivity::class.java)
                            intent.putExtra("search_type", 8)
                            startActivity(intent)
                        }
                        R.id.menu_filter -> {
                            val intent = Intent(requireActivity(), FilterActivity::class.java)
                            intent.putExtra("filter_type", 20)
                            intent.putExtra("filter_values", filterJson)
                            // Started from the host activity with request code 55, the same code
                            // the filter branch of onActivityResult handles.
                            activity?.startActivityForResult(intent, 55)
                        }
                    }
                    // Every menu click is reported as handled, including ids not listed above.
                    return true
                }
            })
        }
        assetFragmentLayoutBinding.edtSearch.hint = AssistHelper.getLocalizedString(requireActivity(), "ASSIST_SEARCH")
        // Recycler View Setup
        val linearLayoutManagerWrapper = LinearLayoutManagerWrapper(activity)
        assetFragmentLayoutBinding.recyclerView.rvView.layoutManager = linearLayoutManagerWrapper
        assetFragmentLayoutBinding.recyclerView.rvView.setHasFixedSize(true)
        assetAdapter = AssetListAdapter(ArrayList(), this)
        assetFragmentLayoutBinding.recyclerView.rvView.adapter = assetAdapter
        // Page size is 10.
        params.put("count", 10)
        params.put("page", page)
        // NewInstanceFactory builds a fresh AssetViewModel each time the view is created, outside
        // any ViewModelStore.
        assetViewModel = ViewModelProvider.NewInstanceFactory().create(AssetViewModel::class.java)
        endlessScrollListener = object : EndlessScrollListener(linearLayoutManagerWrapper) {
            // pageIndex is ignored; the fragment's own counter is used. For example, after page 1
            // a scroll to the end sets page to 2, appends the placeholder and sends the request.
            override fun onLoadMore(pageIndex: Int, totalItemCount: Int) {
                if (!hasMore) {
                    page++
                    params.put("page", page)
                    // Empty item shown as loading placeholder
                    assetList.add(AssetModel())
                    assetAdapter.updateAssets(assetList)
                    assetViewModel.loadAssets(requireActivity(), params, screenName)
                    hasMore = true
                }
            }
        }
        assetFragmentLayoutBinding.recyclerView.rvView.addOnScrollListener(endlessScrollListener as EndlessScrollListener)
        // Pull To Refresh
        assetFragmentLayoutBinding.recyclerView.swipeRefresh.isEnabled = false
        assetFragmentLayoutBinding.recyclerView.swipeRefresh.isRefreshing = true
        assetFragmentLayoutBinding.recyclerView.swipeRefresh.setOnRefreshListener(object :
            SwipeRefreshLayout.OnRefreshListener {
            override fun onRefresh() {
                assetFragmentLayoutBinding.recyclerView.swipeRefresh.isRefreshing = true
                (endlessScrollListener as EndlessScrollListener).resetState()
                page = 1
                params.put("page", page)
                hasMore = false
                assetList.clear()
                assetAdapter.updateAssets(assetList)
                assetViewModel.loadAssets(requireActivity(), params, screenName)
            }
        })

        // Tapping the search box opens SearchActivity with search_type 1 instead of editing text
        // here.
        assetFragmentLayoutBinding.edtSearch.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                val intent = Intent(requireActivity(), SearchActivity::class.java)
                intent.putExtra("search_type", 1)
                startActivity(intent)
            }
        })

        // Observers are attached before the first request so the first results and loading state
        // are not missed.
        // A QR code from the arguments filters the first load itself, so no unfiltered page is
        // listed with its results.
        if (qrCode.isNotEmpty()) {
            params.put("filter", JSONObject().put("searchdata", JSONObject().put("qrcode", qrCode)))
        }
        observeLoading()
        loadAssets()
    }

    override fun setMenuVisibility(menuVisible: Boolean) {
        super.setMenuVisibility(menuVisible)
        // Runs when the fragment becomes the visible page. If nothing is listed yet, it requests
        // again and attaches the observers.
        if (menuVisible && assetList.isEmpty()) {
            loadAssets()
            observeLoading()
        }
    }


    override fun onItemClick(position: Int, subPosition: Int, view: View) {
        // Any exception, such as a position or subPosition outside the lists, is logged and the
        // tap does nothing.
        when (view.id) {
            R.id.equip_image -> {
                try {
                    // The model id and row position travel with the editor request so that the
                    // result can update the right row.
                    val addMode = JSONObject()
                    addMode.put("mode_id", assetList[position].equipments_model_id)
                    addMode.put("position", position)
                    AssistHelper.openImageEditor(requireActivity(), assetList[position].equipment_model_image, 1, AssistHelper.isRoleType3Only(requireActivity()), addMode, 100, 101)
                } catch (e: Exception) {
                    AssistHelper.logException(e)
                }
            }
            R.id.cl_serial_no -> {
                try {
                    val intent = Intent(activity, AssetDetailsActivity::class.java)
                    intent.putExtra("asset_model", assetList[position])
                    intent.putExtra("manuals", assetList[position].attachments)
                    // Uses the traceability entry at subPosition of the tapped asset.
                    intent.putExtra("equip_model", assetList[position].equip_traceablities[subPosition] as Parcelable)
                    startActivityForResult(intent, 508)
                } catch (e: Exception) {
                    AssistHelper.logException(e)
                }
            }
        }
    }

    fun searchAssets(searchData: String) {
        assetFragmentLayoutBinding.recyclerView.swipeRefresh.isRefreshing = true
        (endlessScrollListener as EndlessScrollListener).resetState()
        assetList.clear()
        assetAdapter.updateAssets(assetList)
        page = 1
        params.put("page", page)
        // A QR code from the arguments takes priority over the typed text. Either choice replaces
        // any earlier filter in params.
        val filterJson	= if(qrCode.isNotEmpty()) {
            JSONObject().put("searchdata", JSONObject().put("qrcode", qrCode))
        } else {
            JSONObject().put("searchgriddata", searchData)
        }
        params.put("filter", filterJson)
        hasMore = false
        assetViewModel.loadAssets(requireActivity(), params, screenName)
    }


    /**
     * Only RESULT_OK results are handled.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                101 -> {
                    // A missing position falls back to row 0.
                    val pos = data?.getIntExtra("position", 0) ?: 0
                    assetList[pos].equipment_model_image =
                        data?.getStringExtra("equipment_model_image") ?: ""
                    assetAdapter.notifyItemChanged(pos)
                }
                55 -> {
                    // Whether or not a filter was applied, the badge is redrawn and the list
                    // reloads from page 1.
                    isFilterApplied = data?.getBooleanExtra("is_filter_applied", false) ?: false
                    if (isFilterApplied) {
                       filterJson = data?.getStringExtra("filter_json") ?: ""
                        val filterMenuCount = data?.getIntExtra("filter_menu_count", 0) ?: 0
                        activity?.let {
                            menuFilter.icon =
                                AppHelper.createBadgeDrawable(it, filterMenuCount, R.drawable.ic_menu_filter, resources)
                            refreshAssets()
                        }
                    } else {
                       filterJson = ""
                        activity?.let {
                            menuFilter.icon =
                                AppHelper.createBadgeDrawable(it, 0, R.drawable.ic_menu_filter, resources)
                            refreshAssets()
                        }
                    }
                }
            }
        }
    }

    /**
     * Reloads from page 1 using the filter state from onActivityResult. With a filter,
     * filterJson's "searchfilter" object is sent as "searchdata"; JSONObject throws if the string
     * is not valid JSON or lacks that key. Without a filter, "filter" is removed, which also drops
     * any QR code or search text set earlier.
     */
    fun refreshAssets() {
        assetFragmentLayoutBinding.recyclerView.swipeRefresh.isRefreshing = true
        (endlessScrollListener as EndlessScrollListener).resetState()
        page = 1
        params.put("page", page)
        if (isFilterApplied) {
            params.put("filter", JSONObject().put("searchdata", JSONObject(filterJson).getJSONObject("searchfilter")))
        } else {
            params.remove("filter")
        }
        hasMore = false
        assetList.clear()
        assetAdapter.updateAssets(assetList)
        assetViewModel.loadAssets(requireActivity(), params, screenName)
    }

    companion object {
        /**
         * Stores the hide-bar flag and the QR text as arguments; onViewCreated reads both.
         */
        fun newInstance(hideBar: Boolean, qrText: String): AssetListFragment {
            val fragment = AssetListFragment()
            val arguments = Bundle()
            arguments.putBoolean("hide_bar", hideBar)
            arguments.putString("qr_code", qrText)
            fragment.arguments = arguments
            return fragment
        }

    }


}
