/*
 * Lets the user pick service engineers for an AMC service and submits the assignment. onCreate
 * reads the quote model and the reassign flag from the intent, fills the shared refresh parameters
 * and calls loadEngineers. That method parses the returned engineer list into the engineers field
 * and binds it to AssignEngineerAdapter. A tap on the assign button reads select_status from that
 * same list and builds either a single-engineer request or a multi-engineer request.
 * submitAssignment sends the request and, on success, returns the chosen technician as the
 * activity result.
 */
package com.symera.innomaint.feature.amc.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.gson.GsonBuilder
import com.symera.innomaint.R
import com.symera.innomaint.assist.AppHelper
import com.symera.innomaint.assist.AssistHelper
import com.symera.innomaint.databinding.ActivityAssignServiceEnggSiteinsBinding
import com.symera.innomaint.feature.amc.adapter.AssignEngineerAdapter
import com.symera.innomaint.feature.amc.model.AmcAssignEnggModel
import com.symera.innomaint.feature.amc.model.AmcQuoteModel
import com.symera.innomaint.feature.amc.repository.AmcRepository
import com.symera.innomaint.utils.BaseActivity
import com.symera.innomaint.utils.NullToDashAdapterFactory
import org.json.JSONArray
import org.json.JSONObject

class AmcAssignServiceEnggActivity : BaseActivity(), View.OnClickListener, AssignEngineerAdapter.OnEngineerClickListener {
    private lateinit var layoutBinding: ActivityAssignServiceEnggSiteinsBinding
    private lateinit var amcViewModel: AmcRepository
    /**
     * Replaced on each loadEngineers response, and the assign methods read its select_status
     * flags, so selection state lives in these model objects.
     */
    private var engineers: ArrayList<AmcAssignEnggModel> = ArrayList()
    /**
     * Holds only the refresh query, which onCreate fills before loading; the assign methods build
     * their own local objects with the same name.
     */
    private val requestParams = JSONObject()
    private lateinit var amcQuoteModel: AmcQuoteModel
    /**
     * Defaults to true when the intent has no extra; it chooses the single or multiple assign path
     * and is also passed to the adapter.
     */
    private var reassign = true
    private lateinit var assignEnggAdapter: AssignEngineerAdapter

    override fun onEngineerClick(position: Int, view: View) {
    }

    /**
     * Scans every engineer and keeps the last selected one, so if several are flagged, the one
     * furthest down the list is assigned.
     */
    private fun assignSingleEngineer() {
        var user_id = ""
        var username = ""
        for (amcAssignEnggModel in engineers) {
            if (amcAssignEnggModel.select_status) {
                user_id = "" + amcAssignEnggModel.user_id
                username = "" + amcAssignEnggModel.username
            }
        }
        // An empty id means nothing was selected; the user gets a toast and no request is sent.
        if (user_id != "") {
            val assignedUser = JSONObject()
            assignedUser.put("service_name", amcQuoteModel.service_name)
            assignedUser.put("customer_amc_service_id", amcQuoteModel.customer_amc_service_id)
            assignedUser.put("amc_service_id", amcQuoteModel.amc_service_id)
            // "--" stands for a missing model id and is sent as empty
            assignedUser.put("model_id", if (amcQuoteModel.model_id != "--") amcQuoteModel.model_id else "")
            assignedUser.put("price_per_service", amcQuoteModel.price_per_service)
            assignedUser.put("no_of_service", amcQuoteModel.no_of_service)
            assignedUser.put("no_of_asset", amcQuoteModel.no_of_asset)
            assignedUser.put("service_total_price", amcQuoteModel.service_total_price)
            assignedUser.put("user_id", user_id.toInt())
            assignedUser.put("is_assigned_site_inspection", amcQuoteModel.is_assigned_site_inspection)
            // This path always marks the assignment as a site inspection, whatever
            // is_assigned_site_inspection holds.
            assignedUser.put("assigned_site_inspection", true)
            assignedUser.put("customer_amc_service_site_id", amcQuoteModel.customer_amc_service_site_id)
            assignedUser.put("customer_amc_service_users_id", amcQuoteModel.customer_amc_service_users_id)
            assignedUser.put("comments", java.lang.String.valueOf(layoutBinding.edtComments.text).trim())
            // A new local object, so the refresh fields in the class-level requestParams never
            // leak into the update call.
            val requestParams = JSONObject()
            requestParams.put("customer_amc_id", amcQuoteModel.customer_amc_id)
            val assignedArray = JSONArray()
            assignedArray.put(assignedUser)
            requestParams.put("assign_users", assignedArray)
            submitAssignment(requestParams, user_id, username)
        } else {
            AppHelper.utils.showToast(this, AssistHelper.getLocalizedString(this@AmcAssignServiceEnggActivity, "ASSIST_PLEASE_SELECT_ONE_ENGINEER"))
        }
    }

    /**
     * Sends every selected user_id in one array with empty comments. Because there is no single
     * technician, the result extras are empty strings.
     */
    private fun assignMultipleEngineers() {
        val assignedIds = JSONArray()
        for (amcAssignEnggModel in engineers) {
            if (amcAssignEnggModel.select_status) {
                assignedIds.put(amcAssignEnggModel.user_id)
            }
        }
        if (assignedIds.length() > 0) {
            val requestParams = JSONObject()
            requestParams.put("user_id", assignedIds)
            requestParams.put("comments", "")
            submitAssignment(requestParams, "", "")
        } else {
            AppHelper.utils.showToast(this, AssistHelper.getLocalizedString(this@AmcAssignServiceEnggActivity, "ASSIST_PLEASE_SELECT_ONE_ENGINEER"))
        }
    }

    /**
     * Each call attaches a new observer to the LiveData that requestAmcUpdate returns. Only a true
     * "status" shows the message, sets RESULT_OK with the technician extras and closes the screen;
     * any other response leaves the screen open.
     */
    private fun submitAssignment(requestParams: JSONObject, user_id: String, username: String) {
        amcViewModel.requestAmcUpdate(this, requestParams).observe(this, Observer { response ->
            if (response.getBoolean("status")) {
                AppHelper.utils.showResponseMessage(this@AmcAssignServiceEnggActivity, response)
                val intent = Intent()
                intent.putExtra("technician_id", user_id)
                intent.putExtra("technician_name", username)
                setResult(RESULT_OK, intent)
                finish()
            }
        })
    }

    private fun loadEngineers() {
        amcViewModel.requestAmcRefresh(this, requestParams).observe(this, Observer { response ->
            val engineersArray = response.getJSONObject("response").getJSONArray("workgroup_users_inspection")
            val gsonBuilder = GsonBuilder()
            // The factory is registered before create(), so null fields are handled during parsing
            // of every engineer.
            gsonBuilder.registerTypeAdapterFactory(NullToDashAdapterFactory())
            val gson = gsonBuilder.create()
            // The type token keeps the generic ArrayList element type that Gson needs and that a
            // plain class literal would lose.
            val listType = AssignEnggListTypeToken().type
            engineers = gson.fromJson(engineersArray.toString(), listType)
            // Pull-to-refresh is turned off after the first load, so the list is fetched only once
            // per onCreate.
            layoutBinding.recyclerView.swipeRefresh.setEnabled(false)
            layoutBinding.recyclerView.swipeRefresh.setRefreshing(false)
            if (engineers.isNotEmpty()) {
                assignEnggAdapter = AssignEngineerAdapter(engineers, this@AmcAssignServiceEnggActivity, reassign)
                layoutBinding.recyclerView.rvView.setAdapter(assignEnggAdapter)
                layoutBinding.recyclerView.rvView.setVisibility(View.VISIBLE)
                layoutBinding.recyclerView.txtNoResult.setVisibility(View.GONE)
                layoutBinding.bottomLayout.setVisibility(View.VISIBLE)
            } else {
                layoutBinding.recyclerView.rvView.setVisibility(View.GONE)
                layoutBinding.recyclerView.txtNoResult.setVisibility(View.VISIBLE)
                layoutBinding.bottomLayout.setVisibility(View.GONE)
            }
        })
    }

    override fun onClick(view: View?) {
        if (view?.id == R.id.btn_assign) {
            // Routes to the single-engineer request when reassigning, and to the multi-engineer
            // request otherwise.
            if (reassign) {
                assignSingleEngineer()
            } else {
                assignMultipleEngineers()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setShowToolbar(true)
        setTitle(AssistHelper.getLocalizedString(this, "ASSIST_ASSIGN_SERVICE_ENGINEER"))
        layoutBinding = DataBindingUtil.setContentView(this, R.layout.activity_assign_service_engg_siteins)
        // A missing "model" extra falls back to an empty AmcQuoteModel rather than failing here.
        amcQuoteModel = intent?.getParcelableExtra<AmcQuoteModel>("model") ?: AmcQuoteModel()
        reassign = intent.getBooleanExtra("reassign", true)
        layoutBinding.recyclerView.rvView.setLayoutManager(LinearLayoutManager(this))
        layoutBinding.btnAssign.setOnClickListener(this)
        // Shows the spinner, and keeps the bottom layout hidden, until loadEngineers gets a
        // response.
        layoutBinding.recyclerView.swipeRefresh.setRefreshing(true)
        layoutBinding.bottomLayout.setVisibility(View.GONE)
        amcViewModel = ViewModelProvider.NewInstanceFactory().create(AmcRepository::class.java)
        // These parameters must be set before loadEngineers, which sends this same object.
        requestParams.put("customer_amc_service_users_id", amcQuoteModel.customer_amc_service_users_id)
        requestParams.put("customer_amc_id", amcQuoteModel.customer_amc_id)
        loadEngineers()
    }
}
