/*
 * newInstance stores the request code, the image path and the list in both the fields and the
 * arguments, and onCreate reads them back from the arguments. onViewCreated starts a chain in
 * uploadNext. Each pass finds the first step still open for the current item: its file, then its
 * thumbnail. It starts one upload, and the success callback calls uploadNext again. The shared
 * state is currentIndex and the attachments list, which gets its server paths written in place.
 * The listener is called only when the index passes the last item, so a cancel or an error ends
 * the dialog without it.
 */
package com.symera.innomaint.attachment.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import com.symera.innomaint.R
import com.symera.innomaint.assist.AppHelper
import com.symera.innomaint.assist.AssistHelper
import com.symera.innomaint.databinding.AttachmentUploadDialogBindingImpl
import com.symera.innomaint.feature.attachment.model.AttachmentsModel
import com.symera.innomaint.utils.ApiUrls
import com.symera.innomaint.utils.network.ApiClient
import com.symera.innomaint.utils.network.ResponseCallback
import org.json.JSONObject
import java.io.File

/**
 * The shared upload dialog: uploads the given files one by one to the file-management endpoint,
 * each with its video thumbnail when it has one, shows the progress, and hands the attachments back
 * with their server paths (files_location, thumb_image_file_location) through
 * DialogCloseListener.onAttachmentsSaved with the caller's request code and image path. With an
 * empty list the image path itself is uploaded (the profile photo).
 */
class AttachmentUploadDialogFragment(private val listener: DialogCloseListener? = null) : DialogFragment() {

    /**
     * Called once, with the same list object the uploads filled in; never called after a cancel or
     * an error.
     */
    interface DialogCloseListener {
        fun onAttachmentsSaved(requestCode: Int, imagePath: String, attachmentModel: ArrayList<AttachmentsModel>)
    }

    private lateinit var binding: AttachmentUploadDialogBindingImpl
    private var requestCode = 0
    private var imagePath = ""
    private var attachments = ArrayList<AttachmentsModel>()
    /**
     * Moves only in uploadNext's else branch, so a callback writes its path to the item whose
     * upload it answers.
     */
    private var currentIndex = 0

    /**
     * Fills the fields and arguments of an already built dialog (the one holding the listener).
     * Call it before the dialog is shown.
     */
    fun newInstance(requestCode: Int, imagePath: String, attachments: ArrayList<AttachmentsModel>): AttachmentUploadDialogFragment {
        this.requestCode = requestCode
        this.imagePath = imagePath
        this.attachments = attachments
        val bundle = Bundle()
        bundle.putInt("request_code", requestCode)
        bundle.putString("image_path", imagePath)
        bundle.putParcelableArrayList("attachments", attachments)
        arguments = bundle
        return this
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Back presses and outside taps do not close the dialog; only Cancel, an error or the end
        // of the list do.
        isCancelable = false
        // On first creation this reloads the same values; after recreation it restores them from
        // the arguments.
        arguments?.let {
            requestCode = it.getInt("request_code")
            imagePath = it.getString("image_path") ?: ""
            attachments = it.getParcelableArrayList("attachments") ?: ArrayList()
        }
        // The image path becomes the only entry, so the same loop uploads it. If both the list and
        // the path are empty, uploadNext reports an empty list at once and closes the dialog.
        if (attachments.isEmpty() && imagePath.isNotEmpty()) {
            attachments.add(AttachmentsModel(imagePath, File(imagePath).name, "image/jpeg"))
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.attachment_upload_dialog, container, false)
        binding.btnCancel.text = AssistHelper.getLocalizedString(requireContext(), "ASSIST_CANCEL")
        binding.btnCancel.setOnClickListener { dismiss() }
        // The values from onProgress are shown against this scale of 100.
        binding.progressUpload.max = 100
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A recreated view starts again from the first item, but items that already have
        // files_location go to the skip branch and are not sent again.
        currentIndex = 0
        uploadNext()
    }

    /** The local file of an attachment: its internal path, else its file path. */
    private fun localPath(model: AttachmentsModel): String {
        val internal = model.internal_storage_path
        return if (!internal.isNullOrEmpty()) internal else model.file_path ?: ""
    }

    private fun uploadNext() {
        // The end of the chain: the listener gets every item with the paths collected so far, then
        // the dialog closes without requiring the state to be saved.
        if (currentIndex >= attachments.size) {
            listener?.onAttachmentsSaved(requestCode, imagePath, attachments)
            dismissAllowingStateLoss()
            return
        }
        val model = attachments[currentIndex]
        val thumb = model.thumb_image
        when {
            model.files_location.isNullOrEmpty() -> upload(localPath(model), false)
            // Trace for a video whose thumbnail file exists: the first pass uploads the video and
            // sets files_location. The second pass lands here and uploads the thumbnail. The third
            // pass goes to else and moves to the next item.
            !thumb.isNullOrEmpty() && model.thumb_image_file_location.isNullOrEmpty() && File(thumb).exists() -> upload(thumb, true)
            else -> {
                currentIndex++
                uploadNext()
            }
        }
    }

    private fun upload(filePath: String, isThumb: Boolean) {
        val context = activity ?: return
        // The counter is 1-based and counts items, so the file and the thumbnail of one item show
        // the same number. Index 0 of 3 shows 1 / 3.
        binding.txtUploadTitle.text = AssistHelper.getLocalizedString(context, "ASSIST_FILE_UPLOAD") +
                ": ${currentIndex + 1} / ${attachments.size}"
        binding.progressUpload.progress = 0
        ApiClient.helper.uploadFile(context, ApiUrls.getInstance(false, context).getUploadFiles(), filePath, false,
            object : ResponseCallback {
                override fun onSuccess(responseCode: Int, json: JSONObject) {
                    // With org.json, a reply without response or filepath throws here instead of
                    // storing a path.
                    val path = json.getJSONObject("response").getString("filepath")
                    if (isThumb) {
                        attachments[currentIndex].thumb_image_file_location = path
                    } else {
                        attachments[currentIndex].files_location = path
                    }
                    // After a cancel the path is still written to the item, but the chain stops
                    // and the listener is never reached.
                    if (isAdded) uploadNext()
                }

                override fun onError(errorCode: Int, ex: Throwable) {
                    AssistHelper.logException(Exception(ex))
                    // Any failed upload ends the whole batch. Paths stored on earlier items stay
                    // on the models but are not handed back.
                    if (isAdded) {
                        AppHelper.utils.showToast(context, AssistHelper.getLocalizedString(context, "ASSIST_SOMETHING_WENT_WRONG"))
                        dismissAllowingStateLoss()
                    }
                }

                override fun onProgress(progress: Int) {
                    if (isAdded) binding.progressUpload.progress = progress
                }
            }, requestCode)
    }
}
