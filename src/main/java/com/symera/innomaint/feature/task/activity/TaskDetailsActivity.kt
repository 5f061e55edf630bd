/*
 * Shows one maintenance task's details and drives its workflow: accept or approve, reject, check
 * in, check out, open the checklist, sign, pay and comment. The task arrives either as a parcelled
 * TaskModel or as an id. In both cases a server load through AssistViewModel replaces taskModel
 * and fills the checklist, child schedules and manuals, unless offline mode is on with no network,
 * in which case local database rows are used. Button presses pass through
 * requestActionWithLocationCheck and performAction, which map codes 101 to 104 onto the accept,
 * reject, check-in and check-out chains. Each server reply handler that reads task_status hands it
 * to saveTaskStatus, which writes it to the local database and redraws the action buttons.
 */
package com.symera.innomaint.feature.task.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View

import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager

import com.google.android.gms.maps.model.LatLng
import com.google.android.material.appbar.AppBarLayout
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import com.symera.innomaint.R
import com.symera.innomaint.assist.AppHelper
import com.symera.innomaint.assist.AssetAssistHelper
import com.symera.innomaint.assist.AssistHelper
import com.symera.innomaint.assist.TaskActions
import com.symera.innomaint.databinding.TaskDetailLayoutBinding
import com.symera.innomaint.feature.asset.model.AssetManualsModel
import com.symera.innomaint.feature.attachment.model.AttachmentsModel
import com.symera.innomaint.feature.common.activity.AssetManualsActivity
import com.symera.innomaint.feature.common.activity.QRCodeSearchActivity
import com.symera.innomaint.feature.common.model.DetailsModel
import com.symera.innomaint.feature.payment.PaymentActivity
import com.symera.innomaint.feature.schedule.activity.ScheduleCommentsActivity
import com.symera.innomaint.feature.schedule.activity.ViewChildScheduleActivity
import com.symera.innomaint.feature.schedule.model.ChildScheduleModel
import com.symera.innomaint.feature.task.model.CheckListModel
import com.symera.innomaint.feature.task.model.RejectPreviousTaskModel
import com.symera.innomaint.feature.task.model.TaskModel
import com.symera.innomaint.feature.utils.dialog.listener.ActionListener
import com.symera.innomaint.feature.utils.dialog.listener.ApprovalListener
import com.symera.innomaint.feature.workorder.activity.WorkOrderActivity
import com.symera.innomaint.attachment.download.AttachmentDownloader
import com.symera.innomaint.attachment.ui.AttachmentUploadDialogFragment
import com.symera.innomaint.feature.adapter.DetailsAdapter
import com.symera.innomaint.dialog.AttendanceUpdateDialog
import com.symera.innomaint.dialog.CancelDialogFragment
import com.symera.innomaint.dialog.RejectTaskDialog2
import com.symera.innomaint.dialog.SignatureDialog
import com.symera.innomaint.taskassist.AssistViewModel
import com.symera.innomaint.utils.AppPreferences
import com.symera.innomaint.utils.LookupKeys
import com.symera.innomaint.utils.NetworkChecker
import com.symera.innomaint.utils.NullToDashAdapterFactory
import com.symera.innomaint.utils.database.DatabaseUtils
import com.symera.innomaint.utils.database.room.InnomaintDatabase
import com.symera.innomaint.utils.location.LocationUpdateListener
import com.symera.innomaint.utils.permission.AppBarStateListener

import java.io.File
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.Locale

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * The activity is the listener for its own views, the details list and each dialog it opens
 * (approval, action, cancel, reject, signature and attendance). Dialog and picker results
 * therefore come back through the override methods in this class rather than through separate
 * callback objects.
 */
class TaskDetailsActivity : LocationUpdateListener(), DetailsAdapter.OnItemClickListener, View.OnClickListener, ApprovalListener,
    ActionListener, CancelDialogFragment.DialogCloseListener, RejectTaskDialog2.RejectListener, SignatureDialog.SignatureListener,
    AttendanceUpdateDialog.DialogCloseListener {

    /**
     * Built in onCreate with NewInstanceFactory.create, which instantiates directly instead of
     * going through a ViewModelStore, so a recreated activity gets a fresh instance. Every server
     * call here observes what it returns with this activity as the lifecycle owner.
     */
    private lateinit var viewModel: AssistViewModel
    private lateinit var binding: TaskDetailLayoutBinding
    private lateinit var adapter: DetailsAdapter
    /**
     * Set either from the "task_list" extra in onCreate or from the server reply in
     * fetchTaskDetails. Click and menu handlers check isInitialized first because a task opened by
     * id has no model until that reply arrives. Private helpers read it without the check and are
     * reached through guarded entry points such as requestActionWithLocationCheck.
     */
    private lateinit var taskModel: TaskModel
    /**
     * Rows are handed to DetailsAdapter in populateTaskDetails. addWorkOrderDetails appends to
     * this list after that and then calls notifyDataSetChanged on the adapter.
     */
    private val detailsList: ArrayList<DetailsModel> = ArrayList()
    /**
     * Filled only from "child_Schedule_list" in a server reply, and passed to
     * ViewChildScheduleActivity when is_parent_schedule is 0; otherwise it stays empty.
     */
    private var childScheduleList: ArrayList<ChildScheduleModel> = ArrayList()
    /**
     * Checklist rows come from one of three sources: the server reply (checklist_list or
     * spareparts), the local ticket table in offline mode, or the list returned by
     * TaskViewCheckListActivity after attachments were uploaded. The list is passed as the
     * "check_list" extra each time that activity opens.
     */
    private var checkList: ArrayList<CheckListModel> = ArrayList()
    /**
     * Parsed by AssetAssistHelper.parseManuals from the server reply and handed to
     * AssetManualsActivity from the menu; in offline mode it stays empty.
     */
    private var assetManuals: ArrayList<AssetManualsModel> = ArrayList()

    /**
     * Passes the asset type and 5 to AssistHelper.getFieldKey to get the label key, and adds the
     * equipment model name only when isFieldRequired returns true for the same pair.
     */
    private fun addAssetTypeDetail() {
        if (AssistHelper.isFieldRequired(this@TaskDetailsActivity, taskModel.asset_type, 5)) {
            detailsList.add(DetailsModel(AssistHelper.getLabel(this@TaskDetailsActivity, AssistHelper.getFieldKey(this@TaskDetailsActivity, taskModel.asset_type, 5)),
                taskModel.equipment_model_name, false, false))
        }
    }

    /**
     * Same pattern as addAssetTypeDetail with 4 in place of 5, showing equipments_name.
     */
    private fun addEquipmentsDetail() {
        if (AssistHelper.isFieldRequired(this@TaskDetailsActivity, taskModel.asset_type, 4)) {
            detailsList.add(DetailsModel(AssistHelper.getLabel(this@TaskDetailsActivity, AssistHelper.getFieldKey(this@TaskDetailsActivity, taskModel.asset_type, 4)), taskModel.equipments_name, false, false))
        }
    }

    /**
     * The "--" comparison, shared by the sibling add methods, means a value that defaultIfEmpty
     * maps to "--" produces no row at all instead of a placeholder row.
     */
    private fun addAssetReferenceDetail() {
        if (AppHelper.defaultIfEmpty(taskModel.asset_reference_number).equals("--", ignoreCase = true).not()) {
            detailsList.add(DetailsModel(AssistHelper.getLabel(this@TaskDetailsActivity, "ASSIST_ASSET_NUMBER"), taskModel.asset_reference_number, false, false))
        }
    }

    private fun addBuildingDetail() {
        if (AppHelper.defaultIfEmpty(taskModel.building_name).equals("--", ignoreCase = true).not()) {
            detailsList.add(DetailsModel(AssistHelper.getLabel(this@TaskDetailsActivity, "ASSIST_BUILDING"), taskModel.building_name, false, false))
        }
    }

    /**
     * The visitor id and temperature rows share one try block. An exception while reading or
     * formatting either one skips the rest of that block, but the mask row below still gets its
     * own check. Temperature is shown with two decimals in the default locale, for example 36.5
     * becomes 36.50.
     */
    private fun addVisitorDetails() {
        try {
            if (AppHelper.getDisplayValue(taskModel.visitorId) != "--")
                detailsList.add(DetailsModel(AssistHelper.getLabel(this@TaskDetailsActivity, "ASSIST_VISITOR_ID"), "" + taskModel.visitorId, false, false))
            if (AppHelper.getDisplayValue(taskModel.temperature) != "--")
                detailsList.add(DetailsModel(AssistHelper.getLabel(this@TaskDetailsActivity, "ASSIST_TEMPERATURE"), String.format("%.2f", taskModel.temperature), false, false))
        } catch (e: Exception) {
            AssistHelper.logException(e)
        }
        if (AppHelper.getDisplayValue(taskModel.maskStatus) != "--")
            detailsList.add(DetailsModel(AssistHelper.getLabel(this@TaskDetailsActivity, "ASSIST_MASK"), "" + taskModel.maskStatus, false, false))
    }

    private fun addCapacityRatingDetail() {
        if (AppHelper.defaultIfEmpty(taskModel.capacity_rating).equals("--", ignoreCase = true).not()) {
            detailsList.add(DetailsModel(AssistHelper.getLabel(this@TaskDetailsActivity, "ASSIST_CAPACITY_RATING"),
                    taskModel.capacity_rating, false, false))
        }
    }

    /**
     * Contract rows appear as a group of four only when getContractLabel for maintenance_based_on
     * gives something other than "--". Start and end dates are reformatted from yyyy-MM-dd to
     * dd-MMM-yyyy.
     */
    private fun addContractDetails() {
        val contractType = AssistHelper.getContractLabel(this@TaskDetailsActivity, taskModel.maintenance_based_on)
        if (contractType != "--") {
            detailsList.add(DetailsModel(AssistHelper.getLabel(this@TaskDetailsActivity, "ASSIST_CONTRACT_TYPE"), contractType, false, false))
            detailsList.add(DetailsModel(AssistHelper.getLabel(this@TaskDetailsActivity, "ASSIST_CONTRACT_NAME"), taskModel.contract_name, false, false))
            detailsList.add(DetailsModel(AssistHelper.getLabel(this@TaskDetailsActivity, "ASSIST_START_DATE"),
                    AppHelper.convertDateFormat(taskModel.contract_start_date, "yyyy-MM-dd", "dd-MMM-yyyy"), false, false))
            detailsList.add(DetailsModel(AssistHelper.getLabel(this@TaskDetailsActivity, "ASSIST_END_DATE"),
                    AppHelper.convertDateFormat(taskModel.contract_end_date, "yyyy-MM-dd", "dd-MMM-yyyy"), false, false))
        }
    }

    private fun addCriticalityDetail() {
        if (AppHelper.defaultIfEmpty(taskModel.criticality).equals("--", ignoreCase = true).not()) {
            detailsList.add(DetailsModel(AssistHelper.getLabel(this@TaskDetailsActivity, "ASSIST_CRITICALITY"),
                    taskModel.criticality, false, false))
        }
    }

    /**
     * The customer name is shown only when AssistHelper.isTypeTwo holds and the name does not map
     * to "--".
     */
    private fun addCustomerDetail() {
        if (AssistHelper.isTypeTwo(this@TaskDetailsActivity)) {
            if (AppHelper.defaultIfEmpty(taskModel.customer_name).equals("--", ignoreCase = true).not()) {
                detailsList.add(DetailsModel(AssistHelper.getLabel(this@TaskDetailsActivity, "ASSIST_CUSTOMER_NAME"), taskModel.customer_name, false, false))
            }
        }
    }

    private fun addDepartmentDetail() {
        if (AppHelper.defaultIfEmpty(taskModel.department_name).equals("--", ignoreCase = true).not()) {
            detailsList.add(DetailsModel(AssistHelper.getLabel(this@TaskDetailsActivity, "ASSIST_DEPARTMENT"),
                    taskModel.department_name, false, false))
        }
    }

    private fun addFloorDetail() {
        if (AppHelper.defaultIfEmpty(taskModel.floor_name).equals("--", ignoreCase = true).not()) {
            detailsList.add(DetailsModel(AssistHelper.getLabel(this@TaskDetailsActivity, "ASSIST_FLOOR"), taskModel.floor_name, false, false))
        }
    }

    /**
     * Only callers with isTypeThreeRole get a location row, and at most one. location_name wins,
     * and the early return stops the equipment location from being added as well.
     * current_equipment_location is used only when location_name maps to "--".
     */
    private fun addLocationDetail() {
        if (AppHelper.defaultIfEmpty(taskModel.location_name).equals("--", ignoreCase = true).not() &&
                AssistHelper.isTypeThreeRole(this@TaskDetailsActivity)) {

            detailsList.add(DetailsModel(AssistHelper.getLabel(this@TaskDetailsActivity, "ASSIST_LOCATION"),
                    taskModel.location_name, false, false))
            return
        }
        if (AppHelper.defaultIfEmpty(taskModel.current_equipment_location).equals("--", ignoreCase = true).not()
                && AssistHelper.isTypeThreeRole(this@TaskDetailsActivity)) {
            detailsList.add(DetailsModel(AssistHelper.getLabel(this@TaskDetailsActivity, "ASSIST_LOCATION"),
                    taskModel.current_equipment_location!!, false, false))
        }
    }

    /**
     * The heading row passes the same label as both title and value with the third argument true,
     * the pattern used for each section heading in this file. Severity is looked up from
     * maintenance_priority turned into a string.
     */
    private fun addScheduleDetails() {
        detailsList.add(DetailsModel(AssistHelper.getLabel(this@TaskDetailsActivity, "ASSIST_SCHEDULE_DETAILS"),
                AssistHelper.getLabel(this@TaskDetailsActivity, "ASSIST_SCHEDULE_DETAILS"), true, false))
        detailsList.add(DetailsModel(AssistHelper.getLabel(this@TaskDetailsActivity, "ASSIST_SCHEDULE_NAME"), taskModel.maintenance_name, false, false))
        detailsList.add(DetailsModel(AssistHelper.getLabel(this@TaskDetailsActivity, "ASSIST_SCHEDULE_ID"), taskModel.schedule_reference_id, false, false))
        detailsList.add(DetailsModel(AssistHelper.getLabel(this@TaskDetailsActivity, "ASSIST_SEVERITY"),
                DatabaseUtils.getLookUpLabel(this@TaskDetailsActivity, LookupKeys.INSTANCE.getTicketPriorityStatus(), "" + taskModel.maintenance_priority), false, false))
    }

    /**
     * There is no "--" check here, so the serial number row is added for any value.
     */
    private fun addSerialNumberDetail() {
        detailsList.add(DetailsModel(AssistHelper.getLabel(this@TaskDetailsActivity, "ASSIST_SERIAL_NUMBER"), taskModel.serialnumber, false, false))
    }

    /**
     * The schedule date is cut from yyyy-MM-dd HH:mm:ss to dd-MMM-yyyy, dropping the time. Mode
     * reads Parallel when is_parallel_approval is 1 and Sequential for any other value. Type and
     * status are lookup labels keyed by the numbers as strings.
     */
    private fun addTaskDetails() {
        detailsList.add(DetailsModel(AssistHelper.getLabel(this@TaskDetailsActivity, "ASSIST_TASK_DETAILS"),
                AssistHelper.getLabel(this@TaskDetailsActivity, "ASSIST_TASK_DETAILS"), true, false))

        detailsList.add(DetailsModel(AssistHelper.getLabel(this@TaskDetailsActivity, "ASSIST_SCHEDULE_DATE"), AppHelper.convertDateFormat(taskModel.schedule_date, "yyyy-MM-dd HH:mm:ss", "dd-MMM-yyyy"), false, false))
        detailsList.add(DetailsModel(AssistHelper.getLabel(this@TaskDetailsActivity, "ASSIST_TASK_NAME"), taskModel.checklist_name, false, false))
        detailsList.add(DetailsModel(AssistHelper.getLabel(this@TaskDetailsActivity, "ASSIST_TASK_TYPE"), DatabaseUtils.getLookUpLabel(this@TaskDetailsActivity, LookupKeys.INSTANCE.getAssetScheduleTaskType(), "" + taskModel.task_type), false, false))
        detailsList.add(DetailsModel(AssistHelper.getLabel(this@TaskDetailsActivity, "ASSIST_TASK_MODE"), AssistHelper.getLabel(this@TaskDetailsActivity, if (taskModel.is_parallel_approval == 1) "ASSIST_PARALLEL" else "ASSIST_SEQUENTIAL"), false, false))
        detailsList.add(DetailsModel(AssistHelper.getLabel(this@TaskDetailsActivity, "ASSIST_TASK_SEQUENCE"), "" + taskModel.task_sequence, false, false))
        detailsList.add(DetailsModel(AssistHelper.getLabel(this@TaskDetailsActivity, "ASSIST_TASK_STATUS"), DatabaseUtils.getLookUpLabel(this@TaskDetailsActivity, LookupKeys.INSTANCE.getTaskStatusLabel(), "" + taskModel.task_status), false, false))
    }

    /**
     * Sends the schedule and task ids, the comments only when not empty, and the first uploaded
     * attachment's files_location as user_signature when there is one. It is reached from
     * onSignatureSaved directly when there is no image, or after the upload dialog reports saved
     * attachments. The reply's task_status goes to saveTaskStatus, which redraws the buttons.
     */
    private fun submitTaskComments(comments: String, attachmentModel: ArrayList<AttachmentsModel>) {
        val rootObject = JSONObject()
        rootObject.put("scheduleID", taskModel.users_schedule_id)
        rootObject.put("taskID", taskModel.id)
        if (comments != "") {
            rootObject.put("comments", comments)
        }
        if (attachmentModel.isNotEmpty()) {
            rootObject.put("user_signature", attachmentModel[0].files_location)
        }
        try {
            viewModel.submitAssistRequest(this, rootObject).observe(this, Observer { response ->
                if (response != null) {
                    AppHelper.showToast(this@TaskDetailsActivity, response.getString("message"))
                    saveTaskStatus(response.getInt("task_status"))

                }
            })
        } catch (e: JSONException) {
            AssistHelper.logException(e)
        }
    }

    /**
     * Normalises a stored finish time to HH:mm:00 before check-in, for example "9:5:00" becomes
     * "09:05:00". A value that maps to "--", or "00:00:00", opens the duration picker instead,
     * whose onTimeSet later calls checkIn. If parsing fails, the exception is logged and checkIn
     * still runs with the unmodified value.
     */
    private fun verifyExpectedFinishTime() {
        if (AppHelper.defaultIfEmpty(taskModel.expected_finish_time) != "--" && taskModel.expected_finish_time != "00:00:00") {
            try {
                val splitTime = taskModel.expected_finish_time!!.split(":").toTypedArray()
                val hours = splitTime[0].toInt()
                val minutes = splitTime[1].toInt()
                val formattedHours = String.format(Locale.US, "%02d", hours)
                val formattedMinutes = String.format(Locale.US, "%02d", minutes)
                taskModel.expected_finish_time = "$formattedHours:$formattedMinutes:00"
            } catch (e: Exception) {
                AssistHelper.logException(e)
            }
            checkIn()
        } else {
            AppHelper.showDurationPicker(supportFragmentManager, this, this, 2)
        }
    }

    /**
     * The signature dialog reports here. With an image, the signature is uploaded first and the
     * comments follow through submitTaskComments. Without one, the comments go out alone with an
     * empty attachment list.
     */
    override fun onSignatureSaved(signImage: Bitmap?, comments: String) {
        if (signImage != null) {
            uploadSignature(signImage, comments)
        } else {
            submitTaskComments(comments, ArrayList())
        }
    }

    /**
     * Accept, reject, check-in and check-out map to codes 101, 102, 103 and 104. They go through
     * requestActionWithLocationCheck, which may show the attendance dialog before performAction
     * runs.
     */
    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.btn_reject -> requestActionWithLocationCheck(102)
            // Opens the checklist in edit mode with request 13. problem_identified_options is true
            // only for tasks without a visitor id, and attachment adding follows isEditableStatus
            // for the current status.
            R.id.txt_start_schedule -> {
                if (::taskModel.isInitialized) {
                    val intent = Intent(this@TaskDetailsActivity, TaskViewCheckListActivity::class.java)
                    intent.putExtra("json_data", serializeTask())
                    intent.putExtra("check_list", checkList)
                    intent.putExtra("attachment_add_options", TaskActions.companion.isEditableStatus(taskModel.task_status))
                    intent.putExtra("problem_identified_options", AppHelper.getDisplayValue(taskModel.visitorId) == "--")
                    intent.putExtra("edit_type", true)
                    intent.putExtra("task_type", taskModel.task_type)
                    intent.putExtra("task_status", taskModel.task_status)
                    startActivityForResult(intent, 13)
                }
            }
            R.id.btn_accept -> requestActionWithLocationCheck(101)
            R.id.btn_check_in -> {
                if (::taskModel.isInitialized) {
                    // This early toast mirrors updateCheckInButtons, which also disables the
                    // buttons when checkedinanothertask is 1; the other task's id is appended in
                    // brackets.
                    if (taskModel.checkedinanothertask == 1) {
                        AppHelper.showToast(this@TaskDetailsActivity, AssistHelper.getLabel(this@TaskDetailsActivity, "ASSIST_ALREADY_YOU_HAVE_CHECKEDIN_IN_ANOTHER_TASK") + " (" + taskModel.checkedTaskID + ")")
                    } else {
                        requestActionWithLocationCheck(103)
                    }
                }
            }
            R.id.btn_check_out -> requestActionWithLocationCheck(104)
            R.id.txt_view_all_tasks -> openScheduleView()
            R.id.txt_pay_now -> {
                if (::taskModel.isInitialized) {
                    openPayment()
                }
            }
            // The comments screen gets a small JSON object built from four schedule fields, not
            // the serialized task. The button itself is shown by updateActionButtons only for
            // statuses that isActionableStatus accepts.
            R.id.fab_comments -> {
                if (::taskModel.isInitialized) {
                    val intent = Intent(this@TaskDetailsActivity, ScheduleCommentsActivity::class.java)
                            .putExtra("json_object", JSONObject()
                                    .put("id", taskModel.users_schedule_id)
                                    .put("maintenance_name", taskModel.maintenance_name)
                                    .put("schedule_reference_id", taskModel.schedule_reference_id)
                                    .put("schedule_date", taskModel.schedule_date).toString())
                    startActivity(intent)
                }
            }
        }
    }

    /**
     * Wires the buttons to onClick and hides the comments button until a status allows it, then
     * decides how to load. With a parcelled task, the rows are drawn at once and fresh data is
     * requested with loadType 1, unless offline mode is on without network. In that case buttons,
     * work-order rows and checklist come from local state and no request is made. Without a
     * parcelled task, the "task_id" extra, or an empty JSON object if it is absent, is sent with
     * loadType 2.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.task_detail_layout)
        val intent = intent
        try {
            // A missing extra, or a failure reading it, leaves the lateinit unset. That case falls
            // through to loading by "task_id" with loadType 2.
            intent.getParcelableExtra<TaskModel>("task_list")?.let { taskModel = it }
        } catch (e: Exception) {
            AssistHelper.logException(e)
        }
        viewModel = ViewModelProvider.NewInstanceFactory().create(AssistViewModel::class.java)
        binding.rvTaskDetails.layoutManager = LinearLayoutManager(this)
        binding.txtViewAllTasks.setOnClickListener(this)
        binding.btnAccept.setOnClickListener(this)
        binding.btnReject.setOnClickListener(this)
        binding.btnCheckIn.setOnClickListener(this)
        binding.btnCheckOut.setOnClickListener(this)
        binding.txtStartSchedule.setOnClickListener(this)
        binding.txtPayNow.setOnClickListener(this)
        binding.fabComments.setOnClickListener(this)
        binding.txtViewAllTasks.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_ticket_ascent_12dp, 0, 0, 0)
        binding.fabComments.hide()
        binding.txtPayNow.text = AssistHelper.getLabel(this@TaskDetailsActivity, "ASSIST_MAKE_PAYMENT")
        setupToolbar()
        val jsonObject: JSONObject
        val loadType: Int
        if (::taskModel.isInitialized) {
            jsonObject = JSONObject().
            put("users_schedule_id", taskModel.users_schedule_id)
                    .put("id", taskModel.id)
                    .put("task_users_id", taskModel.task_users_id)
            populateTaskDetails()
            // The offline branch returns before fetchTaskDetails, so childScheduleList and
            // assetManuals stay empty in this mode and the parcelled task is used as it stands.
            if (AppPreferences(this).isOfflineModeEnabled() && NetworkChecker(this).isOnline().not()) {
                updateActionButtons()
                addWorkOrderDetails()
                // A null database instance or dao gives a null result, and the checklist then
                // stays empty.
                val checkLists = InnomaintDatabase.getInstance(this)?.ticketDao()?.getTaskListForTab(taskModel.task_users_id,
                        taskModel.users_schedule_id, taskModel.tab_type)
                if (checkLists != null) {
                    checkList.addAll(checkLists)
                }
                return
            }
            loadType = 1
        } else {
            jsonObject = JSONObject(intent.getStringExtra("task_id") ?: "{}")
            loadType = 2
        }
        fetchTaskDetails(loadType, jsonObject)
    }

    // loadType 1: details are already listed from the passed task, 2: the task was opened by id only
    private fun fetchTaskDetails(loadType: Int, jsonObject: JSONObject) {
        // Each reply rebuilds taskModel, childScheduleList, checkList and assetManuals. With
        // loadType 1, the detail rows already drawn from the parcelled task are kept; loadType 2
        // draws them now. populateTaskDetails must come before addWorkOrderDetails because the
        // latter notifies the adapter created there. Any exception is logged, and assignments made
        // before it stay in place.
        viewModel.loadDetails(this@TaskDetailsActivity, jsonObject).observe(this, Observer { response ->
            if (response != null) {
                try {
                    val obj: JSONObject = response.getJSONObject("response")
                    var gson: Gson
                    val gsonBuilder = GsonBuilder()
                    gsonBuilder.registerTypeAdapterFactory(NullToDashAdapterFactory())
                    gson = gsonBuilder.create()
                    taskModel = gson.fromJson<TaskModel>(obj.toString(), object : TypeToken<TaskModel>() {

                    }.type)
                    // The child list is parsed only when the key exists and is not JSON null;
                    // otherwise the previous list is kept.
                    if (obj.has("child_Schedule_list") && obj.isNull("child_Schedule_list").not()) {
                        val gsonBuilder2 = GsonBuilder()
                        gsonBuilder2.registerTypeAdapterFactory(NullToDashAdapterFactory())
                        gson = gsonBuilder2.create()
                        childScheduleList = gson.fromJson(obj.getJSONArray("child_Schedule_list").toString(),
                                object : TypeToken<ArrayList<ChildScheduleModel>>() {

                                }.type)
                    }
                    val checkListGson = GsonBuilder()
                    checkListGson.registerTypeAdapterFactory(NullToDashAdapterFactory())
                    gson = checkListGson.create()
                    // getChecklistArray falls back to an empty array, so checkList becomes empty
                    // rather than failing when neither key is present.
                    checkList = gson.fromJson(getChecklistArray(obj).toString(), object : TypeToken<ArrayList<CheckListModel>>() {

                    }.type)
                    assetManuals = AssetAssistHelper.parseManuals(obj)
                    when (loadType) {
                        1 -> {
                            updateActionButtons()
                            addWorkOrderDetails()
                        }
                        2 -> {
                            populateTaskDetails()
                            updateActionButtons()
                            addWorkOrderDetails()
                        }
                    }
                    // onCreateOptionsMenu inflates nothing until taskModel is set, so for a task
                    // opened by id the menu is rebuilt here once the model exists.
                    invalidateOptionsMenu()
                } catch (e: Exception) {
                    AssistHelper.logException(e)
                }
            }
        })
    }

    /**
     * The file name is SIGN_ plus the current time in milliseconds with .jpg.
     * createSignatureAttachment writes the bitmap there, and the result goes to
     * AttachmentUploadDialogFragment with mode 1002. The comments are submitted from that dialog's
     * onAttachmentsSaved callback, together with the attachments it reports.
     */
    private fun uploadSignature(bitmap: Bitmap, comments: String) {
        val attachments: ArrayList<AttachmentsModel> = ArrayList()
        val name = "SIGN_" + System.currentTimeMillis().toString() + ".jpg"
        val imagePath = AppHelper.getExternalFile(this, name).absolutePath
        attachments.add(createSignatureAttachment(bitmap, imagePath))
        AttachmentUploadDialogFragment(object : AttachmentUploadDialogFragment.DialogCloseListener {
            override fun onAttachmentsSaved(campaignMode: Int, imagePath: String, attachmentModel: ArrayList<AttachmentsModel>) {
                submitTaskComments(comments, attachmentModel)
            }
        }).newInstance(1002, "", attachments).show(supportFragmentManager, "")
    }

    /**
     * With tentative time setting 1, the finish time is checked or asked for first; with any other
     * value, check-in is sent straight away.
     */
    private fun checkInFlow() {
        if (AppPreferences(this@TaskDetailsActivity).getTentativeTimeSetting() == 1) {
            verifyExpectedFinishTime()
        } else {
            checkIn()
        }
    }

    /**
     * The returned attachment points at the saved file but carries its own display name, IMG plus
     * a fresh timestamp, separate from the SIGN_ file name, and the type string image/jpeg.sign.
     */
    private fun createSignatureAttachment(bitmap: Bitmap, imagePath: String): AttachmentsModel {
        var imagePath = imagePath
        imagePath = AppHelper.saveBitmapToFile(bitmap, imagePath) ?: ""
        val imageFile = File(imagePath)
        val calendar = Calendar.getInstance()
        return AttachmentsModel(imageFile.absolutePath, "IMG" + calendar.timeInMillis + ".jpg", "image/jpeg.sign")
    }

    /**
     * The title shows in the collapsing toolbar only while the app bar is collapsed. When fully
     * expanded, both titles are cleared, and other states leave them unchanged.
     */
    private fun setupToolbar() {
        setSupportActionBar(binding.toolbar)
        val actionBar = supportActionBar
        actionBar?.setDisplayHomeAsUpEnabled(true)
        actionBar?.setTitle(AssistHelper.getLabel(this@TaskDetailsActivity, "ASSIST_TASK_DETAILS"))
        binding.appBar.addOnOffsetChangedListener(object : AppBarStateListener() {
            override fun onStateChanged(appBarLayout: AppBarLayout, state: AppBarStateListener.AppBarState) {
                if (state == AppBarStateListener.AppBarState.COLLAPSED) {
                    binding.collapsingToolbar.title = AssistHelper.getLabel(this@TaskDetailsActivity, "ASSIST_TASK_DETAILS")
                } else if (state == AppBarStateListener.AppBarState.EXPANDED) {
                    binding.collapsingToolbar.title = ""
                    binding.toolbar.title = ""
                }
            }

            override fun onOffset(state: AppBarStateListener.AppBarState, verticalOffset: Float) {

            }
        })
    }

    private fun checkOutAction() {
        checkOut()
    }

    /**
     * is_parent_schedule 0 opens the child schedules already loaded; any other value opens the
     * schedule's task list by id.
     */
    private fun openScheduleView() {
        if (::taskModel.isInitialized) {
            val intent: Intent
            if (taskModel.is_parent_schedule == 0) {
                intent = Intent(this, ViewChildScheduleActivity::class.java)
                intent.putExtra("child_schedules", childScheduleList)
            } else {
                intent = Intent(this@TaskDetailsActivity, ScheduleViewTasksListActivity::class.java)
                intent.putExtra("schedule_id", JSONObject().put("id", taskModel.users_schedule_id).toString())
            }
            startActivity(intent)
        }
    }

    /**
     * Reached by code 101 from the accept button. Type 4 tasks get a signature dialog whose result
     * ends in submitTaskComments. For other types, a tentative time picker is shown when
     * isFeatureOn holds; otherwise the task's own schedule_date is sent as the tentative date.
     */
    private fun startSchedule() {
        if (taskModel.task_type == 4) {
            SignatureDialog(this@TaskDetailsActivity).newInstance().show(supportFragmentManager, "")
        } else if (AssistHelper.isFeatureOn(this@TaskDetailsActivity)) AppHelper.showTentativeTimePicker(this@TaskDetailsActivity, this@TaskDetailsActivity) else {
            submitTentativeDate(taskModel.schedule_date)
        }
    }

    /**
     * Reached by code 102 from the reject button. Type 4 tasks first load the earlier tasks so the
     * reject dialog can offer them. Other types get CancelDialogFragment with 4, whose
     * confirmation comes back to onDialogConfirmed and then cancelTask.
     */
    private fun showAcceptDialog() {
        if (taskModel.task_type == 4) {
            rejectPreviousTasks()
        } else {
            CancelDialogFragment(this@TaskDetailsActivity).newInstance(4).show(supportFragmentManager, "")
        }
    }

    /**
     * Location gating applies only when the attending-in-location preference is on and the device
     * is online; otherwise the location check is skipped and check-in continues.
     */
    private fun checkLocationAndStart() {
        if (AppPreferences(this@TaskDetailsActivity).isTaskAttendingInLocationEnabled() && NetworkChecker(this).isOnline()) {
            requestTrackingStart()
        } else {
            proceedCheckIn()
        }
    }

    /**
     * When the user is checked in elsewhere, both buttons are disabled with 0.5 and the other
     * task's id is shown. Otherwise isAlreadyCheckedIn decides which of the two is enabled.
     */
    private fun updateCheckInButtons() {
        if (taskModel.checkedinanothertask == 1) {
            binding.tvAlreadyCheckIn.visibility = View.VISIBLE
            binding.tvAlreadyCheckIn.text = String.format(resources.getString(R.string.check_in_string_concat), AssistHelper.getLabel(this@TaskDetailsActivity, "ASSIST_ALREADY_YOU_HAVE_CHECKEDIN_IN_ANOTHER_TASK"), taskModel.checkedTaskID)
            AssistHelper.disableView(binding.btnCheckIn, .5f)
            AssistHelper.disableView(binding.btnCheckOut, .5f)
        } else {
            updateCheckInOutState(taskModel.isAlreadyCheckedIn)
        }
    }

    /**
     * When shouldShowForType holds for is_service_based_on and there is no visitor id, a QR code
     * must be scanned first (request 56). onActivityResult resumes checkInFlow only when the scan
     * equals taskModel.qrcode.
     */
    private fun proceedCheckIn() {
        if (AssistHelper.shouldShowForType(this@TaskDetailsActivity, taskModel.is_service_based_on)) {
            if (AppHelper.getDisplayValue(taskModel.visitorId) != "--") {
                checkInFlow()
            } else {
                val intent = Intent(this@TaskDetailsActivity, QRCodeSearchActivity::class.java)
                intent.putExtra("search_type", 4)
                startActivityForResult(intent, 56)
            }
        } else {
            checkInFlow()
        }
    }

    /**
     * Sends the ids, the current coordinates from LocationUpdateListener, and the expected finish
     * time unless it is an empty string. The reply's checkin_time and checkinID are stored before
     * saveTaskStatus because the redraw it triggers may reach updateCheckInOutState, which reads
     * both. trackingID is kept for checkOut.
     */
    private fun checkIn() {
        val rootObject = JSONObject()
        rootObject.put("scheduleID", taskModel.users_schedule_id)
        rootObject.put("taskID", taskModel.id)
        rootObject.put("check_lat", getLatitude())
        rootObject.put("check_long", getLongitude())
        if (taskModel.expected_finish_time != "")
            rootObject.put("expected_finish_time", taskModel.expected_finish_time)
        try {
            viewModel.checkIn(this, rootObject, taskModel).observe(this, Observer { response ->
                if (response != null) {
                    taskModel.checkin_time = response.getString("checkinTime")
                    taskModel.trackingID = response.getInt("trackingID")
                    taskModel.total_time = response.getString("total_time")
                    taskModel.isAlreadyCheckedIn = response.getInt("checkinID")
                    saveTaskStatus(response.getInt("task_status"))
                    AppHelper.showToast(this, AssistHelper.getLabel(this, response.getString("message")))
                }
            })
        } catch (e: JSONException) {
            AssistHelper.logException(e)
        }
    }

    /**
     * trackingID from the last check-in identifies the session. On reply, the state is set to
     * checked out locally and the buttons are flipped directly. This reply's status is not read,
     * so saveTaskStatus is not called.
     */
    private fun checkOut() {
        val rootObject = JSONObject()
        rootObject.put("scheduleID", taskModel.users_schedule_id)
        rootObject.put("taskID", taskModel.id)
        rootObject.put("check_lat", getLatitude())
        rootObject.put("check_long", getLongitude())
        rootObject.put("trackingID", taskModel.trackingID)
        try {
            viewModel.checkOut(this, rootObject, taskModel).observe(this, Observer { response ->
                if (response != null) {
                    taskModel.isAlreadyCheckedIn = 0
                    updateCheckInOutState(taskModel.isAlreadyCheckedIn)
                    AppHelper.showToast(this, AssistHelper.getLabel(this, response.getString("message")))
                }
            })
        } catch (e: JSONException) {
            AssistHelper.logException(e)
        }
    }

    /**
     * rejectType is 1 only when rejectTaskID equals the String "0". Because the parameter is typed
     * Any, an Int 0 does not match and gives 0. skipTaskID carries the same value unchanged.
     */
    private fun rejectTask(comments: String, rejectTaskID: Any) {
        val rootObject = JSONObject()
        rootObject.put("scheduleID", taskModel.users_schedule_id)
        rootObject.put("taskID", taskModel.id)
        rootObject.put("reason", comments)
        rootObject.put("skipTaskID", rejectTaskID)
        rootObject.put("rejectType", if (rejectTaskID == "0") 1 else 0)
        try {
            viewModel.submitRemarks(this, rootObject).observe(this, Observer { response ->
                if (response != null) {
                    AppHelper.showToast(this@TaskDetailsActivity, response.getString("message"))
                    saveTaskStatus(response.getInt("task_status"))
                }
            })
        } catch (e: JSONException) {
            AssistHelper.logException(e)
        }
    }

    /**
     * Any non-zero value, which holds the server's checkinID, counts as checked in: check-out
     * becomes active and the start-checklist row appears with the check-in time, so checkin_time
     * must be non-null on that path. Zero reverses the buttons and hides both rows.
     */
    private fun updateCheckInOutState(checkInStatus: Int) {
        if (checkInStatus != 0) {
            AssistHelper.enableView(binding.btnCheckOut)
            AssistHelper.disableView(binding.btnCheckIn, .5f)
            binding.btnCheckIn.setBackgroundResource(0)
            binding.btnCheckOut.setBackgroundResource(R.drawable.new_switch_bg_gradient)
            binding.btnCheckIn.isSelected = false
            binding.btnCheckOut.isSelected = true
            binding.tvAlreadyCheckIn.visibility = View.VISIBLE
            binding.clStartSchedule.visibility = View.VISIBLE
            binding.tvAlreadyCheckIn.text = String.format(resources.getString(R.string.details_concat), AssistHelper.getLabel(this@TaskDetailsActivity, "ASSIST_CHECKIN_TIME"), AppHelper.convertDateFormat(taskModel.checkin_time!!, "yyyy-MM-dd HH:mm:ss", "dd-MMM-yyyy HH:mm:ss"))
        } else {
            AssistHelper.enableView(binding.btnCheckIn)
            AssistHelper.disableView(binding.btnCheckOut, .5f)
            binding.btnCheckIn.setBackgroundResource(R.drawable.new_switch_bg_gradient)
            binding.btnCheckOut.setBackgroundResource(0)
            binding.btnCheckIn.isSelected = true
            binding.btnCheckOut.isSelected = false
            binding.tvAlreadyCheckIn.visibility = View.GONE
            binding.clStartSchedule.visibility = View.GONE
        }
    }

    /**
     * True only when it is this task's turn (parallel approval is 1, or current_sequence equals
     * task_sequence), schedule_type is 1, 2 or 3, and task_type is not 4. Example: current 2, own
     * sequence 2, schedule_type 3 and type 1 gives true; the same task with schedule_type 5 gives
     * false.
     */
    private fun isCheckInAllowed(): Boolean {
        return if (!(taskModel.is_parallel_approval == 1 || taskModel.current_sequence == taskModel.task_sequence)) false else !(taskModel.schedule_type != 1 && taskModel.schedule_type != 3 && taskModel.schedule_type != 2 || taskModel.task_type == 4)
    }

    /**
     * Shows hours and minutes from the first two fields of an HH:mm:ss value, and hides the line
     * when the value maps to "--" or both fields are "00". For example, "02:30:00" shows 02 and
     * 30.
     */
    private fun showTentativeDuration(expectedFinishTime: String?) {
        if (AppHelper.defaultIfEmpty(expectedFinishTime) != "--") {
            val time = expectedFinishTime?.split(":")?.toTypedArray()
            if (time!![0] != "00" || time[1] != "00") {
                binding.tvTentativeDuration.visibility = View.VISIBLE
                val concat = String.format(resources.getString(R.string.estimate_time_string_concat), AssistHelper.getLabel(this@TaskDetailsActivity, "ASSIST_TENTATIVE_TIME_TO_COMPLETE"), time[0], time[1])
                binding.tvTentativeDuration.text = concat
                return
            }
        }
        binding.tvTentativeDuration.visibility = View.GONE
    }

    /**
     * tracking_for 2 with the schedule id asks the server for the asset's mapped position. A reply
     * that contains the mapped_to_location key counts as not mapped, whatever its value; otherwise
     * its coordinates are checked.
     */
    private fun requestTrackingStart() {
        val rootObject = JSONObject()
        rootObject.put("id", taskModel.users_schedule_id)
        rootObject.put("tracking_for", 2)
        try {
            viewModel.mapToLocation(this@TaskDetailsActivity, rootObject)
                    .observe(this, Observer { response ->
                        if (response != null) {
                            if (response.has("mapped_to_location")) {
                                showLocationNotMappedDialog()
                            } else validateAssetLocation(response)
                        }
                    })
        } catch (e: JSONException) {
            AssistHelper.logException(e)
        }
    }

    /**
     * Coordinates of 0.0 and 0.0 together mean no position is stored, so check-in goes on without
     * a range test. A missing key or any other exception shows the not-mapped dialog instead.
     * Otherwise isWithinRange decides whether the current position is close enough.
     */
    private fun validateAssetLocation(response: JSONObject) {
        try {
            val assetLat = AppHelper.parseDoubleOrZero(response.getString("current_lattitude"))
            val assetLng = AppHelper.parseDoubleOrZero(response.getString("current_longitude"))
            if (assetLat != 0.0 || assetLng != 0.0) {
                val currentLat = getLatitude()
                val currentLng = getLongitude()
                val assetLocation = LatLng(assetLat, assetLng)
                val currentLocation = LatLng(currentLat, currentLng)
                if (AssistHelper.isWithinRange(assetLocation, currentLocation)) {
                    proceedCheckIn()
                } else {
                    AppHelper.showToast(this@TaskDetailsActivity, AssistHelper.getLabel(this@TaskDetailsActivity, "ASSIST_REACH_ASSET_LOCATION_TO_CONTINUE"))
                }
            } else proceedCheckIn()
        } catch (e: Exception) {
            showLocationNotMappedDialog()
        }
    }

    /**
     * The message differs by role: type three roles see the generic not-mapped text, others the
     * text for this customer.
     */
    private fun showLocationNotMappedDialog() {
        val builder = androidx.appcompat.app.AlertDialog.Builder(this)
        builder.setMessage(AssistHelper.getLabel(this@TaskDetailsActivity, if (AssistHelper.isTypeThreeRole(this@TaskDetailsActivity)) "ASSIST_LOCATION_IS_NOT_MAPPED" else "ASSIST_LOCATION_IS_NOT_MAPPED_FOR_THIS_CUSTOMER"))
        builder.setPositiveButton(AssistHelper.getLabel(this@TaskDetailsActivity, "ASSIST_OK")) { dialog, _ -> dialog.dismiss() }
        builder.show()
    }

    /**
     * Used by the accept path for non-type-4 tasks. It sends the ids plus the tentative time,
     * either schedule_date as stored or a date picked through onDateSelected, and saves the
     * returned status.
     */
    private fun submitTentativeDate(scheduleTime: String) {
        val rootObject = JSONObject()
        rootObject.put("scheduleID", taskModel.users_schedule_id)
        rootObject.put("taskID", taskModel.id)
        rootObject.put("tentative_date_time", scheduleTime)
        try {
            viewModel.acceptTask(this, rootObject, taskModel).observe(this, Observer { response ->
                if (response != null) {
                    AppHelper.showToast(this@TaskDetailsActivity, AssistHelper.getLabel(this@TaskDetailsActivity, response.getString("message")))
                    saveTaskStatus(response.getInt("task_status"))
                }
            })
        } catch (e: JSONException) {
            AssistHelper.logException(e)
        }
    }

    /**
     * Passed to the checklist screen as json_data, serialized with the same
     * NullToDashAdapterFactory as the parsing code.
     */
    private fun serializeTask(): String {
        var gson: Gson
        val builder = GsonBuilder()
        builder.registerTypeAdapterFactory(NullToDashAdapterFactory())
        gson = builder.create()
        return gson.toJson(taskModel, object : TypeToken<TaskModel>() {

        }.type)
    }

    /**
     * checklist_list takes precedence over spareparts when both exist; if neither exists, the
     * result is an empty array.
     */
    private fun getChecklistArray(json: JSONObject): JSONArray {
        return when {
            json.has("checklist_list") -> {
                json.getJSONArray("checklist_list")
            }
            json.has("spareparts") -> {
                json.getJSONArray("spareparts")
            }
            else -> {
                JSONArray()
            }
        }
    }

    /**
     * Asset rows come only when there is no visitor id, so visitor tasks start with the schedule
     * section. The adapter is created at the end, which is why this must run before
     * addWorkOrderDetails.
     */
    private fun populateTaskDetails() {
        binding.txtStatus.text = TaskActions.companion.getTaskStatusText(this@TaskDetailsActivity, taskModel.task_status)
        binding.txtTaskName.text = taskModel.checklist_name
        binding.taskId.visibility = View.GONE
        // Overdue icon visibility follows isFirstTab for schedule_overdue.
        if (TaskActions.companion.isFirstTab(taskModel.schedule_overdue)) {
            binding.ivOverdue.visibility = View.VISIBLE
        } else {
            binding.ivOverdue.visibility = View.GONE
        }
        binding.txtStatus.text = TaskActions.companion.getTaskStatusText(this@TaskDetailsActivity, taskModel.task_status)
        if (AppHelper.getDisplayValue(taskModel.visitorId) == "--") {
            detailsList.add(DetailsModel(AssistHelper.getLabel(this@TaskDetailsActivity, "ASSIST_ASSET_DETAILS"),
                    AssistHelper.getLabel(this@TaskDetailsActivity, "ASSIST_ASSET_DETAILS"), true, false))
            addEquipmentsDetail()
            addAssetTypeDetail()
            addSerialNumberDetail()
            addAssetReferenceDetail()
            addCapacityRatingDetail()
            addCriticalityDetail()
            addCustomerDetail()
            addLocationDetail()
            addBuildingDetail()
            addFloorDetail()
            addDepartmentDetail()
            addContractDetails()
        }
        addScheduleDetails()
        addVisitorDetails()
        addTaskDetails()
        adapter = DetailsAdapter(detailsList, this)
        binding.rvTaskDetails.adapter = adapter
    }

    /**
     * CancelDialogFragment's confirmation, reached from showAcceptDialog for non-type-4 tasks. The
     * type is ignored and the comments become the cancel reason.
     */
    override fun onDialogConfirmed(type: Int, comments: String) {
        cancelTask(comments)
    }

    /**
     * AttendanceUpdateDialog closes here. The action runs only when the dialog both confirmed and
     * matched the location, using the redirect code it was opened with.
     */
    override fun onDialogClosed(create: Boolean, isLocationMatched: Boolean, redirectType: Int) {
        if (create && isLocationMatched) {
            performAction(redirectType)
        }
    }

    override fun onDateSet(year: Int, month: Int, dayOfMonth: Int) {}

    /**
     * 101 accept or approve, 102 reject, 103 check-in, 104 check-out; other codes do nothing.
     */
    private fun performAction(redirectType: Int) {
        when (redirectType) {
            101 -> startSchedule()
            102 -> showAcceptDialog()
            103 -> checkLocationAndStart()
            104 -> checkOutAction()
        }
    }

    /**
     * Sends the comments as reason through viewModel.rejectTask; the reply's status is saved the
     * same way as for the other actions.
     */
    private fun cancelTask(comments: String) {
        val rootObject = JSONObject()
        rootObject.put("scheduleID", taskModel.users_schedule_id)
        rootObject.put("taskID", taskModel.id)
        rootObject.put("reason", comments)
        try {
            viewModel.rejectTask(this, rootObject, taskModel).observe(this, Observer { response ->
                if (response != null) {
                    AppHelper.showToast(this@TaskDetailsActivity, AssistHelper.getLabel(this@TaskDetailsActivity, response.getString("message")))
                    saveTaskStatus(response.getInt("task_status"))
                }
            })
        } catch (e: JSONException) {
            AssistHelper.logException(e)
        }
    }

    /**
     * The chosen date is formatted with a numeric zone offset, pattern yyyy-MM-dd HH:mm:ssZ, and
     * sent as the tentative date.
     */
    override fun onDateSelected(dateSelected: Date) {
        submitTentativeDate(AppHelper.formatDate(dateSelected, "yyyy-MM-dd HH:mm:ssZ"))
    }

    /**
     * Only a view with id cl_report responds, and the position is ignored. It opens the work order
     * with type 1 and the schedule id, work order status and task status.
     */
    override fun onItemClick(position: Int, view: View) {
        when (view.id) {
            R.id.cl_report -> {
                val data = JSONObject().
                put("id", taskModel.users_schedule_id)
                        .put("work_order_status", taskModel.work_order_status)
                        .put("task_status", taskModel.task_status)
                startActivityForResult(Intent(this@TaskDetailsActivity, WorkOrderActivity::class.java)
                        .putExtra("work_order_type", 1).putExtra("json_object", data.toString()), 505)
            }
        }
    }

    /**
     * RejectTaskDialog2's confirmation; the chosen id is passed on as Any to rejectTask.
     */
    override fun onRejectConfirmed(comments: String, rejectItemID: Any) {
        rejectTask(comments, rejectItemID)
    }

    /**
     * Results other than RESULT_OK are ignored. For 13, returned attachments replace checkList and
     * the screen stays open; otherwise the returned status (0 if absent) is written locally and
     * the activity closes. For 56, the scanned text must match qrcode exactly before check-in
     * continues.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                13 -> {
                    if (data != null) {
                        if (data.getBooleanExtra("attachments_uploaded", false)) {
                            checkList = data.getParcelableArrayListExtra("check_list") ?: ArrayList()
                        } else {
                            taskModel.task_status = data.getIntExtra("task_status", 0)
                            InnomaintDatabase.getInstance(this@TaskDetailsActivity)?.ticketDao()?.updateLocalTask(taskModel.id,
                                    taskModel.users_schedule_id,
                                    taskModel.task_status,
                                    TaskActions.companion.getTaskStatusText(this@TaskDetailsActivity, taskModel.task_status),
                                    TaskActions.companion.getTaskColor(this@TaskDetailsActivity, taskModel.task_status))
                            finish()
                        }

                    } else {
                        throw NullPointerException()
                    }
                }
                56 -> {
                    val scannedText = data?.getStringExtra("scanned_text")
                    if (scannedText == taskModel.qrcode) {
                        checkInFlow()
                    } else {
                        AppHelper.showToast(this@TaskDetailsActivity, AssistHelper.getLabel(this@TaskDetailsActivity, "ASSIST_QR_CODE_DOES_NOT_MATCH"))
                    }
                }
            }
        }
    }

    /**
     * Returns true so the menu is shown, but items are inflated only once taskModel exists. After
     * inflation, manuals are visible, the checklist item follows isNotScheduled for task_type, and
     * task manuals appear only when attachment_file_path does not map to "--".
     */
    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        if (::taskModel.isInitialized) {
            menuInflater.inflate(R.menu.menu_tasks_details, menu)
            menu?.findItem(R.id.menu_manuals)?.isVisible = true
            menu?.findItem(R.id.menu_check_list)?.isVisible = TaskActions.companion.isNotScheduled(taskModel.task_type)
            menu?.findItem(R.id.menu_task_manuals)?.isVisible = AppHelper.defaultIfEmpty(taskModel.attachment_file_path) != "--"
        }
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> finish()
            R.id.menu_check_list -> {
                if (::taskModel.isInitialized) {
                    val intent = Intent(this@TaskDetailsActivity, TaskViewCheckListActivity::class.java)
                    intent.putExtra("json_data", serializeTask())
                    intent.putExtra("check_list", checkList)
                    intent.putExtra("edit_type", false)
                    intent.putExtra("attachment_add_options", TaskActions.companion.isEditableStatus(taskModel.task_status))
                    intent.putExtra("task_type", taskModel.task_type)
                    intent.putExtra("task_status", taskModel.task_status)
                    startActivityForResult(intent, 13)
                }
            }
            // Opens without an isInitialized check, using whatever manuals have been parsed so
            // far.
            R.id.menu_manuals -> {
                val intent = Intent(this@TaskDetailsActivity, AssetManualsActivity::class.java)
                intent.putExtra("asset_manuals", assetManuals)
                startActivity(intent)
            }
            R.id.menu_task_manuals -> {
                if (::taskModel.isInitialized) {
                    // Both the file path and the file name must be present; otherwise an invalid
                    // file toast is shown.
                    if (AppHelper.defaultIfEmpty(taskModel.attachment_file_path) != "--" && AppHelper.defaultIfEmpty(taskModel.attach_file_name) != "--") {
                        AttachmentDownloader.openAttachment(this@TaskDetailsActivity, taskModel.id, taskModel.attach_file_name ?: "",
                                taskModel.attachment_file_path ?: "", 7)
                    } else {
                        AppHelper.showToast(this@TaskDetailsActivity, AssistHelper.getLabel(this@TaskDetailsActivity, "ASSIST_INVALID_FILE_FORMAT"))
                    }
                }
            }
        }
        return false
    }

    /**
     * For example, hour 3 and minute 7 give "03:07:00", and check-in follows right away.
     */
    override fun onTimeSet(hour: Int, minute: Int, second: Int) {
        taskModel.expected_finish_time = String.format(Locale.US, "%02d", hour) + ":" + String.format(Locale.US, "%02d", minute) + ":00"
        checkIn()
    }

    /**
     * payment_for 1 together with the task's customer id.
     */
    private fun openPayment() {
        startActivity(Intent(this@TaskDetailsActivity, PaymentActivity::class.java)
                .putExtra("payment_for", 1)
                .putExtra("customer_id", taskModel.customer_id))
    }

    /**
     * Persists the status with its text and colour to the local ticket table so other screens read
     * the same state, then redraws the buttons.
     */
    private fun saveTaskStatus(status: Int) {
        taskModel.task_status = status
        InnomaintDatabase.getInstance(this@TaskDetailsActivity)?.ticketDao()?.updateLocalTask(taskModel.id,
                taskModel.users_schedule_id,
                taskModel.task_status,
                TaskActions.companion.getTaskStatusText(this@TaskDetailsActivity, taskModel.task_status),
                TaskActions.companion.getTaskColor(this@TaskDetailsActivity, taskModel.task_status))
        updateActionButtons()
    }
    /**
     * Every action block is hidden first, so a status change leaves no earlier block showing. The
     * status then selects what returns: 1 accept or approve, 2 or 4 check-in and check-out, 5
     * work-order actions, and 6 or 9 hide the view-all link. Other statuses show no actions.
     */
    private fun updateActionButtons() {
        binding.txtStatus.text = TaskActions.companion.getTaskStatusText(this@TaskDetailsActivity, taskModel.task_status)
        binding.taskActions.visibility = View.GONE
        binding.clAcceptLayout.visibility = View.GONE
        binding.clCheckLayout.visibility = View.GONE
        binding.clStartSchedule.visibility = View.GONE
        binding.tvAlreadyCheckIn.visibility = View.GONE
        binding.tvTentativeDuration.visibility = View.GONE
        if (TaskActions.companion.isActionableStatus(taskModel.task_status)) {
            binding.fabComments.show()
        } else {
            binding.fabComments.hide()
        }
        when (taskModel.task_status) {
            1 -> {
                if (taskModel.task_type == 4) {
                    // For type 4, Approve/Reject appear only when TaskActions.companion.matchesTabAndFlag allows
                    // it. Other types always get Accept/Reject while at status 1.
                    if (TaskActions.companion.matchesTabAndFlag(taskModel.task_sequence,taskModel.current_sequence,taskModel.is_parallel_approval,taskModel.approvalnow == 1)){
                        binding.taskActions.visibility = View.VISIBLE
                        binding.clAcceptLayout.visibility = View.VISIBLE
                        binding.btnAccept.text = AssistHelper.getLabel(this@TaskDetailsActivity,  "ASSIST_APPROVE")
                        binding.btnReject.text = AssistHelper.getLabel(this@TaskDetailsActivity, "ASSIST_REJECT")
                    }

                } else {
                    binding.taskActions.visibility = View.VISIBLE
                    binding.clAcceptLayout.visibility = View.VISIBLE
                    binding.btnAccept.text = AssistHelper.getLabel(this@TaskDetailsActivity,  "ASSIST_ACCEPT")
                    binding.btnReject.text = AssistHelper.getLabel(this@TaskDetailsActivity,"ASSIST_REJECT")
                }
            }
            2, 4 -> {
                if (isCheckInAllowed()) {
                    binding.taskActions.visibility = View.VISIBLE
                    binding.clCheckLayout.visibility = View.VISIBLE
                    binding.btnCheckIn.text = AssistHelper.getLabel(this@TaskDetailsActivity, "ASSIST_CHECK_IN")
                    binding.btnCheckOut.text = AssistHelper.getLabel(this@TaskDetailsActivity, "ASSIST_CHECK_OUT")
                    // The tentative duration line appears only with setting 1, and only for tasks
                    // that passed isCheckInAllowed.
                    if (AppPreferences(this).getTentativeTimeSetting() == 1) {
                        showTentativeDuration(taskModel.expected_finish_time)
                    } else {
                        binding.tvTentativeDuration.visibility = View.GONE
                    }
                    updateCheckInButtons()
                }
            }
            5 -> updateTaskActionsVisibility()

            6, 9 -> binding.txtViewAllTasks.visibility = View.GONE
        }
    }
    /**
     * Without taskModel nothing happens. When canUseFeature holds, the attendance dialog is shown
     * and performAction waits for onDialogClosed; otherwise the action runs immediately.
     */
    private fun requestActionWithLocationCheck(redirectType: Int) {
        if (::taskModel.isInitialized) {
            if (AssistHelper.canUseFeature(this@TaskDetailsActivity)) {
                AttendanceUpdateDialog(this@TaskDetailsActivity).withRedirectType(redirectType).show(supportFragmentManager, "")
            } else {
                performAction(redirectType)
            }
        }
    }

    /**
     * Loads the earlier tasks of the schedule, parses them with the null-to-dash Gson, drops the
     * first entry whose id is "0", and shows the rest in RejectTaskDialog2. The break right after
     * remove ends the loop before the iterator steps again over the changed list.
     */
    private fun rejectPreviousTasks() {
        val jsonObject = JSONObject()
        jsonObject.put("scheduleID", taskModel.users_schedule_id)
        jsonObject.put("taskID", taskModel.id)
        try {
            viewModel.loadPreviousDetails(this@TaskDetailsActivity, jsonObject).observe(this, Observer { response ->
                if (response != null) {
                    var gson: Gson
                    val gsonBuilder = GsonBuilder()
                    gsonBuilder.registerTypeAdapterFactory(NullToDashAdapterFactory())
                    gson = gsonBuilder.create()
                    val rejectModel = gson.fromJson<ArrayList<RejectPreviousTaskModel>>(response.toString(), object : TypeToken<ArrayList<RejectPreviousTaskModel>>() {

                    }.type)
                    for (item in rejectModel) {
                        if (item.id == "0") {
                            rejectModel.remove(item)
                            break
                        }
                    }
                    RejectTaskDialog2(this@TaskDetailsActivity).newInstance(rejectModel).show(supportFragmentManager, "")
                }
            })
        } catch (e: JSONException) {
            AssistHelper.logException(e)
        }
    }

    /**
     * The pay button copies the action block's visibility, so it appears only when canEditTask
     * allows it for the status, basis and approval flag.
     */
    private fun updateTaskActionsVisibility() {
        binding.taskActions.visibility =
                if (TaskActions.companion.canEditTask(this@TaskDetailsActivity, taskModel.task_status,taskModel.maintenance_based_on,taskModel.schedule_workorder_approval_required)) View.VISIBLE else View.GONE
        binding.txtPayNow.visibility = binding.taskActions.visibility
    }

    /**
     * Appends a three-row work-order section only when approval is required; the last row is the
     * only one here built with the fourth argument true. The adapter must already exist because it
     * is notified at the end.
     */
    private fun addWorkOrderDetails() {
        if (taskModel.schedule_workorder_approval_required == 1) {
            detailsList.add(DetailsModel(AssistHelper.getLabel(this@TaskDetailsActivity, "ASSIST_WORK_ORDER"),
                    AssistHelper.getLabel(this@TaskDetailsActivity, "ASSIST_WORK_ORDER"), true, false))
            detailsList.add(DetailsModel(AssistHelper.getLabel(this@TaskDetailsActivity, "ASSIST_WORKORDERSTATUS"),
                    DatabaseUtils.getLookUpLabel(this@TaskDetailsActivity, LookupKeys.INSTANCE.getWorkorderStatus(), "" + taskModel.work_order_status), false, false))
            detailsList.add(DetailsModel(AssistHelper.getLabel(this@TaskDetailsActivity, "ASSIST_VIEW_WORK_ORDER"),
                    AssistHelper.getLabel(this@TaskDetailsActivity, "ASSIST_VIEW_WORK_ORDER"), false, true))
            adapter.notifyDataSetChanged()
        }
    }
}
