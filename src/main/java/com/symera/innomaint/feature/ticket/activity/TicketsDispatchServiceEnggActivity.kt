/*
 * Lets the user dispatch a ticket's spare parts either through a service engineer or by courier.
 * onCreate reads the ticket id and spare-part array from the intent, binds the radio group to
 * dispatchType and requests the engineer list as request 11. onSuccess turns that reply into the
 * list rows. The dispatch button in onClick checks the selection and the comment, then
 * dispatchTicket posts everything as request 152. A successful 152 reply ends the activity with
 * RESULT_OK.
 */
package com.symera.innomaint.feature.ticket.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.RadioButton
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import com.symera.innomaint.R
import com.symera.innomaint.assist.AppHelper
import com.symera.innomaint.assist.AssistHelper
import com.symera.innomaint.databinding.ActivityDispatchServiceEnggListBinding
import com.symera.innomaint.feature.ticket.model.AssignEnggListModel
import com.symera.innomaint.ticket.adapter.AssignEngineerAdapter
import com.symera.innomaint.utils.ApiUrls
import com.symera.innomaint.utils.BaseActivity
import com.symera.innomaint.utils.NullToDashAdapterFactory
import com.symera.innomaint.utils.network.ApiClient
import com.symera.innomaint.utils.network.ResponseCallback
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * The activity is its own network callback, click listener and row listener. Replies from both
 * requests arrive in onSuccess and are told apart only by their request id, 11 or 152.
 */
class TicketsDispatchServiceEnggActivity : BaseActivity(), ResponseCallback, View.OnClickListener, AssignEngineerAdapter.OnEngineerClickListener {

    private lateinit var layoutBinding: ActivityDispatchServiceEnggListBinding
    private lateinit var assignEnggAdapter: AssignEngineerAdapter

    /**
     * Replaced as a whole by each engineer-list reply and handed to the adapter. onClick reads
     * select_status from these same models, and onItemClick indexes the list by adapter position.
     */
    private var assignEngineers = arrayListOf<AssignEnggListModel>()
    /**
     * Typed Any because JSONObject.get returns whatever the json_data extra holds, a string or a
     * number. It is sent back unchanged in both request bodies.
     */
    private lateinit var ticketId: Any
    // 1 = dispatch through a service engineer, 2 = dispatch by courier
    private var dispatchType: Int = 0
    /**
     * Starts as an empty array, so dispatchTicket still sends spareparts_id when the spareparts
     * extra is not valid JSON.
     */
    private var spareParts: JSONArray = JSONArray()

    override fun onClick(p0: View?) {
        when (p0?.id) {
            R.id.btn_dispatched -> {

                // Only an id is kept, not a model. If several rows are selected, the last one in
                // list order wins.
                var selectedEngineerId = ""
                for (model in assignEngineers) {
                    // The dispatchType test keeps the id empty in courier mode, even when rows are
                    // still selected from before.
                    if (dispatchType == 1 && model.select_status) {
                        selectedEngineerId = "" + model.id
                    }
                }

                // Only engineer mode needs a selection. Courier dispatch goes straight to the
                // comment check with an empty engineer id.
                if (dispatchType == 1 && selectedEngineerId.isEmpty()) {
                    AppHelper.utils.showToast(this, AssistHelper.getLocalizedString(this, "ASSIST_PLEASE_SELECT_ONE_ENGINEER"))
                } else {
                    val comments = layoutBinding.edtComments.text.toString().trim()
                    if (comments.isEmpty()) {
                        AppHelper.utils.showToast(this, AssistHelper.getLocalizedString(this, "ASSIST_PLEASE_ENTER_THE_COMMENT"))
                    } else {
                        dispatchTicket(dispatchType, selectedEngineerId, comments)
                    }
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setShowToolbar(true)
        title = AssistHelper.getLocalizedString(this, "ASSIST_ASSIGN_SERVICE_ENGINEER")
        layoutBinding = DataBindingUtil.setContentView(this, R.layout.activity_dispatch_service_engg_list)

        // json_data must carry ticket_id. A missing extra becomes "{}", and get then throws
        // JSONException outside any try.
        val dataJsonObj = JSONObject(intent.getStringExtra("json_data") ?: "{}")
        ticketId = dataJsonObj.get("ticket_id")

        try {
            spareParts = JSONArray(intent.getStringExtra("spareparts"))
        } catch (e: JSONException) {
            AssistHelper.logException(e)
        }

        layoutBinding.rdoEngineer.text = AssistHelper.getLocalizedString(this, "ASSIST_SERVICE_ENGINEER")
        layoutBinding.rdoCourier.text = AssistHelper.getLocalizedString(this, "ASSIST_COURIER")

        layoutBinding.recyclerView.swipeRefresh.isEnabled = false
        layoutBinding.recyclerView.rvView.layoutManager = LinearLayoutManager(this)
        layoutBinding.btnDispatched.setOnClickListener(this)

        // Engineer mode is set before the listener is attached, so checking rdoEngineer here does
        // not fire the listener. dispatchType is set by hand to match.
        dispatchType = 1
        layoutBinding.rdoEngineer.isChecked = true
        // Choosing courier hides the engineer list, and any earlier selection is ignored in
        // onClick.
        layoutBinding.radioGroup.setOnCheckedChangeListener { radioGroup, i ->
            val radioButton = findViewById<View>(i) as RadioButton
            if (radioButton.id == R.id.rdo_engineer) {
                layoutBinding.recyclerView.root.visibility = View.VISIBLE
                dispatchType = 1
            } else {
                layoutBinding.recyclerView.root.visibility = View.GONE
                dispatchType = 2
            }
        }

        // Sent last, after the layout manager is in place, so the reply can attach an adapter
        // straight away.
        loadServiceEngineers(ticketId)
    }

    private fun loadServiceEngineers(ticketId: Any) {
        try {
            val jsonObj = JSONObject()
            jsonObj.put("id", ticketId)
            // 11 is the id onSuccess uses to recognise the engineer-list reply.
            ApiClient.helper.sendRequest(this, ApiUrls.getInstance(false, this).getListServiceEngineer(), jsonObj, true, this, 11, "")
        } catch (e: JSONException) {
            AssistHelper.logException(e)
        }
    }

    /**
     * Builds the dispatch body. dispatched_through is 1 or 2 from the radio group,
     * service_enginner_id is empty for courier, and spareparts_id is the array read in onCreate.
     * The body is sent as request 152.
     */
    private fun dispatchTicket(dispatchType: Int, selectedEngineer: String, comments: String) {
        try {
            val jsonObj = JSONObject()
            jsonObj.put("ticket_id", ticketId)
            jsonObj.put("dispatched_through", dispatchType)
            jsonObj.put("comments", comments)
            jsonObj.put("service_enginner_id", selectedEngineer)
            jsonObj.put("spareparts_id", spareParts)

            ApiClient.helper.sendRequest(this, ApiUrls.getInstance(false, this).getDispatchSparePartsAgency(), jsonObj, true, this, 152, "")
        } catch (e: JSONException) {
            AssistHelper.logException(e)
        }
    }

    override fun onSuccess(requestId: Int, newJsObj: JSONObject) {
        if (requestId == 11) {
            try {
                // Expects response.users. A missing key throws, and the catch below hides the
                // bottom layout, so the dispatch controls stay hidden.
                val serviceJsonArray = newJsObj.getJSONObject("response").getJSONArray("users")

                val gsonBuilder = GsonBuilder()
                gsonBuilder.registerTypeAdapterFactory(NullToDashAdapterFactory())
                assignEngineers = gsonBuilder.create().fromJson(serviceJsonArray.toString(), object : TypeToken<ArrayList<AssignEnggListModel>>() {}.type)

                // The bottom layout is shown only when at least one engineer came back. An empty
                // list shows the no-result text instead.
                if (assignEngineers.isNotEmpty()) {
                    assignEnggAdapter = AssignEngineerAdapter(assignEngineers, this, true)
                    layoutBinding.recyclerView.rvView.adapter = assignEnggAdapter
                    layoutBinding.recyclerView.rvView.visibility = View.VISIBLE
                    layoutBinding.recyclerView.txtNoResult.visibility = View.GONE
                    layoutBinding.bottomLayout.visibility = View.VISIBLE
                } else {
                    layoutBinding.recyclerView.rvView.visibility = View.GONE
                    layoutBinding.recyclerView.txtNoResult.visibility = View.VISIBLE
                    layoutBinding.bottomLayout.visibility = View.GONE
                }
            } catch (e: Exception) {
                AssistHelper.logException(e)
                layoutBinding.bottomLayout.visibility = View.GONE
            }
        } else if (requestId == 152) {
            // The toast text comes from response.message. RESULT_OK then lets the calling screen
            // know the dispatch was accepted.
            AppHelper.utils.showToast(this, newJsObj.getJSONObject("response").getString("message"))
            setResult(RESULT_OK, Intent())
            finish()
        }
    }


    override fun onError(requestId: Int, error: Throwable) {
        // Any failed request, whether list or dispatch, hides the bottom layout. The requestId is
        // not checked.
        layoutBinding.bottomLayout.visibility = View.GONE
    }

    /**
     * Only the call label in a row is handled. position indexes assignEngineers, the same list the
     * adapter was built from.
     */
    override fun onItemClick(position: Int, v: View) {
        when (v.id) {
            R.id.tv_label_call -> {
                AssistHelper.dialNumber(this, assignEngineers[position].contact_no)
            }
        }

    }
}
