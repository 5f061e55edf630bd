/*
 * Collects the completion details for an installation ticket being closed as fixed, either
 * outright or on a trial period, and sends them to the server. onCreate decodes the ticket from
 * the "json_object" extra, builds one entry per installation document type and arms the OTP
 * watcher. The submit button passes a storage permission check into validateForm, which either
 * opens the rating dialog or goes straight to submitInstallation. That step puts the ticket
 * attachments, document attachments and any signature into one upload dialog, whose
 * onAttachmentsSaved callback calls submitTicket. The rating, feedback and OTP flags are set by
 * callbacks and read at submit time.
 */
package com.symera.innomaint.feature.ticket.activity.attend

import android.Manifest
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
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.GsonBuilder
import com.symera.innomaint.R
import com.symera.innomaint.assist.AppHelper
import com.symera.innomaint.assist.AssistHelper
import com.symera.innomaint.assist.TicketRules
import com.symera.innomaint.databinding.TechTicketFixedInstallationLayoutBinding
import com.symera.innomaint.feature.attachment.activity.AttachmentAddActivity
import com.symera.innomaint.feature.attachment.adapter.HorizontalAttachmentAdapter
import com.symera.innomaint.feature.attachment.model.AttachmentsModel
import com.symera.innomaint.attachment.ui.AttachmentUploadDialogFragment
import com.symera.innomaint.dialog.TechRatingDialog
import com.symera.innomaint.ticket.adapter.InstallationDocAdapter
import com.symera.innomaint.feature.ticket.model.InstallationDocModel
import com.symera.innomaint.feature.ticket.model.SETicketsModel
import com.symera.innomaint.ticketassist.TicketAssistViewModel as TechTicketsViewModel
import com.symera.innomaint.utils.AppPreferences
import com.symera.innomaint.utils.NullToDashAdapterFactory
import com.symera.innomaint.utils.database.DocTypeHelper
import com.symera.innomaint.utils.location.LocationUpdateListener
import com.symera.innomaint.utils.permission.PermissionListener
import java.io.File
import java.util.ArrayList
import java.util.Calendar
import org.json.JSONException
import org.json.JSONObject

class TicketInstallationFixedActivity : LocationUpdateListener(),
    View.OnClickListener, TechRatingDialog.RatingSubmitListener,
    AttachmentUploadDialogFragment.DialogCloseListener , HorizontalAttachmentAdapter.OnItemClickListener,
    InstallationDocAdapter.OnItemClickListener
{

    private lateinit var layoutBinding: TechTicketFixedInstallationLayoutBinding
    // Decoded once in onCreate; its id goes into every request this screen sends, and it is also
    // passed to updateStatus.
    private lateinit var ticketModel: SETicketsModel
    private lateinit var attachmentsAdapter: HorizontalAttachmentAdapter
    private lateinit var installationDocAdapter: InstallationDocAdapter
    private lateinit var viewModel: TechTicketsViewModel
    // Attachments for the ticket itself. At submit time a copy of this list also takes the
    // per-document attachments and the signature.
    private var attachments = ArrayList<AttachmentsModel>()
    // Set by onRatingSubmitted, or reset in validateForm when the rating dialog is skipped; read
    // when onAttachmentsSaved calls submitTicket.
    private var feedbackComment=""
    // A value of 0.0 means no rating: submitTicket then leaves out both the rating and the comment
    // fields.
    private var rating=0.0
    // Becomes true only after a non-null verify response. While the OTP panel is visible,
    // validateForm blocks submission until it is true, and once true the resend button does
    // nothing.
    private var otpVerified=false
    // One entry per document type, filled in onCreate; the index of each entry is the adapter
    // position that onItemClick sends out and that request 514 reads back.
    private var installationDocs = ArrayList<InstallationDocModel>()
    // Read from the "fixed_on_trial" extra; it picks the title, shows the monitoring-time inputs,
    // and selects status 11 instead of 12 in submitTicket.
    private var trialMode=false

    // The dialog is built with this activity, which implements RatingSubmitListener, and
    // onRatingSubmitted then continues into submitInstallation.
    private fun showRatingDialog() {
        TechRatingDialog(this).newInstance().show(supportFragmentManager, "")
    }

    // Merges all files to upload. If there are none, the ticket goes out directly with an empty
    // list. Otherwise the upload dialog runs first and its callback submits the ticket.
    private fun submitInstallation() {
        // Document attachments join a copy of the main list so a single upload dialog covers both.
        val uploadList = ArrayList(attachments)
        if (installationDocs.isNotEmpty())
            for (installationDocModel in installationDocs)
                uploadList.addAll(installationDocModel.attachmentsList)

        // Nothing to upload: submit the ticket right away
        if (uploadList.isEmpty() && layoutBinding.inSignaturePad.signaturePad.isEmpty) {
            submitTicket(rating, feedbackComment, ArrayList())
            return
        }

        // A drawn signature is saved as a JPEG under a time-stamped SIGN_ name and uploaded with
        // the other files, so a signature alone still goes through the upload dialog.
        if (!layoutBinding.inSignaturePad.signaturePad.isEmpty) {
            val signatureBitmap = layoutBinding.inSignaturePad.signaturePad.signatureBitmap

            val attachmentName = "SIGN_" + System.currentTimeMillis() + ".jpg"
            val imagePath = AppHelper.utils.getExternalFile(this, attachmentName).absolutePath

            val signAttachmentModel = saveSignatureAttachment(signatureBitmap, imagePath)

            uploadList.add(signAttachmentModel)
        }

        // Request code 1001, with this activity as the close listener. onAttachmentsSaved receives
        // the saved list and passes it to submitTicket together with the current rating and
        // comment.
        AttachmentUploadDialogFragment(this).newInstance(1001, "", uploadList)
            .show(supportFragmentManager, "")
    }

    // Checks run in a fixed order, and the first failure shows a toast and stops. In trial mode
    // the monitoring time must be filled in. If the OTP panel is shown, "" asks for the OTP,
    // "12345" is rejected as invalid, and an unverified "123456" asks for verification. Only then
    // does the OTP mode choose between the rating dialog and direct submission.
    private fun validateForm() {
        if(trialMode && layoutBinding.edtMonitoringTime.text.toString()==""){
            AppHelper.utils.showToast(this,AssistHelper.getLocalizedString(this,"ASSIST_PLEASE_FILL_ALL_THE_FIELDS"))
            return
        }

        if (layoutBinding.clVerifyOtp.visibility == View.VISIBLE) {
            if (layoutBinding.edtOtp.text.toString() == "") {
                AppHelper.utils.showToast(this,AssistHelper.getLocalizedString(this,"ASSIST_PLEASE_ENTER_OTP_TO_VERIFY"))
                return
            } else if (layoutBinding.edtOtp.length() != 6) {
                AppHelper.utils.showToast(this,AssistHelper.getLocalizedString(this,"ASSIST_PLEASE_ENTER_VALID_OTP"))
                return
            } else if (layoutBinding.edtOtp.length() == 6 && !otpVerified) {
                AppHelper.utils.showToast(this,AssistHelper.getLocalizedString(this,"ASSIST_PLEASE_VERIFY_OTP_TO_CONTINUE"))
                return
            }
        }

        if(AppPreferences(this).getOtpMode() == 1) {
            showRatingDialog()
        }else {
            // Clearing these makes submitTicket skip the rating fields, even if an earlier rating
            // dialog set them.
            rating = 0.0
            feedbackComment = ""
            submitInstallation()
        }
    }

    // Asks the server to send the OTP again for this ticket. The server's "message" is used as the
    // key for the localized toast text.
    private fun requestResendOtp(){
        val `object` = JSONObject()
        `object`.put("ticket_id", ticketModel.id)

        try {
            viewModel.fetchStatus(this, `object`).observe(this, object : Observer<JSONObject?> {
                override fun onChanged(response: JSONObject?) {
                    if (response != null) {
                        AppHelper.utils.showToast(this@TicketInstallationFixedActivity,AssistHelper.getLocalizedString(this@TicketInstallationFixedActivity,response.getString("message")))
                    }
                }
            })
        } catch (e: JSONException) {
            AssistHelper.logException(e)
        }
    }

    // Writes the bitmap to imagePath and wraps the saved file's absolute path in an attachment.
    // The model's name is a new "IMG<millis>.jpg", not the SIGN_ name on disk, and its type
    // "image/jpeg.sign" marks it as the signature.
    private fun saveSignatureAttachment(
        bitmap: Bitmap,
        imagePath: String
    ): AttachmentsModel {
        val filePath = AppHelper.utils.saveBitmapToFile(bitmap, imagePath) ?: ""
        val savedFile = File(filePath)
        val absolutePath = savedFile.absolutePath
        val calendar = Calendar.getInstance()
        val attachmentName = "IMG" + calendar.timeInMillis + ".jpg"

        return AttachmentsModel(absolutePath, attachmentName, "image/jpeg.sign")
    }

    // Shows the horizontal list and pushes the current list to the adapter when there are
    // attachments. Otherwise it hides the list, which is needed after the last item is removed.
    private fun updateAttachmentsVisibility() {
        if (attachments.isNotEmpty()) {
            layoutBinding.rvAttachments.visibility = View.VISIBLE
            attachmentsAdapter.updateAttachments(attachments)
        } else {
            layoutBinding.rvAttachments.visibility = View.GONE
        }
    }

    // Builds the status update request and sends it through updateStatus. On a non-null reply it
    // shows the message, returns RESULT_OK with the reply's ticket_status, and closes the screen.
    private fun submitTicket(
        ratingValue: Any?,
        comment: String,
        attachmentModelArrayList: ArrayList<AttachmentsModel>
    ){
        val object1 = JSONObject()
        // 11 when fixed on trial, else 12
        val ticketStatus=if(!trialMode) 12 else 11

        if(trialMode) {
            object1.put("trial_period_duration",layoutBinding.edtMonitoringTime.text.toString())
            // The spinner index is shifted by one: "Hours" at index 0 is sent as "1", and "Days"
            // at index 1 as "2". The item order set in onCreate must therefore stay the same.
            object1.put("trial_period_duration_type",(layoutBinding.spinnerUnit.selectedIndex + 1).toString())
        }

        object1.put("ticket_status", ticketStatus.toString())

        // A rating and comment are sent only for a positive rating; the 0.0 set in validateForm
        // leaves both out.
        if ((ratingValue as Double) > 0.0) {
            object1.put("ratings_for_customer", (ratingValue as Number).toDouble())
            object1.put("serviceenginner_comments", comment)
        }

        object1.put("id", ticketModel.id)
        // The coordinates come from the LocationUpdateListener base class at the moment of
        // submission.
        object1.put("check_lat", getLatitude().toString())
        object1.put("check_long", getLongitude().toString())

        object1.put("checkin_id", ticketModel.isAlreadyCheckedIn)

        object1.put("completion_notes", layoutBinding.edtCompletionNotes.text.toString())
        val `object` = TicketRules.buildAttachmentsJson(attachmentModelArrayList,0)
        object1.put("attachments", `object`)

        // Matches the number of attachments serialized above; it is 0 when submitInstallation
        // found nothing to upload.
        object1.put("count",attachmentModelArrayList.size)

        try {
            viewModel.updateStatus(this, object1, this.ticketModel).observe(this,
                object : Observer<JSONObject?> {
                    override fun onChanged(response: JSONObject?) {
                        if (response != null) {
                            AppHelper.utils.showToast(this@TicketInstallationFixedActivity,AssistHelper.getLocalizedString(this@TicketInstallationFixedActivity,response.getString("message")))
                            val values = Intent()
                            values.putExtra("ticket_status", response.getInt("ticket_status"))
                            setResult(RESULT_OK, values)
                            finish()
                        }
                    }
                })
        } catch (e: JSONException) {
            AssistHelper.logException(e)
        }
    }

    // Sends the typed code with the ticket id. Any non-null response is treated as success: the
    // resend button turns into a "verified" label and the field is disabled, so no further edit
    // can fire another verify.
    private fun verifyOtpRequest(){
        val `object` = JSONObject()
        `object`.put("ticket_id", ticketModel.id)
        `object`.put("otp_code", layoutBinding.edtOtp.text.toString())

        try {
            viewModel.fetchRecord(this, `object`)
                .observe(this, object : Observer<JSONObject?> {
                    override fun onChanged(response: JSONObject?) {
                        if (response != null) {
                            AppHelper.utils.showToast(this@TicketInstallationFixedActivity,AssistHelper.getLocalizedString(this@TicketInstallationFixedActivity,response.getString("message")))
                            layoutBinding.btnResend.text = AssistHelper.getLocalizedString(this@TicketInstallationFixedActivity,"ASSIST_VERIFIED")
                            layoutBinding.btnResend.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_verified, 0, 0, 0)

                            layoutBinding.edtOtp.isEnabled = false
                            otpVerified=true
                        }
                    }
                })
        } catch (e: JSONException) {
            AssistHelper.logException(e)
        }
    }

    // Dispatches the four clickable views of this screen by id.
    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.btn_submit -> {
                // The storage permission list and the listener are set before checkPermissions is
                // called. Granting leads to validateForm, and denying only shows a toast.
                this.setRequiredPermissions(
                    arrayOf(
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                    )
                )
                this.setPermissionListener(object : PermissionListener {
                    override fun onGranted() {
                        validateForm()
                    }

                    override fun onDenied() {
                        AppHelper.utils.showToast(this@TicketInstallationFixedActivity,AssistHelper.getLocalizedString(this@TicketInstallationFixedActivity,"ASSIST_ENABLE_PERMISSION_TO_ADD_ATTACHMENTS"))
                    }
                })
                this.checkPermissions()
            }

            R.id.cl_attachments -> {
                // View type 3, with the current attachments passed along. The files returned under
                // 506 are appended to the list in onActivityResult.
                val intent = Intent(this, AttachmentAddActivity::class.java)
                intent.putExtra("attachment_view_type", 3)
                intent.putExtra("attachments", attachments)
                startActivityForResult(intent,506)
            }

            R.id.btn_resend -> {
                // Once verified, the resend button stays as a label and does not call the server
                // again.
                if(!otpVerified)
                    requestResendOtp()
            }

            R.id.clear_button -> {
                layoutBinding.inSignaturePad.signaturePad.clear()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        supportActionBar?.setHomeButtonEnabled(true)

        // Must be read before the title and layout setup below, since both depend on it.
        trialMode=intent.getBooleanExtra("fixed_on_trial",false)

        val title=if(trialMode) "ASSIST_FIXED_ON_TRIAL" else "ASSIST_FIXED"

        setTitle(AssistHelper.getLocalizedString(this,title))

        viewModel =
            ViewModelProvider.NewInstanceFactory().create(TechTicketsViewModel::class.java)
        layoutBinding = DataBindingUtil
            .setContentView(this, R.layout.tech_ticket_fixed_installation_layout)

        val jsonObjectString = intent.getStringExtra("json_object") ?: ""
        // The adapter factory is registered on this Gson instance, and TicketModelTypeToken
        // supplies the target type for decoding.
        val gson = GsonBuilder().registerTypeAdapterFactory(NullToDashAdapterFactory()).create()

        this.ticketModel = gson.fromJson(jsonObjectString, TicketModelTypeToken().type)

        // For ticket types that TicketRules treats as "other", the header shows the defect;
        // otherwise it shows the equipment name.
        layoutBinding.inHeader.txtName.text =
            if (TicketRules.isOtherTicketType(ticketModel.ticket_type))
                ticketModel.defect
            else
                ticketModel.equipments_name

        layoutBinding.inHeader.labelTicketId.text = AssistHelper.getLocalizedString(this,"ASSIST_TICKET_ID")
        layoutBinding.inHeader.txtId.text = ticketModel.ticket_id

        layoutBinding.inHeader.labelRaisedDate.text = AssistHelper.getLocalizedString(this,"ASSIST_RAISED_DATE")

        // Reformats the assigned date from "yyyy-MM-dd HH:mm:ss" to "dd-MMM-yyyy HH:mm:ss" for
        // display.
        layoutBinding.inHeader.txtDate.text = AppHelper.utils.convertDateFormat(ticketModel.assigned_date,"yyyy-MM-dd HH:mm:ss","dd-MMM-yyyy HH:mm:ss")

        layoutBinding.clAttachments.setOnClickListener(this)

        layoutBinding.inSignaturePad.clearButton.setOnClickListener(this)

        layoutBinding.btnSubmit.text = AssistHelper.getLocalizedString(this,"ASSIST_SUBMIT")
        layoutBinding.btnSubmit.setOnClickListener(this)

        layoutBinding.rvAttachments.layoutManager =
            LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)

        var attachments = ArrayList<AttachmentsModel>()
        attachmentsAdapter = HorizontalAttachmentAdapter(attachments, this)
        layoutBinding.rvAttachments.adapter = attachmentsAdapter

        if(trialMode){
            layoutBinding.clMonitoringTime.visibility=View.VISIBLE
            layoutBinding.labelTicketMonitor.visibility=View.VISIBLE
            layoutBinding.spinnerUnit.setBackgroundResource(R.drawable.textview_normal_bg)
            layoutBinding.spinnerUnit.setArrowColor(Color.parseColor("#808080"))
            layoutBinding.spinnerUnit.setTextColor(Color.parseColor("#808080"))
            // The index of each item becomes the duration type sent in submitTicket, as index + 1.
            layoutBinding.spinnerUnit.setItems(
                "Hours",
                "Days"
            )
        }else {
            layoutBinding.clMonitoringTime.visibility=View.GONE
            layoutBinding.labelTicketMonitor.visibility=View.GONE
        }

        // Downtime entry is never shown on this screen.
        layoutBinding.tvDowntime.visibility = View.GONE
        layoutBinding.clDowntime.visibility = View.GONE

        // Each stored document type starts with an empty attachment list; request 514 fills these
        // lists later.
        val installationDocList = DocTypeHelper.getAll(this)
        for (docType in installationDocList) {
            val installationDocModel =
                InstallationDocModel(docType.id, docType.name, ArrayList())
            installationDocs.add(installationDocModel)
        }

        layoutBinding.rvDoc.layoutManager = LinearLayoutManager(this)
        installationDocAdapter = InstallationDocAdapter(installationDocs, this)
        layoutBinding.rvDoc.adapter = installationDocAdapter

        if (AppPreferences(this).getAudioMode() == 1)
            layoutBinding.tvAttachment.text = AssistHelper.getLocalizedString(this,"ASSIST_ATTACHMENTS_MAX_AUDIO")
        else
            layoutBinding.tvAttachment.text = AssistHelper.getLocalizedString(this,"ASSIST_ATTACHMENTS_MAX")

        layoutBinding.rvAttachments.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        // The field and the adapter are bound to the same new list here, and onItemClick2 and
        // request 506 then change this list.
        attachments=ArrayList<AttachmentsModel>()
        attachmentsAdapter = HorizontalAttachmentAdapter(attachments, this)
        layoutBinding.rvAttachments.adapter = attachmentsAdapter

        layoutBinding.clVerifyOtp.visibility = View.GONE

        layoutBinding.tvVerifyOtp.text = AssistHelper.getLocalizedString(this,"ASSIST_VERIFY_OTP")
        layoutBinding.btnResend.text = AssistHelper.getLocalizedString(this,"ASSIST_RESEND_OTP")
        layoutBinding.btnResend.setOnClickListener(this)

        // The OTP panel appears only when is_otp is exactly true (null counts as false) and the
        // device is online. When the panel is hidden, validateForm skips every OTP check.
        if (true==ticketModel.is_otp && AssistHelper.isConnected(this)) {
            layoutBinding.clVerifyOtp.visibility = View.VISIBLE
        }else {
            layoutBinding.clVerifyOtp.visibility = View.GONE
        }

        // Verify automatically once a full 6-digit OTP is typed
        layoutBinding.edtOtp.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                // Fires on every edit that leaves exactly six characters, so deleting a digit and
                // retyping one sends another verify request until the field is disabled.
                if (layoutBinding.edtOtp.text.toString().length == 6) {
                    verifyOtpRequest()
                }
            }
        })
    }

    // Opens the attachment picker for one document row with view type 4. The row position goes out
    // as an extra, and request 514 reads it back from the result, with 0 as the default.
    override fun onItemClick(position: Int, view: View) {
        val intent = Intent(this, AttachmentAddActivity::class.java)
        intent.putExtra("installation_doc_position",position)
        intent.putExtra("attachment_view_type", 4)
        startActivityForResult(intent,514)
    }

    // Only the close icon does anything. After the user confirms, the item at that position is
    // removed from the ticket's own attachment list.
    override fun onItemClick2(position: Int, view: View) {
        if (view.id == R.id.ic_close) {
            val builder = AlertDialog.Builder(this)
            builder.setMessage(AssistHelper.getLocalizedString(this,"ASSIST_ARE_YOU_SURE_YOU_WANT_TO_REMOVE_THIS_FILE"))
            builder.setPositiveButton(AssistHelper.getLocalizedString(this,"ASSIST_YES"),
                object : DialogInterface.OnClickListener {
                    override fun onClick(dialog: DialogInterface?, id: Int) {
                        dialog!!.cancel()
                        attachments.removeAt(position)
                        attachmentsAdapter.updateAttachments(attachments)
                        // Hides the list when the removed item was the last one.
                        updateAttachmentsVisibility()
                    }
                })
            builder.setNegativeButton(AssistHelper.getLocalizedString(this,"ASSIST_NO"),CancelClickListener)
            builder.show()
        }
    }

    // The rating is cast to Double, and the flow continues into submitInstallation with the stored
    // values.
    override fun onRatingSubmitted(ratings: Any, reason: String) {
        rating = ratings as Double
        feedbackComment = reason
        submitInstallation()
    }

    // The request code and path are not used; the saved list alone becomes the request's
    // attachments.
    override fun onAttachmentsSaved(
        requestCode: Int,
        imagePath: String,
        attachmentsModelList: ArrayList<AttachmentsModel>
    ) {
        submitTicket(rating, feedbackComment, attachmentsModelList)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, resultData: Intent?) {
        super.onActivityResult(requestCode, resultCode, resultData)

        // Cancelled pickers are ignored, so neither list changes.
        if(resultCode==RESULT_OK) {
            when (requestCode) {
                506 -> {
                    // A missing extra or null result data adds nothing.
                    attachments.addAll(resultData?.getParcelableArrayListExtra<AttachmentsModel>("attachments") ?: ArrayList())
                    updateAttachmentsVisibility()
                }

                // Each returned file is tagged with attachment type 120 and the document type of
                // the chosen row, then added to that row's list. A failed documentId cast is
                // logged, and the file is still added.
                514 -> {
                    var position = 0
                    if (resultData != null) {
                        position = resultData.getIntExtra("installation_doc_position", 0)
                    }
                    var arrayList = resultData?.getParcelableArrayListExtra<AttachmentsModel>("attachments") ?: ArrayList()
                    for (attachmentsModel in arrayList) {
                        attachmentsModel.attachment_type = 120
                        try {
                            attachmentsModel.document_type = installationDocs[position].documentId as Int
                        } catch (e: Exception) {
                            AssistHelper.logException(e)
                        }

                        installationDocs[position].attachmentsList.add(attachmentsModel)
                    }
                    // Rows hold their own lists, so the whole document list is redrawn after the
                    // change.
                    installationDocAdapter.notifyDataSetChanged()
                }
            }
        }
    }
}
