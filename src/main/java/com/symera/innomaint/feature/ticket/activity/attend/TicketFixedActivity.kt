/*
 * Lets an engineer close a ticket as fixed, or fixed on trial, and sends the status update with
 * problem details, optional downtime, optional OTP check, attachments and a customer signature.
 * onCreate must run first: it parses the ticket from the intent and sets up the binding and view
 * model that every other method uses. A submit click goes through a permission check and
 * validateAndSubmit, then either the rating dialog (back through onRatingSubmitted) or straight to
 * proceedSubmit. proceedSubmit either submits at once, stores unuploaded attachments in Room when
 * offline, or opens the upload dialog, whose result arrives in onAttachmentsSaved. The attachments
 * list, customerSignature, ratings, reason, otpVerified and onTrial are shared across these steps.
 */
package com.symera.innomaint.feature.ticket.activity.attend

import android.Manifest
import android.annotation.SuppressLint
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View

import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager

import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import com.symera.innomaint.R
import com.symera.innomaint.assist.AppHelper
import com.symera.innomaint.assist.AssistHelper
import com.symera.innomaint.assist.TicketRules
import com.symera.innomaint.databinding.TicketFixedLayoutBinding
import com.symera.innomaint.feature.attachment.activity.AttachmentAddActivity
import com.symera.innomaint.feature.attachment.model.AttachmentsModel
import com.symera.innomaint.feature.ticket.model.SETicketsModel
import com.symera.innomaint.feature.attachment.adapter.HorizontalAttachmentAdapter
import com.symera.innomaint.attachment.ui.AttachmentUploadDialogFragment
import com.symera.innomaint.dialog.TechRatingDialog
import com.symera.innomaint.ticketassist.TicketAssistViewModel
import com.symera.innomaint.utils.AppPreferences
import com.symera.innomaint.utils.BasePermissionActivity
import com.symera.innomaint.utils.NetworkChecker
import com.symera.innomaint.utils.NullToDashAdapterFactory
import com.symera.innomaint.utils.database.room.InnomaintDatabase
import com.symera.innomaint.utils.location.LocationUpdateListener
import com.symera.innomaint.utils.permission.PermissionListener

import java.io.File
import java.util.ArrayList
import java.util.Calendar

import org.json.JSONException
import org.json.JSONObject

/**
 * Implements the rating dialog, upload dialog and attachment adapter callbacks, so each of those
 * steps hands control back to this activity.
 */
@Suppress("DEPRECATION")
class TicketFixedActivity : LocationUpdateListener(), View.OnClickListener,
    TechRatingDialog.RatingSubmitListener,
    AttachmentUploadDialogFragment.DialogCloseListener,
    HorizontalAttachmentAdapter.OnItemClickListener {

    private var permissionHost: BasePermissionActivity? = null

    /**
     * Entries are appended when AttachmentAddActivity returns under request 506 and removed by
     * position from the adapter's close icon; an entry counts as unuploaded while its
     * files_location has no value.
     */
    private var attachments: ArrayList<AttachmentsModel> = ArrayList()
    private lateinit var binding: TicketFixedLayoutBinding
    private lateinit var ticketModel: SETicketsModel
    private lateinit var ticketViewModel: TicketAssistViewModel
    private lateinit var attachmentsAdapter: HorizontalAttachmentAdapter
    /**
     * Uploaded location of the signature image; empty means no signature has been uploaded yet,
     * and the clear button resets it so a new drawing is uploaded again.
     */
    private var customerSignature: String = ""
    /**
     * Set only by a successful verifyOtp; it gates submit while the OTP section is visible and
     * blocks further resends.
     */
    private var otpVerified: Boolean = false
    /**
     * Read from the fixed_on_trial extra; it switches the title, the monitoring-time fields and
     * the status sent.
     */
    private var onTrial: Boolean = false
    /**
     * ratings and reason are filled by the rating dialog, or reset to 0.0 and "" when rating is
     * off, and are read later by proceedSubmit and onAttachmentsSaved.
     */
    private var ratings: Double = 0.0
    private var reason = ""

    /**
     * Upload-dialog callback with the uploaded entries. If the returned list is as long as the
     * local list, it is submitted as is; otherwise remote locations are copied into the matching
     * local entries, and the local list is submitted. Example: 3 local entries, 2 of them
     * unuploaded and no signature, so 2 come back and 2 ≠ 3. The 2 locations are merged, and all 3
     * entries are sent.
     */
    override fun onAttachmentsSaved(
        imageType: Int,
        imagePath: String,
        attachmentModel: ArrayList<AttachmentsModel>
    ) {
        // Capture signature if present
        attachmentModel.forEach { attachment ->
            if (attachment.files_type == "image/jpeg.sign") {
                // The files_type marker set in createSignatureAttachment is how the uploaded
                // signature is found among the returned entries; a null location becomes "", which
                // submitTicket treats as no signature.
                customerSignature = attachment.files_location ?: ""
            }
        }

        if (attachments.size == attachmentModel.size) {
            submitTicket(ratings, reason, attachmentModel)
        } else {
            // internal_storage_path is the only link between an uploaded copy and its local entry;
            // local entries with no match keep the locations they already had.
            attachments.forEach { local ->
                attachmentModel.forEach { remote ->
                    if (local.internal_storage_path == remote.internal_storage_path) {
                        local.files_location = remote.files_location
                        local.thumb_image_file_location = remote.thumb_image_file_location
                    }
                }
            }
            submitTicket(ratings, reason, attachments)
        }
    }

    /**
     * Hides the strip when the list is empty; otherwise it hands the adapter the whole current
     * list.
     */
    private fun refreshAttachmentsView() {
        if (attachments.isNotEmpty()) {
            binding.rvAttachments.visibility = View.VISIBLE
            attachmentsAdapter.updateAttachments(attachments)
        } else {
            binding.rvAttachments.visibility = View.GONE
        }
    }

    /**
     * Builds the status-update JSON and sends it through updateStatus. On a non-null response it
     * toasts the localized message, returns the server's ticket_status in a RESULT_OK intent and
     * finishes. The count field is the size of the list passed in, not of the activity's own list.
     */
    private fun submitTicket(ratings: Double, comments: String, list: ArrayList<AttachmentsModel>) {
        val jsonObject = JSONObject()
        // Status is 12 by default and 11 on trial. The trial unit is the spinner index plus one,
        // so Hours gives "1" and Days gives "2".
        var ticketStatus = 12
        if (onTrial) {
            jsonObject.put("trial_period_duration", binding.edtMonitoringTime.text.toString())
            jsonObject.put(
                "trial_period_duration_type",
                (binding.spinnerUnit.selectedIndex + 1).toString()
            )
            ticketStatus = 11
        }
        jsonObject.put("ticket_status", ticketStatus.toString())

        // Rating and comments are sent only when the customer-rating flag is 1, and any rating not
        // above zero is sent as 0.0.
        if (AppPreferences(this).getCustomerRatingFlag() == 1) {
            if (ratings > 0) {
                jsonObject.put("ratings_for_customer", ratings)
            } else {
                jsonObject.put("ratings_for_customer", 0.0)
            }
            jsonObject.put("serviceenginner_comments", comments)
        }
        jsonObject.put("id", ticketModel.id)
        // Coordinates come from the LocationUpdateListener base class and are sent as strings.
        jsonObject.put("check_lat",getLatitude().toString())
        jsonObject.put("check_long",getLongitude().toString())
        jsonObject.put("checkin_id", ticketModel.isAlreadyCheckedIn)
        jsonObject.put("completion_notes", binding.edtCompletionNotes.text.toString())
        jsonObject.put("ticket_problems", binding.edtProblem.text.toString())
        jsonObject.put("ticket_rootcase", binding.edtRootCause.text.toString())
        jsonObject.put("ticket_solution", binding.edtSolutions.text.toString())
        if (ticketModel.downtime) {
            // Hours and minutes are joined with a colon, so "2" and "30" give "2:30".
            jsonObject.put("downtime", "${binding.edtDownTimeHours.text.toString()}:${binding.edtDownTimeMins.text.toString()}")
        }
        jsonObject.put("count", list.count())
        // The signature location is added inside the attachments object under customer_signature,
        // not at the top level of the request.
        val rootObj = TicketRules.buildAttachmentsJson(list, 0)

        // Include customer signature in attachments
        if (customerSignature != "") {
            rootObj.put("customer_signature", customerSignature)
        }

        jsonObject.put("attachments", rootObj)
        try {
           ticketViewModel.updateStatus(this,jsonObject,ticketModel).observe(this) {
               it?.let {
                    AppHelper.utils.showToast(this, AssistHelper.getLocalizedString(this, it.getString("message")))
                   val resultIntent = Intent()
                   resultIntent.putExtra("ticket_status", it.getInt("ticket_status"))
                   setResult(RESULT_OK, resultIntent)
                   finish()
               }
            }
        } catch (e: JSONException) {
           AssistHelper.logException(e)
        }
    }

    // Verify otp
    private fun verifyOtp() {
        val jsonObject = JSONObject()
        jsonObject.put("ticket_id", ticketModel.id)
        jsonObject.put("otp_code", binding.edtOtp.text.toString())
        try {
            ticketViewModel.fetchRecord(this,jsonObject).observe(this) {
                it?.let {
                     AppHelper.utils.showToast(this, AssistHelper.getLocalizedString(this, it.getJSONObject("response").getString("message")))
                    // a refused code leaves the field open for another try
                    if (!it.getBoolean("status")) return@let
                    binding.btnResend.text =
                        AssistHelper.getLocalizedString(this, "ASSIST_VERIFIED")
                    binding.btnResend.setCompoundDrawablesWithIntrinsicBounds(
                        R.drawable.ic_verified,
                        0,
                        0,
                        0
                    )
                    binding.edtOtp.isEnabled = false
                    otpVerified = true
                }
            }
        } catch (e: JSONException) {
           AssistHelper.logException(e)
        }
    }

    // Check attachments weather to upload or not before update TICKET status
    private fun hasUnuploadedAttachments(): Boolean {
        return attachments.any { attachment ->
            AppHelper.utils.defaultIfEmpty(attachment.files_location) == "--"
        }
    }

    /**
     * Returns the unuploaded entries, plus a new signature attachment when the pad has a drawing
     * but no uploaded signature location is held. The bitmap is first written to an external file
     * named SIGN_ followed by the current millis and .jpg.
     */
    private fun collectUnuploadedAttachments(): ArrayList<AttachmentsModel> {
        val filtered = ArrayList<AttachmentsModel>()
        attachments.forEach { attachment ->
            if (AppHelper.utils.defaultIfEmpty(attachment.files_location) == "--") {
                filtered.add(attachment)
            }
        }
        if (customerSignature == "" && !binding.inSignaturePad.signaturePad.isEmpty) {
            var signatureBitmap = binding.inSignaturePad.signaturePad.signatureBitmap
            val fileName = "SIGN_" + System.currentTimeMillis().toString() + ".jpg"
            val filePath = AppHelper.utils.getExternalFile(this, fileName).absolutePath
            filtered.add(createSignatureAttachment(signatureBitmap,filePath))
        }
        return filtered
    }

    // Calculate downtime
    private fun loadDowntimeCalculation() {
        val jsonObject = JSONObject()
        jsonObject.put("id", ticketModel.id)
        jsonObject.put("type", 1)
        ticketViewModel.fetchDetails(this,jsonObject).observe(this) {
            it?.let {
                val dowtimeStr = it.getString("downtimecalculation")
                binding.edtDownTimeHours.setText(dowtimeStr.split(":")[0].trim())
                binding.edtDownTimeMins.setText(dowtimeStr.split(":")[1].trim())
            }
        }
    }

    private fun showRatingDialog() {
        // The dialog reports back through onRatingSubmitted, which continues the submit flow.
        TechRatingDialog(this).newInstance().show(supportFragmentManager,"")
    }
    /**
     * Stamps each entry in place with ticket id, engineer id and ticket type, and returns that
     * same list, so rows stored offline carry the ticket they belong to.
     */
    private fun applyTicketInfo(list: ArrayList<AttachmentsModel>): ArrayList<AttachmentsModel> {
        list.forEach {
            it.ticket_id = ticketModel.id
            it.ticket_enginner_id = ticketModel.ticket_engineer_id
            it.ticket_type = ticketModel.ticket_type
        }
        return list
    }
    /**
     * Chooses one of three paths. With no attachments and a blank pad, it submits an empty list.
     * With everything uploaded and the signature either uploaded or not drawn, it submits the list
     * directly. Otherwise it collects the pending items: offline they go to Room and the ticket is
     * submitted without attachments, and online the upload dialog (request 1001) takes over and
     * finishes in onAttachmentsSaved.
     */
    private fun proceedSubmit() {
        val shouldSubmitDirectly = attachments.isEmpty() && binding.inSignaturePad.signaturePad.isEmpty
        if (shouldSubmitDirectly) {
            submitTicket(ratings, reason, ArrayList())
            return
        }

        // Example: two uploaded photos and a blank pad pass this check and go out without opening
        // the upload dialog.
        if (!hasUnuploadedAttachments() && (customerSignature != "" || binding.inSignaturePad.signaturePad.isEmpty)) {
            submitTicket(ratings, reason, attachments)
            return
        }

        val unUploadedAttachments = collectUnuploadedAttachments()
        val isOnline = NetworkChecker(this).isOnline()

        if (!isOnline) {
            val modifiedList = applyTicketInfo(unUploadedAttachments)
            val db = InnomaintDatabase.getInstance(this)
            // Both the database and the DAO are nullable; if either is null nothing is stored, but
            // the submit still happens.
            db?.getTickedAttachmentDao()?.insertAttachments(modifiedList)
            submitTicket(ratings, reason, ArrayList())
        } else {
            AttachmentUploadDialogFragment(this).newInstance(
                1001,
                "",
                unUploadedAttachments
            ).show(supportFragmentManager, "")
        }
    }

    /**
     * Checks run in order: downtime fields, OTP (present, exactly 6 characters, verified),
     * monitoring time when on trial, then problem text. The first failure toasts and stops. Then
     * either the rating dialog opens or submission continues with a zero rating.
     */
    private fun validateAndSubmit() {
        if (ticketModel.downtime) {
            if (binding.edtDownTimeHours.text.toString() == "") {
                 AppHelper.utils.showToast(this, AssistHelper.getLocalizedString(this, "ASSIST_PLEASE_FILL_ALL_THE_FIELDS"))
                return
            }
            if (binding.edtDownTimeMins.text.toString() == "") {
                 AppHelper.utils.showToast(this, AssistHelper.getLocalizedString(this, "ASSIST_PLEASE_FILL_ALL_THE_FIELDS"))
                return
            }
        }
        if (binding.clVerifyOtp.visibility == View.VISIBLE) {
            if (binding.edtOtp.text.toString() == "") {
                 AppHelper.utils.showToast(this, AssistHelper.getLocalizedString(this, "ASSIST_PLEASE_ENTER_OTP_TO_VERIFY"))
                return
            }
            // A 5-digit code gets the invalid-OTP message, and a 6-digit code that is not yet
            // verified falls through to the next check.
            if (binding.edtOtp.text?.length != 6) {
                 AppHelper.utils.showToast(this, AssistHelper.getLocalizedString(this, "ASSIST_PLEASE_ENTER_VALID_OTP"))
                return
            }
            if (binding.edtOtp.text?.length == 6 && !otpVerified) {
                 AppHelper.utils.showToast(this, AssistHelper.getLocalizedString(this, "ASSIST_PLEASE_VERIFY_OTP_TO_CONTINUE"))
                return
            }
        }

        if (onTrial) {
            if (binding.edtMonitoringTime.text.toString() == "") {
                 AppHelper.utils.showToast(this, AssistHelper.getLocalizedString(this, "ASSIST_PLEASE_FILL_ALL_THE_FIELDS"))
                return
            }
        }
        if (binding.edtProblem.text.toString() == "") {
             AppHelper.utils.showToast(this, AssistHelper.getLocalizedString(this, "ASSIST_PLEASE_FILL_ALL_THE_FIELDS"))
            return
        }

        if (AppPreferences(this).getCustomerRatingFlag() == 1) {
            showRatingDialog()
        } else {
            // With rating off these defaults are set before submitting, though submitTicket skips
            // both fields under the same flag.
            ratings = 0.0
            reason = ""
            proceedSubmit()
        }
    }



    //REsend otp
    private fun resendOtp() {
        val jsonObject = JSONObject()
        jsonObject.put("ticket_id", ticketModel.id)
        try {
            ticketViewModel.fetchStatus(this,jsonObject).observe(this) {
                it?.let {
                     AppHelper.utils.showToast(this, AssistHelper.getLocalizedString(this, it.getString("message")))
                }
            }
        } catch (e: JSONException) {
           AssistHelper.logException(e)
        }
    }
    /**
     * Saves the bitmap to the given path and builds a model with that absolute path, a generated
     * IMG<millis>.jpg name, and the image/jpeg.sign type that onAttachmentsSaved uses to recognize
     * the signature.
     */
    private fun createSignatureAttachment(bitmap: Bitmap,path: String): AttachmentsModel {
        val localPath = AppHelper.utils.saveBitmapToFile(bitmap,path)
        return AttachmentsModel(
            File(localPath ?: "").absolutePath,
            "IMG" + Calendar.getInstance().timeInMillis + ".jpg",
            "image/jpeg.sign"
        )
    }
    /**
     * Submit runs validateAndSubmit only after storage permission is granted. The attachments area
     * opens AttachmentAddActivity with view type 3, the current list and request 506. Clear wipes
     * both the pad and the stored signature location.
     */
    override fun onClick(p0: View?) {
        when (p0?.id) {
            R.id.btn_submit -> {
                // The permissions and listener must be set before checkPermissions, which reports
                // its outcome to that listener.
                setRequiredPermissions( arrayOf(
                     Manifest.permission.READ_EXTERNAL_STORAGE,
                     Manifest.permission.WRITE_EXTERNAL_STORAGE
                ))
                permissionHost = this
                setPermissionListener(object : PermissionListener {
                    override fun onGranted() {
                        validateAndSubmit()
                    }
                    override fun onDenied() {
                         AppHelper.utils.showToast(
                           this@TicketFixedActivity,
                            AssistHelper.getLocalizedString(
                               this@TicketFixedActivity,
                                "ASSIST_ENABLE_PERMISSION_TO_ADD_ATTACHMENTS"
                            )
                        )
                    }
                })
                checkPermissions()
            }
            R.id.cl_attachments -> {
                val intent = Intent(this,AttachmentAddActivity::class.java)
                intent.putExtra("attachment_view_type",3)
                intent.putExtra("attachments", attachments)
                startActivityForResult(intent, 506)
            }
            R.id.clear_button -> {
                customerSignature = ""
                binding.inSignaturePad.signaturePad.clear()
            }
            R.id.btn_resend -> if (!otpVerified) {
                resendOtp()
            }
        }
    }


    @SuppressLint("SetTextI18n")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        onTrial = intent.getBooleanExtra("fixed_on_trial", false)
        title = AssistHelper.getLocalizedString(
            this,
            if (onTrial) {
                "ASSIST_FIXED_ON_TRIAL"
            } else {
                "ASSIST_FIXED"
            }
        )
        ticketViewModel = ViewModelProvider.NewInstanceFactory().create(TicketAssistViewModel::class.java)
        binding =
            DataBindingUtil.setContentView(this, R.layout.tech_ticket_fixed_layout) as TicketFixedLayoutBinding
        val ticketModelStr = intent.getStringExtra("json_object") ?: ""
        val gson = GsonBuilder().apply {
            registerTypeAdapterFactory(NullToDashAdapterFactory())
        }.create()
        ticketModel = gson.fromJson(ticketModelStr, object : TypeToken<SETicketsModel>() {}.type)
        binding.inHeader.txtName.text =
            if (TicketRules.isDefectTicketType(ticketModel.ticket_type))
                ticketModel.defect
            else
                ticketModel.equipments_name


        binding.tvAttachment.text = AssistHelper.getLocalizedString(
            this,
            if (AppPreferences(this).getAudioAttachmentFlag() == 1) {
                "ASSIST_ATTACHMENTS_MAX_AUDIO"
            } else {
                "ASSIST_ATTACHMENTS_MAX"
            }
        )
        binding.inHeader.labelTicketId.text = AssistHelper.getLocalizedString(this, "ASSIST_TICKET_ID")
        binding.inHeader.txtId.text = ticketModel.ticket_id
        binding.inHeader.labelRaisedDate.text = AssistHelper.getLocalizedString(this, "ASSIST_RAISED_DATE")
        binding.inHeader.txtDate.text = AppHelper.utils.convertDateFormat(
            ticketModel.assigned_date,
            "yyyy-MM-dd HH:mm:ss",
            "dd-MMM-yyyy HH:mm:ss"
        )
        binding.edtProblem.setText(ticketModel.defect)
        binding.clAttachments.setOnClickListener(this)
        binding.inSignaturePad.tvCustomerAck.text = AssistHelper.getLocalizedString(this, "ASSIST_SIGNATURE")
        binding.inSignaturePad.clearButton.setOnClickListener(this)
        binding.btnSubmit.text = AssistHelper.getLocalizedString(this, "ASSIST_SUBMIT")
        binding.btnSubmit.setOnClickListener(this)
        binding.clVerifyOtp.visibility = View.GONE
        binding.tvVerifyOtp.text = AssistHelper.getLocalizedString(this, "ASSIST_VERIFY_OTP")
        binding.btnResend.text = AssistHelper.getLocalizedString(this, "ASSIST_RESEND_OTP")
        binding.btnResend.setOnClickListener(this)
        binding.rvAttachments.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        // The adapter starts empty; refreshAttachmentsView fills it once attachments arrive.
        attachmentsAdapter = HorizontalAttachmentAdapter(ArrayList(),this)
        binding.rvAttachments.adapter = attachmentsAdapter
        if (onTrial) {
            binding.clMonitoringTime.visibility = View.VISIBLE
            binding.labelTicketMonitor.visibility = View.VISIBLE
            binding.spinnerUnit.setBackgroundResource(R.drawable.textview_normal_bg)
            binding.spinnerUnit.setArrowColor(Color.parseColor("#808080"))
            binding.spinnerUnit.setTextColor(Color.parseColor("#808080"))
            // The order Hours then Days is what the index-plus-one unit in submitTicket relies on.
            binding.spinnerUnit.setItems(arrayOf("Hours", "Days"))
        } else {
            binding.clMonitoringTime.visibility = View.GONE
            binding.labelTicketMonitor.visibility = View.GONE
        }


        if (ticketModel.downtime) {
            binding.tvDowntime.visibility = View.VISIBLE
            binding.clDowntime.visibility = View.VISIBLE
            loadDowntimeCalculation()
        } else {
            binding.tvDowntime.visibility = View.GONE
            binding.clDowntime.visibility = View.GONE
        }
        // Shown only when the ticket requires OTP and OTP is enabled; validateAndSubmit uses this
        // visibility to decide whether to enforce the OTP checks.
        if (ticketModel.is_otp && AssistHelper.isOtpEnabled(this)) binding.clVerifyOtp.visibility =
            View.VISIBLE else binding.clVerifyOtp.visibility = View.GONE
        binding.edtOtp.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                charSequence: CharSequence?,
                i: Int,
                i1: Int,
                i2: Int
            ) {
            }

            override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {}
            // Every edit that leaves exactly 6 characters starts a verification call; after
            // success the field is disabled, so no further calls follow.
            override fun afterTextChanged(editable: Editable?) {
                // Verify automatically once the full 6-digit code is entered
                if (binding.edtOtp.text.toString().length == 6) {
                    verifyOtp()
                }
            }
        })
    }

    /**
     * Only RESULT_OK with request 506 is handled. Returned attachments are appended to the
     * existing list rather than replacing it, and a missing extra adds nothing.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (resultCode) {
            RESULT_OK -> {
                when (requestCode) {
                    506 -> {
                        val incomingAttachments = data?.getParcelableArrayListExtra<AttachmentsModel>("attachments") ?: arrayListOf()
                        attachments.addAll(incomingAttachments)
                        refreshAttachmentsView()
                    }
                }
            }
        }
    }

    /**
     * Rating dialog callback: the rating arrives as Any and is cast to Double, then both values
     * are stored and the flow continues in proceedSubmit.
     */
    override fun onRatingSubmitted(ratings: Any, reason: String) {
        this.ratings = ratings as Double
        this.reason = reason
        proceedSubmit()
    }

    /**
     * Only the close icon is handled: after a yes/no confirmation, the entry at that position is
     * removed and the strip is refreshed or hidden.
     */
    override fun onItemClick2(position: Int ,itemView: View) {
        if (itemView.id == R.id.ic_close){
            val builder = AlertDialog.Builder(this)
            builder.setMessage(
                AssistHelper.getLocalizedString(this,
                    "ASSIST_ARE_YOU_SURE_YOU_WANT_TO_REMOVE_THIS_FILE"
                )
            )
            builder.setPositiveButton(AssistHelper.getLocalizedString(this, "ASSIST_YES")) { dialog: DialogInterface, which: Int ->
                dialog.cancel()
                attachments.removeAt(position)
                attachmentsAdapter.updateAttachments(attachments)
                refreshAttachmentsView()
            }
            builder.setNegativeButton(AssistHelper.getLocalizedString(this, "ASSIST_NO"), CancelClickListener)
            builder.show()
        }
    }
    /**
     * A single stateless object reused as the No handler; it only dismisses the dialog.
     */
    private object CancelClickListener : DialogInterface.OnClickListener {
        override fun onClick(dialog: DialogInterface, i: Int) {
            dialog.cancel()
        }
    }
}
