/*
 * Lets the user collect photo, video, audio and document attachments, then hand them back to the
 * calling screen or send them. A bottom sheet offers sources filtered by view type and helper
 * flags. A chosen source passes a permission check, then handleSourceSelection launches a capture
 * or picker and stores the target path in a field. onActivityResult reads that field, or the
 * returned Uri, and appends an AttachmentsModel to attachments; picked videos and documents are
 * first copied on a background CopyFileTask. On submit, view types 3 and 4 return the list
 * directly; other types upload through AttachmentUploadDialogFragment and a JsonRequestViewModel
 * request when online, or are stored in the Room database when offline.
 */
package com.symera.innomaint.feature.attachment.activity

import android.Manifest
import android.content.Intent
import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import android.media.ThumbnailUtils
import android.net.Uri
import android.os.AsyncTask
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.provider.MediaStore
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import com.symera.innomaint.R
import com.symera.innomaint.assist.AppHelper
import com.symera.innomaint.assist.AssistHelper
import com.symera.innomaint.assist.EmailPatternProvider
import com.symera.innomaint.assist.TicketRules
import com.symera.innomaint.databinding.AttachmentAddLayoutBinding
import com.symera.innomaint.databinding.BottomSheetAttachmentsBinding
import com.symera.innomaint.feature.attachment.adapter.AttachmentAdapter
import com.symera.innomaint.feature.attachment.adapter.AttachmentBottomSheetAdapter
import com.symera.innomaint.attachment.ui.AttachmentUploadDialogFragment
import com.symera.innomaint.feature.attachment.model.AttachmentBottomSheetModel
import com.symera.innomaint.feature.attachment.model.AttachmentsModel
import com.symera.innomaint.feature.request.JsonRequestViewModel
import com.symera.innomaint.utils.BasePermissionActivity
import com.symera.innomaint.utils.NetworkChecker
import com.symera.innomaint.utils.NullToDashAdapterFactory
import com.symera.innomaint.utils.database.room.InnomaintDatabase
import com.symera.innomaint.utils.image_utils.ImagePathResolver
import com.symera.innomaint.utils.image_utils.ImageUtils
import com.symera.innomaint.utils.permission.PermissionListener
import org.json.JSONArray
import org.json.JSONObject
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.lang.ref.WeakReference
import java.util.Calendar
import java.util.concurrent.TimeUnit

class AttachmentAddActivity : BasePermissionActivity(), AttachmentAdapter.OnItemClickListener, AttachmentUploadDialogFragment.DialogCloseListener, View.OnClickListener {

    private lateinit var attachmentAddLayoutBinding: AttachmentAddLayoutBinding
    /**
     * Path of the file the camera writes a photo into; set in case 3 of handleSourceSelection just
     * before launch and read back when request code 3 returns.
     */
    private var imageFilePath = ""
    /**
     * Attachments added in this session: what the adapter shows, what submit sends or stores, and
     * what removal indexes into by adapter position.
     */
    private var attachments = ArrayList<AttachmentsModel>()
    private lateinit var attachmentsViewModel: JsonRequestViewModel
    /**
     * Filled only when the view type is 3, from the caller's "attachments" extra; used only to
     * count toward the per-type limits, never shown in the list or resubmitted.
     */
    private var existingAttachments = ArrayList<AttachmentsModel>()
    /**
     * Target path for video capture, set in case 2 of handleSourceSelection and read by
     * addVideoFromPath when request code 2 returns.
     */
    private var videoFilePath = ""
    /**
     * Assigned only in startAudioRecording; a request code 1 result reads it, so that call must
     * have happened earlier in this instance.
     */
    private lateinit var audioFile: File
    /**
     * Read from the "attachment_view_type" extra; decides the source options, whether limits count
     * anything, how submit behaves and which request body is sent.
     */
    private var attachmentViewType = 0
    private lateinit var attachmentsAdapter: AttachmentAdapter
    /**
     * Echoed back unchanged in the result for view types 3 and 4.
     */
    private var installationDocPosition = 0
    /**
     * Set to this activity before each listener is installed, so permission calls go to the
     * inherited BasePermissionActivity handling.
     */
    private var permissionHost: BasePermissionActivity? = null

    /**
     * Toggles the list, the submit button and the empty hint together, so submit is only reachable
     * with at least one attachment; call it after every change to attachments.
     */
    private fun updateEmptyState() {
        if (attachments.isNotEmpty()) {
            attachmentAddLayoutBinding.btnSubmit.visibility = View.VISIBLE
            attachmentAddLayoutBinding.inRvView.rvView.visibility = View.VISIBLE
            attachmentAddLayoutBinding.inRvView.txtNoResult.visibility = View.GONE
        } else {
            attachmentAddLayoutBinding.btnSubmit.visibility = View.GONE
            attachmentAddLayoutBinding.inRvView.rvView.visibility = View.GONE
            attachmentAddLayoutBinding.inRvView.txtNoResult.visibility = View.VISIBLE
            attachmentAddLayoutBinding.inRvView.txtNoResult.setText(AssistHelper.getLocalizedString(this, "ASSIST_PRESS_PLUS_TO_ADD_NEW_ITEMS"))
        }
    }

    private fun addImageAttachment(bitmap: Bitmap?) {
        if (bitmap != null) {
            // The bitmap is written to a new file whose absolute path becomes the attachment
            // location, named from the current time as IMG<millis>.jpg.
            val imageLocation: File = File(AssistHelper.saveBitmapToFile(this, bitmap) ?: "")
            val attachmentsModel = AttachmentsModel(imageLocation.absolutePath, "IMG${Calendar.getInstance().timeInMillis}.jpg", "image/jpeg")
            attachments.add(attachmentsModel)
            // The empty state is not refreshed here; onActivityResult schedules that after every
            // successful result.
            attachmentsAdapter.updateAttachments(attachments)
            // When AssistHelper.isNotSupported holds, the camera's original file at imageFilePath
            // is deleted once the saved copy has been added.
            if (AssistHelper.isNotSupported(this)) {
                AssistHelper.deleteFile(File(imageFilePath))
            }
        } else {
            AppHelper.showToast(this, AssistHelper.getLocalizedString(this, "ASSIST_SOMETHING_WENT_WRONG"))
        }
    }

    /**
     * Asks for storage, camera and microphone up front; granting does nothing further and denial
     * only shows a toast. A later source pick replaces both the permission list and the listener.
     */
    private fun requestStartupPermissions() {
        setRequiredPermissions(
            arrayOf(
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO
            )
        )
        permissionHost = this
        permissionHost?.setPermissionListener(object : PermissionListener {
            override fun onGranted() {
            }

            override fun onDenied() {
                AppHelper.showToast(this@AttachmentAddActivity, AssistHelper.getLocalizedString(this@AttachmentAddActivity, "ASSIST_ENABLE_PERMISSION_TO_ADD_ATTACHMENTS"))
            }
        })
        permissionHost?.checkPermissions()
    }

    /**
     * Counts attachments of one MIME type across the caller-supplied and the new list, but only
     * when type is 3; any other type returns 0, so the limit checks never block. Example: type 3
     * with 2 existing and 3 new image/jpeg gives 5.
     */
    private fun countAttachmentsOfType(type: Int, fileType: String): Int {
        var count = 0
        if (type == 3 && existingAttachments.isNotEmpty()) {
            for (attachment in existingAttachments) {
                if (attachment.files_type == fileType) count++
            }
        }
        if (type == 3 && attachments.isNotEmpty()) {
            for (attachment in attachments) {
                if (attachment.files_type == fileType) count++
            }
        }
        return count
    }

    /**
     * Each limit check shows its own toast and returns true so the caller stops; audio and video
     * allow one attachment each.
     */
    private fun isAudioLimitReached(): Boolean {
        val count = countAttachmentsOfType(attachmentViewType, "audio/m4a")
        if (count >= 1) {
            AppHelper.showToast(this, AssistHelper.getLocalizedString(this, "ASSIST_MAXIMUM_LIMIT_REACHED"))
            return true
        }
        return false
    }

    private fun isImageLimitReached(): Boolean {
        val count = countAttachmentsOfType(attachmentViewType, "image/jpeg")
        // Images allow five: with 5 already counted, 5 >= 5 refuses the next photo or pick.
        if (count >= 5) {
            AppHelper.showToast(this, AssistHelper.getLocalizedString(this, "ASSIST_MAX_5_IMAGES_ARE_ALLOWED"))
            return true
        }
        return false
    }

    private fun isVideoLimitReached(): Boolean {
        val count = countAttachmentsOfType(attachmentViewType, "video/mp4")
        if (count >= 1) {
            AppHelper.showToast(this, AssistHelper.getLocalizedString(this, "ASSIST_MAXIMUM_LIMIT_REACHED"))
            return true
        }
        return false
    }

    /**
     * Builds the bottom-sheet entries, each carrying the source code that handleSourceSelection
     * switches on. View type 4 offers photo capture, optional photo pick and documents; other
     * types offer optional audio, photo capture and pick, and video capture and pick. Example:
     * type 1 with both flags false gives Take photo (3) and Take video (2).
     */
    private fun buildSourceOptions(type: Int): ArrayList<AttachmentBottomSheetModel> {
        val items = ArrayList<AttachmentBottomSheetModel>()
        if (type == 4) {
            items.add(AttachmentBottomSheetModel(AssistHelper.getLocalizedString(this, "ASSIST_TAKE_PHOTO"), 3))
            if (AssistHelper.isRestrictedUser(this)) {
                items.add(AttachmentBottomSheetModel(AssistHelper.getLocalizedString(this, "ASSIST_ADD_PHOTO"), 4))
            }
            items.add(AttachmentBottomSheetModel(AssistHelper.getLocalizedString(this, "ASSIST_CHOOSE_DOCUMENT"), 6))
        } else {
            if (AssistHelper.isConfigEnabled(this)) {
                items.add(AttachmentBottomSheetModel(AssistHelper.getLocalizedString(this, "ASSIST_RECORD_AUDIO"), 1))
            }
            items.add(AttachmentBottomSheetModel(AssistHelper.getLocalizedString(this, "ASSIST_TAKE_PHOTO"), 3))
            if (AssistHelper.isRestrictedUser(this)) {
                items.add(AttachmentBottomSheetModel(AssistHelper.getLocalizedString(this, "ASSIST_ADD_PHOTO"), 4))
            }
            items.add(AttachmentBottomSheetModel(AssistHelper.getLocalizedString(this, "ASSIST_TAKE_VIDEO"), 2))
            if (AssistHelper.isRestrictedUser(this)) {
                items.add(AttachmentBottomSheetModel(AssistHelper.getLocalizedString(this, "ASSIST_ADD_VIDEO"), 5))
            }
        }
        return items
    }

    /**
     * Request code 4 path: reads a bitmap from the returned intent and adds it like a camera
     * photo; a null intent is ignored.
     */
    private fun handleGalleryImage(intent: Intent?) {
        if (intent != null) {
            addImageAttachment(AssistHelper.readBitmapFromIntent(this, intent))
        }
    }

    /**
     * Request code 5 path (picked video): resolves a file path from the Uri only to check its
     * size, then copies the Uri content in the background with code 5, so CopyFileTask ends in
     * addVideoAttachment.
     */
    private fun handleDocumentResult(intent: Intent?) {
        if (intent != null) {
            val fileUri = intent.data
            if (fileUri != null) {
                try {
                    val imagePath = ImagePathResolver.resolvePath(this, fileUri)
                    val file = File(imagePath)
                    // Integer division floors to whole megabytes, so a 10.9 MB file (10) passes
                    // and an 11 MB file is refused.
                    if (file.length() / 1024 / 1024 > 10) {
                        AppHelper.showToast(this, AssistHelper.getLocalizedString(this, "ASSIST_FILE_SIZE_MUST_BE_LESS_THAN_10_MB"))
                    } else {
                        CopyFileTask(this, fileUri, file, 5).execute()
                    }
                } catch (e: Exception) {
                    // Any failure resolving the path or starting the copy is only logged; nothing
                    // is added.
                    AssistHelper.logException(e)
                }
            }
        }
    }

    /**
     * Serializes the list with a TypeToken so Gson knows the element type of the generic
     * ArrayList, with NullToDashAdapterFactory registered on the builder.
     */
    private fun toJson(source: ArrayList<AttachmentsModel>?): String {
        val builder = GsonBuilder()
        builder.registerTypeAdapterFactory(NullToDashAdapterFactory())
        val gson = builder.create()
        val type = object : TypeToken<ArrayList<AttachmentsModel?>?>() {}.type
        return gson.toJson(source, type)
    }

    /**
     * Request code 2 path: turns the captured video at videoFilePath into an attachment with a
     * saved thumbnail.
     */
    private fun addVideoFromPath() {
        val imageFile: File
        val videothumbnail: Bitmap
        val path = videoFilePath
        try {
            // Returns without adding when AppHelper.defaultIfEmpty maps the stored path to "--".
            if (AppHelper.defaultIfEmpty(path) == "--") {
                return
            }
            // From Android 10 the thumbnail comes from a Uri parsed from the path; earlier
            // versions read the file directly. A null thumbnail throws at !!, which the catch
            // logs, so nothing is added.
            videothumbnail = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                AssistHelper.getVideoThumbnail(this, Uri.parse(videoFilePath))!!
            } else {
                ThumbnailUtils.createVideoThumbnail(path, MediaStore.Video.Thumbnails.FULL_SCREEN_KIND)!!
            }
            imageFile = File(AssistHelper.saveBitmapToFile(this, videothumbnail) ?: "")
            // The thumbnail is already saved before a .wmv path is refused.
            if (path.endsWith(".wmv")) {
                AppHelper.showToast(this, AssistHelper.getLocalizedString(this, "ASSIST_INVALID_VIDEO_FORMAT"))
            } else {
                // The size field holds AppHelper.getFileSizeMb as a string; the last argument is
                // left empty.
                val attachment = AttachmentsModel(path, imageFile.absolutePath, AppHelper.getFileSizeMb(File(path)).toString() + "", "VID" + Calendar.getInstance().timeInMillis + ".mp4", "video/mp4", "")
                attachments.add(attachment)
                attachmentsAdapter.updateAttachments(attachments)
            }
        } catch (e: Exception) {
            AssistHelper.logException(e)
        }
    }

    /**
     * Sends attachments through the view model after the upload dialog reports them saved; only
     * view types 1 and 2 send anything. The observer ignores null, then shows the response message
     * and returns the response's "attachments" array, as a string, to the caller before finishing.
     */
    private fun submitAttachments(attachmentModel: ArrayList<AttachmentsModel>) {
        val json: JSONObject
        val taskType: Int
        val isBefore: Int
        val uploadedData: JSONArray
        val observer = Observer { res: JSONObject? ->
            if (res == null) return@Observer

            AppHelper.showToast(this, res.getString("message"))
            val intent = Intent()
            intent.putExtra("attachments", res.getJSONArray("attachments").toString())
            setResult(RESULT_OK, intent)
            finish()
        }
        when (attachmentViewType) {
            1 -> {
                // The caller's "json_object" extra supplies the checklist ids copied into every
                // entry; a missing id makes JSONObject.get throw.
                json = JSONObject(intent.getStringExtra("json_object") ?: "")
                taskType = intent.getIntExtra("task_type", 0)
                isBefore = intent.getIntExtra("is_before", 0)
                uploadedData = JSONArray()
                for (attachment in attachmentModel) {
                    val attachmentObj = JSONObject()
                    // Task type 5 adds the spare-part fields to each entry as well.
                    if (taskType == 5) {
                        attachmentObj.put("fk_schedule_spare_parts_id", json.get("fk_schedule_spare_parts_id"))
                        attachmentObj.put("spare_qty", json.get("spare_qty"))
                        attachmentObj.put("fk_equipment_spareparts_id", json.get("fk_equipment_spareparts_id"))
                    }
                    attachmentObj.put("fk_schedule_check_list_item_master_id", json.get("fk_schedule_check_list_item_master_id"))
                    attachmentObj.put("fk_users_schedule_id", json.get("fk_users_schedule_id"))
                    attachmentObj.put("fk_schedule_checklist_answers_id", json.get("fk_schedule_checklist_answers_id"))
                    attachmentObj.put("fk_schedule_check_list_master_id", json.get("fk_schedule_check_list_master_id"))
                    attachmentObj.put("file_name", attachment.files_name)
                    attachmentObj.put("file_path", attachment.files_location)
                    attachmentObj.put("file_size", attachment.files_size)
                    attachmentObj.put("file_type", attachment.files_type)
                    attachmentObj.put("is_before", isBefore)
                    // media_type is 2 for video/mp4 with its thumbnail, 3 for audio/m4a with its
                    // duration, and 1 for anything else, including images and documents.
                    when (attachment.files_type) {
                        "video/mp4" -> {
                            attachmentObj.put("media_type", 2)
                            attachmentObj.put("video_thumb_image", attachment.thumb_image_file_location)
                        }
                        "audio/m4a" -> {
                            attachmentObj.put("media_type", 3)
                            attachmentObj.put("item_files_duration", attachment.file_duration)
                        }
                        else -> {
                            attachmentObj.put("media_type", 1)
                        }
                    }
                    uploadedData.put(attachmentObj)
                }
                // All entries go in one request under "checklist_files" via requestPrimary.
                val checklistJson = JSONObject()
                checklistJson.put("checklist_files", uploadedData)
                attachmentsViewModel.requestPrimary(this, checklistJson).observe(this, observer)
            }
            2 -> {
                json = JSONObject(intent.getStringExtra("json_object") ?: "")
                // View type 2 sends the record id, the attachment count and the list built by
                // TicketRules.buildAttachmentsJson, via requestSecondary.
                val requestJson = JSONObject()
                requestJson.put("id", json.get("id"))
                requestJson.put("count", attachmentModel.size)
                requestJson.put("attachments", TicketRules.buildAttachmentsJson(attachmentModel, 0))
                attachmentsViewModel.requestSecondary(this, requestJson).observe(this, observer)
            }
        }
    }

    /**
     * Request code 3 path: loads the photo the camera wrote to imageFilePath.
     */
    private fun addImageFromCamera() {
        addImageAttachment(AssistHelper.loadThumbnail(this, imageFilePath))
    }

    /**
     * Offline fallback for submit: stamps every new attachment with schedule, user, tab and
     * is_before values plus the task JSON, inserts them into the Room database, starts or stops
     * the sync service, and returns them as JSON. View type 2 cannot be stored this way and only
     * gets the no-internet toast.
     */
    private fun saveAttachmentsLocally() {
        if (attachmentViewType != 2) {
            val jsonObject = JSONObject(intent?.getStringExtra("json_object") ?: "")
            val taskType = intent.getIntExtra("task_type", 0)
            // jsonObj mirrors the checklist ids that submitAttachments sends for view type 1, plus
            // task_type and is_before, and is stored as a string on each attachment.
            val jsonObj = JSONObject()
            if (taskType == 5) {
                jsonObj.put("fk_schedule_spare_parts_id", jsonObject.get("fk_schedule_spare_parts_id"))
                jsonObj.put("spare_qty", jsonObject.get("spare_qty"))
                jsonObj.put("fk_equipment_spareparts_id", jsonObject.get("fk_equipment_spareparts_id"))
            }
            jsonObj.put("fk_schedule_check_list_item_master_id", jsonObject.get("fk_schedule_check_list_item_master_id"))
            jsonObj.put("fk_users_schedule_id", jsonObject.get("fk_users_schedule_id"))
            jsonObj.put("fk_schedule_checklist_answers_id", jsonObject.get("fk_schedule_checklist_answers_id"))
            jsonObj.put("fk_schedule_check_list_master_id", jsonObject.get("fk_schedule_check_list_master_id"))
            jsonObj.put("task_type", intent.getIntExtra("task_type", 0))
            jsonObj.put("is_before", intent.getIntExtra("is_before", 0))
            for (attachment in attachments) {
                // getInt throws if the extra lacks fk_users_schedule_id, task_user_id or tab_type,
                // which stops the save before the insert.
                attachment.user_schedule_id = jsonObject.getInt("fk_users_schedule_id")
                attachment.task_user_id = jsonObject.getInt("task_user_id")
                attachment.tab_type = jsonObject.getInt("tab_type")
                attachment.task_json_data = jsonObj.toString()
                attachment.is_before = intent.getIntExtra("is_before", 0)
            }
            val database = InnomaintDatabase.getDatabase(this)
            // Insert and sync run before the result is set, so the result carries the same list
            // that was inserted.
            database?.ticketDao()?.insert(attachments)
            AssistHelper.startOrStopSyncService(this)
            val intent = Intent()
            intent.putExtra("attachments", toJson(attachments))
            setResult(RESULT_OK, intent)
            finish()
        } else {
            AppHelper.showToast(this, AssistHelper.getLocalizedString(this, "ASSIST_NO_INTERNET_CONNECTION"))
        }
    }

    /**
     * Names the file by the current time in milliseconds plus .m4a and keeps it in audioFile,
     * where the request code 1 result reads it.
     */
    private fun startAudioRecording() {
        if (isAudioLimitReached()) return
        val audioFilename = System.currentTimeMillis().toString() + ".m4a"
        audioFile = AppHelper.getExternalFile(this, audioFilename)
        AssistHelper.startAudioRecording(this, audioFile.toString())
    }

    /**
     * Shows the source picker. Choosing an entry sets the permissions from
     * AssistHelper.getRequiredPermissions and a listener that calls handleSourceSelection with the
     * entry's code once granted; the sheet is dismissed right after the check starts.
     */
    private fun showAddAttachmentSheet() {
        val itemAttachmentsBinding: BottomSheetAttachmentsBinding = DataBindingUtil.inflate(layoutInflater, R.layout.bottom_sheet_attachments, null, false)
        val bottomSheetDialog = BottomSheetDialog(this)
        bottomSheetDialog.setContentView(itemAttachmentsBinding.root)
        // Tapping the sheet's container closes it.
        itemAttachmentsBinding.container!!.setOnClickListener(DismissClickListener(bottomSheetDialog))
        itemAttachmentsBinding.emptyText.text = AssistHelper.getLocalizedString(this, "ASSIST_ADD_ATTACHMENTS")
        val items = buildSourceOptions(attachmentViewType)
        itemAttachmentsBinding.recyclerView.layoutManager = LinearLayoutManager(this)
        itemAttachmentsBinding.recyclerView.adapter = AttachmentBottomSheetAdapter(items, object : AttachmentBottomSheetAdapter.OnItemClickListener {
            override fun onItemClick(sourceType: Int, view: View) {
                setRequiredPermissions(AssistHelper.getRequiredPermissions(this@AttachmentAddActivity))
                permissionHost = this@AttachmentAddActivity
                permissionHost?.setPermissionListener(object : PermissionListener {
                    override fun onGranted() {
                        handleSourceSelection(sourceType)
                    }

                    override fun onDenied() {
                        AppHelper.showToast(this@AttachmentAddActivity, AssistHelper.getLocalizedString(this@AttachmentAddActivity, "ASSIST_ENABLE_PERMISSION_TO_ADD_ATTACHMENTS"))
                    }
                })
                permissionHost?.checkPermissions()
                bottomSheetDialog.dismiss()
            }
        })
        bottomSheetDialog.show()
    }

    // Copies the picked content into app storage, then adds it as a document (request code 6) or as a video.
    inner class CopyFileTask(activity: AttachmentAddActivity, private val uri: Uri, private val sourceFile: File, private val requestCode: Int) :
        AsyncTask<String, File?, File>() {
        /**
         * onPostExecute does nothing when this reference has been cleared.
         */
        private val activityWeakReference: WeakReference<AttachmentAddActivity>
        /**
         * Set on any IOException while reading or writing; the target file is still returned, so
         * onPostExecute checks this flag rather than the result.
         */
        private var copyFailed = false

        /**
         * Reads the whole Uri content into memory, then writes it to the file
         * AppHelper.getExternalFile gives for the source file's name; an existing file of that
         * name is overwritten.
         */
        override fun doInBackground(vararg strings: String): File {
            val activity = activityWeakReference.get()!!
            val targetFile = AppHelper.getExternalFile(activity, sourceFile.name)
            try {
                val inputStream = activity.contentResolver?.openInputStream(uri)
                val inputStreamBytes = inputStream!!.use { it.readBytes() }
                try {
                    targetFile.createNewFile()
                    val out = FileOutputStream(targetFile)
                    out.use { it.write(inputStreamBytes) }
                } catch (e: IOException) {
                    copyFailed = true
                    AssistHelper.logException(e)
                }
            } catch (e: IOException) {
                copyFailed = true
                AssistHelper.logException(e)
            }
            return targetFile
        }

        override fun onPreExecute() {
            super.onPreExecute()
        }

        override fun onPostExecute(result: File?) {
            super.onPostExecute(result)
            val activity = activityWeakReference.get()
            if (activity != null && !copyFailed) {
                // Code 6 adds a document; any other code, here 5, adds a video.
                if (requestCode == 6) {
                    activity.addDocumentAttachment(result!!)
                } else {
                    activity.addVideoAttachment(result!!, uri)
                }
            }
        }

        init {
            activityWeakReference = WeakReference(activity)
        }
    }

    /**
     * Adds a copied document, taking the extension from the last dot: /x/report.pdf gives
     * DOC<millis>.pdf. The type is always application/document.
     */
    fun addDocumentAttachment(pathFile: File) {
        val extension = pathFile.absolutePath.substring(pathFile.absolutePath.lastIndexOf("."))
        val attachmentsModel = AttachmentsModel(pathFile.absolutePath, "DOC${Calendar.getInstance().timeInMillis}$extension", "application/document")
        attachments.add(attachmentsModel)
        attachmentsAdapter.updateAttachments(attachments)
        updateEmptyState()
    }

    /**
     * Adds a copied picked video, making the thumbnail from the Uri on Android 10 and later, else
     * from the copied file. Files over 10 whole megabytes are refused after the thumbnail is
     * saved; any failure, including a null thumbnail, is logged and nothing is added.
     */
    fun addVideoAttachment(videoFilePath: File, uri: Uri) {
        try {
            val videothumbnail = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                AssistHelper.getVideoThumbnail(this, uri)!!
            } else {
                ThumbnailUtils.createVideoThumbnail(videoFilePath.absolutePath, MediaStore.Video.Thumbnails.FULL_SCREEN_KIND)!!
            }
            val imageFile = File(AssistHelper.saveBitmapToFile(this, videothumbnail) ?: "")
            if (videoFilePath.length() / 1024 / 1024 > 10) {
                AppHelper.showToast(this, AssistHelper.getLocalizedString(this, "ASSIST_FILE_SIZE_MUST_BE_LESS_THAN_10_MB"))
            } else {
                val attachmentsModel = AttachmentsModel(
                    videoFilePath.absolutePath,
                    imageFile.absolutePath,
                    AppHelper.getFileSizeMb(videoFilePath).toString() + "",
                    "VID" + Calendar.getInstance().timeInMillis + ".mp4",
                    "video/mp4",
                    ""
                )
                attachments.add(attachmentsModel)
                attachmentsAdapter.updateAttachments(attachments)
                updateEmptyState()
            }
        } catch (e: Exception) {
            AssistHelper.logException(e)
        }
    }

    /**
     * Only the close icon reacts; after confirmation the attachment at the tapped position is
     * removed and the list and empty state refresh.
     */
    override fun onItemClick(position: Int, view: View) {
        if (view.id == R.id.ic_close) {
            val alertDialog = AlertDialog.Builder(this)
            alertDialog.setMessage(AssistHelper.getLocalizedString(this, "ASSIST_ARE_YOU_SURE_YOU_WANT_TO_REMOVE_THIS_FILE"))
            alertDialog.setPositiveButton(AssistHelper.getLocalizedString(this, "ASSIST_YES")) { dialog, _ ->
                dialog.cancel()
                attachments.removeAt(position)
                attachmentsAdapter.updateAttachments(attachments)
                updateEmptyState()
            }
            alertDialog.setNegativeButton(AssistHelper.getLocalizedString(this, "ASSIST_NO"), CancelClickListener.CANCEL_LISTENER)
            alertDialog.show()
        }
    }

    // Request codes: 1 audio, 2 video capture, 3 photo capture, 4 picked image, 5 picked video, 6 document
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled or failed results are ignored, leaving any path stored in the fields in place.
        if (resultCode == RESULT_OK) {
            when (requestCode) {
                3 -> addImageFromCamera()
                2 -> addVideoFromPath()
                4 -> handleGalleryImage(data)
                // Picked videos go through handleDocumentResult, which copies them with code 5.
                5 -> handleDocumentResult(data!!)
                6 -> if (data != null) {
                    val fileUri = data.data
                    if (fileUri != null) {
                        try {
                            val imagePath = ImagePathResolver.resolvePath(this, fileUri)
                            val file = File(imagePath)
                            // A picked document is accepted only if its MIME type, resolved from
                            // the file path, is in mimeTypes.
                            val allowedMimeList = EmailPatternProvider.statusColors.mimeTypes
                            val mimeType = ImageUtils.getMimeType(Uri.fromFile(file), this)
                            val isSupported = allowedMimeList.asList().contains(mimeType)
                            if (isSupported) {
                                CopyFileTask(this, fileUri, file, requestCode).execute()
                            } else {
                                AppHelper.showToast(this, AssistHelper.getLocalizedString(this, "ASSIST_INVALID_FILE_FORMAT"))
                                // Returning here also skips the empty-state refresh at the end.
                                return
                            }
                        } catch (e: Exception) {
                            AssistHelper.logException(e)
                        }
                    }
                }
                1 -> {
                    // Reads the recording's duration in milliseconds; missing or non-numeric
                    // metadata counts as 0.
                    val mediaMetadataRetriever = MediaMetadataRetriever()
                    mediaMetadataRetriever.setDataSource(audioFile.absolutePath)
                    val durationStr = mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
                    val duration = if (durationStr != null) {
                        try {
                            durationStr.toInt()
                        } catch (e: NumberFormatException) {
                            AssistHelper.logException(e)
                            0
                        }
                    } else 0
                    mediaMetadataRetriever.release()
                    // Formats minutes within the hour and seconds within the minute: 125000 ms
                    // gives 02:05, and 3725000 ms also gives 02:05 because whole hours are
                    // dropped.
                    val attachment = AttachmentsModel(
                        audioFile.absolutePath,
                        "AUD${Calendar.getInstance().timeInMillis}.m4a",
                        "audio/m4a",
                        String.format(
                            "%02d:%02d",
                            TimeUnit.MILLISECONDS.toMinutes(duration.toLong()) - TimeUnit.HOURS.toMinutes(
                                TimeUnit.MILLISECONDS.toHours(duration.toLong())
                            ),
                            TimeUnit.MILLISECONDS.toSeconds(duration.toLong()) - TimeUnit.MINUTES.toSeconds(
                                TimeUnit.MILLISECONDS.toMinutes(duration.toLong())
                            )
                        )
                    )
                    attachments.add(attachment)
                    attachmentsAdapter.updateAttachments(attachments)
                }
            }
            // The hint is hidden at once and the full empty-state check runs 200 ms later; copies
            // still running in CopyFileTask refresh it themselves when they finish.
            attachmentAddLayoutBinding.inRvView.txtNoResult.visibility = View.GONE
            Handler().postDelayed({ updateEmptyState() }, 200)
        }
    }

    /**
     * Called by the upload dialog; the request code and image path are not used.
     */
    override fun onAttachmentsSaved(requestCode: Int, imagePath: String, attachmentModel: ArrayList<AttachmentsModel>) {
        submitAttachments(attachmentModel)
    }

    /**
     * Submit does nothing with an empty list. View types 3 and 4 return the list as parcelables
     * with the document position; other types upload through the dialog when online, which leads
     * to onAttachmentsSaved, or store locally when offline.
     */
    override fun onClick(view: View?) {
        if (view?.id == R.id.btn_submit && attachments.isNotEmpty()) {
            if (attachmentViewType == 3 || attachmentViewType == 4) {
                val intent = Intent()
                intent.putParcelableArrayListExtra("attachments", attachments)
                intent.putExtra("installation_doc_position", installationDocPosition)
                setResult(RESULT_OK, intent)
                finish()
            } else {
                val networkChecker = NetworkChecker(this)
                if (networkChecker.isOnline()) {
                    AttachmentUploadDialogFragment(this).newInstance(1002, "", attachments).show(supportFragmentManager, "")
                } else {
                    saveAttachmentsLocally()
                }
            }
        }
    }

    /**
     * Reads the view type and position extras before building the list; the adapter starts empty
     * and receives the attachments list on each change.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setShowToolbar(true)
        title = AssistHelper.getLocalizedString(this, "ASSIST_ADD_ATTACHMENTS")
        attachmentsViewModel = ViewModelProvider.NewInstanceFactory().create(JsonRequestViewModel::class.java)
        attachmentAddLayoutBinding = DataBindingUtil.setContentView(this, R.layout.attachment_add_layout)
        attachmentViewType = intent.getIntExtra("attachment_view_type", 0)
        installationDocPosition = intent.getIntExtra("installation_doc_position", 0)
        try {
            if (attachmentViewType == 3) {
                // A missing extra leaves the list empty and an unreadable one is logged, so the
                // limits then count only new attachments.
                existingAttachments = intent?.getParcelableArrayListExtra("attachments") ?: ArrayList()
            }
        } catch (e: Exception) {
            AssistHelper.logException(e)
        }
        attachmentAddLayoutBinding.inRvView.swipeRefresh.isEnabled = false
        attachmentAddLayoutBinding.inRvView.rvView.setLayoutManager(LinearLayoutManager(this))
        attachmentsAdapter = AttachmentAdapter(ArrayList(), this)
        attachmentAddLayoutBinding.inRvView.rvView.setAdapter(attachmentsAdapter)
        attachmentAddLayoutBinding.btnSubmit.text = AssistHelper.getLocalizedString(this, "ASSIST_SUBMIT")
        updateEmptyState()
        attachmentAddLayoutBinding.btnSubmit.setOnClickListener(this)
        // Runs last, after the views and the adapter exist.
        requestStartupPermissions()
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_attachment, menu)
        return true
    }

    /**
     * Only the add item opens the picker; the super call still runs for every item.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.add) {
            showAddAttachmentSheet()
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Dispatches a source code from the sheet. Codes 1, 2 and 3 store the target file in a field
     * before launching, because the result callback reads it back; codes 1 to 5 check their limit
     * first, while documents (6) have none.
     */
    fun handleSourceSelection(type: Int) {
        when (type) {
            1 -> startAudioRecording()
            2 -> {
                if (isVideoLimitReached()) return
                val videoFilename = System.currentTimeMillis().toString() + ".mp4"
                val videoFile = AppHelper.getExternalFile(this, videoFilename)
                videoFilePath = videoFile.absolutePath
                AssistHelper.openCameraActivity(this, videoFile)
            }
            3 -> {
                if (isImageLimitReached()) return
                val photoFile = AssistHelper.createImageFile(this)
                imageFilePath = photoFile.absolutePath
                val photoURI = AssistHelper.getFileUri(this, photoFile)
                AssistHelper.launchCamera(this, photoURI)
            }
            4 -> {
                if (isImageLimitReached()) return
                AssistHelper.pickImage(this)
            }
            5 -> {
                if (isVideoLimitReached()) return
                AssistHelper.pickVideo(this)
            }
            6 -> AssistHelper.pickDocument(this)
        }
    }
}
