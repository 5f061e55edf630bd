package com.symera.innomaint.visitor.request.viewmodel

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.google.common.reflect.TypeToken
import com.google.gson.GsonBuilder
import com.symera.innomaint.assist.AssistHelper
import com.symera.innomaint.feature.visitor_management.model.VMModel
import com.symera.innomaint.utils.ApiUrls
import com.symera.innomaint.utils.NullToDashAdapterFactory
import com.symera.innomaint.utils.database.room.InnomaintDatabase
import com.symera.innomaint.utils.network.ApiClient
import com.symera.innomaint.utils.network.ResponseCallback
import org.json.JSONObject

/**
 * Visitor management: the steps of a new visitor request, the host's approval list and actions,
 * the user's own requests and one request's details. The single-reply calls return a new LiveData
 * that gets the reply's JSON on success; the two lists return the cached rows of their request
 * type, which the reply refreshes.
 */
class VisitorRequestViewModel : ViewModel() {

    /** The approval list's counts per status (pending, today, checkedin, ...). */
    val countDetails = MutableLiveData<JSONObject>()

    /** The own-requests list's counts per status. */
    val pendingCountDetails = MutableLiveData<JSONObject>()

    /** False when a list page comes back empty, true when it holds rows. */
    val emptyResult = MutableLiveData<Boolean>()

    private fun post(ctx: Context, url: String, jsonObject: JSONObject): LiveData<JSONObject> {
        val result = MutableLiveData<JSONObject>()
        ApiClient.helper.sendRequest(ctx, url, jsonObject, true, object : ResponseCallback {
            override fun onSuccess(requestType: Int, json: JSONObject) {
                result.value = json
            }

            override fun onError(requestType: Int, error: Throwable) {
            }
        })
        return result
    }

    /** The users to meet and the purposes of a visit (fk_master_id, search_val). */
    fun submitVisitorRequest(ctx: Context, jsonObject: JSONObject): LiveData<JSONObject> =
        post(ctx, ApiUrls.getInstance(false, ctx).getPredRequestDependenciesUrl(), jsonObject)

    /** Step 1, the visitor's details; the reply holds the new request_id. */
    fun approveVisitorRequest(ctx: Context, jsonObject: JSONObject): LiveData<JSONObject> =
        post(ctx, ApiUrls.getInstance(false, ctx).getVisitorInfoAppRequestUrl(), jsonObject)

    /** Step 2, the visitor's photo and proof files. */
    fun rejectVisitorRequest(ctx: Context, jsonObject: JSONObject): LiveData<JSONObject> =
        post(ctx, ApiUrls.getInstance(false, ctx).getProofInfoAppRequestUrl(), jsonObject)

    /** Step 3, whom to meet, the purpose, the date and the times. */
    fun checkInVisitor(ctx: Context, jsonObject: JSONObject): LiveData<JSONObject> =
        post(ctx, ApiUrls.getInstance(false, ctx).getWhomToMeetAppRequestUrl(), jsonObject)

    /** Step 4, the tools carried. */
    fun cancelVisitorRequest(ctx: Context, jsonObject: JSONObject): LiveData<JSONObject> =
        post(ctx, ApiUrls.getInstance(false, ctx).getToolsCarriedAppRequestUrl(), jsonObject)

    /** Step 5, submitting the request once the terms are accepted. */
    fun updateVisitorRequest(ctx: Context, jsonObject: JSONObject): LiveData<JSONObject> =
        post(ctx, ApiUrls.getInstance(false, ctx).getSubmitAppRequestUrl(), jsonObject)

    /** One request's details (request_id). */
    fun fetchRequestDetails(ctx: Context, jsonObject: JSONObject): LiveData<JSONObject> =
        post(ctx, ApiUrls.getInstance(false, ctx).getRequestFromIdUrl(), jsonObject)

    /** The host's approve / reject / reschedule of a request (fk_action_id 32 to 34). */
    fun submitAppointmentAction(ctx: Context, jsonObject: JSONObject): LiveData<JSONObject> =
        post(ctx, ApiUrls.getInstance(false, ctx).getActionByHostUrl(), jsonObject)

    /** The host's action once the visitor is checked in (fk_action_id 35, 36). */
    fun submitVisitAction(ctx: Context, jsonObject: JSONObject): LiveData<JSONObject> =
        post(ctx, ApiUrls.getInstance(false, ctx).getActionByHostAfterCheckedInUrl(), jsonObject)

    /** The requests waiting on a host (fk_host_id, status_filter, count, page). */
    fun fetchVisitorRequests(ctx: Context, jsonObject: JSONObject, requestType: Int): LiveData<List<VMModel>>? =
        loadList(ctx, ApiUrls.getInstance(false, ctx).getAllRequestsUrl(), jsonObject, requestType, countDetails)

    /** The user's own requests (status_filter, count, page). */
    fun fetchPendingRequests(ctx: Context, jsonObject: JSONObject, requestType: Int): LiveData<List<VMModel>>? =
        loadList(ctx, ApiUrls.getInstance(false, ctx).getMyRequestUrl(), jsonObject, requestType, pendingCountDetails)

    /**
     * Posts one page; its rows (response.list) are stored under requestType and its counts
     * (response.count_details) go to counts. Returns the stored rows of requestType.
     */
    private fun loadList(
        ctx: Context, url: String, jsonObject: JSONObject, requestType: Int,
        counts: MutableLiveData<JSONObject>
    ): LiveData<List<VMModel>>? {
        ApiClient.helper.sendRequest(ctx, url, jsonObject, false, object : ResponseCallback {
            override fun onSuccess(requestType1: Int, json: JSONObject) {
                try {
                    val response = json.getJSONObject("response")
                    response.optJSONObject("count_details")?.let { counts.value = it }
                    val list = response.getJSONArray("list")
                    if (list.length() == 0) {
                        emptyResult.value = false
                        return
                    }
                    val models: ArrayList<VMModel> = GsonBuilder()
                        .registerTypeAdapterFactory(NullToDashAdapterFactory()).create()
                        .fromJson(list.toString(), object : TypeToken<ArrayList<VMModel>>() {}.type)
                    models.forEach { it.requestType = requestType }
                    InnomaintDatabase.getDatabase(ctx)?.ticketDao()?.insertVisitorRequests(models)
                    emptyResult.value = true
                } catch (e: Exception) {
                    AssistHelper.logException(e)
                }
            }

            override fun onError(requestType1: Int, error: Throwable) {
            }
        })
        return InnomaintDatabase.getDatabase(ctx)?.ticketDao()?.getVisitorRequests(requestType)
    }
}
