/*
 * Shows the terms-and-conditions page of the appointment request flow and, while the page is
 * visible, takes over the host activity's shared Next button. onCreateView inflates the binding,
 * onViewCreated fills its two texts with localized strings, and setMenuVisibility installs the
 * click listener after a 200 ms delay. The listener reads the checkbox from the binding, so the
 * view must have been created before Next is pressed.
 */
package com.symera.innomaint.appointment.tools

import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import com.symera.innomaint.R
import com.symera.innomaint.assist.AssistHelper
import com.symera.innomaint.databinding.VmAppointmentRequestTermsConditionBinding
import com.symera.innomaint.feature.visitor_management.activity.VMAppointmentReqActivity

class AppointmentTermsFragment : Fragment() {

    /**
     * Assigned in onCreateView; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var vmAppointmentRequestTermsConditionBinding: VmAppointmentRequestTermsConditionBinding


    /**
     * Called on an existing instance and returns a separate fresh fragment with an empty argument
     * Bundle.
     */
    fun newInstance() =
        AppointmentTermsFragment().apply {
            arguments = Bundle()
        }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        vmAppointmentRequestTermsConditionBinding = DataBindingUtil.inflate(
            inflater,
            R.layout.vm_appointment_request_terms_condition,
            container,
            false
        )
        return vmAppointmentRequestTermsConditionBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Both texts come from AssistHelper by key, so they need an attached activity here.
        vmAppointmentRequestTermsConditionBinding.txtAgreeTerms.text = AssistHelper.getLocalizedString(
            requireActivity(),
            "ASSIST_APPOINTMENT_TC_DESC"
        )
        vmAppointmentRequestTermsConditionBinding.cbTermsCondition.text = AssistHelper.getLocalizedString(
            requireActivity(),
            "ASSIST_I_AGREE_TERMS_AND_CONDITION"
        )

    }


    override fun setMenuVisibility(menuVisible: Boolean) {
        super.setMenuVisibility(menuVisible)

        // The listener set here replaces the previous page's listener on the shared Next button.
        // Nothing is set if the fragment has detached before the delay ends.
        if (menuVisible) {
            // The activity's button is only available after the page has been shown
            Handler().postDelayed({
                (activity as? VMAppointmentReqActivity)?.binding?.nextButton?.setOnClickListener {
                    // The click only acts when the activity reports step 4; on any other step it
                    // does nothing.
                    if ((activity as VMAppointmentReqActivity).currentStep == 4) {
                        // With the box unchecked the click is ignored and the user stays on this
                        // page.
                        if (vmAppointmentRequestTermsConditionBinding.cbTermsCondition.isChecked)
                            (activity as VMAppointmentReqActivity).submitAction()
                    }
                }
            }, 200)
        }
    }
}
