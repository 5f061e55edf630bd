/*
 * Shows a task's checklist items in a list and, in edit mode, leads the user through a second
 * completion panel before submitting the task. Items come from the intent or are fetched through
 * AssistViewModel. The Next button swaps the list for the completion panel, which shows the
 * problem count, the derived status, downtime, an optional OTP check and a signature pad. Submit
 * either posts the checklist directly or first turns the signature into an attachment, uploaded
 * through a dialog when online or stored in the Room database when offline, and each path ends in
 * submitChecklist. Attachment edits for a single item come back through onActivityResult and
 * update that item in place.
 */
package com.symera.innomaint.feature.task.activity

import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.symera.innomaint.R
import com.symera.innomaint.assist.AppHelper
import com.symera.innomaint.assist.AssistHelper
import com.symera.innomaint.assist.TaskActions
import com.symera.innomaint.databinding.ActivityViewCheckListBinding
import com.symera.innomaint.feature.attachment.activity.AttachmentsTabActivity
import com.symera.innomaint.feature.attachment.model.AttachmentsModel
import com.symera.innomaint.feature.attachment.model.TaskAttachmentModel
import com.symera.innomaint.feature.task.model.CheckListModel
import com.symera.innomaint.attachment.ui.AttachmentUploadDialogFragment
import com.symera.innomaint.task.list.adapter.TaskSheetListAdapter
import com.symera.innomaint.taskassist.AssistViewModel
import com.symera.innomaint.utils.DebugLog
import com.symera.innomaint.utils.NetworkChecker
import com.symera.innomaint.utils.database.room.InnomaintDatabase
import com.symera.innomaint.utils.location.LocationUpdateListener
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import java.io.File
import java.util.Calendar

/**
 * The activity is the click listener for its buttons, the adapter's item listener and the upload
 * dialog's close listener, so every user action routes back into the methods below; latitude and
 * longitude are read from LocationUpdateListener.
 */
class TaskViewCheckListActivity : LocationUpdateListener(),
    TaskSheetListAdapter.OnItemClickListener, View.OnClickListener,
    AttachmentUploadDialogFragment.DialogCloseListener {

    /**
     * Items read by countProblems, areAllAnswersFilled and submitChecklist; the same list is
     * handed to the adapter, and its elements are updated in onActivityResult.
     */
    private var checkList: ArrayList<CheckListModel> = ArrayList()
    /**
     * Holds the signature attachment built in onSubmitClick. Once it is non-empty, later submits
     * reuse it instead of writing a new file; the clear button empties it so a redrawn signature
     * is captured again.
     */
    private var attachments: ArrayList<AttachmentsModel> = ArrayList()
    private lateinit var taskSheetItemAdapter: TaskSheetListAdapter
    /**
     * Index of the item whose attachment screen was opened, so the result for request 506 updates
     * the right element.
     */
    private var selectedPosition: Int = 0
    private var attachmentAddOptions: Boolean = false
    private var taskType : Int = 0
    private var taskStatus : Int = 0
    private lateinit var activityViewCheckListBinding: ActivityViewCheckListBinding
    private lateinit var taskViewModel: AssistViewModel
    /**
     * Only when true is the bottom bar with Next and Previous shown, so the completion and submit
     * flow is reachable only in edit mode.
     */
    private var editType: Boolean = false
    private var problemIdentifiedOptions : Boolean = false
    /**
     * Task context from the intent. submitChecklist, loadDowntime, resendOtp and verifyOtp read
     * keys with get, getString and getBoolean, which throw JSONException when a key is absent, so
     * the caller must supply them.
     */
    private var jsonData : JSONObject = JSONObject()
    /**
     * Becomes true only after a successful verify response; while the OTP panel is visible,
     * onSubmitClick blocks submission until this is set.
     */
    private var otpVerified = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setShowToolbar(true)
        title = AssistHelper.getLocalizedString(this, "ASSIST_VIEW_TASK_ITEMS")
        activityViewCheckListBinding = DataBindingUtil.setContentView<ActivityViewCheckListBinding>(
            this,
            R.layout.activity_view_check_list
        )
        // Calling the factory's create directly builds a fresh AssistViewModel instead of one kept
        // in the activity's ViewModelStore, so it is not retained across configuration changes.
        taskViewModel = ViewModelProvider.NewInstanceFactory().create(AssistViewModel::class.java)
        // A missing extra falls back to an empty list, which triggers the network load below.
        checkList = intent.getParcelableArrayListExtra<CheckListModel>("check_list") ?: arrayListOf()
        taskType = intent.getIntExtra("task_type", 0)
        taskStatus = intent.getIntExtra("task_status", 0)
        // A missing json_data extra gives an empty object; the later keyed reads on it still need
        // their keys to be present.
        jsonData = JSONObject(intent.getStringExtra("json_data") ?: "{}")
        editType = intent.getBooleanExtra("edit_type", false)
        attachmentAddOptions = intent.getBooleanExtra("attachment_add_options",false)
        // Unlike the other flags, this one defaults to true when the extra is absent.
        problemIdentifiedOptions = intent.getBooleanExtra("problem_identified_options", true)
        activityViewCheckListBinding.inRvView.rvView.layoutManager= LinearLayoutManager(this)
        activityViewCheckListBinding.btnSubmit.setOnClickListener(this)
        activityViewCheckListBinding.btnPrev.setOnClickListener(this)
        activityViewCheckListBinding.inCompletion.inSignaturePad.tvCustomerAck.text = AssistHelper.getLocalizedString(
            this,"ASSIST_SIGNATURE"
        )
        activityViewCheckListBinding.inCompletion.inSignaturePad.clearButton.setOnClickListener(this)
        // An empty list means the items must be fetched; the spinner stays on until loadCheckList
        // receives a non-empty result.
        if (checkList.isEmpty()) {
            // Load task items
            activityViewCheckListBinding.inRvView.swipeRefresh.isRefreshing = true
            loadCheckList(jsonData)
        } else {
            // Setup Task Items View
            activityViewCheckListBinding.inRvView.swipeRefresh.isEnabled = false
            setupList()
        }
        // The OTP panel starts hidden; showCompletionView decides whether to show it.
        activityViewCheckListBinding.inCompletion.clVerifyOtp.visibility = View.GONE
        activityViewCheckListBinding.inCompletion.tvVerifyOtp.text =
            AssistHelper.getLocalizedString(this, "ASSIST_VERIFY_OTP")
        activityViewCheckListBinding.inCompletion.btnResend.text =
            AssistHelper.getLocalizedString(
                this, "ASSIST_RESEND_OTP"
            )
        activityViewCheckListBinding.inCompletion.btnResend.setOnClickListener(this)
        activityViewCheckListBinding.inCompletion.edtOtp.addTextChangedListener(object :
            TextWatcher {
            override fun beforeTextChanged(
                charSequence: CharSequence?,
                i: Int,
                i1: Int,
                i2: Int
            ) {
            }

            override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {
            }

            override fun afterTextChanged(editable: Editable?) {
                // Verification fires as soon as the sixth character is entered, with no separate
                // button. Any later edit that leaves the length at 6, such as replacing one digit,
                // sends another request.
                if (activityViewCheckListBinding.inCompletion.edtOtp.text.toString().length == 6) {
                    verifyOtp()
                }
            }
        })
    }

    override fun onClick(view: View?) {
        // btn_submit serves as both Next and Submit: while the list is visible it moves to the
        // completion panel, otherwise it submits.
        when (view?.id) {
            R.id.btn_submit -> {
                if (activityViewCheckListBinding.inRvView.rvView.isVisible){
                    showCompletionView()
                }else {
                    onSubmitClick()
                }

            }
            // Returns from the completion panel to the list and restores the Next label; the OTP,
            // comments and signature entered so far are left as they are.
            R.id.btn_prev -> {
                activityViewCheckListBinding.btnSubmit.text = AssistHelper.getLocalizedString(this,"ASSIST_NEXT")
                activityViewCheckListBinding.btnPrev.visibility = View.GONE
                activityViewCheckListBinding.inRvView.rvView.visibility = View.VISIBLE
                activityViewCheckListBinding.inCompletion.root.visibility = View.GONE
            }
            R.id.clear_button -> {
                // Emptying attachments together with the pad forces onSubmitClick to build a new
                // signature file from the next drawing.
                attachments.clear()
                activityViewCheckListBinding.inCompletion.inSignaturePad.signaturePad.clear()
            }
            R.id.btn_resend -> {
                if (!otpVerified) {
                    resendOtp()
                }
            }
        }
    }

    // Set up Task Items View
    private fun setupList() {
        // The activity is passed as the listener so that attachment taps in a row reach
        // onItemClick.
        taskSheetItemAdapter = TaskSheetListAdapter(
            checkList,
            taskType,
            taskStatus,
            editType,
            false,
            this,
            problemIdentifiedOptions
        )
        activityViewCheckListBinding.inRvView.rvView.adapter = taskSheetItemAdapter
        if (editType) {
            // jsonData is parsed again from the same intent extra, replacing the object built in
            // onCreate.
            jsonData = JSONObject(intent.getStringExtra("json_data") ?: "{}")
            activityViewCheckListBinding.btnSubmit.text = AssistHelper.getLocalizedString(this,"ASSIST_NEXT")
            activityViewCheckListBinding.btnPrev.text = AssistHelper.getLocalizedString(this,"ASSIST_PREVIOUS")
            // Previous stays hidden until showCompletionView reveals it.
            activityViewCheckListBinding.btnPrev.visibility = View.GONE
            activityViewCheckListBinding.clBottom.visibility = View.VISIBLE
        }else{
            // Outside edit mode the bottom bar is hidden, so the list is view-only and nothing can
            // be submitted from this screen.
            activityViewCheckListBinding.clBottom.visibility = View.GONE
        }
    }

    // Submit checklist
    private fun submitChecklist(list : ArrayList<AttachmentsModel>) {
        // Builds the request from jsonData keys, the completion panel fields and each item's
        // answers. The list parameter carries the signature attachment; when it is non-empty, the
        // first element's files_location becomes user_signature.
        val taskSubmitJson = JSONObject()
        // These are whatever coordinates LocationUpdateListener holds at the moment of submit.
        taskSubmitJson.put("check_lat", latitude)
        taskSubmitJson.put("check_long", longitude)
        taskSubmitJson.put("trackingID", jsonData.getString("trackingID"))
        taskSubmitJson.put("id", jsonData.get("id"))
        // The status is recomputed from the current answers rather than taken from the intent, and
        // it is computed again for the result intent below.
        taskSubmitJson.put("task_status", computeTaskStatus())
        taskSubmitJson.put("schedule_status", jsonData.get("schedule_status"))
        taskSubmitJson.put("task_type", taskType)
        taskSubmitJson.put("users_schedule_id", jsonData.get("users_schedule_id"))
        taskSubmitJson.put(
            "completed_comments",
            activityViewCheckListBinding.inCompletion.edtComments.text.toString()
        )
        taskSubmitJson.put("task_sequence", jsonData.get("task_sequence"))
        taskSubmitJson.put("tab_type", jsonData.get("tab_type"))
        taskSubmitJson.put("task_users_id", jsonData.get("task_users_id"))
        // Downtime is sent as the two fields joined with a colon, exactly as typed: hours 2 and
        // minutes 05 give "2:05", with no padding. When the task's downtime flag is false, "00:00"
        // is sent instead.
        val downtimeValue = if (jsonData.getBoolean("downtime")) {
            activityViewCheckListBinding.inCompletion.edtDownTimeHours.text.toString() + ":" + activityViewCheckListBinding.inCompletion.edtDownTimeMins.text.toString()
        }else {
            "00:00"
        }
        taskSubmitJson.put("downtime",downtimeValue)
        if (list.isNotEmpty())
        {
            taskSubmitJson.put("user_signature",list[0].files_location)
        }
        val checkListAnswers = JSONArray()
        for (item: CheckListModel in checkList) {
            val taskItem = JSONObject()
            taskItem.put("problem_status", item.problem_status)
            taskItem.put("problem_comments", item.problem_comments)
            taskItem.put("checklist_type", item.checklist_type)
            taskItem.put("answers", item.answers)
            // For task type 5 the rows are spare parts. Their id, quantity and equipment spare
            // part id are added, and the item's fk_schedule_check_list_master_id is sent under the
            // item-master key; other types send fk_schedule_check_list_item_master_id.
            val itemMasterID = if (taskType == 5){
                taskItem.put("fk_schedule_spare_parts_id", item.id)
                taskItem.put("spare_qty", item.spare_qty)
                taskItem.put("fk_equipment_spareparts_id", item.fk_equipment_spareparts_id)
                item.fk_schedule_check_list_master_id
            } else{
                item.fk_schedule_check_list_item_master_id
            }
            taskItem.put("fk_schedule_check_list_item_master_id", itemMasterID)
            checkListAnswers.put(taskItem)
        }
        // All item rows go under this key as one array, in checkList order.
        taskSubmitJson.put("taks_list", checkListAnswers)
        taskViewModel.updateTaskStatus(
            this,
            taskSubmitJson
        ).observe(this) {
            // A null response leaves the screen open with no message. A non-null one shows the
            // server message and finishes with RESULT_OK, reporting attachments_uploaded as false
            // and the newly computed status.
            it?.let {
                AppHelper.showToast(this,it.getString("message"))
                val returnIntent = Intent()
                returnIntent.putExtra("attachments_uploaded", false)
                returnIntent.putExtra("task_status", computeTaskStatus())
                setResult(RESULT_OK, returnIntent)
                finish()
            }
        }
    }

    // Load task items
    private fun loadCheckList(jsonData: JSONObject) {

        // An empty result leaves the spinner running and no adapter set. Items from a non-empty
        // result are appended to checkList before setupList builds the adapter.
        taskViewModel.loadCheckList(this, jsonData).observe(this) {
            if (it.isNotEmpty()) {
                activityViewCheckListBinding.inRvView.swipeRefresh.isRefreshing =
                    false
                activityViewCheckListBinding.inRvView.swipeRefresh.isEnabled =
                    false
                this@TaskViewCheckListActivity.checkList.addAll(it)
                setupList()
            }
        }
    }

    // Load downtime measured for the task
    private fun loadDowntime(){
        // Requests task info with type 2 for this task and schedule, then fills the two downtime
        // fields from the response's downtimecalculation value.
        val jsonObject = JSONObject()
        jsonObject.put("id", jsonData.get("id"))
        jsonObject.put("type", 2)
        jsonObject.put("users_schedule_id", jsonData.get("users_schedule_id"))
        taskViewModel.loadTaskInfo(
            this,
            jsonObject
        )
            .observe(this) {
                it?.let {
                    // Parse downtime Value
                    val downtimeValues : List<String> = it.getString("downtimecalculation").split(":")
                    activityViewCheckListBinding.inCompletion.edtDownTimeHours.setText(downtimeValues[0].trim { it <= ' ' })
                    activityViewCheckListBinding.inCompletion.edtDownTimeMins.setText(downtimeValues[1].trim { it <= ' ' })
                }
            }
    }

    // Compute no of problems in the task
    private fun countProblems(): Int {
        var problemCount = 0
        for (item: CheckListModel in checkList) {
            // problem_status is compared as a Number, so 1 and 1.0 both count, while a string "1"
            // or null does not.
            if ((item.problem_status as? Number)?.toInt() == 1) {
                problemCount++
            }
        }
        return problemCount
    }

    // Compute no of problems which marked but comments are not entered
    private fun countProblemsWithoutComments(): Int {
        var problemCount = 0
        for (item: CheckListModel in checkList) {
            // A flagged item counts when its comment is null or empty; a comment made only of
            // spaces is not empty and is accepted.
            if ((item.problem_status as? Number)?.toInt() == 1 && (item.problem_comments == null || item.problem_comments.equals("", ignoreCase = true))) {
                problemCount++
            }
        }
        return problemCount
    }

    // Check if all the items filled with answers
    private fun areAllAnswersFilled(): Boolean {
        for (item: CheckListModel in checkList) {
            // An answer counts as missing when AppHelper.defaultIfEmpty returns "--" for it; the
            // first such item ends the scan.
            if (AppHelper.defaultIfEmpty(item.answers) == "--") {
                return false
            }
        }
        return true
    }

    // Verify Completion Details before submit
    private fun showCompletionView() {

        // The completion panel is withheld while any flagged item lacks a comment, so the user
        // stays on the list to fill it in.
        if (countProblemsWithoutComments() != 0) {
            AppHelper.showToast(
                this,
                AssistHelper.getLocalizedString(this,"ASSIST_PLEASE_ENTER_THE_DESCRIPTION_FOR_PROBLEM_CHECK_POINTS")
            )
            return
        }
        activityViewCheckListBinding.btnSubmit.text = AssistHelper.getLocalizedString(this,"ASSIST_SUBMIT")
        // Visibility Changes
        activityViewCheckListBinding.inCompletion.root.visibility = View.VISIBLE
        activityViewCheckListBinding.inRvView.rvView.visibility = View.GONE
        activityViewCheckListBinding.btnPrev.visibility = View.VISIBLE
        // Task Completion view details
        activityViewCheckListBinding.inCompletion.txtProbIdentified.text = String.format(resources.getString(R.string.details_concat),AssistHelper.getLocalizedString(this,"ASSIST_PROBLEMS_IDENTIFIED"), countProblems())
        // The status shown uses computeTaskStatus with the answers as they are now, the same rule
        // that submitChecklist applies.
        activityViewCheckListBinding.inCompletion.txtStatus.text = String.format(resources.getString(R.string.details_concat),AssistHelper.getLocalizedString(this,"ASSIST_TASK_STATUS"), TaskActions.companion.getTaskStatusText(this, computeTaskStatus()))
        // loadDowntime runs each time the panel is opened, and its response overwrites whatever
        // was typed in the downtime fields.
        if (jsonData.getBoolean("downtime")){
            activityViewCheckListBinding.inCompletion.tvDowntime.visibility = View.VISIBLE
            activityViewCheckListBinding.inCompletion.clDowntime.visibility = View.VISIBLE
            loadDowntime()
        }else{
            activityViewCheckListBinding.inCompletion.tvDowntime.visibility = View.GONE
            activityViewCheckListBinding.inCompletion.clDowntime.visibility = View.GONE
        }
        // OTP is required only when the task asks for it and a connection exists. Offline the
        // panel stays hidden, so onSubmitClick skips all OTP checks.
        if (jsonData.getBoolean("is_otp") && AssistHelper.isConnected(this)) {
            activityViewCheckListBinding.inCompletion.clVerifyOtp.visibility =
                View.VISIBLE
        } else {
            activityViewCheckListBinding.inCompletion.clVerifyOtp.visibility = View.GONE
        }
    }

    // Compute new task status based on checklists
    private fun computeTaskStatus(): Int {
        // Any unanswered item gives 4; all answered with at least one problem gives 8; all
        // answered with none gives 5. For example, three answered items with one flagged return 8.
        return if (!areAllAnswersFilled()) {
            4
        } else {
            if (countProblems() > 0) {
                8
            } else {
                5
            }
        }
    }

    // On Submit button click from the completion view
    private fun onSubmitClick() {
        // The OTP checks apply only while the panel is visible: an empty input, a length other
        // than 6, and an unverified six-character code each stop submission with a message.
        if (activityViewCheckListBinding.inCompletion.clVerifyOtp.visibility == View.VISIBLE) {
            if (activityViewCheckListBinding.inCompletion.edtOtp.text.toString() == "") {
                AppHelper.showToast(
                    this,
                    AssistHelper.getLocalizedString(
                        this,
                        "ASSIST_PLEASE_ENTER_OTP_TO_VERIFY"
                    )
                )
                return
            }
            if (activityViewCheckListBinding.inCompletion.edtOtp.length() != 6) {
                AppHelper.showToast(
                    this,
                    AssistHelper.getLocalizedString(
                        this,
                        "ASSIST_PLEASE_ENTER_VALID_OTP"
                    )
                )
                return
            }
            if (activityViewCheckListBinding.inCompletion.edtOtp.length() == 6 && !otpVerified) {
                AppHelper.showToast(
                    this,
                    AssistHelper.getLocalizedString(
                        this,
                        "ASSIST_PLEASE_VERIFY_OTP_TO_CONTINUE"
                    )
                )
                return
            }
        }
        // A blank pad submits with an empty list, so no user_signature is sent. A drawn pad with
        // no saved attachment is written to a file and routed through upload or local save, both
        // of which call submitChecklist later, hence the early return. Once attachments holds the
        // signature, it is submitted directly.
        val submitAttachments = if (!activityViewCheckListBinding.inCompletion.inSignaturePad.signaturePad.isEmpty){
            if (attachments.isEmpty()){
                val bitmap: Bitmap = activityViewCheckListBinding.inCompletion.inSignaturePad.signaturePad.signatureBitmap
                // The file name uses the current time in milliseconds, so each capture writes a
                // new file.
                val signFileName = "SIGN_" + System.currentTimeMillis().toString() + ".jpg"
                val destination: String =
                   AppHelper.getExternalFile(this, signFileName)
                        .getAbsolutePath()
                val attachmentModel = createSignatureAttachment(bitmap, destination)
                attachments.add(attachmentModel)
                val networkChecker = NetworkChecker(this)
                // Online, the upload dialog is shown with request code 1002, and its listener
                // callback onAttachmentsSaved submits with the list it receives. Offline,
                // saveAttachments stores the attachment and then submits.
                if (networkChecker.isOnline()) {
                    val uploadFragment = AttachmentUploadDialogFragment(this)
                        .newInstance(
                            1002,
                            "",
                            attachments
                        )
                    uploadFragment.show(
                        supportFragmentManager,
                        "")
                } else {
                    saveAttachments(attachments)
                }
                return
            }
            attachments
        }else{
            ArrayList()
        }
        submitChecklist(submitAttachments)
    }


    //on resend otp
    private fun resendOtp() {
        // Sends the schedule id to loadScheduleStatus; the response message is looked up as a
        // localization key before it is shown.
        val jsonObject = JSONObject()
        jsonObject.put("schedule_id", jsonData.get("users_schedule_id"))
        try {
            taskViewModel.loadScheduleStatus(
                this,
                jsonObject
            ).observe(this) {
                it?.let {
                    AppHelper.showToast(
                        this,
                        AssistHelper.getLocalizedString(this, it.getString("message"))
                    )
                }
            }
        } catch (e: JSONException) {
            AssistHelper.logException(e)
        }
    }

    //Verify otp request
    private fun verifyOtp() {
        // Posts the schedule id with the typed code. The nested response.message is shown whether
        // status is true or not.
        val jsonObject = JSONObject()
        jsonObject.put("schedule_id", jsonData.get("users_schedule_id"))
        jsonObject.put(
            "otp_code",
            activityViewCheckListBinding.inCompletion.edtOtp.text.toString()
        )
        try {
            taskViewModel.loadAttachments(
                this,
                jsonObject
            ).observe(this) {
                // Only an accepted code marks the OTP as verified and disables the field. After
                // that, resend is ignored.
                it?.let {
                    AppHelper.showToast(
                        this,
                        AssistHelper.getLocalizedString(this, it.getJSONObject("response").getString("message"))
                    )
                    if (!it.getBoolean("status")) return@let
                    activityViewCheckListBinding.inCompletion.btnResend.text =
                        AssistHelper.getLocalizedString(this, "ASSIST_VERIFIED")
                    activityViewCheckListBinding.inCompletion.btnResend.setCompoundDrawablesWithIntrinsicBounds(
                        R.drawable.ic_verified,
                        0,
                        0,
                        0
                    )
                    activityViewCheckListBinding.inCompletion.edtOtp.isEnabled = false
                    otpVerified = true
                }
            }
        } catch (e: JSONException) {
            AssistHelper.logException(e)
        }
    }

    /**
     * Saves the bitmap to destination and wraps the path in an AttachmentsModel. The model's name
     * is a separate IMG timestamp rather than the SIGN file name, and its type string matches the
     * one saveAttachments sets.
     */
    private fun createSignatureAttachment(bitmap: Bitmap, destination : String): AttachmentsModel {
        var filePath =
            AppHelper.saveBitmapToFile(bitmap, destination)
        // When saving returns null, a model is still returned, with its path built from an empty
        // string.
        if (filePath == null) {
            filePath = ""
        }
        val file = File(filePath)
        val fileName =
            "IMG" + Calendar.getInstance().timeInMillis + ".jpg"
        return AttachmentsModel(file.absolutePath, fileName, "image/jpeg.sign")
    }


    override fun onItemClick(checkListModel: CheckListModel, position: Int, v: View) {
        // Only taps on the attachment view act; other views in the row are ignored here.
        if (v.id == R.id.tv_attachment) {
            // Attachment click, start the attachment activity
            selectedPosition = position
            val attachmentParams = JSONObject()
            attachmentParams.put("task_user_id", checkListModel.task_user_id)
            attachmentParams.put("tab_type", checkListModel.tab_type)
            // Schedule-level ids are added only when jsonData has them, so a missing key is
            // skipped rather than throwing.
            if (jsonData.has("users_schedule_id")) {
                attachmentParams.put("fk_users_schedule_id", jsonData.get("users_schedule_id"))
            }
            if (jsonData.has("id")) {
                attachmentParams.put("fk_schedule_checklist_answers_id", jsonData.get("id"))
            }
            if (jsonData.has("fk_schedule_check_list_master_id")) {
                attachmentParams.put("fk_schedule_check_list_master_id", jsonData.get("fk_schedule_check_list_master_id"))
            }
            attachmentParams.put("fk_schedule_check_list_item_master_id", checkListModel.fk_schedule_check_list_item_master_id)
            if (taskType == 5){
                attachmentParams.put("fk_schedule_spare_parts_id", checkListModel.id)
                attachmentParams.put("spare_qty", checkListModel.spare_qty)
                attachmentParams.put("fk_equipment_spareparts_id", checkListModel.fk_equipment_spareparts_id)
            }
            attachmentParams.put("status", taskStatus)
            val intent = Intent(this, AttachmentsTabActivity::class.java)
            intent.putExtra("attachments", checkListModel.attachments)
            intent.putExtra("task_type", taskType)
            intent.putExtra("attachment_add_options", attachmentAddOptions)
            intent.putExtra("json_object", attachmentParams.toString())
            intent.putExtra("attachment_view_type", 1)
            // Request code 506 is matched in onActivityResult to write the returned attachments
            // back to the item at selectedPosition.
            startActivityForResult(intent, 506)
        }
    }

    /**
     * Called through the upload dialog's listener interface. requestCode and imagePath are not
     * used, and the given list is submitted as it is.
     */
    override fun onAttachmentsSaved(
        requestCode: Int,
        imagePath: String,
        attachmentModel: ArrayList<AttachmentsModel>
    ) {
        submitChecklist(attachmentModel)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK) {
            if (requestCode == 506) {
                val networkChecker = NetworkChecker(this)
                // Online, the item's attachments are replaced by the returned list. Offline, they
                // are appended and the item is written through ticketDao, so the additions persist
                // locally.
                if (networkChecker.isOnline()) {
                    // Set attachments to list
                    checkList[selectedPosition].attachments =
                        data!!.getParcelableArrayListExtra<TaskAttachmentModel>("attachments") ?: ArrayList()
                } else {
                    // Add attachments locally to database insert
                    DebugLog.logInfo(
                        "Attachments",
                        "Before" + checkList[selectedPosition].attachments
                    )
                    checkList[selectedPosition].attachments
                        .addAll(data!!.getParcelableArrayListExtra<TaskAttachmentModel>("attachments") ?: ArrayList())
                    DebugLog.logInfo("Attachments", "Add" + checkList[selectedPosition].attachments)
                    val databaseInstance: InnomaintDatabase? =
                        InnomaintDatabase.getDatabase(this)
                    databaseInstance?.ticketDao()
                        ?.updateCheckListModel(checkList[selectedPosition])
                }
                taskSheetItemAdapter.notifyItemChanged(selectedPosition)
                // The result is set but the activity stays open. If the user later submits,
                // submitChecklist's setResult replaces it with attachments_uploaded set to false.
                val returnIntent = Intent()
                returnIntent.putExtra("attachments_uploaded", true)
                returnIntent.putExtra("check_list", checkList)
                setResult(RESULT_OK, returnIntent)
            }
        }
    }

    /**
     * Stamps each attachment with the schedule, task user and tab ids from jsonData and with the
     * signature type, inserts the list through ticketDao, then submits.
     */
    fun saveAttachments(attachmentList: ArrayList<AttachmentsModel>) {
        try {
            for (item in attachmentList) {
                item.user_schedule_id = jsonData.getInt("users_schedule_id")
                item.task_user_id = jsonData.getInt("task_users_id")
                item.tab_type = jsonData.getInt("tab_type")
                item.files_type = "image/jpeg.sign"
            }
        } catch (e: Exception) {
            AssistHelper.logException(e)
        }
        val databaseInstance: InnomaintDatabase? =
            InnomaintDatabase.getDatabase(this@TaskViewCheckListActivity)
        databaseInstance?.ticketDao()?.insertAttachments(attachmentList)
        // Submits this.attachments rather than attachmentList; from onSubmitClick, the only caller
        // shown, both are the same list.
        submitChecklist(this.attachments)
    }
}
