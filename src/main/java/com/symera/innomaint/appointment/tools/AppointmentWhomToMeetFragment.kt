/*
 * Collects the host, purpose, date and time window for an appointment request and hands them to
 * the hosting VMAppointmentReqActivity. onViewCreated parses the "master_data" argument into the
 * user and purpose lists, and the click handler passes those lists to SelectBottomSheetDialog. The
 * sheet results and the picker callbacks (onDateSelected, onTimeSet) fill the fields and clear
 * their errors. When the page becomes visible, the activity's next button is rebound to
 * validateAndSubmit. That method checks every field and the time range, then sends a JSON object
 * to the activity.
 */
package com.symera.innomaint.appointment.tools

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import com.google.gson.GsonBuilder
import com.symera.innomaint.R
import com.symera.innomaint.assist.AppHelper
import com.symera.innomaint.assist.AssistHelper
import com.symera.innomaint.databinding.VmAppointmentRequestWhomToMeetBinding
import com.symera.innomaint.feature.common.model.SelectModel
import com.symera.innomaint.feature.utils.dialog.listener.ActionListener
import com.symera.innomaint.feature.utils.dialog.listener.ApprovalListener
import com.symera.innomaint.feature.visitor_management.activity.VMAppointmentReqActivity
import com.symera.innomaint.feature.visitor_management.model.UserModel
import com.symera.innomaint.ui.sheet.SelectBottomSheetDialog
import com.symera.innomaint.utils.NullToDashAdapterFactory
import org.json.JSONObject
import java.util.Calendar
import java.util.Date
import java.util.Locale

class AppointmentWhomToMeetFragment : Fragment(), View.OnClickListener, ActionListener,
    ApprovalListener {
    /**
     * Set only from the contact sheet result; validateAndSubmit uses isInitialized to tell whether
     * a contact was picked.
     */
    private lateinit var selectedUserModel: UserModel
    /**
     * True when the from-time picker was opened last and false for the to-time picker, so the
     * shared onTimeSet callback knows which field to fill.
     */
    private var fromTimeSelected = false
    /**
     * Assigned only in onDateSelected; validateAndSubmit reads it only after checking that the
     * date text, which the same callback fills, is not empty.
     */
    private lateinit var appointmentDate: Date
    private var users = ArrayList<UserModel>()
    private var purposes = ArrayList<SelectModel>()
    /**
     * -1 means no purpose chosen, and validateAndSubmit tests for it; a picked purpose with a null
     * id also maps to -1.
     */
    private var purposeId = -1
    /**
     * Holds "HH:mm" strings written by onTimeSet; an empty string means the time is not chosen
     * yet.
     */
    private var fromTime = ""
    private var toTime = ""
    lateinit var vmAppointmentRequestWhomToMeetBinding: VmAppointmentRequestWhomToMeetBinding

    /**
     * Left empty because the date arrives through onDateSelected instead.
     */
    override fun onDateSet(year: Int, monthOfYear: Int, dayOfMonth: Int) {}

    /**
     * Shows the date as dd-MMM-yyyy, while submit sends the same Date as yyyy-MM-dd.
     */
    override fun onDateSelected(date: Date) {
        appointmentDate = date
        vmAppointmentRequestWhomToMeetBinding.tfAppointmentDate.error = null
        vmAppointmentRequestWhomToMeetBinding.edtAppointmentDate.setText(
            AppHelper.utils.formatDate(appointmentDate, "dd-MMM-yyyy"))
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.edt_contact_person -> {
                val bundle = Bundle()
                // The two sheets differ in request_type and list key: 1 with "list" for users
                // here, and 2 with "purpose_of_visit" for purposes below.
                bundle.putInt("request_type", 1)
                bundle.putParcelableArrayList("list", users)

                val contactPersonReasonBottomSheetDialog = SelectBottomSheetDialog(object : SelectBottomSheetDialog.ResultListener {
                    override fun onResult(data: Intent) {
                        try {
                            // A missing extra yields an empty UserModel, which still counts as a
                            // selected contact during validation.
                            selectedUserModel = data.getParcelableExtra("selected_list") ?: UserModel()
                            vmAppointmentRequestWhomToMeetBinding.tfContactPerson.error = null
                            vmAppointmentRequestWhomToMeetBinding.tfDesignation.error = null
                            vmAppointmentRequestWhomToMeetBinding.edtContactPerson.setText(selectedUserModel.name)
                            vmAppointmentRequestWhomToMeetBinding.edtDesignation.setText(selectedUserModel.role_name)
                        } catch (e: Exception) {
                            AssistHelper.logException(e)
                        }
                    }
                })
                contactPersonReasonBottomSheetDialog.arguments = bundle
                contactPersonReasonBottomSheetDialog.show(childFragmentManager, "")
            }

            R.id.edt_purpose -> {
                val bundle = Bundle()
                bundle.putInt("request_type", 2)
                bundle.putParcelableArrayList("purpose_of_visit", purposes)
                val purposeBottomSheetDialog = SelectBottomSheetDialog(object : SelectBottomSheetDialog.ResultListener {
                    override fun onResult(data: Intent) {
                        try {
                            val purposeOfVisit = data.getParcelableExtra<SelectModel>("selected_list")
                            // A missing extra (via !!) or a non-Int id (via the cast) throws
                            // inside the try, is logged, and leaves purposeId unchanged.
                            purposeId = (purposeOfVisit!!.id as Int?) ?: -1
                            vmAppointmentRequestWhomToMeetBinding.tfPurpose.error = null
                            vmAppointmentRequestWhomToMeetBinding.edtPurpose.setText(purposeOfVisit.name)
                        } catch (e: Exception) {
                            AssistHelper.logException(e)
                        }
                    }
                })
                purposeBottomSheetDialog.arguments = bundle
                purposeBottomSheetDialog.show(childFragmentManager, "")
            }

            R.id.edt_appointment_date -> AppHelper.utils.showBottomDatePicker(requireActivity(),
                AssistHelper.getLocalizedString(requireActivity(), "ASSIST_SELECT_DATE"), this)

            R.id.edt_from_time -> {
                // The flag must be set before the picker opens, because onTimeSet reads it to
                // route the result.
                fromTimeSelected = true
                AppHelper.utils.showDurationPicker(childFragmentManager, requireActivity(), this, 3)
            }

            R.id.edt_to_time -> {
                fromTimeSelected = false
                AppHelper.utils.showDurationPicker(childFragmentManager, requireActivity(), this, 4)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Every other method reaches the views through this lateinit binding, so none of them may
        // run before onCreateView.
        vmAppointmentRequestWhomToMeetBinding = DataBindingUtil.inflate(
            inflater, R.layout.vm_appointment_request_whom_to_meet, container, false
        )
        return vmAppointmentRequestWhomToMeetBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs before parsing, so hints and listeners are set even if the master data fails to
        // parse.
        setupViews()

        try {
            // A missing argument becomes an empty string, which JSONObject rejects; the exception
            // is logged and both lists stay empty.
            val masterData = arguments?.getString("master_data") ?: ""
            val users = JSONObject(masterData).getJSONObject("response").getJSONArray("users")
            // The type token keeps the element type, which erasure would otherwise lose; the
            // adapter factory is applied to every UserModel field Gson reads.
            this.users =
                GsonBuilder().registerTypeAdapterFactory(NullToDashAdapterFactory()).create().fromJson(users.toString(),
                    UserListTypeToken().type)

            val purposes =
                JSONObject(masterData).getJSONObject("response").getJSONArray("master_data")
            for (i in 0 until purposes.length()) {
                val purpose = purposes.getJSONObject(i)
                // The qualified this is needed because the local purposes array shadows the field.
                // data_id is read with get(), so the id keeps whatever JSON type it has.
                this@AppointmentWhomToMeetFragment.purposes.add(SelectModel(purpose.get("data_id"),
                    purpose.getString("title")))
            }
        } catch (e: Exception) {
            AssistHelper.logException(e)
        }
    }

    private fun setupViews() {
        vmAppointmentRequestWhomToMeetBinding.tfContactPerson.hint =
            AssistHelper.getLocalizedString(requireActivity(), "ASSIST_CONTACT_PERSON")
        vmAppointmentRequestWhomToMeetBinding.tfDesignation.hint =
            AssistHelper.getLocalizedString(requireActivity(), "ASSIST_DESIGNATION")
        vmAppointmentRequestWhomToMeetBinding.tfPurpose.hint =
            AssistHelper.getLocalizedString(requireActivity(), "ASSIST_PURPOSE")
        vmAppointmentRequestWhomToMeetBinding.tfAppointmentDate.hint =
            AssistHelper.getLocalizedString(requireActivity(), "ASSIST_DATE")
        vmAppointmentRequestWhomToMeetBinding.tfFromTime.hint =
            AssistHelper.getLocalizedString(requireActivity(), "ASSIST_FROM_TIME")
        vmAppointmentRequestWhomToMeetBinding.tfToTime.hint =
            AssistHelper.getLocalizedString(requireActivity(), "ASSIST_TO_TIME")

        vmAppointmentRequestWhomToMeetBinding.edtContactPerson.setOnClickListener(this)
        vmAppointmentRequestWhomToMeetBinding.edtPurpose.setOnClickListener(this)
        vmAppointmentRequestWhomToMeetBinding.edtAppointmentDate.setOnClickListener(this)
        vmAppointmentRequestWhomToMeetBinding.edtFromTime.setOnClickListener(this)
        vmAppointmentRequestWhomToMeetBinding.edtToTime.setOnClickListener(this)
    }

    /**
     * Runs on every visibility change, but only the true case rebinds the button. The 200 ms delay
     * posts the rebinding after the current call returns.
     */
    override fun setMenuVisibility(menuVisible: Boolean) {
        super.setMenuVisibility(menuVisible)
        if (menuVisible) {
            // Binds the activity's submit button to this step once the page is shown
            Handler().postDelayed({
                (activity as? VMAppointmentReqActivity)?.binding?.nextButton?.setOnClickListener {
                    // The step check keeps clicks made while the activity shows another step from
                    // submitting this form.
                    if ((activity as VMAppointmentReqActivity).currentStep == 2) validateAndSubmit()
                }
            }, 200)
        }
    }

    /**
     * Every check runs instead of stopping at the first failure, so all missing fields show their
     * errors at once.
     */
    private fun validateAndSubmit() {
        var valid = true
        if (!::selectedUserModel.isInitialized) {
            vmAppointmentRequestWhomToMeetBinding.tfContactPerson.error =
                AssistHelper.getLocalizedString(requireActivity(), "ASSIST_SELECT_CONTACT_PERSON")
            vmAppointmentRequestWhomToMeetBinding.tfDesignation.error =
                AssistHelper.getLocalizedString(requireActivity(), "ASSIST_SELECT_DESIGNATION")
            valid = false
        }
        if (purposeId == -1) {
            vmAppointmentRequestWhomToMeetBinding.tfPurpose.error =
                AssistHelper.getLocalizedString(requireActivity(), "ASSIST_SELECT_PURPOSE")
            valid = false
        }
        if (vmAppointmentRequestWhomToMeetBinding.edtAppointmentDate.text.toString() == "") {
            vmAppointmentRequestWhomToMeetBinding.tfAppointmentDate.error =
                AssistHelper.getLocalizedString(requireActivity(), "ASSIST_SELECT_DATE")
            valid = false
        }
        if (fromTime == "") {
            vmAppointmentRequestWhomToMeetBinding.tfFromTime.error =
                AssistHelper.getLocalizedString(requireActivity(), "ASSIST_SELECT_FROM_TIME")
            valid = false
        }
        if (toTime == "") {
            vmAppointmentRequestWhomToMeetBinding.tfToTime.error =
                AssistHelper.getLocalizedString(requireActivity(), "ASSIST_SELECT_TO_TIME")
            valid = false
        }
        // The && short-circuits, so isTimeRangeValid only runs once both times and the date are
        // set. An empty time string would fail toInt.
        if (valid && isTimeRangeValid()) {
            val args = JSONObject()
            // The designation is sent as the role name text, while the host is sent by user id.
            args.put("fk_designation", selectedUserModel.role_name)
            args.put("fk_host_id", selectedUserModel.id)
            args.put("fk_purpose", purposeId)
            args.put("time_from", fromTime)
            args.put("time_to", toTime)
            args.put("meeting_date", AppHelper.utils.formatDate(appointmentDate, "yyyy-MM-dd"))

            (activity as VMAppointmentReqActivity).submitMeetingDetails(args)
        }
    }

    // The from time must not lie in the past and the to time must not come before it
    private fun isTimeRangeValid(): Boolean {
        // Example with the current time at 10:00 on the chosen day: a from time of "09:30" fails.
        // From and to times both "10:15" pass, because equal times are allowed. Seconds come from
        // appointmentDate.
        val currentCal = Calendar.getInstance()
        val current = currentCal.time
        val fromCal = Calendar.getInstance()
        fromCal.time = appointmentDate
        fromCal[Calendar.HOUR_OF_DAY] = fromTime.split(":")[0].toInt()
        fromCal[Calendar.MINUTE] = fromTime.split(":")[1].toInt()
        val toCal = Calendar.getInstance()
        toCal.time = appointmentDate
        toCal[Calendar.HOUR_OF_DAY] = toTime.split(":")[0].toInt()
        toCal[Calendar.MINUTE] = toTime.split(":")[1].toInt()
        if (fromCal.time >= current && toCal.time >= fromCal.time) return true else AppHelper.utils.showToast(requireActivity(),
            AssistHelper.getLocalizedString(requireActivity(),"ASSIST_INVALID_DATE_AND_TIME"))
        return false
    }

    override fun onTimeSet(hourOfDay: Int, minute: Int, second: Int) {
        // Zero padding with Locale.US gives ASCII "09:05" for 9 and 5, which matches the
        // split(":") parsing in isTimeRangeValid. The seconds are ignored.
        val hour = String.format(Locale.US, "%02d", hourOfDay)
        val minut = String.format(Locale.US, "%02d", minute)
        if (fromTimeSelected) {
            fromTime = "$hour:$minut"
            vmAppointmentRequestWhomToMeetBinding.tfFromTime.error = null
            vmAppointmentRequestWhomToMeetBinding.edtFromTime.setText(fromTime)
        } else {
            toTime = "$hour:$minut"
            vmAppointmentRequestWhomToMeetBinding.tfToTime.error = null
            vmAppointmentRequestWhomToMeetBinding.edtToTime.setText(toTime)
        }
    }

    /**
     * This is an instance method, so a caller needs an existing fragment to get a new one. It
     * stores masterData under the key that onViewCreated reads.
     */
    fun newInstance(masterData: String): AppointmentWhomToMeetFragment {
        val appointmentWhomToMeetFragment = AppointmentWhomToMeetFragment()
        val args = Bundle()
        args.putString("master_data", masterData)
        appointmentWhomToMeetFragment.arguments = args
        return appointmentWhomToMeetFragment
    }
}
