/*
 * Lets the visitor pick one proof image and upload it as the second page of the appointment
 * request. A gallery result is decoded, saved to a file and kept as the single entry of
 * attachments, with the bitmap shown as a preview. When the page becomes visible, it rebinds the
 * host's next button. On step 1, that tap either warns that no proof is chosen or opens the upload
 * dialog with the list. The dialog calls back onAttachmentsSaved, which hands the uploaded list to
 * the host.
 */
package com.symera.innomaint.appointment.tools

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import com.symera.innomaint.R
import com.symera.innomaint.assist.AppHelper
import com.symera.innomaint.assist.AssistHelper
import com.symera.innomaint.attachment.ui.AttachmentUploadDialogFragment
import com.symera.innomaint.databinding.VmAppointmentRequestProofDetailsBinding
import com.symera.innomaint.feature.attachment.model.AttachmentsModel
import com.symera.innomaint.feature.visitor_management.activity.VMAppointmentReqActivity
import java.io.File

/**
 * Second page of the appointment request flow: the visitor's proof document. Tapping the image
 * picks it from the gallery (request 4, which the host activity forwards here); on step 1 the
 * host's Next button uploads it and sends it through submitAttachments.
 */
class VmProofFragment : Fragment(), AttachmentUploadDialogFragment.DialogCloseListener {

    lateinit var binding: VmAppointmentRequestProofDetailsBinding
    /**
     * Empty until a pick succeeds, and never more than one entry, since each successful pick
     * clears it first. The Next handler reads it to choose between the warning and the upload.
     */
    private var attachments = ArrayList<AttachmentsModel>()

    fun newInstance() =
        VmProofFragment().apply {
            arguments = Bundle()
        }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.vm_appointment_request_proof_details, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.txtProofType.text = AssistHelper.getLocalizedString(requireActivity(), "ASSIST_PROOF_DETAILS")
        binding.edtProofNumber.hint = AssistHelper.getLocalizedString(requireActivity(), "ASSIST_PROOF_NUMBER")
        binding.ivProof.setOnClickListener { AssistHelper.pickImage(requireActivity()) }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled picks, other request codes or a null intent leave the previous proof
        // unchanged.
        if (requestCode == 4 && resultCode == Activity.RESULT_OK && data != null) {
            // A failure while reading or saving is only logged. The list is cleared only after
            // both calls succeed, so the earlier proof survives a failed pick.
            try {
                val bitmap = AssistHelper.readBitmapFromIntent(requireActivity(), data)
                val path = AssistHelper.saveBitmapToFile(requireActivity(), bitmap)
                // One proof document: a new pick replaces the previous one.
                attachments.clear()
                // The MIME type is fixed to image/jpeg, and the name is the last path segment of
                // the saved file.
                attachments.add(AttachmentsModel(path, File(path).name, "image/jpeg", 1))
                binding.ivProof.setImageBitmap(bitmap)
            } catch (e: Exception) {
                AssistHelper.logException(e)
            }
        }
    }

    override fun setMenuVisibility(menuVisible: Boolean) {
        super.setMenuVisibility(menuVisible)
        if (menuVisible) {
            // The activity's button is only available after the page has been shown
            Handler().postDelayed({
                (activity as? VMAppointmentReqActivity)?.binding?.nextButton?.setOnClickListener {
                    if ((activity as VMAppointmentReqActivity).currentStep == 1) {
                        if (attachments.isEmpty()) {
                            AppHelper.utils.showToast(requireActivity(),
                                AssistHelper.getLocalizedString(requireActivity(), "ASSIST_SELECT_PROOF"))
                        } else {
                            // This fragment is passed as the dialog's close listener, which is how
                            // onAttachmentsSaved below gets called.
                            AttachmentUploadDialogFragment(this).newInstance(1, "", attachments)
                                .show(childFragmentManager, "")
                        }
                    }
                }
            }, 200)
        }
    }

    /**
     * Passes on the list the dialog returns, not the local attachments field.
     */
    override fun onAttachmentsSaved(requestCode: Int, imagePath: String, attachmentModel: ArrayList<AttachmentsModel>) {
        (activity as VMAppointmentReqActivity).submitAttachments(attachmentModel)
    }
}
