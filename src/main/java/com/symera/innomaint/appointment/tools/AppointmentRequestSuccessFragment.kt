package com.symera.innomaint.appointment.tools

import android.app.Activity
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import com.symera.innomaint.R
import com.symera.innomaint.assist.AssistHelper
import com.symera.innomaint.databinding.VmAppointmentRequestSuccessBinding
import com.symera.innomaint.feature.visitor_management.activity.VMAppointmentReqActivity

/**
 * Final page of the appointment request flow: while it is shown, the host's Next button closes the
 * activity with RESULT_OK.
 */
class AppointmentRequestSuccessFragment : Fragment() {

    lateinit var vmAppointmentRequestSuccessBinding: VmAppointmentRequestSuccessBinding

    private val handler = Handler()

    fun newInstance() =
        AppointmentRequestSuccessFragment().apply {
            arguments = Bundle()
        }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        vmAppointmentRequestSuccessBinding = DataBindingUtil.inflate(inflater, R.layout.vm_appointment_request_success, container, false)
        return vmAppointmentRequestSuccessBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()

    }

    override fun onDestroy() {
        handler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        vmAppointmentRequestSuccessBinding.txtVmReqSuccess.text =AssistHelper. getLocalizedString(requireActivity(),"ASSIST_APPOINTMENT_HAS_BEEN_CREATED_SUCCESSFULLY")

    }

    override fun setMenuVisibility(menuVisible: Boolean) {
        super.setMenuVisibility(menuVisible)

        // The Next button belongs to the activity and is shared by every page. setOnClickListener
        // replaces the listener that the previous page installed. The host must be
        // VMAppointmentReqActivity when the 200 ms post runs, or the cast throws; a detached
        // page installs nothing.
        if (menuVisible) {
            // The activity's button is only available after the page has been shown
            handler.postDelayed({
                if (activity == null) return@postDelayed
                (activity as VMAppointmentReqActivity).binding.nextButton.setOnClickListener {
                    // Taps do nothing unless currentStep is 5.
                    if ((activity as VMAppointmentReqActivity).currentStep==5) {
                        (activity as VMAppointmentReqActivity).setResult(Activity.RESULT_OK)
                        (activity as VMAppointmentReqActivity).finish()
                    }
                }
            }, 200)
        }
    }
}
