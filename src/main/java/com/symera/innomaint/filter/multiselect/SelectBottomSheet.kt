/*
 * Shows a bottom-sheet picker whose list and data source are chosen by the request_code of the
 * SelectModel passed in the "list" argument. The list is shown in a RecyclerView with a search
 * box, and the picked entry is handed back through DialogCloseListener. onViewCreated reads the
 * arguments. It then either builds the list locally (fixed entries, stored asset types, the lookup
 * table, passed-in serial numbers) or resolves a URL and calls fetchData. The observer in
 * fetchData routes each JSON reply to a parse method keyed by the same code. Parsers fill items,
 * and for some codes a typed side list that onItemClick2 searches to attach the full model.
 * populateList copies items into allItems, which filterItems treats as the unfiltered source.
 */
package com.symera.innomaint.filter.multiselect

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.gson.GsonBuilder
import com.symera.innomaint.R
import com.symera.innomaint.assist.AssistHelper
import com.symera.innomaint.databinding.SelectBottomSheetLayoutBinding
import com.symera.innomaint.feature.amc.model.AmcBasedCustomerModel
import com.symera.innomaint.feature.amc.model.ServicesBasedAMCModel
import com.symera.innomaint.feature.asset.model.SerialNoModel
import com.symera.innomaint.feature.common.model.SelectModel
import com.symera.innomaint.feature.ticket.model.PriorityModel
import com.symera.innomaint.feature.ticket.model.ServiceCategoryModel
import com.symera.innomaint.asset.viewmodel.AssetViewModel
import com.symera.innomaint.feature.adapter.SelectionAdapter
import com.symera.innomaint.utils.ApiUrls
import com.symera.innomaint.utils.AppPreferences
import com.symera.innomaint.utils.LookupKeys
import com.symera.innomaint.utils.NullToDashAdapterFactory
import com.symera.innomaint.utils.database.DatabaseUtils
import com.symera.innomaint.utils.views.DividerItemDecoration
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import java.util.Locale

/**
 * The close listener is optional; when it is null, a single pick still dismisses the sheet but
 * delivers no result.
 */
@Suppress("UNREACHABLE_CODE")
class SelectBottomSheet(private val myDialogCloseListener: DialogCloseListener? = null) : BottomSheetDialogFragment(),
SelectionAdapter.OnSelectionClickListener {

    /**
     * Called once per single-selection pick. It gets the request code and an Intent whose
     * "selected_list" extra holds the picked SelectModel, plus a typed extra for codes 103, 104
     * and 112.
     */
    interface DialogCloseListener {
        fun onResult(requestCode: Int, data: Intent)
    }

    private lateinit var binding: SelectBottomSheetLayoutBinding
    /**
     * When true, taps only toggle selected_status on the tapped entry, and the sheet stays open
     * without sending a result.
     */
    private var multipleSelection: Boolean = false
    /**
     * Its request_code drives three switches: the data source in onViewCreated, the parser in
     * fetchData and the extra extras in onItemClick2.
     */
    private lateinit var model: SelectModel
    private lateinit var assetViewModel: AssetViewModel

    private var lastRequest = ""
    private lateinit var selectAdapter: SelectionAdapter
    /**
     * Request body for every fetch. If "json_string" is missing or has no "searchdata" object, it
     * stays an empty object.
     */
    private var searchData = JSONObject()
    /**
     * Full service category models; only their id and name are copied into items.
     */
    private var serviceCategories = ArrayList<ServiceCategoryModel>()
    private var priorities = ArrayList<PriorityModel>()
    /**
     * Full serial number models kept so findSerialNo can return the one matching a picked name.
     */
    private var serialNumbers = ArrayList<SerialNoModel>()
    /**
     * Full AMC customer models looked up by id in findAmcCustomer when a pick is made.
     */
    private var amcCustomers = ArrayList<AmcBasedCustomerModel>()
    /**
     * Full service package models looked up by id in findServicePackage when a pick is made.
     */
    private var servicePackages = ArrayList<ServicesBasedAMCModel>()
    /**
     * The list currently shown. onItemClick2 and the find methods index it by adapter position, so
     * its order must match what the adapter was last given.
     */
    private var items = ArrayList<SelectModel>()
    /**
     * Unfiltered entries gathered by populateList; filterItems rebuilds items from this list.
     */
    private var allItems = ArrayList<SelectModel>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Without this the sheet would open at its collapsed peek height instead of fully
        // expanded.
        dialog?.setOnShowListener(ExpandOnShowListener)
        binding = DataBindingUtil.inflate(inflater, R.layout.select_bottomsheet_layout, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The fragment must be created with arguments that include a Parcelable "list" entry, or
        // these non-null assertions throw.
        multipleSelection = arguments!!.getBoolean("multiple_selection", false)
        model = arguments!!.getParcelable<SelectModel>("list")!!
        // Created straight from the factory, so each view creation gets its own AssetViewModel
        // rather than one held in the fragment's ViewModelStore.
        assetViewModel = ViewModelProvider.NewInstanceFactory().create(AssetViewModel::class.java)
        binding.inLayout.rvView.layoutManager = LinearLayoutManager(requireActivity())
        // Starts empty; populateList supplies the entries once they are built or fetched.
        selectAdapter = SelectionAdapter(ArrayList(), this, multipleSelection)
        binding.inLayout.rvView.adapter = selectAdapter
        // The refresh indicator stays on until populateList turns it off and disables
        // pull-to-refresh.
        binding.inLayout.swipeRefresh.isRefreshing = true

        binding.edtSearch.hint = AssistHelper.getLocalizedString(requireActivity(), "ASSIST_SEARCH")

        binding.inLayout.rvView.addItemDecoration(
            DividerItemDecoration.Builder(requireActivity())
                .color(ContextCompat.getColor(requireActivity(), R.color.dashboard_divider))
                .sizeResId(R.dimen.divider_dp)
                .build()
        )

        binding.btnClose.setOnClickListener { view1 ->
            dismiss()
        }

        binding.edtSearch.addTextChangedListener(
            object : TextWatcher{
                override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

                }

                override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

                }

                // Every edit re-filters, so clearing the box restores the full list from allItems.
                override fun afterTextChanged(searchText: Editable?) {
                    filterItems(searchText.toString())
                }
            }
        )

        try {
            // A missing argument or a malformed JSON string lands in the catch and leaves
            // searchData empty.
            searchData = JSONObject(arguments?.getString("json_string")!!).getJSONObject("searchdata")
        } catch (e: Exception) {
            AssistHelper.logException(e)
        }

        // Request codes either fill the list locally and return, or resolve the URL to load it from
        val requestUrl: String = when (model.request_code) {
            // These codes share one URL; fetchData picks a different parser for each, for example
            // 95 reads service_category and 100 reads building.
            95, 99, 100, 101, 102, 108 -> {
                ApiUrls.getOrCreate(false, requireActivity()).getCustomerBasedAssets()
            }
            96 -> {
                // Fixed two-entry choice with ids 1 and 2; nothing is fetched.
                items.add(SelectModel(1, AssistHelper.getLocalizedString(requireActivity(), "ASSIST_ASSET_BASED_TICKET")))
                items.add(SelectModel(2, AssistHelper.getLocalizedString(requireActivity(), "ASSIST_GENERIC_TICKET")))
                populateList()
                return
            }
            97 -> {
                // Same URL as the group above, but the reply is read as customers.
                ApiUrls.getOrCreate(false, requireActivity()).getCustomerBasedAssets()
            }
            98 -> {
                try {
                    // Asset types come from stored preferences. Each element needs int asset_type
                    // and string asset_type_name, or JSONException ends the loop.
                    val assetTypes = JSONArray(AppPreferences(requireActivity()).getAssetTypesJson())
                    for (i in 0 until assetTypes.length()) {
                        val jsonObject = assetTypes.getJSONObject(i)
                        items.add(
                            SelectModel(
                                jsonObject.getInt("asset_type"),
                                jsonObject.getString("asset_type_name")
                            )
                        )
                    }
                    // Sorted by id so stored order does not matter, e.g. ids 3, 1, 2 become 1, 2,
                    // 3.
                    items.sortWith(IdComparator)
                    populateList()
                } catch (e: JSONException) {
                    // A malformed stored value is only logged, and populateList is not called for
                    // it.
                    AssistHelper.logException(e)
                }
                return
            }
            103 -> {
                ApiUrls.getOrCreate(false, requireActivity()).getLiveAmc()
            }
            104 -> {
                ApiUrls.getOrCreate(false, requireActivity()).getCustomerAmcServices()
            }
            107 -> {
                // For 107, 110 and 111 the request URL is whatever string AssistHelper returns for
                // the current activity.
                AssistHelper.getLabelForType(requireActivity())
            }
            // Sub-categories come from the dependency URL of the same role split as manufacturers.
            109 -> {
                if (AssistHelper.isTypeThreeRole(requireActivity()))
                    ApiUrls.getOrCreate(false, requireActivity()).getSubCategoryDependency()
                else
                    ApiUrls.getOrCreate(false, requireActivity()).getCustomerSubCategoryDependency()
            }
            110 -> {
                AssistHelper.getTitleForType(requireActivity())
            }
            111 -> {
                AssistHelper.getNameForType(requireActivity())
            }
            112 -> {
                // Serial numbers may come from the arguments without a fetch, so loading is handed
                // off and this path returns.
                loadSerialNumbers()
                return
            }
            113 -> {
                // Working conditions come from the local lookup table, so no request URL is
                // needed.
                loadWorkingConditions()
                return
            }
            114 -> {
                // The reply for this code is read by parsePriorities.
                ApiUrls.getOrCreate(false, requireActivity()).getSeverityDependency()
            }
            115 -> {
                ApiUrls.getOrCreate(false, requireActivity()).getDefectDependency()
            }
            117 -> {
                // Fixed two-entry choice with ids 1 and 2, built like code 96.
                items.add(SelectModel(1, AssistHelper.getLocalizedString(requireActivity(), "ASSIST_SCHEDULE")))
                items.add(SelectModel(2, AssistHelper.getLocalizedString(requireActivity(), "ASSIST_TICKET")))
                populateList()
                return
            }
            else -> return
        }
        // Reached only by codes that produced a URL; any code not listed returns before this, and
        // nothing is loaded.
        lastRequest = requestUrl
        fetchData(searchData, requestUrl)
    }

    /**
     * For type-two users, serial numbers passed as "amc_based_serial_no" are shown directly and
     * kept in serialNumbers for findSerialNo; without them the customer serial URL is fetched.
     * Other users always fetch the general asset serial URL.
     */
    private fun loadSerialNumbers() {
        val serialNoRequestUrl: String

        if (AssistHelper.isTypeTwo(requireActivity())) {
            if (arguments!!.containsKey("amc_based_serial_no")) {
                serialNumbers = arguments!!.getParcelableArrayList<SerialNoModel>("amc_based_serial_no")!!
                for (item in serialNumbers) {
                    items.add(SelectModel(item.id, item.name))
                }
                populateList()
                return
            } else {
                serialNoRequestUrl = ApiUrls.getOrCreate(false, requireActivity()).getCustomerAssetSerial()
            }
        } else {
            serialNoRequestUrl = ApiUrls.getOrCreate(false, requireActivity()).getAssetSerial()
        }
        lastRequest = serialNoRequestUrl
        fetchData(requestData = searchData, url = serialNoRequestUrl)
    }

    private fun loadWorkingConditions() {
        // "asset_type" must hold an int when present, or the cast throws. Only the value 1 counts
        // as a custom asset.
        var isCustomAsset = searchData.has("asset_type") && (searchData.get("asset_type") as Int) == 1
        // Replaces items with the lookup entries; string ids are converted with toInt, so a
        // non-numeric id throws.
        items = DatabaseUtils.getLookUpList(requireActivity(), LookupKeys.INSTANCE.workingCondition).mapTo(ArrayList()) { SelectModel(it.id.toInt(), it.name) }
        val isBreakdown = arguments!!.getInt("is_running", 0)
        var index = 0
        // The size is read once. Both removal branches break straight away, so the loop never uses
        // it after the list shrinks.
        val size = items.size
        while (index < size) {
            // Removes at most one entry with id 2. Example with ids [1,2,3]: is_running 2, or
            // asset_type missing or not 1, gives [1,3]; asset_type 1 with is_running 0 keeps all
            // three.
            if (isBreakdown == 2 && (items[index].id == 2)) {
                items.removeAt(index)
                break
            }
            if (!isCustomAsset && (items[index].id == 2)) {
                items.removeAt(index)
                break
            }
            index++
        }
        populateList()
    }

    /**
     * Like the other parsers, this reads the array under response and replaces items with its Gson
     * decoding using NullToDashAdapterFactory. If the key is absent, items is left unchanged, and
     * a missing response object throws JSONException.
     */
    private fun parseModels(jsonResponse : JSONObject) {
        if (jsonResponse.getJSONObject("response").has("model")){
            val jsonArray = jsonResponse.getJSONObject("response").getJSONArray("model")
            val gson = GsonBuilder()
                .registerTypeAdapterFactory(NullToDashAdapterFactory())
                .create()
            items = gson.fromJson(jsonArray.toString(), ModelListTypeToken().type)
        }
    }

    private fun parseAssets(jsonResponse : JSONObject) {
        if (jsonResponse.getJSONObject("response").has("assets")){
            val jsonArray = jsonResponse.getJSONObject("response").getJSONArray("assets")
            val gson = GsonBuilder()
                .registerTypeAdapterFactory(NullToDashAdapterFactory())
                .create()
            items = gson.fromJson(jsonArray.toString(), AssetListTypeToken().type)
        }
    }

    private fun parseBuildings(jsonResponse : JSONObject) {
        if (jsonResponse.getJSONObject("response").has("building")){
            val jsonArray = jsonResponse.getJSONObject("response").getJSONArray("building")
            val gson = GsonBuilder()
                .registerTypeAdapterFactory(NullToDashAdapterFactory())
                .create()
            items = gson.fromJson(jsonArray.toString(), BuildingListTypeToken().type)
        }
    }

    private fun parseCategories(jsonResponse : JSONObject) {
        if (jsonResponse.getJSONObject("response").has("categroy")){
            val jsonArray = jsonResponse.getJSONObject("response").getJSONArray("categroy")
            val gson = GsonBuilder()
                .registerTypeAdapterFactory(NullToDashAdapterFactory())
                .create()
            items = gson.fromJson(jsonArray.toString(), CategoryListTypeToken().type)
        }
    }

    /**
     * Keeps the full models and appends one SelectModel per customer, with customer_amc_id as id
     * and contract_number as name, so findAmcCustomer can match by id.
     */
    private fun parseAmcCustomers(jsonResponse : JSONObject) {
        if (jsonResponse.getJSONObject("response").has("amc")){
            val jsonArray = jsonResponse.getJSONObject("response").getJSONArray("amc")
            val gson = GsonBuilder()
                .registerTypeAdapterFactory(NullToDashAdapterFactory())
                .create()
            amcCustomers = gson.fromJson(jsonArray.toString(), AmcCustomerListTypeToken().type)
            // Appends to items rather than replacing it.
            for (item in amcCustomers) {
                items.add(SelectModel(item.customer_amc_id, item.contract_number))
            }
        }
    }

    private fun parseCustomers(jsonResponse : JSONObject) {
        if (jsonResponse.getJSONObject("response").has("customers")){
            val jsonArray = jsonResponse.getJSONObject("response").getJSONArray("customers")
            val gson = GsonBuilder()
                .registerTypeAdapterFactory(NullToDashAdapterFactory())
                .create()
            items = gson.fromJson(jsonArray.toString(), CustomerListTypeToken().type)
        }
    }

    private fun parseDefects(jsonResponse : JSONObject) {
        if (jsonResponse.getJSONObject("response").has("defects")){
            val jsonArray = jsonResponse.getJSONObject("response").getJSONArray("defects")
            val gson = GsonBuilder()
                .registerTypeAdapterFactory(NullToDashAdapterFactory())
                .create()
            items = gson.fromJson(jsonArray.toString(), DefectListTypeToken().type)
            // Adds an extra entry with id 0 at the end after the decoded defects.
            items.add(SelectModel(0, AssistHelper.getLocalizedString(requireActivity(), "ASSIST_OTHERS")))
        }
    }

    private fun parseDepartments(jsonResponse : JSONObject) {
        if (jsonResponse.getJSONObject("response").has("department")){
            val jsonArray = jsonResponse.getJSONObject("response").getJSONArray("department")
            val gson = GsonBuilder()
                .registerTypeAdapterFactory(NullToDashAdapterFactory())
                .create()
            items = gson.fromJson(jsonArray.toString(), DepartmentListTypeToken().type)
        }
    }

    private fun parseFloors(jsonResponse : JSONObject) {
        if (jsonResponse.getJSONObject("response").has("floor")){
            val jsonArray = jsonResponse.getJSONObject("response").getJSONArray("floor")
            val gson = GsonBuilder()
                .registerTypeAdapterFactory(NullToDashAdapterFactory())
                .create()
            items = gson.fromJson(jsonArray.toString(), FloorListTypeToken().type)
        }
    }

    private fun parseLocations(jsonResponse : JSONObject) {
        if (jsonResponse.getJSONObject("response").has("location")){
            val jsonArray = jsonResponse.getJSONObject("response").getJSONArray("location")
            val gson = GsonBuilder()
                .registerTypeAdapterFactory(NullToDashAdapterFactory())
                .create()
            items = gson.fromJson(jsonArray.toString(), LocationListTypeToken().type)
        }
    }

    private fun parseManufacturers(jsonResponse : JSONObject) {
        if (jsonResponse.getJSONObject("response").has("manufacturer")){
            val jsonArray = jsonResponse.getJSONObject("response").getJSONArray("manufacturer")
            val gson = GsonBuilder()
                .registerTypeAdapterFactory(NullToDashAdapterFactory())
                .create()
            items = gson.fromJson(jsonArray.toString(), ManufacturerListTypeToken().type)
        }
    }

    /**
     * Keeps the full packages and appends service_id and service_name pairs to items for
     * findServicePackage to match by id.
     */
    private fun parseAmcServices(jsonResponse : JSONObject) {
        if (jsonResponse.getJSONObject("response").has("amc_services")){
            val jsonArray = jsonResponse.getJSONObject("response").getJSONArray("amc_services")
            val gson = GsonBuilder()
                .registerTypeAdapterFactory(NullToDashAdapterFactory())
                .create()
            servicePackages = gson.fromJson(jsonArray.toString(), AmcServiceListTypeToken().type)
            for (item in servicePackages) {
                items.add(SelectModel(item.service_id, item.service_name))
            }
        }
    }

    /**
     * Decodes the same array twice: once as SelectModel for display, and once as SerialNoModel so
     * findSerialNo can return the full model.
     */
    private fun parseSerialNumbers(jsonResponse : JSONObject) {
        if (jsonResponse.getJSONObject("response").has("serialnumber")){
            val jsonArray = jsonResponse.getJSONObject("response").getJSONArray("serialnumber")
            val gson = GsonBuilder()
                .registerTypeAdapterFactory(NullToDashAdapterFactory())
                .create()
            items = gson.fromJson(jsonArray.toString(), SerialNumberListTypeToken().type)
            serialNumbers = GsonBuilder()
                .registerTypeAdapterFactory(NullToDashAdapterFactory())
                .create()
                .fromJson<ArrayList<SerialNoModel>>(jsonArray.toString(), SerialNoListTypeToken().type)
        }
    }

    /**
     * Appends service_category_id and service_category_name pairs to items; the full models are
     * only stored.
     */
    private fun parseServiceCategories(jsonResponse : JSONObject) {
        if (jsonResponse.getJSONObject("response").has("service_category")){
            val jsonArray = jsonResponse.getJSONObject("response").getJSONArray("service_category")
            val gson = GsonBuilder()
                .registerTypeAdapterFactory(NullToDashAdapterFactory())
                .create()
            serviceCategories = gson.fromJson(jsonArray.toString(), ServiceCategoryListTypeToken().type)
            for (item in serviceCategories) {
                items.add(SelectModel(item.service_category_id, item.service_category_name))
            }
        }
    }

    /**
     * Appends ticket_priority_id and priority_label pairs to items after keeping the full models.
     */
    private fun parsePriorities(jsonResponse : JSONObject) {
        if (jsonResponse.getJSONObject("response").has("priority")){
            val jsonArray = jsonResponse.getJSONObject("response").getJSONArray("priority")
            val gson = GsonBuilder()
                .registerTypeAdapterFactory(NullToDashAdapterFactory())
                .create()
            priorities = gson.fromJson(jsonArray.toString(), PriorityListTypeToken().type)
            for (item in priorities) {
                items.add(SelectModel(item.ticket_priority_id, item.priority_label))
            }
        }
    }

    private fun parseSubCategories(jsonResponse : JSONObject) {
        if (jsonResponse.getJSONObject("response").has("sub_category")){
            val jsonArray = jsonResponse.getJSONObject("response").getJSONArray("sub_category")
            val gson = GsonBuilder()
                .registerTypeAdapterFactory(NullToDashAdapterFactory())
                .create()
            items = gson.fromJson(jsonArray.toString(), SubCategoryListTypeToken().type)
        }
    }

    /**
     * Ends the loading state for good by disabling pull-to-refresh. A non-empty list is appended
     * to allItems and shown. An empty list shows the no-result text and leaves the adapter
     * untouched.
     */
    private fun populateList() {
        binding.inLayout.swipeRefresh.isRefreshing = false
        binding.inLayout.swipeRefresh.isEnabled = false
        if (items.isNotEmpty()) {
            // Appends rather than replaces, so each call adds the current items to the search
            // source again.
            allItems.addAll(items)
            binding.inLayout.rvView.visibility = View.VISIBLE
            binding.inLayout.txtNoResult.visibility = View.GONE
            selectAdapter.updateItems(items)
        } else {
            binding.inLayout.rvView.visibility = View.GONE
            binding.inLayout.txtNoResult.visibility = View.VISIBLE
        }
    }

    /**
     * When the "raised_from" argument is true, the flag is written into requestData. That is the
     * searchData object itself, so it stays set for later requests.
     */
    private fun fetchData(requestData: JSONObject, url: String) {
        if (arguments!!.getBoolean("raised_from", false)) {
            requestData.put("raised_from", true)
        }
        // The observer is tied to the fragment's view lifecycle. Every emission
        // re-parses the reply and calls populateList.
        assetViewModel.postJson(requireActivity(), requestData, url, false)
            .observe(viewLifecycleOwner, Observer<JSONObject> { newJsObj ->
                when (model.request_code) {
                    95 -> parseServiceCategories(newJsObj)
                    97 -> parseCustomers(newJsObj)
                    99 -> parseLocations(newJsObj)
                    100 -> parseBuildings(newJsObj)
                    101 -> parseFloors(newJsObj)
                    102 -> parseDepartments(newJsObj)
                    103 -> parseAmcCustomers(newJsObj)
                    104 -> parseAmcServices(newJsObj)
                    107 -> parseManufacturers(newJsObj)
                    108 -> parseCategories(newJsObj)
                    109 -> parseSubCategories(newJsObj)
                    110 -> parseAssets(newJsObj)
                    111 -> parseModels(newJsObj)
                    112 -> parseSerialNumbers(newJsObj)
                    114 -> parsePriorities(newJsObj)
                    115 -> parseDefects(newJsObj)
                    else -> {}
                }
                populateList()
            })
    }

    /**
     * Scans the stored packages for one whose service_id equals the id at that position; the last
     * match wins. If none matches, reading the unassigned lateinit throws.
     */
    private fun findServicePackage(position: Int): ServicesBasedAMCModel {
        lateinit var selected: ServicesBasedAMCModel
        for (item in servicePackages) {
            if (items[position].id == item.service_id) {
                selected = item
            }
        }
        return selected
    }

    /**
     * Matches customer_amc_id against the id at that position; the last match wins, and no match
     * throws on return.
     */
    private fun findAmcCustomer(position: Int): AmcBasedCustomerModel {
        lateinit var selected: AmcBasedCustomerModel
        for (item in amcCustomers) {
            if (items[position].id == item.customer_amc_id) {
                selected = item
            }
        }
        return selected
    }

    /**
     * Matches by name rather than id, so with duplicate names the last one wins; no match throws
     * on return.
     */
    private fun findSerialNo(position: Int): SerialNoModel {
        lateinit var selected: SerialNoModel
        for (item in serialNumbers) {
            if (items[position].name == item.name) {
                selected = item
            }
        }
        return selected
    }

    /**
     * Position refers to items as currently filtered, so a pick after searching reads the filtered
     * entry.
     */
    override fun onItemClick2(position: Int, view: View) {
        if (multipleSelection) {
            // Only flips the flag on the shared model; nothing is sent to the listener and the
            // sheet stays open.
            items[position].selected_status = !items[position].selected_status
        } else {
            val intent = Intent()
            // The picked SelectModel is put in the Intent as a Parcelable.
            intent.putExtra("selected_list", items[position])
            when (model.request_code) {
                103 -> {
                    intent.putExtra("amc_selected", findAmcCustomer(position))
                }
                104 -> {
                    intent.putExtra("service_package_selected", findServicePackage(position))
                }
                112 -> {
                    intent.putExtra("serial_no_list", findSerialNo(position))
                }
            }
            // The result goes out before dismiss, using the same request code that chose the data
            // source.
            myDialogCloseListener?.onResult(model.request_code, intent)
            this.dismiss()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Case-insensitive substring match on name using the default locale. Example: names "Pump A"
     * and "Valve" with search "PU" leave only "Pump A". Every name in allItems must be non-null,
     * or the assertion throws.
     */
    fun filterItems(searchText: String) {
        val searchString = searchText.lowercase(Locale.getDefault())
        items.clear()
        if (searchString.isEmpty()) {
            // An empty search restores every gathered entry; before the first populateList,
            // allItems is empty, so nothing is restored.
            items.addAll(allItems)
        } else {
            allItems.forEach { item ->
                if (item.name!!.lowercase(Locale.getDefault()).contains(searchString)) {
                    items.add(item)
                }
            }
        }
        selectAdapter.updateItems(items)
    }
}
