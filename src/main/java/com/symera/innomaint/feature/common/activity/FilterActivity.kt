/*
 * An Android screen that lets the user edit list filters for one of four screen types. Each type
 * gets its own set of FilterBean rows, prefilled from a previously applied "searchfilter" object
 * that arrives as an intent extra. Tapping a row opens a SelectionDialogFragment and passes it the
 * current selections. Its result updates that row and clears the rows that depend on it. Apply
 * returns the selections as JSON together with a count of the active filters, and Clear, once
 * confirmed, returns a result with is_filter_applied set to false.
 */
package com.symera.innomaint.feature.common.activity

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.symera.innomaint.R
import com.symera.innomaint.assist.AppHelper
import com.symera.innomaint.assist.AssistHelper
import com.symera.innomaint.assist.TicketRules
import com.symera.innomaint.databinding.FilterLayoutBinding
import com.symera.innomaint.feature.adapter.FilterAdapter
import com.symera.innomaint.feature.common.model.FilterBean
import com.symera.innomaint.filter.multiselect.SelectionDialogFragment
import com.symera.innomaint.ui.filter.viewmodel.CommonViewModel
import com.symera.innomaint.utils.AppPreferences
import com.symera.innomaint.utils.BaseActivity
import com.symera.innomaint.utils.DebugLog
import com.symera.innomaint.utils.views.DividerItemDecoration
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Acts as the click listener for the two buttons and, through FilterAdapter.OnFilterClickListener,
 * for the filter rows.
 */
class FilterActivity : BaseActivity(), View.OnClickListener, FilterAdapter.OnFilterClickListener {

    /**
     * Inflated in onCreate by DataBindingUtil, so no view access may happen before that call.
     */
    private lateinit var binding: FilterLayoutBinding
    /**
     * Created in onCreate over the same list object as filters, so changes to beans in filters
     * appear after notifyDataSetChanged.
     */
    private lateinit var adapter: FilterAdapter

    /**
     * Read from the "filter_type" extra: 18 or 19 is tickets, 20 assets, 21 schedules and 22
     * tasks; any other value leaves filters empty.
     */
    private var filterType: Int = 0
    /**
     * Replaced once in onCreate by one of the build*Filters methods and never reassigned
     * afterwards, so the adapter and this field always share one list.
     */
    private var filters = ArrayList<FilterBean>()
    /**
     * Holds the inner "searchfilter" object of the incoming extra, and the factories read their
     * prefilled selections from it; it stays an empty object if the extra has no such key.
     */
    private var appliedFilters = JSONObject()
    /**
     * Written only by buildSearchFilterJson and returned as "filter_menu_count" on Apply.
     */
    private var filterCount = 0

    // ─────────────────────────────────────────────────────────────────────
    //  JSON building
    // ─────────────────────────────────────────────────────────────────────

    private fun buildSearchFilterJson(): JSONObject {
        // Builds the object returned on Apply, keyed by result-side names such as "customers" and
        // "location", and counts the keys it writes.
        val jsonObject = JSONObject()
        // Reset first so that repeated calls count from zero and do not add up.
        filterCount = 0
        for (bean in filters) {
            // The type of selected_values decides how it is read: a JSONArray for multi-select
            // rows, an Int for single-select rows where -1 means nothing is chosen, and a String,
            // read only for id 2.
            when (val sv = bean.selected_values) {
                is JSONArray -> {
                    // An empty array means nothing is selected, so it adds no key and is not
                    // counted.
                    if (sv.length() > 0) {
                        // Ids 18 and 29 both map to "priority": the ticket list uses 18, and the
                        // schedule and task lists use 29. Any id not listed yields null, so its
                        // selection is neither written nor counted.
                        val key: String? = when (bean.id) {
                            0  -> "service_category"
                            3  -> "customers"
                            4  -> "location"
                            5  -> "building_id"
                            6  -> "floor_id"
                            7  -> "department_id"
                            10 -> "manufacturer"
                            11 -> "category"
                            12 -> "sub_category"
                            13 -> "assets"
                            14 -> "model"
                            15 -> "serialnumber"
                            17 -> "users"
                            18,29 -> "priority"
                            21 -> "amc_id"
                            25 -> "working_in_problem"
                            26 -> "status"
                            27 -> "schedule_status"
                            else        -> null
                        }
                        if (key != null) {
                            filterCount++
                            jsonObject.put(key, sv)
                        }
                    }
                }
                is Int -> {
                    // The -1 test matches the default that applyResultValues uses when the dialog
                    // returns no Int.
                    if (sv != -1) {
                        when (bean.id) {
                            1  -> { filterCount++; jsonObject.put("ticket_type",   sv) }
                            2  -> { filterCount++; jsonObject.put("asset_type",    sv) }
                            8  -> { filterCount++; jsonObject.put("contract_type", sv) }
                        }
                    }
                }
                is String -> {
                    // A String value counts only for id 2 and lands under the same "asset_type"
                    // key as the Int case.
                    if (sv != "" && bean.id == 2) { filterCount++; jsonObject.put("asset_type", sv) }
                }
            }
        }
        // Wraps the flat map, giving for example
        // {"searchfilter":{"location":[...],"ticket_type":3}}; onCreate unwraps this same key.
        return JSONObject().put("searchfilter", jsonObject)
    }

    /**
     * Builds the current selections for SelectionDialogFragment. It differs from
     * buildSearchFilterJson in its request-side key names, such as "customerid", "locationid" and
     * "asset", and it keeps no count.
     */
    private fun buildFilterRequestJson(): JSONObject {
        val jsonObject = JSONObject()
        for (bean in filters) {
            when (val sv = bean.selected_values) {
                is JSONArray -> {
                    if (sv.length() > 0) {
                        // This key set lacks 27 ("schedule_status"), so that id falls through to
                        // the else branch, which logs and skips it.
                        val key: String? = when (bean.id) {
                            0  -> "service_category"
                            // Logs the customer id on each pass and then returns the key.
                            3  -> { DebugLog.logInfo("Customer", "--->${bean.id}"); "customerid" }
                            4  -> "locationid"
                            5  -> "buildingid"
                            6  -> "floorid"
                            7  -> "departmentid"
                            13 -> "asset"
                            25 -> "working_in_problem"
                            26 -> "status"
                            12 -> "sub_category"
                            10 -> "manufacturer"
                            11 -> "category"
                            14 -> "model"
                            15 -> "serialnumber"
                            17 -> "users"
                            18,29 -> "priority"
                            21 -> "amc_id"
                            else -> { DebugLog.logInfo("Error", "--?${bean.id}"); null }
                        }
                        // Null keys are skipped, so unknown ids never reach the request.
                        if (key != null) jsonObject.put(key, sv)
                    }
                }
                is String -> { if (sv != "" && bean.id == 2) jsonObject.put("asset_type", sv) }
                is Int    -> {
                    if (sv != -1) {
                        when (bean.id) {
                            1  -> jsonObject.put("ticket_type",   sv)
                            2  -> jsonObject.put("asset_type",    sv)
                            8  -> jsonObject.put("contract_type", sv)
                        }
                    }
                }
            }
        }
        // Uses the same wrapper key as the search JSON.
        return JSONObject().put("searchfilter", jsonObject)
    }

    // ─────────────────────────────────────────────────────────────────────
    //  Clear confirmation
    // ─────────────────────────────────────────────────────────────────────

    private fun showClearConfirmation() {
        // Asks for confirmation before discarding the filters. Only the Yes path ends the
        // activity.
        val alertDialog = AlertDialog.Builder(this)
        alertDialog.setMessage(
            AssistHelper.getLocalizedString(this, "ASSIST_ARE_YOU_SURE_YOU_WANT_TO_CLEAR_APPLIED_FILTER")
        )
        alertDialog.setPositiveButton(
            AssistHelper.getLocalizedString(this, "ASSIST_YES"),
            DialogInterface.OnClickListener { dialog, id ->
                dialog.cancel()
                // The result carries only is_filter_applied=false and no filter_json, so the
                // caller has to handle that extra.
                val resultIntent = Intent()
                resultIntent.putExtra("is_filter_applied", false)
                setResult(Activity.RESULT_OK, resultIntent)
                finish()
            })
        // Reuses the one shared listener instead of creating a new one for each dialog.
        alertDialog.setNegativeButton(AssistHelper.getLocalizedString(this, "ASSIST_NO"), NoButtonListener.instance)
        val dialog = alertDialog.create()
        // Only the Yes or No buttons close the dialog, not a touch outside it.
        dialog.setCanceledOnTouchOutside(false)
        dialog.show()
    }

    // Shared listener for the "No" button; it only closes the dialog
    private class NoButtonListener private constructor() : DialogInterface.OnClickListener {
        /**
         * A single stateless instance is enough because onClick uses only the dialog it is given.
         */
        companion object { val instance = NoButtonListener() }
        override fun onClick(di: DialogInterface, which: Int) { di.cancel() }
    }

    // ─────────────────────────────────────────────────────────────────────
    //  Filter list factories
    // ─────────────────────────────────────────────────────────────────────

    /**
     * Builds the filter list for the Asset screen.
     */
    private fun buildAssetFilters(): ArrayList<FilterBean> {
        val assets = ArrayList<FilterBean>()
        // A JSONException from any add is logged, and the rows added before it are still returned.
        try {
            assets.add(FilterBean(2, AssistHelper.getLocalizedString(this, "ASSIST_ASSET_TYPE"),
                AppHelper.getJsonArrayOrDefault(appliedFilters, "asset_type")))
            // The customer row (id 3) appears only when TicketRules.canViewSummary is true, and
            // this check is repeated in the task and ticket lists.
            if (TicketRules.canViewSummary(this)) {
                assets.add(FilterBean(3, AssistHelper.getLocalizedString(this, "ASSIST_CUSTOMER"),
                    AppHelper.getJsonArrayOrDefault(appliedFilters, "customers")))
            }
            assets.add(FilterBean(4, AssistHelper.getLocalizedString(this, "ASSIST_LOCATION"),
                AppHelper.getJsonArrayOrDefault(appliedFilters, "location")))
            assets.add(FilterBean(5, AssistHelper.getLocalizedString(this, "ASSIST_BUILDING"),
                AppHelper.getJsonArrayOrDefault(appliedFilters, "building_id")))
            assets.add(FilterBean(6, AssistHelper.getLocalizedString(this, "ASSIST_FLOOR"),
                AppHelper.getJsonArrayOrDefault(appliedFilters, "floor_id")))
            assets.add(FilterBean(7, AssistHelper.getLocalizedString(this, "ASSIST_DEPARTMENT"),
                AppHelper.getJsonArrayOrDefault(appliedFilters, "department_id")))
            assets.add(FilterBean(10, AssistHelper.getLocalizedString(this, "ASSIST_MANUFACTURER"),
                AppHelper.getJsonArrayOrDefault(appliedFilters, "manufacturer")))
            assets.add(FilterBean(11, AssistHelper.getLocalizedString(this, "ASSIST_CATEGORIES"),
                AppHelper.getJsonArrayOrDefault(appliedFilters, "category")))
            assets.add(FilterBean(12, AssistHelper.getLocalizedString(this, "ASSIST_SUB_CATEGORIES"),
                AppHelper.getJsonArrayOrDefault(appliedFilters, "sub_category")))
            assets.add(FilterBean(13, AssistHelper.getLocalizedString(this, "ASSIST_ASSET"),
                AppHelper.getJsonArrayOrDefault(appliedFilters, "assets")))
            assets.add(FilterBean(14, AssistHelper.getLocalizedString(this, "ASSIST_MODEL"),
                AppHelper.getJsonArrayOrDefault(appliedFilters, "model")))
        } catch (e: JSONException) {
            AssistHelper.logException(e)
        }
        // The row order here is the display order in the adapter.
        return assets
    }

    /**
     * Builds the filter list for the Task screen.
     */
    private fun buildTaskFilters(): ArrayList<FilterBean> {
        // Same rows as the asset list, plus serial number (15) and severity (29); unlike the asset
        // list, it has no try/catch.
        val tasks = ArrayList<FilterBean>()
        tasks.add(FilterBean(2, AssistHelper.getLocalizedString(this, "ASSIST_ASSET_TYPE"),
            AppHelper.getJsonArrayOrDefault(appliedFilters, "asset_type")))
        if (TicketRules.canViewSummary(this)) {
            tasks.add(FilterBean(3, AssistHelper.getLocalizedString(this, "ASSIST_CUSTOMER"),
                AppHelper.getJsonArrayOrDefault(appliedFilters, "customers")))
        }
        tasks.add(FilterBean(4, AssistHelper.getLocalizedString(this, "ASSIST_LOCATION"),
            AppHelper.getJsonArrayOrDefault(appliedFilters, "location")))
        tasks.add(FilterBean(5, AssistHelper.getLocalizedString(this, "ASSIST_BUILDING"),
            AppHelper.getJsonArrayOrDefault(appliedFilters, "building_id")))
        tasks.add(FilterBean(6, AssistHelper.getLocalizedString(this, "ASSIST_FLOOR"),
            AppHelper.getJsonArrayOrDefault(appliedFilters, "floor_id")))
        tasks.add(FilterBean(7, AssistHelper.getLocalizedString(this, "ASSIST_DEPARTMENT"),
            AppHelper.getJsonArrayOrDefault(appliedFilters, "department_id")))
        tasks.add(FilterBean(10, AssistHelper.getLocalizedString(this, "ASSIST_MANUFACTURER"),
            AppHelper.getJsonArrayOrDefault(appliedFilters, "manufacturer")))
        tasks.add(FilterBean(11, AssistHelper.getLocalizedString(this, "ASSIST_CATEGORIES"),
            AppHelper.getJsonArrayOrDefault(appliedFilters, "category")))
        tasks.add(FilterBean(12, AssistHelper.getLocalizedString(this, "ASSIST_SUB_CATEGORY"),
            AppHelper.getJsonArrayOrDefault(appliedFilters, "sub_category")))
        tasks.add(FilterBean(13, AssistHelper.getLocalizedString(this, "ASSIST_ASSET"),
            AppHelper.getJsonArrayOrDefault(appliedFilters, "assets")))
        tasks.add(FilterBean(14, AssistHelper.getLocalizedString(this, "ASSIST_ASSET_MODEL"),
            AppHelper.getJsonArrayOrDefault(appliedFilters, "model")))
        tasks.add(FilterBean(15, AssistHelper.getLocalizedString(this, "ASSIST_SERIAL_NUMBER"),
            AppHelper.getJsonArrayOrDefault(appliedFilters, "serialnumber")))
        tasks.add(FilterBean(29, AssistHelper.getLocalizedString(this, "ASSIST_SEVERITY"),
            AppHelper.getJsonArrayOrDefault(appliedFilters, "priority")))
        return tasks
    }

    /**
     * Builds the filter list for the Schedule screen, where the location and customer rows depend
     * on role checks.
     */
    private fun buildScheduleFilters(): ArrayList<FilterBean> {
        val schedules = ArrayList<FilterBean>()
        schedules.add(FilterBean(2, AssistHelper.getLocalizedString(this, "ASSIST_ASSET_TYPE"),
            AppHelper.getJsonArrayOrDefault(appliedFilters, "asset_type")))

        // Only the first matching branch runs, so a type-three role gets location without any
        // customer row. If neither check matches, neither row is added.
        when {
            AssistHelper.isTypeThreeRole(this) -> {
                schedules.add(FilterBean(4, AssistHelper.getLocalizedString(this, "ASSIST_LOCATION"),
                    AppHelper.getJsonArrayOrDefault(appliedFilters, "locationid")))
            }
            // For isTypeTwo, the customer row needs one of three role checks, but location is
            // always added.
            AssistHelper.isTypeTwo(this) -> {
                // These values are read under request-side keys such as "locationid" and
                // "customerid", not the "location" and "customers" keys that the other lists use.
                if (AssistHelper.isRoleType3(this) || AssistHelper.isRoleType15(this)
                    || AssistHelper.isRoleType10(this)) {
                    schedules.add(FilterBean(3, AssistHelper.getLocalizedString(this, "ASSIST_CUSTOMER"),
                        AppHelper.getJsonArrayOrDefault(appliedFilters, "customerid")))
                }
                schedules.add(FilterBean(4, AssistHelper.getLocalizedString(this, "ASSIST_LOCATION"),
                    AppHelper.getJsonArrayOrDefault(appliedFilters, "locationid")))
            }
        }

        schedules.add(FilterBean(5, AssistHelper.getLocalizedString(this, "ASSIST_BUILDING"),
            AppHelper.getJsonArrayOrDefault(appliedFilters, "building_id")))
        schedules.add(FilterBean(6, AssistHelper.getLocalizedString(this, "ASSIST_FLOOR"),
            AppHelper.getJsonArrayOrDefault(appliedFilters, "floor_id")))
        schedules.add(FilterBean(7, AssistHelper.getLocalizedString(this, "ASSIST_DEPARTMENT"),
            AppHelper.getJsonArrayOrDefault(appliedFilters, "department_id")))
        schedules.add(FilterBean(27, AssistHelper.getLocalizedString(this, "ASSIST_SCHEDULE_STATUS"),
            AppHelper.getJsonArrayOrDefault(appliedFilters, "schedule_status")))
        schedules.add(FilterBean(28, AssistHelper.getLocalizedString(this, "ASSIST_TASK_STATUS"),
            AppHelper.getJsonArrayOrDefault(appliedFilters, "task_status")))
        schedules.add(FilterBean(17, AssistHelper.getLocalizedString(this, "ASSIST_USER"),
            AppHelper.getJsonArrayOrDefault(appliedFilters, "users")))

        // The "managed_by" row (id 30) uses the same isTypeTwo check as the branch above.
        if (AssistHelper.isTypeTwo(this)) {
            schedules.add(FilterBean(30, AssistHelper.getLocalizedString(this, "ASSIST_MANAGED_BY"),
                AppHelper.getJsonArrayOrDefault(appliedFilters, "managed_by")))
        }

        // Severity here is id 29 and is prefilled from "maintenance_priority", while the ticket
        // list uses id 18 prefilled from "priority".
        schedules.add(FilterBean(29, AssistHelper.getLocalizedString(this, "ASSIST_SEVERITY"),
            AppHelper.getJsonArrayOrDefault(appliedFilters, "maintenance_priority")))
        schedules.add(FilterBean(10, AssistHelper.getLocalizedString(this, "ASSIST_MANUFACTURER"),
            AppHelper.getJsonArrayOrDefault(appliedFilters, "manufacturer")))
        schedules.add(FilterBean(11, AssistHelper.getLocalizedString(this, "ASSIST_CATEGORIES"),
            AppHelper.getJsonArrayOrDefault(appliedFilters, "category")))
        schedules.add(FilterBean(12, AssistHelper.getLocalizedString(this, "ASSIST_SUB_CATEGORIES"),
            AppHelper.getJsonArrayOrDefault(appliedFilters, "sub_category")))
        schedules.add(FilterBean(13, AssistHelper.getLocalizedString(this, "ASSIST_ASSET"),
            AppHelper.getJsonArrayOrDefault(appliedFilters, "assets")))
        schedules.add(FilterBean(14, AssistHelper.getLocalizedString(this, "ASSIST_MODEL"),
            AppHelper.getJsonArrayOrDefault(appliedFilters, "model")))
        schedules.add(FilterBean(15, AssistHelper.getLocalizedString(this, "ASSIST_SERIALNO"),
            AppHelper.getJsonArrayOrDefault(appliedFilters, "serialnumber")))
        return schedules
    }

    /**
     * Builds the filter list for the Ticket screen.
     *
     * The user filter is only added when [ticketType] is 19.
     */
    private fun buildTicketFilters(ticketType: Int): ArrayList<FilterBean> {
        val tickets = ArrayList<FilterBean>()
        tickets.add(FilterBean(2, AssistHelper.getLocalizedString(this, "ASSIST_ASSET_TYPE"),
            AppHelper.getJsonArrayOrDefault(appliedFilters, "asset_type")))
        if (TicketRules.canViewSummary(this)) {
            tickets.add(FilterBean(3, AssistHelper.getLocalizedString(this, "ASSIST_CUSTOMER"),
                AppHelper.getJsonArrayOrDefault(appliedFilters, "customers")))
        }
        tickets.add(FilterBean(4, AssistHelper.getLocalizedString(this, "ASSIST_LOCATION"),
            AppHelper.getJsonArrayOrDefault(appliedFilters, "location")))
        tickets.add(FilterBean(5, AssistHelper.getLocalizedString(this, "ASSIST_BUILDING"),
            AppHelper.getJsonArrayOrDefault(appliedFilters, "building_id")))
        tickets.add(FilterBean(6, AssistHelper.getLocalizedString(this, "ASSIST_FLOOR"),
            AppHelper.getJsonArrayOrDefault(appliedFilters, "floor_id")))
        tickets.add(FilterBean(7, AssistHelper.getLocalizedString(this, "ASSIST_DEPARTMENT"),
            AppHelper.getJsonArrayOrDefault(appliedFilters, "department_id")))

        // ticketType is the raw filterType, so 19 adds the user row and 18 does not.
        if (ticketType == 19) {
            tickets.add(FilterBean(17, AssistHelper.getLocalizedString(this, "ASSIST_USER"),
                AppHelper.getJsonArrayOrDefault(appliedFilters, "users")))
        }

        tickets.add(FilterBean(26, AssistHelper.getLocalizedString(this, "ASSIST_ENGINEER_TASK_STATUS"),
            AppHelper.getJsonArrayOrDefault(appliedFilters, "status")))

        // The service-category row (id 0) depends on TicketRules.isSyncPending.
        if (TicketRules.isSyncPending(this)) {
            tickets.add(FilterBean(0, AssistHelper.getLocalizedString(this, "ASSIST_SERVICE_CATEGORY"),
                AppHelper.getJsonArrayOrDefault(appliedFilters, "service_category")))
        }

        tickets.add(FilterBean(10, AssistHelper.getLocalizedString(this, "ASSIST_MANUFACTURER"),
            AppHelper.getJsonArrayOrDefault(appliedFilters, "manufacturer")))
        tickets.add(FilterBean(11, AssistHelper.getLocalizedString(this, "ASSIST_CATEGORIES"),
            AppHelper.getJsonArrayOrDefault(appliedFilters, "category")))
        tickets.add(FilterBean(12, AssistHelper.getLocalizedString(this, "ASSIST_SUB_CATEGORY"),
            AppHelper.getJsonArrayOrDefault(appliedFilters, "sub_category")))
        tickets.add(FilterBean(13, AssistHelper.getLocalizedString(this, "ASSIST_ASSET"),
            AppHelper.getJsonArrayOrDefault(appliedFilters, "assets")))
        tickets.add(FilterBean(14, AssistHelper.getLocalizedString(this, "ASSIST_ASSET_MODEL"),
            AppHelper.getJsonArrayOrDefault(appliedFilters, "model")))
        tickets.add(FilterBean(15, AssistHelper.getLocalizedString(this, "ASSIST_SERIAL_NUMBER"),
            AppHelper.getJsonArrayOrDefault(appliedFilters, "serialnumber")))
        tickets.add(FilterBean(1, AssistHelper.getLocalizedString(this, "ASSIST_SERVICE_TYPE"),
            AppHelper.getJsonArrayOrDefault(appliedFilters, "ticket_type")))

        // Contract type (8) and service package (21) are added together, and only when either
        // condition holds.
        if (AssistHelper.isFirstRun(this) || AppPreferences(this).hasActiveSession()) {
            tickets.add(FilterBean(8, AssistHelper.getLocalizedString(this, "ASSIST_CONTRACT_TYPE"),
                AppHelper.getJsonArrayOrDefault(appliedFilters, "contract_type")))
            tickets.add(FilterBean(21, AssistHelper.getLocalizedString(this, "ASSIST_SERVICE_PACKAGE"),
                AppHelper.getJsonArrayOrDefault(appliedFilters, "amc_id")))
        }

        tickets.add(FilterBean(18, AssistHelper.getLocalizedString(this, "ASSIST_SEVERITY"),
            AppHelper.getJsonArrayOrDefault(appliedFilters, "priority")))
        tickets.add(FilterBean(25, AssistHelper.getLocalizedString(this, "ASSIST_ASSET_STATUS"),
            AppHelper.getJsonArrayOrDefault(appliedFilters, "working_in_problem")))
        return tickets
    }

    // ─────────────────────────────────────────────────────────────────────
    //  Filter result handling
    // ─────────────────────────────────────────────────────────────────────

    private fun applyResultValues(data: Intent) {
        // The dialog echoes back the row id it was opened with, and a missing extra defaults to 0.
        val requestCode = data.getIntExtra("request_code", 0)
        val total = filters.size
        // Walks every row so that one pass can both store the new value and clear the rows that
        // depend on it.
        for (i in 0 until total) {
            val beanId = filters[i].id
            when {
                // Checked first, so even exempt ids such as 17 or 26 still receive their own new
                // value.
                beanId == requestCode -> {
                    // Single-select entries (type, asset type, contract)
                    if (requestCode == 1 || requestCode == 2 || requestCode == 8) {
                        // Ids 1, 2 and 8 are single-select and store an Int, with -1 as "none",
                        // which the JSON builders skip.
                        filters[i].selected_values = data.getIntExtra("json_data", -1)
                    } else {
                        // Every other id receives the dialog's JSON array text, parsed into a
                        // JSONArray.
                        filters[i].selected_values = JSONArray(data.getStringExtra("json_data"))
                    }
                }
                requestCode == 0 || requestCode == 17 || requestCode == 18 || requestCode == 25
                        || requestCode == 26 || requestCode == 27 || requestCode == 28
                        || requestCode == 29 || requestCode == 30
                        || beanId == 0 || beanId == 17 || beanId == 18
                        || beanId == 25 || beanId == 26 || beanId == 27
                        || beanId == 28|| beanId == 29|| beanId == 30 -> {
                    // no-op – these filters do not reset or get reset by others
                }
                // Rows with a larger id are cleared. For example, picking location (4) in the
                // ticket list clears 5, 6, 7, 10 to 15, 8 and 21, but keeps 1, 2 and 3. Id 8
                // becomes an empty JSONArray, not -1, and both builders skip it as empty.
                beanId > requestCode -> {
                    // Reset dependent entries that come after the selected one
                    filters[i].selected_values = JSONArray()
                }
            }
        }
        // A full refresh, since any number of rows may have changed.
        adapter.notifyDataSetChanged()
    }

    // ─────────────────────────────────────────────────────────────────────
    //  Lifecycle
    // ─────────────────────────────────────────────────────────────────────

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setShowToolbar(true)
        // Must be read before the when block below, which chooses the list and title from it.
        filterType = intent.getIntExtra("filter_type", 0)

        val viewModel = ViewModelProvider.NewInstanceFactory().create(CommonViewModel::class.java)
        binding = DataBindingUtil.setContentView(this, R.layout.filter_layout)

        // Parse previously-applied filters
        if (intent.getStringExtra("filter_values") != "") {
            val inputJson = intent.getStringExtra("filter_values")
            // A null extra passes the check above, and the elvis then substitutes the text of an
            // empty JSON object.
            val resultJsonObj = JSONObject(inputJson ?: JSONObject().toString())
            try {
                // Only the inner "searchfilter" object is kept, matching the wrapper that both
                // builders produce.
                appliedFilters = if (resultJsonObj.has("searchfilter")) {
                    resultJsonObj.getJSONObject("searchfilter")
                } else {
                    JSONObject()
                }
            } catch (e: Exception) {
                AssistHelper.logException(e)
            }
        }

        // Build the filter list for the active screen type
        when (filterType) {
            // Prefilled filters must be parsed before this point, because each factory reads
            // appliedFilters while it builds its rows.
            18, 19 -> {
                setTitle(AssistHelper.getLocalizedString(this, "ASSIST_TICKET_FILTER"))
                filters = buildTicketFilters(filterType)
            }
            20 -> {
                setTitle(AssistHelper.getLocalizedString(this, "ASSIST_ASSET_FILTER"))
                filters = buildAssetFilters()
            }
            21 -> {
                setTitle(AssistHelper.getLocalizedString(this, "ASSIST_SCHEDULE_FILTER"))
                filters = buildScheduleFilters()
            }
            22 -> {
                setTitle(AssistHelper.getLocalizedString(this, "ASSIST_TASK_FILTER"))
                filters = buildTaskFilters()
            }
        }

        // RecyclerView setup
        binding.inFilter.rvView.layoutManager = LinearLayoutManager(this)
        // Passes this activity as the click listener, so row taps arrive in onFilterClick.
        adapter = FilterAdapter(this, filters, this)
        binding.inFilter.rvView.adapter = adapter
        // run scopes the builder, so this@FilterActivity is needed for the Context passed to
        // getColor.
        val divider = DividerItemDecoration.Builder(this).run {
            color(ContextCompat.getColor(this@FilterActivity, R.color.colorGreyLightBg))
            sizeResId(R.dimen.size_1)
            build()
        }
        binding.inFilter.rvView.addItemDecoration(divider)
        // Turned off so that pull-to-refresh is never triggered on this list.
        binding.inFilter.swipeRefresh.isEnabled = false

        // Button labels and listeners
        binding.btnApply.text = AssistHelper.getLocalizedString(this, "ASSIST_APPLY")
        binding.btnClear.text = AssistHelper.getLocalizedString(this, "ASSIST_CLEAR")
        binding.btnApply.setOnClickListener(this)
        binding.btnClear.setOnClickListener(this)

        DebugLog.logInfo("Filter List", "Size -->${filters.size}")
    }

    // ─────────────────────────────────────────────────────────────────────
    //  FilterAdapter.OnFilterClickListener
    // ─────────────────────────────────────────────────────────────────────

    override fun onFilterClick(position: Int) {
        // Tells the dialog which row it serves, always in multiple-selection mode, and what is
        // currently selected overall.
        val bundle = Bundle().apply {
            putInt("request_code", filters[position].id)
            putBoolean("multiple_selection", true)
            // Built fresh on every tap, so the dialog sees the latest selections, including rows
            // just cleared by applyResultValues.
            putString("apply_filter", buildFilterRequestJson().toString())
        }

        // The result comes back through this anonymous listener rather than through
        // onActivityResult.
        val selectionDialog = SelectionDialogFragment(object : SelectionDialogFragment.DialogCloseListener {
            override fun onResult(data: Intent) {
                applyResultValues(data)
            }
        })
        selectionDialog.arguments = bundle
        selectionDialog.show(supportFragmentManager, "")
    }

    override fun onClick(v: View?) {
        // A null view or an unknown id does nothing.
        when (v?.id) {
            R.id.btn_apply -> {
                // Must run before filterCount is read below, because it resets and recomputes that
                // count.
                val jsonObject = buildSearchFilterJson()
                Intent().apply {
                    // The caller gets the search-side JSON, the flag and the count, and the
                    // activity then closes.
                    putExtra("is_filter_applied", true)
                    putExtra("filter_json", jsonObject.toString())
                    putExtra("filter_menu_count", filterCount)
                    setResult(Activity.RESULT_OK, this)
                    finish()
                }
            }
            // Clearing needs confirmation and does not finish the activity here.
            R.id.btn_clear -> showClearConfirmation()
        }
    }
}
