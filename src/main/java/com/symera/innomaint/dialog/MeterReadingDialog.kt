/*
 * Collects a new meter reading in a dialog. newInstance stores the previous value, the measuring
 * type and a caller-supplied position in the arguments. onCreateView copies them into fields and
 * shows the previous reading. onClick validates the entry and returns it with the same position to
 * the listener. The position is only passed back, so the caller can tell which item the reading
 * belongs to. The fields are set only in onCreateView, so onClick depends on the view having been
 * created first.
 */
package com.symera.innomaint.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import com.symera.innomaint.R
import com.symera.innomaint.assist.AppHelper
import com.symera.innomaint.assist.AssistHelper
import com.symera.innomaint.databinding.MeterReadingDialogBinding

class MeterReadingDialog(myDialogCloseListener: MeterDialogListener? = null) : DialogFragment(), View.OnClickListener {

    private lateinit var binding: MeterReadingDialogBinding
    private val listener = myDialogCloseListener

    /**
     * prevMeterValue is the lower bound checked when measuringType is 1, and other types skip that
     * comparison.
     */
    private var prevMeterValue: Double = 0.0
    private var measuringType: Int = 0
    private var position: Int = 0

    /**
     * Hides the soft keyboard only when some view in the activity holds focus, using the window
     * token of this dialog's own view.
     */
    private fun hideKeyboard() {
        if(requireActivity().currentFocus!= null) {
            val imm: InputMethodManager = requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(view!!.windowToken, 0)
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return Dialog(requireActivity(), R.style.DialogFragment)
    }

    /**
     * Creates the dialog that is actually shown, reusing this instance's listener; the three
     * values are read back by key in onCreateView.
     */
    fun newInstance(prev_meter_value:Double, measuring_type: Int, position: Int): MeterReadingDialog{
        val f = MeterReadingDialog(listener)
        val bundle = Bundle()
        bundle.putDouble("prev_meter_value", prev_meter_value)
        bundle.putInt("measuring_type", measuring_type)
        bundle.putInt("position", position)
        f.arguments = bundle
        return f
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btn_update -> {
                try {
                    // An empty field shows the enter-value toast without any parsing.
                    if (binding.edtCurrentReading.length() > 0) {
                        if(measuringType == 1) {
                            if (binding.edtCurrentReading.text.toString().toDouble() > prevMeterValue) {
                                hideKeyboard()
                                // The reading goes back as the typed string, not the parsed
                                // number, together with the position taken from the arguments.
                                listener?.onSubmit(binding.edtCurrentReading.text.toString(), position)
                                dismiss()
                            } else {
                                AppHelper.utils.showToast(requireActivity(), AssistHelper.getLocalizedString(requireActivity(), "ASSIST_PLEASE_ENTER_GREATER_THAN_PREVIOUS_VALUE"))
                            }
                        }else{
                            // Other measuring types submit the raw text without parsing it, so any
                            // non-empty entry passes, including text that is not a number.
                            hideKeyboard()
                            listener?.onSubmit(binding.edtCurrentReading.text.toString(), position)
                            dismiss()
                        }
                    } else {
                        AppHelper.utils.showToast(
                            requireActivity(),
                            AssistHelper.getLocalizedString(
                                requireActivity(),
                                "ASSIST_PLEASE_ENTER_THE_METER_READING_VALUE"
                            )
                        )
                    }
                }catch (e:Exception){
                    AppHelper.utils.showToast(requireActivity(), AssistHelper.getLocalizedString(requireActivity(), "ASSIST_INVALID"))
                }
            }
            R.id.btn_cancel -> {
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
            inflater, R.layout.meter_reading_dialog, container,
            false)
        // These reads expect the bundle set by newInstance, and without any arguments the !!
        // throws. A missing key yields 0 or 0.0 instead.
        prevMeterValue = arguments?.getDouble("prev_meter_value")!!
        measuringType = arguments?.getInt("measuring_type", 0)!!
        position = arguments?.getInt("position", 0)!!
        // Shows the localized label, then ": " and the double's default text form, such as 120.5.
        binding.txtPrevReading.text = context?.let { it -> AssistHelper.getLocalizedString(it, "ASSIST_PREVIOUS_READING") +  ": " + prevMeterValue }
        binding.txtCurrentReading.text = context?.let { it -> AssistHelper.getLocalizedString(it, "ASSIST_CURRENT_READING") +  ""}
        binding.btnCancel.text = context?.let { AssistHelper.getLocalizedString(it, "ASSIST_CANCEL") }
        binding.btnUpdate.text = context?.let { AssistHelper.getLocalizedString(it, "ASSIST_UPDATE") }
        binding.btnCancel.setOnClickListener(this)
        binding.btnUpdate.setOnClickListener(this)
        return binding.root
    }

    interface MeterDialogListener {
        fun onSubmit(reading:String, position:Int)
    }

    override fun onStart() {
        super.onStart()
        // Applies the same full-width, content-height window layout once the dialog has started.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

}
