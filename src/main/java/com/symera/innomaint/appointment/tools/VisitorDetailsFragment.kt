/*
 * Collects the visitor's details as the first page of a multi-step request hosted by
 * VMAppointmentReqActivity. The layout is inflated through data binding, and its hints are
 * localized once the view exists. Each time the page becomes visible, it takes over the host's
 * single next button after a 200 ms delay. A tap then runs validateAndSubmit only while the host
 * reports step 0. That call either marks errors on the fields or passes a JSON object to the
 * host's submitVisitorDetails.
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
import com.symera.innomaint.assist.EmailPatternProvider
import com.symera.innomaint.databinding.VmAppointmentRequestVisitorDetailsBinding
import com.symera.innomaint.feature.visitor_management.activity.VMAppointmentReqActivity
import org.json.JSONObject

/**
 * First page of the appointment request flow: the visitor's name, contact number and email. On
 * step 0 the host's Next button sends them through submitVisitorDetails.
 */
class VisitorDetailsFragment : Fragment() {

    /**
     * Assigned in onCreateView. onViewCreated and validateAndSubmit read it, so touching it before
     * the view is created throws.
     */
    lateinit var binding: VmAppointmentRequestVisitorDetailsBinding

    /**
     * A member function, so it needs an existing instance; it returns a fresh fragment with an
     * empty argument bundle.
     */
    fun newInstance() =
        VisitorDetailsFragment().apply {
            arguments = Bundle()
        }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.vm_appointment_request_visitor_details, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.edtVisitorName.hint = AssistHelper.getLocalizedString(requireActivity(), "ASSIST_VISITOR_NAME")
        binding.edtVisitorContactNo.hint = AssistHelper.getLocalizedString(requireActivity(), "ASSIST_CONTACT_NO")
        binding.edtVisitorEmail.hint = AssistHelper.getLocalizedString(requireActivity(), "ASSIST_EMAIL")
    }

    override fun setMenuVisibility(menuVisible: Boolean) {
        super.setMenuVisibility(menuVisible)
        // Hiding the page leaves this listener on the button. The step check inside it stops taps
        // on other steps from submitting this form.
        if (menuVisible) {
            // The activity's button is only available after the page has been shown
            Handler().postDelayed({
                (activity as? VMAppointmentReqActivity)?.binding?.nextButton?.setOnClickListener {
                    if ((activity as VMAppointmentReqActivity).currentStep == 0) validateAndSubmit()
                }
            }, 200)
        }
    }

    /**
     * Every field is checked before deciding, so all errors show at once. The name is sent as
     * first_name and last_name, split at its first space.
     */
    private fun validateAndSubmit() {
        // Trimmed, so input made only of spaces counts as empty.
        val name = binding.edtVisitorName.text.toString().trim()
        val contactNo = binding.edtVisitorContactNo.text.toString().trim()
        val email = binding.edtVisitorEmail.text.toString().trim()
        var valid = true
        if (name == "") {
            binding.edtVisitorName.error = AssistHelper.getLocalizedString(requireActivity(), "ASSIST_ENTER_NAME")
            valid = false
        }
        if (contactNo == "") {
            binding.edtVisitorContactNo.error = AssistHelper.getLocalizedString(requireActivity(), "ASSIST_ENTER_CONTACT_NO")
            valid = false
        }
        // The email is required: an empty string does not match Patterns.EMAIL_ADDRESS.
        if (!EmailPatternProvider.isValid(email)) {
            binding.edtVisitorEmail.error = AssistHelper.getLocalizedString(requireActivity(), "ASSIST_ENTER_VALID_EMAIL")
            valid = false
        }
        if (valid) {
            val args = JSONObject()
            // For "Alpha Beta Gamma", first_name is "Alpha" and last_name is "Beta Gamma". For
            // "Alpha" alone, substringBefore returns the whole name and last_name is empty.
            args.put("first_name", name.substringBefore(" "))
            // The trim covers repeated spaces: "Alpha  Beta" leaves " Beta" after the first space,
            // which is sent as "Beta".
            args.put("last_name", name.substringAfter(" ", "").trim())
            args.put("mobile_no", contactNo)
            args.put("email_id", email)
            (activity as VMAppointmentReqActivity).submitVisitorDetails(args)
        }
    }
}
