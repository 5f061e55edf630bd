/*
 * Shows a dialog for editing a defect name. newInstance copies the caller's listener into a fresh
 * dialog and stores the current name in its arguments. onCreateView fills the localized labels and
 * prefills the field from that argument. onClick passes a non-blank entry to the listener and then
 * dismisses.
 */
package com.symera.innomaint.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import com.symera.innomaint.R
import com.symera.innomaint.assist.AppHelper
import com.symera.innomaint.assist.AssistHelper
import com.symera.innomaint.databinding.DialogEditDefectBinding

/**
 * The optional listener receives the entered name; when none is given, submitting only closes the
 * dialog.
 */
class DefectEditDialog(myDialogCloseListener:DefectEditDialog.DefectDialogListener? = null): DialogFragment(), View.OnClickListener {

    private lateinit var binding: DialogEditDefectBinding
    private val listener = myDialogCloseListener

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Builds the dialog window with the app's DialogFragment style instead of the default
        // dialog theme.
        return Dialog(requireActivity(), R.style.DialogFragment)
    }

    /**
     * Called on an existing dialog, normally one built with the caller's listener, to create the
     * dialog that is actually shown; the name travels in the arguments bundle under "defect_name".
     */
    fun newInstance(defect_name:String): DefectEditDialog{
        val f = DefectEditDialog(listener)
        val bundle:Bundle = Bundle()
        bundle.putString("defect_name", defect_name)
        f.arguments = bundle
        return f
    }
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btn_yes -> {
                val edtPrefName: String = binding.edtDefectName.text.toString()
                // Input made only of whitespace is rejected with a toast and the dialog stays
                // open: "  " fails, while " Leak " passes.
                if (edtPrefName.trim() == "") {
                    AppHelper.utils.showToast(requireContext(), AssistHelper.getLocalizedString(requireContext(), "ASSIST_PLEASE_ENTER_THE_DEFECT"))
                } else {
                    // The untrimmed text is handed over, so any surrounding spaces reach the
                    // listener.
                    listener?.onSubmit(binding.edtDefectName.text.toString())
                    dismiss()
                }
            }
            R.id.btn_no -> {
                dialog?.dismiss() }
            else -> {
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(
            inflater, R.layout.dialog_edit_defect, container,
            false)
        binding.txtHeading.text = context?.let { AssistHelper.getLocalizedString(it, "ASSIST_EDIT_DEFECT") }
        binding.tfDefect.hint = AssistHelper.getLocalizedString(requireActivity(), "ASSIST_DEFECT")
        // Falls back to an empty field when the dialog was created without arguments or without
        // that key.
        binding.edtDefectName.setText(arguments?.getString("defect_name") ?: "")
        binding.btnNo.text = context?.let { AssistHelper.getLocalizedString(it, "ASSIST_CANCEL") }
        binding.btnYes.text = context?.let { AssistHelper.getLocalizedString(it, "ASSIST_SUBMIT") }
        binding.btnNo.setOnClickListener(this)
        binding.btnYes.setOnClickListener(this)
        return binding.root
    }

    interface DefectDialogListener {
        fun onSubmit(defectName:String)
    }

    override fun onStart() {
        super.onStart()
        // Widens the window to the full screen width in onStart, once the dialog's window exists,
        // while the height follows the content.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

}
