/*
 * Wraps the server calls for appointments, schedules, checklists, loaners, approvers and work logs
 * behind LiveData that screens can observe. Each method sends one request through
 * ApiClient.instance and returns a LiveData at once, and the callback fills it later with
 * postValue. List loaders parse an array from the response with a Gson built around
 * NullToDashAdapterFactory and post the result into a field that every call of that loader shares.
 * Submit-style methods instead create a fresh LiveData per call and post either the whole response
 * or its nested response object. The two grid loaders save rows into Room, return the DAO's
 * LiveData for a tab and drive the shared loading flag, while every onError handler is empty, so a
 * failed request leaves its LiveData unchanged.
 */
package com.symera.innomaint.workorder.viewmodel

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.google.common.reflect.TypeToken
import com.google.gson.GsonBuilder
import com.symera.innomaint.assist.AppHelper
import com.symera.innomaint.assist.AssistHelper
import com.symera.innomaint.assist.ScheduleTextHelper
import com.symera.innomaint.assist.TaskActions
import com.symera.innomaint.feature.appointment.model.AllScheduleModel
import com.symera.innomaint.feature.appointment.model.AppointmentModel
import com.symera.innomaint.feature.schedule.model.ApproverUserModel
import com.symera.innomaint.feature.schedule.model.AssignUserModel
import com.symera.innomaint.feature.schedule.model.LoanerModel
import com.symera.innomaint.feature.schedule.model.ScheduleModel
import com.symera.innomaint.feature.task.model.CheckListModel
import com.symera.innomaint.feature.ticket.model.WorkLogModel
import com.symera.innomaint.utils.ApiUrls
import com.symera.innomaint.utils.NullToDashAdapterFactory
import com.symera.innomaint.utils.database.room.InnomaintDatabase
import com.symera.innomaint.utils.network.ApiClient
import com.symera.innomaint.utils.network.ResponseCallback
import org.json.JSONArray
import org.json.JSONObject

/**
 * Holds six shared list LiveData fields and one loading flag. A load method and its getter return
 * the same instance, so a screen can observe either one and will see every later load of that
 * kind.
 */
@Suppress("UNUSED")
class WorkOrderViewModel : ViewModel() {

    /**
     * Filled only by loadAssignUsers, and holds no value until the first successful response.
     */
    private val assignUsers = MutableLiveData<ArrayList<AssignUserModel>>()
    private val approvers = MutableLiveData<ArrayList<ApproverUserModel>>()
    private val loaners = MutableLiveData<ArrayList<LoanerModel>>()
    /**
     * Backs getCheckLists and is filled by loadCheckLists.
     */
    private val scheduleItems = MutableLiveData<ArrayList<CheckListModel>>()
    /**
     * Filled by loadAllSchedules.
     */
    private val schedules = MutableLiveData<ArrayList<AllScheduleModel>>()
    /**
     * Filled by loadWorkLogs, and each successful load replaces the whole list.
     */
    private val workLogs = MutableLiveData<ArrayList<WorkLogModel>>()

    /**
     * Returns the mutable field itself, as the other getters below do, so callers can post into it
     * as well as observe it.
     */
    fun getAssignUsers(): MutableLiveData<ArrayList<AssignUserModel>> {
        return assignUsers
    }

    fun getApprovers(): MutableLiveData<ArrayList<ApproverUserModel>> {
        return approvers
    }

    fun getAllSchedules(): MutableLiveData<ArrayList<AllScheduleModel>> {
        return schedules
    }

    fun getLoaners(): MutableLiveData<ArrayList<LoanerModel>> {
        return loaners
    }

    fun getCheckLists(): MutableLiveData<ArrayList<CheckListModel>> {
        return scheduleItems
    }

    fun getWorkLogs(): MutableLiveData<ArrayList<WorkLogModel>> {
        return workLogs
    }

    // True while a grid load is running; set to false when the server returns no rows
    private val loading = MutableLiveData<Boolean>()
    /**
     * Read-only view of loading for observers. getLoading exposes the same object as
     * MutableLiveData.
     */
    val loadingState: LiveData<Boolean>
        get() = loading

    fun getLoading(): MutableLiveData<Boolean> {
        return loading
    }

    /**
     * Posts into the shared assignUsers field and returns it. The endpoint comes from the caller,
     * so any URL whose response carries response.usersList in this shape can be used.
     */
    fun loadAssignUsers(ctx: Context, jsonObject: JSONObject, url: String): LiveData<ArrayList<AssignUserModel>> {
        // List loaders pass false as the boolean argument, most submit methods pass true, and
        // submitWithFlag passes its caller's value. Request code 0 and an empty tag are passed.
        ApiClient.instance.request(ctx, url, jsonObject, false, object : ResponseCallback {
            // Left empty: on failure the returned LiveData keeps whatever value it had before.
            override fun onError(requestCode: Int, error: Throwable) {
            }

            override fun onSuccess(requestCode: Int, newJsObj: JSONObject) {
                try {
                    // getJSONObject and getJSONArray throw JSONException when a key is missing or
                    // has the wrong type. That lands in the catch below, and nothing is posted.
                    val arr: JSONArray = newJsObj.getJSONObject("response").getJSONArray("usersList")
                    // The anonymous TypeToken subclass keeps the generic element type, so Gson
                    // builds AssignUserModel items rather than untyped maps.
                    val list = GsonBuilder().registerTypeAdapterFactory(NullToDashAdapterFactory()).create().fromJson<ArrayList<AssignUserModel>>(arr.toString(), object : TypeToken<ArrayList<AssignUserModel>>() {}.type)
                    // postValue may be called from any thread and delivers on the main thread. If
                    // several posts arrive before it runs, observers see only the last one.
                    assignUsers.postValue(list)

                } catch (e: Exception) {
                    AssistHelper.logException(e)
                    // Besides logging, this loader shows the localized generic error toast.
                    // loadApprovers shows the toast without logging, and the remaining loaders
                    // only log.
                    AppHelper.formatter.showToast(ctx, AssistHelper.getLocalizedString(ctx, "ASSIST_SOMETHING_WENT_WRONG"))
                }
            }
        }, 0, "")

        return assignUsers
    }

    fun loadLoaners(ctx: Context, jsonObject: JSONObject): LiveData<ArrayList<LoanerModel>> {
        ApiClient.instance.request(ctx, ApiUrls.getUrls(false, ctx).availableLoanerAssets, jsonObject, false, object : ResponseCallback {
            override fun onError(requestCode: Int, error: Throwable) {
            }

            override fun onSuccess(requestCode: Int, newJsObj: JSONObject) {
                try {
                    // The array key here is loanerlist, all lower case, unlike usersList in the
                    // user loaders.
                    val arr: JSONArray = newJsObj.getJSONObject("response").getJSONArray("loanerlist")
                    val list = GsonBuilder().registerTypeAdapterFactory(NullToDashAdapterFactory()).create().fromJson<ArrayList<LoanerModel>>(arr.toString(), object : TypeToken<ArrayList<LoanerModel>>() {}.type)
                    loaners.postValue(list)

                } catch (e: Exception) {
                    AssistHelper.logException(e)
                }
            }
        }, 0, "")
        return loaners
    }

    /**
     * Starts a network refresh and at once returns the Room LiveData for tab type. Observers
     * therefore see rows already stored for that tab first, then any rows this request inserts.
     * Returns null when getDatabase yields null.
     */
    fun loadAppointments(ctx: Context, jsonObject: JSONObject, tag: String, type: Int): LiveData<List<AppointmentModel>>? {
        // Raised before the request. Only an empty response clears it in this method, so a
        // non-empty response or an error leaves it true here.
        loading.postValue(true)
        ApiClient.instance.request(ctx, ApiUrls.getUrls(false, ctx).appointmentGrid, jsonObject, false, object : ResponseCallback {
            override fun onError(requestCode: Int, error: Throwable) {
            }

            override fun onSuccess(requestCode: Int, newJsObj: JSONObject) {
                try {
                    val arr: JSONArray = newJsObj.getJSONObject("response").getJSONArray("list")
                    // Decoding an empty JSON array gives an empty list, which takes the branch
                    // below and inserts nothing.
                    val list: ArrayList<AppointmentModel> = GsonBuilder().registerTypeAdapterFactory(NullToDashAdapterFactory()).create().fromJson(arr.toString(), object : TypeToken<ArrayList<AppointmentModel?>?>() {}.type)

                    if (list.isEmpty())
                        loading.postValue(false)
                    else {
                        list?.forEach {
                            // Stamps each row with the tab so that getAppointmentsByTab(type)
                            // finds it after the insert. For example, rows loaded with type 2
                            // appear only in the LiveData for tab 2.
                            it.tab_type = type
                        }
                        val db: InnomaintDatabase? = InnomaintDatabase.getDatabase(ctx)
                        // If getDatabase returns null, the safe calls skip the insert and the
                        // parsed rows are dropped.
                        db?.ticketDao()?.insertAppointments(list)
                    }

                } catch (e: Exception) {
                    AssistHelper.logException(e)
                }
            }
        }, 0, tag)

        return InnomaintDatabase.getDatabase(ctx)?.ticketDao()?.getAppointmentsByTab(type)
    }

    fun loadAllSchedules(ctx: Context, jsonObject: JSONObject): LiveData<ArrayList<AllScheduleModel>> {
        ApiClient.instance.request(ctx, ApiUrls.getUrls(false, ctx).appointmentDropDown, jsonObject, false, object : ResponseCallback {
            override fun onError(requestCode: Int, error: Throwable) {
            }

            override fun onSuccess(requestCode: Int, newJsObj: JSONObject) {
                try {
                    // Here response is itself the array rather than an object wrapping it, unlike
                    // the other loaders.
                    val arr: JSONArray = newJsObj.getJSONArray("response")
                    val list = GsonBuilder().registerTypeAdapterFactory(NullToDashAdapterFactory()).create().fromJson<ArrayList<AllScheduleModel>>(arr.toString(), object : TypeToken<ArrayList<AllScheduleModel>>() {}.type)
                    schedules.postValue(list)

                } catch (e: Exception) {
                    AssistHelper.logException(e)
                }
            }
        }, 0, "")

        return schedules
    }

    /**
     * Each call makes its own LiveData, so an observer of one submission never sees another call's
     * result. The full response, including its outer wrapper, is posted unparsed.
     */
    fun submitForm(ctx: Context, jsonObject: JSONObject): LiveData<JSONObject> {
        val results = MutableLiveData<JSONObject>()
        ApiClient.instance.request(ctx, ApiUrls.getUrls(false, ctx).saveAppointment, jsonObject, true, object : ResponseCallback {
            // Nothing is posted on error, so an observer waiting on this result receives no
            // callback at all.
            override fun onError(requestCode: Int, error: Throwable) {
            }

            override fun onSuccess(requestCode: Int, newJsObj: JSONObject) {
                results.postValue(newJsObj)
            }
        }, 0, "")

        return results
    }

    fun submitCheckItem(ctx: Context, jsonObject: JSONObject): LiveData<JSONObject> {
        val results = MutableLiveData<JSONObject>()
        ApiClient.instance.request(ctx, ApiUrls.getUrls(false, ctx).appointmentAcceptReject, jsonObject, true, object : ResponseCallback {
            override fun onError(requestCode: Int, error: Throwable) {
            }

            override fun onSuccess(requestCode: Int, newJsObj: JSONObject) {
                results.postValue(newJsObj)
            }
        }, 0, "")

        return results
    }

    fun loadCheckLists(ctx: Context, jsonObject: JSONObject): LiveData<ArrayList<CheckListModel>> {
        ApiClient.instance.request(ctx, ApiUrls.getUrls(false, ctx).scheduleItems, jsonObject, false, object : ResponseCallback {
            override fun onError(requestCode: Int, error: Throwable) {
            }

            override fun onSuccess(requestCode: Int, newJsObj: JSONObject) {
                try {
                    // The path is response.items.checklist_list, one level deeper than the other
                    // list responses.
                    val arr: JSONArray =
                        newJsObj.getJSONObject("response").getJSONObject("items").getJSONArray("checklist_list")
                    val list = GsonBuilder().registerTypeAdapterFactory(NullToDashAdapterFactory()).create().fromJson<ArrayList<CheckListModel>>(arr.toString(), object : TypeToken<ArrayList<CheckListModel>>() {}.type)
                    scheduleItems.postValue(list)

                } catch (e: Exception) {
                    AssistHelper.logException(e)
                }
            }
        }, 0, "")

        return scheduleItems
    }

    /**
     * Follows the submitForm pattern against the skipSchedule endpoint and posts the whole
     * response.
     */
    fun submitRecord(ctx: Context, jsonObject: JSONObject): LiveData<JSONObject> {
        val results = MutableLiveData<JSONObject>()
        ApiClient.instance.request(ctx, ApiUrls.getUrls(false, ctx).skipSchedule, jsonObject, true, object : ResponseCallback {
            override fun onError(requestCode: Int, error: Throwable) {
            }

            override fun onSuccess(requestCode: Int, newJsObj: JSONObject) {
                try {
                    results.postValue(newJsObj)
                } catch (e: Exception) {
                    AssistHelper.logException(e)
                }
            }
        }, 0, "")

        return results
    }

    /**
     * Follows the submitForm pattern against the assignLoanerForSchedule endpoint.
     */
    fun submitAction(ctx: Context, jsonObject: JSONObject): LiveData<JSONObject> {
        val results = MutableLiveData<JSONObject>()
        ApiClient.instance.request(ctx, ApiUrls.getUrls(false, ctx).assignLoanerForSchedule, jsonObject, true, object : ResponseCallback {
            override fun onError(requestCode: Int, error: Throwable) {
            }

            override fun onSuccess(requestCode: Int, newJsObj: JSONObject) {
                results.postValue(newJsObj)
            }
        }, 0, "")

        return results
    }

    /**
     * Reads the same response.usersList shape as loadAssignUsers, but from a fixed endpoint and
     * into ApproverUserModel items.
     */
    fun loadApprovers(ctx: Context, jsonObject: JSONObject): LiveData<ArrayList<ApproverUserModel>> {
        ApiClient.instance.request(ctx, ApiUrls.getUrls(false, ctx).usersForApproval, jsonObject, false, object : ResponseCallback {
            override fun onError(requestCode: Int, error: Throwable) {

            }

            override fun onSuccess(requestCode: Int, newJsObj: JSONObject) {
                try {
                    val arr: JSONArray = newJsObj.getJSONObject("response").getJSONArray("usersList")
                    val list = GsonBuilder().registerTypeAdapterFactory(NullToDashAdapterFactory()).create().fromJson<ArrayList<ApproverUserModel>>(arr.toString(), object : TypeToken<ArrayList<ApproverUserModel>>() {}.type)
                    approvers.postValue(list)

                } catch (e: Exception) {
                    // The exception is not logged here; it is only shown as the localized toast.
                    AppHelper.formatter.showToast(ctx, AssistHelper.getLocalizedString(ctx, "ASSIST_SOMETHING_WENT_WRONG"))
                }
            }
        }, 0, "")

        return approvers
    }

    fun submitSignature(ctx: Context, jsonObject: JSONObject): LiveData<JSONObject> {
        val results = MutableLiveData<JSONObject>()
        ApiClient.instance.request(ctx, ApiUrls.getUrls(false, ctx).scheduleApprovalToComplete, jsonObject, true, object : ResponseCallback {
            override fun onError(requestCode: Int, error: Throwable) {
            }

            override fun onSuccess(requestCode: Int, newJsObj: JSONObject) {
                // Posts only the nested response object, so observers read its fields without
                // unwrapping. submitReport and loadFromUrl do the same.
                results.postValue(newJsObj.getJSONObject("response"))
            }
        }, 0, "")

        return results
    }

    /**
     * The only method whose boolean argument to ApiClient is chosen by the caller; the rest of the
     * request matches the other submits.
     */
    fun submitWithFlag(ctx: Context, jsonObject: JSONObject, flag: Boolean): LiveData<JSONObject> {
        val results = MutableLiveData<JSONObject>()
        ApiClient.instance.request(ctx, ApiUrls.getUrls(false, ctx).scheduleDetails, jsonObject, flag, object : ResponseCallback {
            override fun onError(requestCode: Int, error: Throwable) {
            }

            override fun onSuccess(requestCode: Int, newJsObj: JSONObject) {
                results.postValue(newJsObj)
            }
        }, 0, "")

        return results
    }

    /**
     * Follows the submitForm pattern against the saveReSchedule endpoint.
     */
    fun submitTask(ctx: Context, jsonObject: JSONObject): LiveData<JSONObject> {
        val results = MutableLiveData<JSONObject>()
        ApiClient.instance.request(ctx, ApiUrls.getUrls(false, ctx).saveReSchedule, jsonObject, true, object : ResponseCallback {
            override fun onError(requestCode: Int, error: Throwable) {
            }

            override fun onSuccess(requestCode: Int, newJsObj: JSONObject) {
                try {
                    results.postValue(newJsObj)
                } catch (e: Exception) {
                    AssistHelper.logException(e)
                }
            }
        }, 0, "")

        return results
    }

    /**
     * Follows the submitForm pattern against the scheduleRejectedByAdmin endpoint.
     */
    fun submitApproval(ctx: Context, jsonObject: JSONObject): LiveData<JSONObject> {
        val results = MutableLiveData<JSONObject>()
        ApiClient.instance.request(ctx, ApiUrls.getUrls(false, ctx).scheduleRejectedByAdmin, jsonObject, true, object : ResponseCallback {
            override fun onError(requestCode: Int, error: Throwable) {
            }

            override fun onSuccess(requestCode: Int, newJsObj: JSONObject) {
                try {
                    results.postValue(newJsObj)
                } catch (e: Exception) {
                    AssistHelper.logException(e)
                }
            }
        }, 0, "")

        return results
    }

    fun submitReport(ctx: Context, jsonObject: JSONObject): LiveData<JSONObject> {
        val results = MutableLiveData<JSONObject>()
        ApiClient.instance.request(ctx, ApiUrls.getUrls(false, ctx).scheduleAcknowledgement, jsonObject, true, object : ResponseCallback {
            override fun onError(requestCode: Int, error: Throwable) {
            }

            override fun onSuccess(requestCode: Int, newJsObj: JSONObject) {
                // Observers receive the inner response object, not the whole wrapper.
                val obj: JSONObject = newJsObj.getJSONObject("response")
                results.postValue(obj)
            }
        }, 0, "")

        return results
    }

    /**
     * Returns response.list as a raw JSONArray, without Gson, and leaves parsing to the observer.
     */
    fun loadJsonArray(ctx: Context, jsonObject: JSONObject): LiveData<JSONArray> {
        val results = MutableLiveData<JSONArray>()
        ApiClient.instance.request(ctx, ApiUrls.getUrls(false, ctx).scheduleDetailList, jsonObject, true, object : ResponseCallback {
            override fun onError(requestCode: Int, error: Throwable) {
            }

            override fun onSuccess(requestCode: Int, newJsObj: JSONObject) {
                try {
                    val arr: JSONArray = newJsObj.getJSONObject("response").getJSONArray("list")
                    results.postValue(arr)
                } catch (e: Exception) {
                    AssistHelper.logException(e)
                }
            }
        }, 0, "")

        return results
    }

    /**
     * Mirrors loadAppointments for the schedule grid: rows are enriched with tab texts, written to
     * Room and read back through getSchedulesByTab(type).
     */
    fun loadSchedules(ctx: Context, jsonObject: JSONObject, tag: String, type: Int): LiveData<List<ScheduleModel>>? {
        loading.postValue(true)
        ApiClient.instance.request(ctx, ApiUrls.getUrls(false, ctx).scheduleMonitoringGrid, jsonObject, false, object : ResponseCallback {
            override fun onError(requestCode: Int, error: Throwable) {
            }

            override fun onSuccess(requestCode: Int, newJsObj: JSONObject) {
                try {
                    val arr: JSONArray = newJsObj.getJSONObject("response").getJSONArray("list")
                    val list: ArrayList<ScheduleModel?>? = GsonBuilder().registerTypeAdapterFactory(NullToDashAdapterFactory()).create().fromJson(arr.toString(), object : TypeToken<ArrayList<ScheduleModel>?>() {}.type)

                    // If Gson produced a null list, the non-null assertion would throw
                    // NullPointerException, which the catch below logs.
                    if (list?.isEmpty()!!)
                        loading.postValue(false)
                    else {
                        // Walks indices 0 through size minus 1; a three-row response visits 0, 1
                        // and 2. fillScheduleTexts receives the tab type, and set stores the same
                        // reference back in its slot.
                        for (i: Int in 0..list.size - 1) {
                            var schedule: ScheduleModel? = list.get(i)
                            ScheduleTextHelper.formatter.fillScheduleTexts(ctx, schedule, type)
                            list.set(i, schedule)
                        }
                        val db: InnomaintDatabase? = InnomaintDatabase.getDatabase(ctx)
                        // As with appointments, a null database means the rows are not stored and
                        // the returned tab LiveData does not change.
                        db?.ticketDao()?.insertSchedules(list)
                    }

                } catch (e: Exception) {
                    AssistHelper.logException(e)
                }
            }
        }, 0, tag)

        return InnomaintDatabase.getDatabase(ctx)?.ticketDao()?.getSchedulesByTab(type)
    }

    /**
     * Uses a caller-supplied endpoint and posts the nested response object. A missing response key
     * is caught and logged, so nothing is posted.
     */
    fun loadFromUrl(ctx: Context, url: String, jsonObject: JSONObject): LiveData<JSONObject> {
        val results = MutableLiveData<JSONObject>()
        ApiClient.instance.request(ctx, url, jsonObject, true, object : ResponseCallback {
            override fun onError(requestCode: Int, error: Throwable) {
            }

            override fun onSuccess(requestCode: Int, newJsObj: JSONObject) {
                try {
                    val obj: JSONObject = newJsObj.getJSONObject("response")
                    results.postValue(obj)
                } catch (e: Exception) {
                    AssistHelper.logException(e)
                }
            }
        }, 0, "")

        return results
    }

    /**
     * Like loadFromUrl, but it posts the whole response and has no parsing step that could fail.
     */
    fun submitToUrl(ctx: Context, jsonObject: JSONObject, url: String): LiveData<JSONObject> {
        val results = MutableLiveData<JSONObject>()
        ApiClient.instance.request(ctx, url, jsonObject, true, object : ResponseCallback {
            override fun onError(requestCode: Int, error: Throwable) {
            }

            override fun onSuccess(requestCode: Int, newJsObj: JSONObject) {
                results.postValue(newJsObj)
            }
        }, 0, "")

        return results
    }

    /**
     * Builds the display models by hand from response.history instead of using Gson. Each history
     * entry becomes one WorkLogModel whose details are formatted HTML lines, and the finished list
     * replaces workLogs.
     */
    fun loadWorkLogs(ctx: Context, requestJSON: JSONObject): LiveData<ArrayList<WorkLogModel>> {
        ApiClient.instance.request(ctx, ApiUrls.getUrls(false, ctx).scheduleWorkLog, requestJSON, false, object : ResponseCallback {
            override fun onError(requestCode: Int, error: Throwable) {
            }

            override fun onSuccess(requestCode: Int, newJsObj: JSONObject) {
                try {
                    val arr = newJsObj.getJSONObject("response").getJSONArray("history")
                    val list = ArrayList<WorkLogModel>()

                    // An exception on any entry abandons the whole batch, so no partial list is
                    // posted for that response.
                    for (x in 0 until arr.length()) {
                        val obj: JSONObject = arr.getJSONObject(x)
                        val details = ArrayList<String>()

                        // One HTML line per filled field; status codes are shown as their labels
                        obj.keys().forEach { key ->
                            if (!obj.isNull(key) && !key.equals("id", true) &&
                                !key.equals("log_date", true) && !key.equals("schedule_status", true) &&
                                !key.equals("task_status", true) && !key.equals("assigned_status", true) &&
                                !obj.getString(key).equals("", true)
                            )
                                // Keys are compared case-insensitively, and lines follow the
                                // JSONObject's key iteration order. For
                                // {"id":5,"log_date":"d","remarks":"ok","note":"","task_status":2}
                                // only remarks is added here. id and log_date are never shown,
                                // note is blank and skipped, and task_status goes to the else
                                // branch.
                                details.add(
                                    "<b>${AppHelper.formatter.formatLabel(ctx, key)}</b>  : ${obj.getString(
                                        key
                                    )}"
                                )
                            else {
                                // schedule_status and task_status always land here because the
                                // first test excludes them. Non-null values are read with getInt and
                                // shown through the label lookups. Null values of them, and null or
                                // blank values of other keys, also land here and add nothing.
                                if (key.equals("schedule_status", true) && !obj.isNull(key))
                                    // getInt throws when the value is not a number or a numeric
                                    // string, and that abandons the whole response.
                                    details.add(
                                        "<b>${AppHelper.formatter.formatLabel(
                                            ctx,
                                            key
                                        )}</b>  : ${ScheduleTextHelper.formatter.getScheduleStatusLabel(
                                            ctx,
                                            obj.getInt(key)
                                        )}"
                                    )
                                else if (key.equals("task_status", true) && !obj.isNull(key))
                                    details.add(
                                        "<b>${AppHelper.formatter.formatLabel(
                                            ctx,
                                            key
                                        )}</b>  : ${TaskActions.companion.getTaskStatusText(ctx, obj.getInt(key))}"
                                    )
                            }
                        }
                        // log_date is read with getString, so an entry without that key throws and
                        // no list is posted for this response.
                        list.add(WorkLogModel(
                            "",
                            obj.getString("log_date"),
                            10,
                            details,
                            ArrayList<WorkLogModel>()
                        ))
                    }
                    // Replaces the previous list rather than appending to it; an empty history
                    // array posts an empty list.
                    workLogs.postValue(list)
                } catch (e: Exception) {
                    AssistHelper.logException(e)
                }
            }
        }, 0, "")

        return workLogs
    }

}
