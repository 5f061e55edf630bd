/*
 * Shows a bottom sheet where the user picks one or several values for a filter, with an integer
 * request code choosing the data source, the server response handler and the shape of the result.
 * onViewCreated reads the request code, the selection mode and the current filter object. It then
 * either fills `items` at once from preferences, the lookup database or fixed rows, or sets
 * `apiUrl` and pages rows in through the CommonViewModel's LiveData, where a handler per code
 * appends rows and calls refreshList. `items` holds everything loaded and `filteredItems` holds
 * what the adapter shows after a search; both hold the same SelectModel objects, so a selection
 * flag set through one is seen through the other. The search box is debounced and either filters
 * in memory, when every row is loaded, or restarts a server search from page 1. Results go back
 * through DialogCloseListener.onResult as an Intent, and the sheet is then dismissed.
 */
package com.symera.innomaint.filter.multiselect

import com.symera.innomaint.utils.EndlessRecyclerViewScrollListener as EndlessScrollListener
import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import com.symera.innomaint.R
import com.symera.innomaint.assist.AppHelper
import com.symera.innomaint.assist.AssistHelper
import com.symera.innomaint.bean.LookupItem
import com.symera.innomaint.databinding.MultipleSelectFilterBottomsheetLayoutBinding
import com.symera.innomaint.feature.amc.model.AmcBasedCustomerModel
import com.symera.innomaint.feature.amc.model.ServicesBasedAMCModel
import com.symera.innomaint.feature.common.model.SelectModel
import com.symera.innomaint.feature.ticket.model.PriorityModel
import com.symera.innomaint.feature.ticket.model.ServiceCategoryModel
import com.symera.innomaint.feature.ticket.model.ServicePackageModel
import com.symera.innomaint.feature.adapter.SelectionAdapter
import com.symera.innomaint.ui.filter.viewmodel.CommonViewModel
import com.symera.innomaint.utils.ApiUrls
import com.symera.innomaint.utils.AppPreferences
import com.symera.innomaint.utils.LookupKeys
import com.symera.innomaint.utils.NullToDashAdapterFactory
import com.symera.innomaint.utils.TextChangeObservable
import com.symera.innomaint.utils.database.DatabaseUtils
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers
import java.util.ArrayList
import java.util.Locale
import java.util.concurrent.TimeUnit
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Bottom sheet fragment that serves as its own adapter row listener and as the click listener for
 * the apply and clear buttons; the listener passed in receives every result Intent.
 */
class SelectionDialogFragment(val dialogCloseListener: DialogCloseListener) :
    BottomSheetDialogFragment(), SelectionAdapter.OnSelectionClickListener,
    View.OnClickListener {
    /**
     * Set in onCreateView and read by every later method, so no view work may run before
     * onCreateView.
     */
    private lateinit var binding: MultipleSelectFilterBottomsheetLayoutBinding
    /**
     * The same manager is handed to the RecyclerView and to the endless scroll listener, so the
     * listener measures scroll position against the list that is actually shown.
     */
    private val layoutManager = LinearLayoutManager(activity)
    private lateinit var commonViewModel: CommonViewModel
    /**
     * Server page number, starting at 1; onLoadMore raises it and doSearch sets it back to 1, and
     * each change is also written into searchFilter under "page".
     */
    private var page = 1
    /**
     * An empty string means the rows are built on the device; any other value makes onViewCreated
     * fetch from this endpoint and attach the endless scroll listener.
     */
    private var apiUrl = ""
    /**
     * Read from the arguments; it picks the branch in onViewCreated, the response handler in the
     * observer, and whether apply returns one id or a JSON array.
     */
    private var requestCode = 0
    /**
     * The server's "params.total" from an unsearched first page, or items.size for lists built on
     * the device; when it equals items.size, no more pages are fetched and search filters in
     * memory.
     */
    private var totalCount = 0
    /**
     * True from the moment a follow-up page is requested until its response arrives; it blocks
     * further page requests and tells the observer to remove the placeholder row.
     */
    private var loading = false
    private var multipleSelection = false

    /**
     * Every row loaded so far across all pages, plus a trailing placeholder while a page is
     * loading.
     */
    private var items: ArrayList<SelectModel> = ArrayList()
    /**
     * The rows on screen: a copy of `items` after refreshList, or the matches of the last
     * in-memory search; positions from the adapter index into this list.
     */
    private var filteredItems: ArrayList<SelectModel> = ArrayList<SelectModel>()
    private lateinit var multipleSelectAdapter: SelectionAdapter
    /**
     * Typed models from the code 8 response, kept so a single tap can return the whole matching
     * model and not just its id and label.
     */
    private var amcCustomers: ArrayList<AmcBasedCustomerModel> = ArrayList()
    /**
     * Typed models from the code 9 response, searched by findSelectedService on a single tap.
     */
    private var servicesBasedAmc: ArrayList<ServicesBasedAMCModel> = ArrayList<ServicesBasedAMCModel>()

    /**
     * The last debounced search text; an empty value plus page 1 is the condition under which
     * handlers accept the server total.
     */
    private var searchText: String = ""
    /**
     * Both the request body sent to the server (page, search, paging fields) and the source of the
     * values that were already selected.
     */
    private var searchFilter = JSONObject()
    private lateinit var endlessScrollListener: EndlessScrollListener
    private lateinit var compositeDisposable: CompositeDisposable

    /**
     * Ids that start out selected; refreshList applies them to rows as pages arrive. It stays
     * empty in single selection mode and for codes that never set it.
     */
    private var selectedIds = JSONArray()

    /**
     * Installs a show listener that opens the sheet fully expanded, then inflates the data-bound
     * layout and returns its root.
     */
    override fun onCreateView(inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // Runs whenever the dialog is shown; the material design_bottom_sheet frame is located so
        // its behavior can be switched from the peek height to fully expanded.
        dialog?.setOnShowListener(object : DialogInterface.OnShowListener{
            override fun onShow(dialog: DialogInterface?) {
                val bottomSheetDialog:BottomSheetDialog  = dialog as BottomSheetDialog
                val bottomSheetView: FrameLayout? = bottomSheetDialog.findViewById(com.google.android.material.R.id.design_bottom_sheet)
                val behavior: BottomSheetBehavior<*> = BottomSheetBehavior.from<FrameLayout>(bottomSheetView!!)
                // Setting the same params again makes the view request a new layout pass before
                // the state change.
                val layoutParams = bottomSheetView.layoutParams
                bottomSheetView.layoutParams = layoutParams
                behavior.state = BottomSheetBehavior.STATE_EXPANDED

            }
        })
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.multiple_select_filter_bottomsheet__layout,
            container,
            false
        )
        return binding.root
    }

    /**
     * Disposes the debounced search subscription made in onViewCreated, so no search result
     * reaches filterItem after the fragment is gone.
     */
    override fun onDestroy() {
        super.onDestroy()
        compositeDisposable.dispose()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Reads the arguments, wires the UI and search, loads or requests the rows for the request
     * code, and only then creates the adapter and shows the first data. The adapter has to exist
     * before refreshList or the observer runs.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The `!!` throws if there is no arguments bundle; if the bundle lacks the key, getInt
        // gives 0, which picks the service category branch below.
        requestCode = arguments?.getInt("request_code")!!
        // getBoolean gives false for a missing key; the `?: true` fallback applies only when there
        // is no arguments bundle at all.
        multipleSelection = arguments?.getBoolean("multiple_selection") ?: true
        // A new CommonViewModel is built straight from the factory, not kept in a ViewModelStore,
        // so each dialog instance has its own.
        commonViewModel = ViewModelProvider.NewInstanceFactory().create(CommonViewModel::class.java)
        try {
            // "apply_filter" is a JSON string, and only its "searchfilter" object is used; if the
            // string does not parse, the error is logged and searchFilter stays an empty object.
            val payload  = JSONObject(arguments?.getString("apply_filter") ?: "{}")
            searchFilter  = if(payload.has("searchfilter"))    payload.getJSONObject("searchfilter") else {
                JSONObject()
            }
        } catch (e: Exception) {
            AssistHelper.logException(e)
        }

        binding.inLayout.rvView.layoutManager = layoutManager
        binding.btnApply.text =  AssistHelper.getLocalizedString(requireActivity(),"ASSIST_APPLY")
        binding.btnApply.isSelected = true
        binding.btnClear.text =  AssistHelper.getLocalizedString(requireActivity(),"ASSIST_CLEAR")
        binding.btnApply.setOnClickListener(this)
        binding.btnClear.setOnClickListener(this)
        binding.edtSearch.hint =  AssistHelper.getLocalizedString(requireActivity(),"ASSIST_SEARCH")
        // The apply and clear bar is shown only for multiple selection; in single selection mode a
        // tap on a row returns the result at once.
        if (multipleSelection) binding.clBottom.visibility = View.VISIBLE else binding.clBottom.visibility =
            View.GONE
        // Tapping the area beside the sheet closes it without calling the listener, so the caller
        // keeps its previous filter.
        binding.rightContainer.setOnClickListener{
            dismiss()
        }

        // Fetches the next server page when the user scrolls near the end; it is attached only
        // when apiUrl is set.
        endlessScrollListener = object : EndlessScrollListener(layoutManager) {
            override fun onLoadMore(page: Int, totalItemsCount: Int) {
                if (loading.not()
                ) {
                    // Example: with a server total of 2500 and 1000 rows per page, after page 1
                    // items.size is 1000, so page 2 is requested; after page 3, 2500 equals the
                    // total and scrolling stops fetching.
                    if (totalCount != items.size) {
                        this@SelectionDialogFragment.page += 1
                        searchFilter.put("page", this@SelectionDialogFragment.page)
                        // A blank SelectModel is added as a placeholder row at the end; the
                        // observer removes it when the page arrives, because page > 1 and loading
                        // is true.
                        items.add(SelectModel())
                        multipleSelectAdapter.updateItems(items)
                        // The returned LiveData is not observed here; the page is handled in the
                        // observer registered in fetchCommonSelectionData.
                        commonViewModel.getCommonList(requireActivity(), searchFilter, apiUrl, false)
                        // Set after the request is made, so further scroll callbacks are ignored
                        // until the observer clears the flag.
                        loading = true
                    }
                }
            }
        }

        //Search List by Text Change
        compositeDisposable = CompositeDisposable()
        // Waits for 500 ms without typing before a text goes through: typing "pu" then "pum"
        // quickly yields only "pum". Empty text passes only when the previous search was not
        // empty, so clearing the box restores the full list once. Errors turn into an empty
        // search, repeats are dropped, and results are handled on the main thread because
        // filterItem changes views.
        val searchDisposable = TextChangeObservable.fromView(binding.edtSearch)
            .debounce(500L, TimeUnit.MILLISECONDS)
            .filter { text: String -> text.isNotEmpty() || searchText.isNotEmpty() }.switchMap(object : Function<String, ObservableSource<String>> {
                override fun apply(t: String): ObservableSource<String>
                {
                    // errors are turned into an empty search text
                    return searchObservable(t).doOnError { }.onErrorReturn { "" }
                }

            }).distinctUntilChanged().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(object : Consumer<String> {
                override fun accept(str: String?) {
                    filterItem(str ?: "")
                }

            })
        // Kept in the composite so onDestroy ends the subscription.
        compositeDisposable.add(searchDisposable)

        // Starts empty; a branch below sets it only for codes whose rows come from the server.
        apiUrl = ""

        //Extracting the data
        try {
            // Each branch either sets selectedIds plus apiUrl, so rows come from the server, or
            // fills items directly. An exception in any branch, such as a failed cast of a filter
            // value, is logged, and the dialog goes on with whatever was set before the failure.
            when (requestCode) {
                7 -> {
                    selectedIds = getJsonArrayOrEmpty("departmentid")
                    apiUrl = ApiUrls.getInstance(false, requireActivity()).customerBasedAssets
                }

                15 -> {
                    selectedIds = getJsonArrayOrEmpty("serialnumber")
                    apiUrl = ApiUrls.getInstance(false, requireActivity()).customerBasedAssets
                }

                // Priority rows come from the local lookup table, and the preselected ids are read
                // from "priority" whatever the selection mode.
                29 ->  {
                    selectedIds = AppHelper.utils.getJsonValue(searchFilter, "priority") as JSONArray
                    items = mapLookupItemsToSelectModels(DatabaseUtils.getLookUpList(requireActivity(), LookupKeys.INSTANCE.priorityStatus))
                }

                0 -> {
                    selectedIds = getJsonArrayOrEmpty("service_category")
                    apiUrl = ApiUrls.getInstance(false, requireActivity()).customerBasedAssets
                }

                17 -> {
                    selectedIds = getJsonArrayOrEmpty("users")
                    apiUrl = ApiUrls.getInstance(false, requireActivity()).customerBasedAssets
                }

                18 -> {
                    selectedIds = getJsonArrayOrEmpty("priority")
                    apiUrl = ApiUrls.getInstance(false, requireActivity()).customerBasedAssets
                }

                // Uses the server list with no preselected ids, so every row starts unselected.
                9 -> {

                    apiUrl = ApiUrls.getInstance(false, requireActivity()).customerBasedAssets
                }

                // Rewrites the filter's contract type into "is_request" before the server call.
                21 -> loadAmcContractTypes()

                12 -> {
                    selectedIds = getJsonArrayOrEmpty("sub_category")
                    apiUrl = ApiUrls.getInstance(false, requireActivity()).customerBasedAssets
                }

                // Reads contract types from preferences in multiple selection mode and from the
                // server in single selection mode.
                8 -> {
                   loadContractTypes()
                }
                2 -> {
                    loadAssetTypes()
                }

                // Uses the defect endpoint; the response has no paging data, and
                // handleDefectsResponse sets the total itself.
                19-> {
                    apiUrl = ApiUrls.getInstance(false, requireActivity()).defectDependency
                }

                10 -> {
                    selectedIds = getJsonArrayOrEmpty("manufacturer")
                    apiUrl = ApiUrls.getInstance(false, requireActivity()).customerBasedAssets
                }

                26 -> {
                    loadStatuses()
                }

                13 -> {
                    selectedIds = getJsonArrayOrEmpty("asset")
                    apiUrl = ApiUrls.getInstance(false, requireActivity()).customerBasedAssets
                }

                5 -> {
                    selectedIds = getJsonArrayOrEmpty("buildingid")
                    apiUrl = ApiUrls.getInstance(false, requireActivity()).customerBasedAssets
                }

                14 -> {
                    selectedIds = getJsonArrayOrEmpty("model")
                    apiUrl = ApiUrls.getInstance(false, requireActivity()).customerBasedAssets
                }

                3 -> {
                    selectedIds = getJsonArrayOrEmpty("customerid")
                    apiUrl = ApiUrls.getInstance(false, requireActivity()).customerBasedAssets
                }

                6 -> {
                    selectedIds = getJsonArrayOrEmpty("floorid")
                    apiUrl = ApiUrls.getInstance(false, requireActivity()).customerBasedAssets
                }

                4 -> {
                    selectedIds = getJsonArrayOrEmpty("locationid")
                    apiUrl = ApiUrls.getInstance(false, requireActivity()).customerBasedAssets
                }

                25 -> loadWorkingConditions()
                11 -> {
                    selectedIds = getJsonArrayOrEmpty("category")
                    apiUrl = ApiUrls.getInstance(false, requireActivity()).customerBasedAssets
                }

                1 -> loadTicketTypes()
                28 -> {
                    selectedIds = AppHelper.utils.getJsonValue(searchFilter, "task_status") as JSONArray
                    items = mapLookupItemsToSelectModels(DatabaseUtils.getLookUpList(requireActivity(), LookupKeys.INSTANCE.taskStatusKey))
                }

                27 -> {
                    selectedIds = AppHelper.utils.getJsonValue(searchFilter,"schedule_status") as JSONArray
                    items = mapLookupItemsToSelectModels(DatabaseUtils.getLookUpList(requireActivity(), LookupKeys.INSTANCE.scheduleStatus))
                }

                30 -> loadManagedBy()
            }
        } catch (e: Exception) {
            AssistHelper.logException(e)
        }

        // Created with an empty list; refreshList and the observer push the real rows through
        // updateItems.
        multipleSelectAdapter =
            SelectionAdapter(
                ArrayList<SelectModel>(),
                this,
                multipleSelection
            )

        binding.inLayout.rvView.adapter = multipleSelectAdapter

        // Server lists show the refresh spinner and get endless scrolling. For lists built on the
        // device, totalCount is set to items.size, so search always filters in memory and
        // refreshList shows the rows at once.
        if (apiUrl != "") {
            binding.inLayout.rvView.addOnScrollListener(endlessScrollListener)
            binding.inLayout.swipeRefresh.isRefreshing = true
            fetchCommonSelectionData(apiUrl)
        } else {
            totalCount = items.size
            refreshList()
        }
    }

    /**
     * Gives the preselected ids for a filter key in multiple selection mode; in single selection
     * mode it gives an empty array, so no row starts selected.
     */
    private fun getJsonArrayOrEmpty(key: String): JSONArray {
        return if (multipleSelection) {
            AppHelper.utils.getJsonArrayOrDefault(searchFilter, key) as JSONArray
        } else JSONArray()
    }

    /**
     * Builds rows from the stored managed-by JSON array of objects with "id" and "name", with
     * names localized. The filter's "managed_by" is read as one Int, and the row with the equal id
     * starts selected. A parse error is logged and the rows added before it are kept.
     */
    private fun loadManagedBy() {
        val selectedManagedBy = AppHelper.utils.getJsonValue(searchFilter, "managed_by") as Int
        try {
            val jsonArray = JSONArray(AppPreferences(requireActivity()).getManagedByList())
            for (i in 0 until jsonArray.length()) {
                val temp = jsonArray.getJSONObject(i)
                val selected = selectedManagedBy == temp.getInt("id")
                items.add(SelectModel(temp.getInt("id"), AssistHelper.getLocalizedString(requireActivity(),temp.getString("name")), selected))
            }
        } catch (er: JSONException) {
            AssistHelper.logException(er)
        }
    }

    /**
     * In multiple selection mode, rows come from the ticket asset status lookup, with preselection
     * from "working_in_problem". In single selection mode, rows come from the working condition
     * lookup, and the row with id 2 may be dropped.
     */
    private fun loadWorkingConditions() {
        if (multipleSelection) {
            selectedIds = getJsonArrayOrEmpty("working_in_problem")
            items = mapLookupItemsToSelectModels(DatabaseUtils.getLookUpList(requireActivity(), LookupKeys.INSTANCE.ticketAssetStatus))
        } else {
            // Example: asset_type 1 gives true; a missing asset_type, or any other value, gives
            // false.
            val isOutOfPlace: Boolean =
                if (searchFilter.has("asset_type")) searchFilter.get("asset_type") as Int == 1 else false
            items =
                mapLookupItemsToSelectModels(DatabaseUtils.getLookUpList(requireActivity(), LookupKeys.INSTANCE.workingCondition))
            // Example: with is_running 0 and asset_type 1, the id 2 row stays; with is_running 2,
            // or with asset_type not 1, the first row with id 2 is removed. The loop stops after
            // one removal.
            val isRunning = arguments!!.getInt("is_running", 0)
            for (i in items.indices) {
                if (isRunning == 2 && items[i].id == 2) {
                    items.removeAt(i)
                    break
                } else if (!isOutOfPlace && items[i].id == 2) {
                    items.removeAt(i)
                    break
                }
            }
        }
    }

    /**
     * Builds rows from the stored asset types JSON array, using "asset_type" as the id and
     * "asset_type_name" as the label. In multiple selection mode, the single stored value marks
     * one matching row as selected.
     */
    private fun loadAssetTypes() {

        if (multipleSelection) {
            val selectedAssetType = AppHelper.utils.getJsonArrayOrDefault(searchFilter, "asset_type") as Int
            try {
                val jsonArray = JSONArray(AppPreferences(requireActivity()).getAssetTypesJson())
                for (i in 0 until jsonArray.length()) {
                    val temp = jsonArray.getJSONObject(i)
                    val selected = selectedAssetType == temp.getInt("asset_type")
                    items.add(SelectModel(temp.getInt("asset_type"), temp.getString("asset_type_name"), selected))
                }
            } catch (er: JSONException) {
                AssistHelper.logException(er)
            }
        } else {
            // There is no try block here, so a parse error reaches the catch in onViewCreated, and
            // the rows added before it are kept.
            val jsonArray = JSONArray(AppPreferences(requireActivity()).getAssetTypesJson())
            for (i in 0 until jsonArray.length()) {
                val temp = jsonArray.getJSONObject(i)
                items.add(SelectModel(temp.getInt("asset_type"), temp.getString("asset_type_name")))
            }
        }
    }

    /**
     * In multiple selection mode, builds localized rows from the stored contract types and marks
     * the one matching the filter's "contract_type" as selected; in single selection mode, it sets
     * the server endpoint.
     */
    private fun loadContractTypes() {
        if (multipleSelection) {
            val selectedContractType = AppHelper.utils.getJsonArrayOrDefault(searchFilter,"contract_type") as Int
            try {
                val jsonArray = JSONArray(AppPreferences(requireActivity()).getContractTypes())
                for (i in 0 until jsonArray.length()) {
                    val temp = jsonArray.getJSONObject(i)
                    val selected = selectedContractType == temp.getInt("id")
                    items.add(SelectModel(temp.getInt("id"), AssistHelper.getLocalizedString(requireActivity(),temp.getString("name")), selected))
                }
            } catch (er: JSONException) {
                AssistHelper.logException(er)
            }
        } else {
            apiUrl = ApiUrls.getInstance(false, requireActivity()).customerBasedAssets
        }
    }



    /**
     * In multiple selection mode, builds localized rows from the stored ticket types and marks the
     * one equal to "ticket_type" as selected; in single selection mode, it offers two fixed rows.
     */
    private fun loadTicketTypes() {
        if (multipleSelection) {
            val selectedTicketType = AppHelper.utils.getJsonArrayOrDefault(searchFilter,"ticket_type") as Int
            try {
                val jsonArray = JSONArray(AppPreferences(requireActivity()).getTicketTypes())
                for (i in 0 until jsonArray.length()) {
                    val temp = jsonArray.getJSONObject(i)
                    val selected = selectedTicketType == temp.getInt("id")
                    items.add(SelectModel(temp.getInt("id"), AssistHelper.getLocalizedString(requireActivity(),temp.getString("name")), selected))
                }
            } catch (er: JSONException) {
                AssistHelper.logException(er)
            }
        } else {
            // Ids 1 and 2 are fixed; apply returns the id of the selected row as a single value.
            items.add(SelectModel(1, AssistHelper.getLocalizedString(requireActivity(),"ASSIST_ASSET_BASED_TICKET")))
            items.add(SelectModel(2, AssistHelper.getLocalizedString(requireActivity(),"ASSIST_GENERIC_TICKET")))
        }
    }

    /**
     * Reads preselected "amc_id" values and replaces "contract_type" in the request with
     * "is_request". Example: contract_type 3 sends is_request 2, contract_type 4 sends 3, and an
     * unlisted value such as 7 sends 0.
     */
    private fun loadAmcContractTypes() {
        selectedIds = getJsonArrayOrEmpty("amc_id")
        val contractType = AppHelper.utils.getJsonArrayOrDefault(searchFilter, "contract_type") as Int
        // Removed so that only the mapped "is_request" value goes to the server.
        searchFilter.remove("contract_type")
        when (contractType) {
            1 -> searchFilter.put("is_request", 1)
            3, 2 -> searchFilter.put("is_request", 2)
            4 -> searchFilter.put("is_request", 3)
            else -> searchFilter.put("is_request", 0)
        }
        apiUrl = ApiUrls.getInstance(false, requireActivity()).customerBasedAssets
    }

    /**
     * Builds rows from the service engineer ticket status lookup, with each row's selected state
     * taken from the "status" ids. Labels are used as stored, without the localization that
     * mapLookupItemsToSelectModels applies.
     */
    private fun loadStatuses() {
        selectedIds = getJsonArrayOrEmpty("status")
        val temp = DatabaseUtils.getLookUpList(requireActivity(), LookupKeys.INSTANCE.serviceEngineerTicketStatus)
        for (i in temp.indices) {
            // rows whose id is among the preselected ids start selected
            val selected = AppHelper.utils.containsValue(temp[i].id.toInt(), selectedIds)
            items.add(SelectModel(temp[i].id.toInt() as Any, temp[i].name, selected))
        }

    }

    /**
     * Turns lookup rows into SelectModels, with ids converted by toInt and names localized. Every
     * row starts unselected; refreshList applies selectedIds later.
     */
    private fun mapLookupItemsToSelectModels(temp: ArrayList<LookupItem>): ArrayList<SelectModel> {
        val lookupSelectModels = ArrayList<SelectModel>()

        for(tempLookUp in temp){
            lookupSelectModels.add(SelectModel(tempLookUp.id.toInt(), AssistHelper.getLocalizedString(requireActivity(), tempLookUp.name), false))
        }
        return lookupSelectModels
    }

    /**
     * Wraps the text in a one-item Observable so switchMap has an inner source to switch to.
     */
    private fun searchObservable(text: String): Observable<String> {
        return Observable.just(true).map { text }
    }

    /**
     * Apply sends the current selection; clear asks for confirmation and then sends an empty
     * selection. Both call the listener and dismiss the sheet.
     */
    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.btn_apply -> {
                val intent = Intent()
                // Codes 1, 2 and 8 send one id as a plain Int or String extra, taken from the
                // selected rows of filteredItems; when several are selected, the last one written
                // wins, and when none is selected "json_data" is left out.
                if(requestCode ==1 ||requestCode ==2|| requestCode == 8)
                {
                    for(item in filteredItems){
                        if (item.selected_status) {
                            val id = item.id
                            if (id is Int) {
                                intent.putExtra("json_data", id)
                            } else {
                                intent.putExtra("json_data", id as String)
                            }
                        }
                    }
                }else{
                    // All other codes send the selected ids of the shown rows as a JSON array
                    // string, for example "[3,7]", or "[]" when none are selected.
                    intent.putExtra("json_data", getSelectedIdsArray().toString())
                }
                intent.putExtra("request_code", requestCode)
                dialogCloseListener.onResult(intent)
                this@SelectionDialogFragment.dismiss()
            }

            // The confirmation dialog's Yes button sends an empty array and a count of 0; the
            // selection flags on the rows are left as they are.
            R.id.btn_clear -> {
                val builder = AlertDialog.Builder(requireActivity())
                builder.setMessage( AssistHelper.getLocalizedString(requireActivity(),"ASSIST_ARE_YOU_SURE_YOU_WANT_TO_CLEAR_APPLIED_FILTER"))
                    .setPositiveButton( AssistHelper.getLocalizedString(requireActivity(),"ASSIST_YES"), object :
                        DialogInterface.OnClickListener {
                        override fun onClick(dialog: DialogInterface, id: Int) {
                            dialog.cancel()
                            val intent = Intent()
                            intent.putExtra("request_code", requestCode)
                            intent.putExtra("json_data", JSONArray().toString())
                            intent.putExtra("count", 0)
                            dialogCloseListener.onResult(intent)
                            this@SelectionDialogFragment.dismiss()
                        }
                    }) .setNegativeButton( AssistHelper.getLocalizedString(requireActivity(),"ASSIST_NO")) { dialog, _ -> dialog.cancel() }
                val alert: Dialog = builder.create()
                // Touching outside the confirmation does not close it, so it ends only through Yes
                // or No.
                alert.setCanceledOnTouchOutside(false)
                alert.show()
            }
        }
    }

    /**
     * Collects the ids of the selected rows in filteredItems, in list order; it gives an empty
     * array when none are selected.
     */
    private fun getSelectedIdsArray(): JSONArray {
        val arr = JSONArray()
        val addedList = ArrayList<SelectModel>()
       for( item in filteredItems) {
           if (item.selected_status)
             addedList.add(item)
       }
        return if (addedList.size > 0) {
            for (temp in addedList)
                arr.put(temp.id)

             arr
        } else JSONArray()
    }

    /**
     * Saves the search text, then filters in memory when every row is loaded, or else starts a
     * server search.
     */
    private fun filterItem(text: String) {
        //Filtering the list
        searchText = text
        // Example: rows "Pump A" and "Valve" with the text "pu" leave only "Pump A". The match is
        // a substring match with both sides lowercased in the default locale, so an empty text
        // matches every row.
        if (totalCount == items.size) {
            filteredItems = ArrayList<SelectModel>()
            for(i in 0.. items.size - 1){
                // Each row's name must not be null here, or `!!` throws inside the subscriber.
                if (items[i].name!!.lowercase(Locale.getDefault()).contains(searchText.lowercase(Locale.getDefault()))) {
                    filteredItems.add(items[i])
                }
            }

            if (filteredItems.isNotEmpty()) {
                binding.inLayout.rvView.visibility = View.VISIBLE
                binding.inLayout.txtNoResult.visibility = View.GONE
                multipleSelectAdapter.updateItems(filteredItems)

            } else {
                // On no match, the no-result text is shown and the adapter keeps its previous list
                // out of sight.
                binding.inLayout.rvView.visibility = View.GONE
                binding.inLayout.txtNoResult.visibility = View.VISIBLE
            }

        } else {
            // Not every row is loaded, so matching rows may sit on later pages, and the server is
            // asked instead.
            doSearch(searchText)
        }
    }

    /**
     * Completes the request body and observes the list LiveData for as long as the view lives;
     * every emission, first page or later page, goes through the one observer below.
     */
    private fun fetchCommonSelectionData(apiUrl: String) {
        val dependency = arguments
        // "dependency_for" is added only when the caller passed that key.
        if (dependency != null && dependency.containsKey("dependency_for"))
            searchFilter.put("dependency_for", arguments?.getInt("dependency_for", 0))

        // The request code goes out as a one-item array in "requested_response", and the server's
        // answer is keyed by the section each handler below reads.
        searchFilter.put("requested_response", JSONArray().put(requestCode))
        searchFilter.put("is_paginate", 1)
        // Asks for paged results of 1000 rows per page, starting from the current page number.
        searchFilter.put("count", 1000)
        searchFilter.put("page", page)
        // The view lifecycle owner stops updates once the view is destroyed, so handlers never
        // touch a released binding.
        commonViewModel.getCommonList(requireActivity(), searchFilter, apiUrl, false)
            .observe(this@SelectionDialogFragment.viewLifecycleOwner,
                object : Observer<JSONObject?> {
                    override  fun onChanged(apiResponse: JSONObject?) {
                        if (apiResponse == null) return

                        // A follow-up page arrived, so the placeholder row added by onLoadMore is
                        // removed from the end before new rows are appended.
                        if (page > 1 && loading) {
                            items.removeAt(items.size - 1)
                            loading = false
                        }

                        // Dispatches to the handler that knows this code's response section; a
                        // code with no case here gets no rows from the response, and the spinner
                        // stays on.
                        when(requestCode) {
                            17 -> handleUsersResponse(apiResponse)
                            18 -> handlePriorityResponse(apiResponse)
                            21 -> handleAmcResponse(apiResponse)
                            12 -> handleSubCategoryResponse(apiResponse)
                            11 -> handleCategoryResponse(apiResponse)
                            13 -> handleAssetsResponse(apiResponse)
                            14 -> handleModelResponse(apiResponse)
                            10 -> handleManufacturerResponse(apiResponse)
                            9 -> handleAmcServicesResponse(apiResponse)
                            8 -> handleAmcCustomerResponse(apiResponse)
                            7 -> handleDepartmentResponse(apiResponse)
                            6 -> handleFloorResponse(apiResponse)
                            5 -> handleBuildingResponse(apiResponse)
                            4 -> handleLocationResponse(apiResponse)
                            3 -> handleCustomersResponse(apiResponse)
                            19 -> handleDefectsResponse(apiResponse)
                            0 -> handleServiceCategoryResponse(apiResponse)
                            15 -> handleSerialNumberResponse(apiResponse)
                        }

                    }




                })

    }

    /**
     * Appends service category rows and refreshes; the total is taken only from an unsearched
     * first page. While a search runs, totalCount keeps the unfiltered total, so later text
     * changes also go to the server.
     */
    private fun handleServiceCategoryResponse(apiResponse: JSONObject) {
        if (apiResponse.getJSONObject("response").has("service_category")) {
            if (page == 1 && searchText == "") totalCount =
                apiResponse.getJSONObject("response").getJSONObject("service_category")
                    .getJSONObject("params").getInt("total")

            val servicePackageArr: JSONArray = apiResponse.getJSONObject("response")
                .getJSONObject("service_category").getJSONArray("list")
            // The list is parsed into typed models with Gson, with NullToDashAdapterFactory
            // registered, and each model becomes a SelectModel.
            val serviceCategory: ArrayList<ServiceCategoryModel> = GsonBuilder().registerTypeAdapterFactory(
                NullToDashAdapterFactory()
            ).create().fromJson(
                servicePackageArr.toString(),
                object : TypeToken<ArrayList<ServiceCategoryModel>>() {}.type
            )
            for (category in serviceCategory)
                items.add(
                    SelectModel(
                        category.service_category_id,
                        category.service_category_name,
                        95
                    )
                )
            refreshList()
        }
    }

    /**
     * Appends service rows for code 9 and keeps the typed list in servicesBasedAmc so a single tap
     * can return the full model.
     */
    private fun handleAmcServicesResponse(apiResponse: JSONObject) {
        if (apiResponse.getJSONObject("response").has("amc_services")) {
            if (page == 1 && searchText == "") totalCount = apiResponse.getJSONObject("response")
                .getJSONObject("amc_services").getJSONObject("params").getInt("total")

            val servicesBasedAmcArr: JSONArray = apiResponse.getJSONObject("response")
                .getJSONObject("amc_services").getJSONArray("list")
            servicesBasedAmc = GsonBuilder().registerTypeAdapterFactory(
                NullToDashAdapterFactory()
            ).create().fromJson(
                servicesBasedAmcArr.toString(),
                object : TypeToken<ArrayList<ServicesBasedAMCModel>>() {}.type
            )
            for (service in servicesBasedAmc)
                items.add(
                    SelectModel(
                        service.service_id,
                        service.service_name
                    )
                )
            refreshList()
        }
    }

    /**
     * Appends rows for code 8, with the contract number as the label, and keeps the typed list for
     * findSelectedAmc.
     */
    private fun handleAmcCustomerResponse(apiResponse: JSONObject) {
        if (apiResponse.getJSONObject("response").has("amc")) {
            if (page == 1 && searchText == "") totalCount =
                apiResponse.getJSONObject("response").getJSONObject("amc").getJSONObject("params")
                    .getInt("total")

            val servicePackageArr: JSONArray = apiResponse.getJSONObject("response")
                .getJSONObject("amc").getJSONArray("list")
            amcCustomers = GsonBuilder().registerTypeAdapterFactory(NullToDashAdapterFactory()).create().fromJson(servicePackageArr.toString(), object : TypeToken<ArrayList<AmcBasedCustomerModel>>() {}.type)
            for (customer in amcCustomers)
                items.add(
                    SelectModel(
                        customer.customer_amc_id,
                        customer.contract_number
                    )
                )
            refreshList()
        }
    }

    /**
     * Appends one row per package from the "amc" section for code 21, using amc_id as the id.
     */
    private fun handleAmcResponse(apiResponse: JSONObject) {
        if (apiResponse.getJSONObject("response").has("amc")) {
            if (page == 1 && searchText == "") totalCount =
                apiResponse.getJSONObject("response").getJSONObject("amc").getJSONObject("params")
                    .getInt("total")

            val servicePackageArr: JSONArray = apiResponse.getJSONObject("response")
                .getJSONObject("amc").getJSONArray("list")
            val servicePackage: ArrayList<ServicePackageModel> = GsonBuilder().registerTypeAdapterFactory(
                NullToDashAdapterFactory()
            ).create().fromJson(
                servicePackageArr.toString(),
                object : TypeToken<ArrayList<ServicePackageModel>>() {}.type
            )
            for (packages in servicePackage)
                items.add(
                    SelectModel(
                        packages.amc_id,
                        packages.contract_name,
                        21
                    )
                )
            refreshList()
        }
    }

    /**
     * Appends priority rows from the "ticket_priority" section; a null list is treated as empty.
     */
    private fun handlePriorityResponse(apiResponse: JSONObject) {
        if (apiResponse.getJSONObject("response").has("ticket_priority")) {
            if (page == 1 && searchText == "") totalCount =
                apiResponse.getJSONObject("response").getJSONObject("ticket_priority")
                    .getJSONObject("params").getInt("total")

            val priorityArr: JSONArray? = apiResponse.getJSONObject("response")
                .getJSONObject("ticket_priority").getJSONArray("list")
            val priority: ArrayList<PriorityModel> =
                GsonBuilder().registerTypeAdapterFactory(NullToDashAdapterFactory())
                    .create().fromJson((priorityArr?:JSONArray()).toString(), object : TypeToken<ArrayList<PriorityModel>>() {}.type)
            for (model in priority)
                items.add(SelectModel(model.ticket_priority_id, model.priority_label, 114))
            refreshList()
        }

    }

    /**
     * The "users" list is parsed straight into SelectModels, so each server object must use
     * SelectModel's own field names.
     */
    private fun handleUsersResponse(apiResponse: JSONObject) {
        if (apiResponse.getJSONObject("response").has("users")) {
            if (page == 1 && searchText == "") totalCount =
                apiResponse.getJSONObject("response").getJSONObject("users")
                    .getJSONObject("params").getInt("total")
            val userArr: JSONArray = apiResponse.getJSONObject("response")
                .getJSONObject("users").getJSONArray("list")
            items.addAll(
                GsonBuilder().registerTypeAdapterFactory(
                    NullToDashAdapterFactory()
                ).create().fromJson(userArr.toString(), object : TypeToken<ArrayList<SelectModel>>() {}.type)
            )

            refreshList()
        }
    }

    /**
     * The defect list is not paged: every row arrives at once, an "Others" row with id 0 is added
     * at the end, and totalCount is set to items.size so search filters in memory.
     */
    private fun handleDefectsResponse(apiResponse: JSONObject) {
        if (apiResponse.getJSONObject("response").has("defects")) {
            val defectsArr: JSONArray = apiResponse.getJSONObject("response").getJSONArray("defects")
            items.addAll(
                GsonBuilder().registerTypeAdapterFactory(
                    NullToDashAdapterFactory()
                ).create().fromJson(
                    defectsArr.toString(),
                    object : TypeToken<ArrayList<SelectModel>>() {}.type
                )
            )
            items.add(SelectModel(0, AssistHelper.getLocalizedString(requireActivity(),"ASSIST_OTHERS")))
            totalCount = items.size
            refreshList()
        }
    }

    /**
     * Same pattern for the "serialnumber" section: total from an unsearched first page, and rows
     * parsed straight into SelectModels.
     */
    private fun handleSerialNumberResponse(apiResponse: JSONObject) {
        if (apiResponse.getJSONObject("response").has("serialnumber")) {
            if (page == 1 && searchText == "") totalCount =
                apiResponse.getJSONObject("response").getJSONObject("serialnumber")
                    .getJSONObject("params").getInt("total")
            val serialnumberArr: JSONArray = apiResponse.getJSONObject("response")
                .getJSONObject("serialnumber").getJSONArray("list")
            items.addAll(
                GsonBuilder().registerTypeAdapterFactory(
                    NullToDashAdapterFactory()
                ).create().fromJson(
                    serialnumberArr.toString(),
                    object : TypeToken<ArrayList<SelectModel>>() {}.type
                )
            )

            refreshList()
        }
    }

    /**
     * Same pattern for the "department" section.
     */
    private fun handleDepartmentResponse(apiResponse: JSONObject) {
        if (apiResponse.getJSONObject("response").has("department")) {
            if (page == 1 && searchText == "") totalCount =
                apiResponse.getJSONObject("response").getJSONObject("department")
                    .getJSONObject("params").getInt("total")
            val departmentArr: JSONArray = apiResponse.getJSONObject("response")
                .getJSONObject("department").getJSONArray("list")
            items.addAll(
                GsonBuilder().registerTypeAdapterFactory(
                    NullToDashAdapterFactory()
                ).create().fromJson(
                    departmentArr.toString(),
                    object : TypeToken<ArrayList<SelectModel>>() {}.type
                )
            )

            refreshList()
        }
    }

    /**
     * Same pattern for the "floor" section.
     */
    private fun handleFloorResponse(apiResponse: JSONObject) {
        if (apiResponse.getJSONObject("response").has("floor")) {
            if (page == 1 && searchText == "") totalCount = apiResponse.getJSONObject("response").getJSONObject("floor")
                .getJSONObject("params").getInt("total")
            val floorArr: JSONArray = apiResponse.getJSONObject("response")
                .getJSONObject("floor").getJSONArray("list")
            items.addAll(
                GsonBuilder().registerTypeAdapterFactory(
                    NullToDashAdapterFactory()
                ).create().fromJson(
                    floorArr.toString(),
                    object : TypeToken<ArrayList<SelectModel>>() {}.type
                )
            )

            refreshList()
        }
    }

    /**
     * Same pattern for the "building" section.
     */
    private fun handleBuildingResponse(apiResponse: JSONObject) {
        if (apiResponse.getJSONObject("response").has("building")) {
            if (page == 1 && searchText == "") totalCount =
                apiResponse.getJSONObject("response").getJSONObject("building")
                    .getJSONObject("params").getInt("total")
            val buildingArr: JSONArray = apiResponse.getJSONObject("response").getJSONObject("building").getJSONArray("list")
            items.addAll(
                GsonBuilder().registerTypeAdapterFactory(
                    NullToDashAdapterFactory()
                ).create().fromJson(
                    buildingArr.toString(),
                    object : TypeToken<ArrayList<SelectModel>>() {}.type
                )
            )

            refreshList()
        }
    }

    /**
     * Same pattern for the "customers" section.
     */
    private fun handleCustomersResponse(apiResponse: JSONObject) {
        if (apiResponse.getJSONObject("response").has("customers")) {
            if (page == 1 && searchText == "") totalCount =
                apiResponse.getJSONObject("response").getJSONObject("customers")
                    .getJSONObject("params").getInt("total")
            val customersArr: JSONArray = apiResponse.getJSONObject("response")
                .getJSONObject("customers").getJSONArray("list")
            items.addAll(
                GsonBuilder().registerTypeAdapterFactory(
                    NullToDashAdapterFactory()
                ).create().fromJson(
                    customersArr.toString(),
                    object : TypeToken<ArrayList<SelectModel>>() {}.type
                )
            )
            refreshList()
        }
    }

    /**
     * Same pattern for the "model" section.
     */
    private fun handleModelResponse(apiResponse: JSONObject) {
        if (apiResponse.getJSONObject("response").has("model")) {
            if (page == 1 && searchText == "") totalCount =
                apiResponse.getJSONObject("response").getJSONObject("model")
                    .getJSONObject("params").getInt("total")
            val model: JSONArray = apiResponse.getJSONObject("response")
                .getJSONObject("model").getJSONArray("list")
            items.addAll(
                GsonBuilder().registerTypeAdapterFactory(
                    NullToDashAdapterFactory()
                ).create().fromJson(
                    model.toString(),
                    object : TypeToken<ArrayList<SelectModel>>() {}.type
                )
            )
            refreshList()
        }
    }

    /**
     * Same pattern for the "assets" section.
     */
    private fun handleAssetsResponse(apiResponse: JSONObject) {
        if (apiResponse.getJSONObject("response").has("assets")) {
            if (page == 1 && searchText == "") totalCount =
                apiResponse.getJSONObject("response").getJSONObject("assets")
                    .getJSONObject("params").getInt("total")
            val assets: JSONArray = apiResponse.getJSONObject("response")
                .getJSONObject("assets").getJSONArray("list")
            items.addAll(
                GsonBuilder().registerTypeAdapterFactory(
                    NullToDashAdapterFactory()
                ).create().fromJson(
                    assets.toString(),
                    object : TypeToken<ArrayList<SelectModel>>() {}.type
                )
            )
            refreshList()
        }
    }

    /**
     * Same pattern, reading the section named "categroy" in the response, exactly as spelled here.
     */
    private fun handleCategoryResponse(apiResponse: JSONObject) {
        if (apiResponse.getJSONObject("response").has("categroy")) {
            if (page == 1 && searchText == "") totalCount =
                apiResponse.getJSONObject("response").getJSONObject("categroy")
                    .getJSONObject("params").getInt("total")
            val categories: JSONArray = apiResponse.getJSONObject("response")
                .getJSONObject("categroy").getJSONArray("list")
            items.addAll(
                GsonBuilder().registerTypeAdapterFactory(
                    NullToDashAdapterFactory()
                ).create().fromJson(
                    categories.toString(),
                    object : TypeToken<ArrayList<SelectModel>>() {}.type
                )
            )
            refreshList()
        }
    }

    /**
     * Same pattern for the "sub_category" section.
     */
    private fun handleSubCategoryResponse(apiResponse: JSONObject) {
        if (apiResponse.getJSONObject("response").has("sub_category")) {
            if (page == 1 && searchText == "") totalCount =
                apiResponse.getJSONObject("response").getJSONObject("sub_category")
                    .getJSONObject("params").getInt("total")
            val subCategories: JSONArray = apiResponse.getJSONObject("response")
                .getJSONObject("sub_category").getJSONArray("list")
            items.addAll(
                GsonBuilder().registerTypeAdapterFactory(
                    NullToDashAdapterFactory()
                ).create().fromJson(
                    subCategories.toString(),
                    object : TypeToken<ArrayList<SelectModel>>() {}.type
                )
            )
            refreshList()
        }
    }

    /**
     * Same pattern for the "manufacturer" section.
     */
    private fun handleManufacturerResponse(apiResponse: JSONObject) {
        if (apiResponse.getJSONObject("response").has("manufacturer")) {
            if (page == 1 && searchText == "") totalCount =
                apiResponse.getJSONObject("response").getJSONObject("manufacturer")
                    .getJSONObject("params").getInt("total")
            val manufacturer: JSONArray = apiResponse.getJSONObject("response")
                .getJSONObject("manufacturer").getJSONArray("list")
            items.addAll(
                GsonBuilder().registerTypeAdapterFactory(
                    NullToDashAdapterFactory()
                ).create().fromJson(
                    manufacturer.toString(),
                    object : TypeToken<ArrayList<SelectModel>>() {}.type
                )
            )
            refreshList()
        }
    }

    /**
     * Same pattern for the "location" section.
     */
    private fun handleLocationResponse(apiResponse: JSONObject) {
        if (apiResponse.getJSONObject("response").has("location")) {
            if (page == 1 && searchText == "") totalCount =
                apiResponse.getJSONObject("response").getJSONObject("location")
                    .getJSONObject("params").getInt("total")
            val locations: JSONArray = apiResponse.getJSONObject("response")
                .getJSONObject("location").getJSONArray("list")
            items.addAll(
                GsonBuilder().registerTypeAdapterFactory(
                    NullToDashAdapterFactory()
                ).create().fromJson(
                    locations.toString(),
                    object : TypeToken<ArrayList<SelectModel>>() {}.type
                )
            )
            refreshList()
        }
    }

    /**
     * Stops the spinner and turns off pull-to-refresh, since data comes only from the first load,
     * scrolling and search. It then shows either every loaded row or the no-result text.
     */
    private fun refreshList() {
        binding.inLayout.swipeRefresh.isRefreshing = false
        binding.inLayout.swipeRefresh.isEnabled = false
        if (items.isNotEmpty()) {
            // Preselection is skipped for codes 1, 2 and 8, which set their selected row while
            // building the rows.
            if (multipleSelection&&  requestCode != 2 &&requestCode != 1 && requestCode != 8){
                if(selectedIds.length() > 0)
                    // Only rows not yet in filteredItems, compared by identity, are matched
                    // against selectedIds. Example: after page 2 adds 1000 rows, only those 1000
                    // are marked, so choices the user changed on page 1 are kept.
                    markSelected(ArrayList(items.filter { item -> filteredItems.none { it === item } }), selectedIds)
            }

            // filteredItems becomes the full list again, which also drops any in-memory search
            // result.
            filteredItems.clear()
            filteredItems.addAll(items)

            binding.inLayout.rvView.visibility = View.VISIBLE
            binding.inLayout.txtNoResult.visibility = View.GONE
            multipleSelectAdapter.updateItems(items)
        } else {
            binding.inLayout.rvView.visibility = View.GONE
            binding.inLayout.txtNoResult.visibility = View.VISIBLE
        }
    }

    /**
     * Sets each given row's selected flag to whether its id is in selectedIds, which also
     * unselects rows that are not listed; an exception is logged and stops marking the remaining
     * rows.
     */
    private fun markSelected(list: ArrayList<SelectModel>, selectedIds: JSONArray){
        try {
            for (model in list) {
                model.selected_status = AppHelper.utils.containsValue(model.id, selectedIds)
            }
        }catch (e: Exception){
            AssistHelper.logException(e)
        }
    }

    /**
     * In single selection mode, returns the tapped row and closes the sheet. In multiple selection
     * mode, toggles the row, copies the flag to the matching rows in items, and for codes 1, 2 and
     * 8 leaves only that row selected. Any exception is logged, and the dialog stays open.
     */
    override fun onItemClick2(position: Int, view: View) {
        try {

        if (multipleSelection.not()) {
            val intent = Intent()
            // The position comes from the adapter, which shows filteredItems, so the row is taken
            // from that list.
            intent.putExtra("selected_list", filteredItems[position])
            if (requestCode == 8) {
                // If no model matches the row's id, findSelectedAmc throws on its unset local; the
                // catch below logs it, and no result is sent.
                intent.putExtra("amc_selected", findSelectedAmc(position))
            } else if (requestCode == 9) {
                intent.putExtra("service_package_selected", findSelectedService(position))
            }
            intent.putExtra("request_code", requestCode)
            dialogCloseListener.onResult(intent)
            this@SelectionDialogFragment.dismiss()

        }else {

            if (filteredItems.size > 0) {
                // Toggling the shown row changes the shared object; syncSelection also updates
                // every other row in items with the same id.
                filteredItems[position].selected_status = !filteredItems[position].selected_status
                syncSelection(position)

            } else {
                filteredItems[position].selected_status = !filteredItems[position].selected_status
            }
            multipleSelectAdapter.notifyItemChanged(position)
            // These codes behave like a radio group: they allow one selection, which apply then
            // returns as a single value.
            if (requestCode == 1 || requestCode == 2 || requestCode == 8) {
                clearOtherSelections(position)
            }
        }
        }catch (e: Exception){
            AssistHelper.logException(e)
        }


    }

    /**
     * Returns the last model in amcCustomers whose customer_amc_id equals the tapped row's id.
     */
    private fun findSelectedAmc(position: Int): AmcBasedCustomerModel {
        lateinit var amcCustomer: AmcBasedCustomerModel
        for (model in amcCustomers) {
            if (filteredItems[position].id == model.customer_amc_id)
                amcCustomer = model
        }
        return amcCustomer
    }

    /**
     * Returns the last model in servicesBasedAmc whose service_id equals the tapped row's id; with
     * no match, reading the unset local throws.
     */
    private fun findSelectedService(position: Int): ServicesBasedAMCModel {
        lateinit var servicesBasedAMC: ServicesBasedAMCModel
        for (service in servicesBasedAmc) {
            if (filteredItems[position].id == service.service_id) servicesBasedAMC = service
        }
        return servicesBasedAMC
    }

    /**
     * Clears every row other than the tapped one, in both lists.
     */
    private fun clearOtherSelections(position: Int) {
        if (filteredItems.isNotEmpty()) {
            for (y in filteredItems.indices) {
                if (y != position)
                    filteredItems[y].selected_status = false
            }
        }
        if (items.isNotEmpty()) {
            for (i in items.indices) {
                // The comparison is by identity, because the tapped row's object also sits in
                // items and must keep its flag.
                if (items[i] !== filteredItems[position])
                    items[i].selected_status = false
            }
        }
        // A full refresh, since every shown row may have changed.
        multipleSelectAdapter.notifyDataSetChanged()
    }

    /**
     * Copies the tapped row's flag to every row in items with an equal id. Ids can be Int, Double
     * or String, and each branch casts the tapped row's id to the type found on the row; if the
     * two types differ, the cast throws and onItemClick2 logs it.
     */
    private fun syncSelection(position: Int) {
        for (temp in items) {
            if (temp.id is Int && temp.id == (filteredItems[position].id as Int))
                items[items.indexOf(temp)].selected_status = filteredItems[position].selected_status
            else if (temp.id is Double && temp.id == (filteredItems[position].id as Double))
                items[items.indexOf(temp)].selected_status = filteredItems[position].selected_status
            else if (temp.id is String && temp.id == (filteredItems[position].id as String))
                items[items.indexOf(temp)].selected_status = filteredItems[position].selected_status
        }
    }

     /**
      * Restarts the list as a server search: the scroll state, both lists and the page number are
      * reset, and the request is sent with "search_data". The result reaches the same observer as
      * page 1, so no placeholder is removed.
      */
     fun doSearch(searchData: String) {
        binding.inLayout.swipeRefresh.isRefreshing = true
        // Without this reset, the scroll listener would keep counting from the old list and could
        // skip or repeat a page request.
        endlessScrollListener.resetState()
        filteredItems.clear()
        items.clear()
        multipleSelectAdapter.updateItems(items)
        page = 1
        searchFilter.put("page", 1)
        searchFilter.put("search_data", searchData)
        // Cleared because any page load in flight belongs to the old search.
        loading = false
        commonViewModel.getCommonList(requireActivity(), searchFilter, apiUrl, false)
    }

    /**
     * Receives each result Intent just before the sheet is dismissed: from apply, from a confirmed
     * clear, or from a single selection tap. It is not called when the sheet is closed by tapping
     * outside.
     */
    interface DialogCloseListener {
        fun onResult(intent: Intent)
    }
}
