/*
 * Runs a screen where the user views or picks appointment dates for one schedule and sends them
 * back to the server. onCreate reads the schedule details passed in the intent, then fetchSchedule
 * loads the full schedule. bindScheduleDetails fills the header and picks a date-selection mode
 * from the appointment status. setupCalendar and setupMonthPager then build a month calendar whose
 * taps collect dates in the shared companion list selectedDates. The submit button sends those
 * dates and a comment through one of two view-model calls, optionally updates the local Room row,
 * sets the result and finishes.
 */
package com.symera.innomaint.feature.appointment.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.AdapterView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import com.symera.innomaint.R
import com.symera.innomaint.assist.AppHelper
import com.symera.innomaint.assist.AssistHelper
import com.symera.innomaint.assist.ScheduleTextHelper
import com.symera.innomaint.databinding.AppointmentRescheduleLayoutBinding
import com.symera.innomaint.feature.schedule.model.ScheduleModel
import com.symera.innomaint.feature.utils.calendar.adapter.MonthAdapter
import com.symera.innomaint.feature.utils.calendar.adapter.MonthPagerAdapter
import com.symera.innomaint.feature.utils.calendar.model.MonthModel
import com.symera.innomaint.workorder.viewmodel.WorkOrderViewModel
import com.symera.innomaint.utils.BaseActivity
import com.symera.innomaint.utils.NullToDashAdapterFactory
import com.symera.innomaint.utils.database.room.InnomaintDatabase
import org.json.JSONArray
import org.json.JSONObject
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * Every network call goes through one WorkOrderViewModel, and each response is handled by an
 * observer that uses this activity as its lifecycle owner.
 */
class AppointmentRescheduleActivity : BaseActivity() {

    /**
     * Read from the appointment_from extra and sent back as appointmentfrom; when it equals 1,
     * both submit paths also rewrite the matching local Schedule row.
     */
    private var appointmentFrom: Int = 0
    private var appointmentType: Int = 0
    /**
     * Picks the branch in bindScheduleDetails (3 or 1; any other value leaves the calendar
     * unbuilt) and, on submit, sends 1 to submitRescheduleRequest and every other value to
     * submitAppointmentDates.
     */
    private var appointmentStatus: Int = 0
    /**
     * 0 is read-only, 1 keeps a single picked date and 2 toggles several. It must be set before
     * setupCalendar runs, because MonthPagerAdapter receives the value when it is built and
     * onDateClick reads it on each tap.
     */
    private var selectionMode: Int = 0
    /**
     * Holds a yyyy-MM-dd string that is shown as the requested date, used as the only available
     * date when the status is 1, and sent as approved_date.
     */
    private var appointmentDate: String = ""
    private lateinit var scheduleModel: ScheduleModel
    private lateinit var adapter: MonthAdapter
    /**
     * Filled in setupCalendar and shared by both pagers, so an index names the same month in each;
     * the shown month has status "1" and every other month "0".
     */
    private val months: ArrayList<MonthModel> = ArrayList()
    private lateinit var scheduleViewModel: WorkOrderViewModel
    /**
     * Typed Any because it keeps whatever JSON type the extras held; it goes back into request
     * params unchanged and is turned into text only for the Room lookup.
     */
    private lateinit var scheduleId: Any
    private lateinit var appointmentRescheduleLayoutBinding: AppointmentRescheduleLayoutBinding

    /**
     * Static lists outlive this instance, so onDestroy must empty them, or the next opening of the
     * screen would start with the previous picks.
     */
    companion object {
        val selectedDates: ArrayList<Date> = ArrayList()
        val availableDates: ArrayList<Date> = ArrayList()
    }

    /**
     * Needs selectionMode already set and the binding inflated. It fills months, labels the
     * weekday header, wires the month-name selector, the arrow buttons and the month pager to stay
     * in step, and then builds the pager's pages.
     */
    private fun setupCalendar() {
        months.addAll(AssistHelper.getMonthModels())

        val calendar = Calendar.getInstance()
        // Starting at the locale's first weekday, the loop labels seven consecutive days into the
        // seven views in order, so in a Monday-first locale sunTextView shows Monday's short name
        // and satTextView shows Sunday's.
        calendar[Calendar.DAY_OF_WEEK] = calendar.firstDayOfWeek
        val weekCalendarDateFormat = SimpleDateFormat("EE", Locale.getDefault())
        for (i in 0..6) {
            when (i) {
                0 -> appointmentRescheduleLayoutBinding.calendarLayout.sunTextView.text = weekCalendarDateFormat.format(calendar.time)
                1 -> appointmentRescheduleLayoutBinding.calendarLayout.monTextView.text = weekCalendarDateFormat.format(calendar.time)
                2 -> appointmentRescheduleLayoutBinding.calendarLayout.tueTextView.text = weekCalendarDateFormat.format(calendar.time)
                3 -> appointmentRescheduleLayoutBinding.calendarLayout.wedTextView.text = weekCalendarDateFormat.format(calendar.time)
                4 -> appointmentRescheduleLayoutBinding.calendarLayout.thuTextView.text = weekCalendarDateFormat.format(calendar.time)
                5 -> appointmentRescheduleLayoutBinding.calendarLayout.friTextView.text = weekCalendarDateFormat.format(calendar.time)
                6 -> appointmentRescheduleLayoutBinding.calendarLayout.satTextView.text = weekCalendarDateFormat.format(calendar.time)
            }
            calendar.add(Calendar.DAY_OF_WEEK, 1)
        }

        adapter = MonthAdapter(this, months)
        val vpMonthName = appointmentRescheduleLayoutBinding.calendarLayout.monthNameViewPager
        vpMonthName.adapter = adapter
        vpMonthName.setSelection(0)
        vpMonthName.onItemSelectedListener = object: AdapterView.OnItemSelectedListener {

            // Hides the arrow that would step past the first or last month, moves the month pager
            // to the same index and marks which month is current.
            override fun onItemSelected(parent: AdapterView<*>?, view: View, position: Int, id: Long) {
                if (position == 0) {
                    appointmentRescheduleLayoutBinding.calendarLayout.btnPrevMonth.visibility = View.INVISIBLE
                    appointmentRescheduleLayoutBinding.calendarLayout.btnNextMonth.visibility = View.VISIBLE
                } else if (position == months.size - 1) {
                    appointmentRescheduleLayoutBinding.calendarLayout.btnPrevMonth.visibility = View.VISIBLE
                    appointmentRescheduleLayoutBinding.calendarLayout.btnNextMonth.visibility = View.INVISIBLE
                } else {
                    appointmentRescheduleLayoutBinding.calendarLayout.btnNextMonth.visibility = View.VISIBLE
                    appointmentRescheduleLayoutBinding.calendarLayout.btnPrevMonth.visibility = View.VISIBLE
                }
                appointmentRescheduleLayoutBinding.calendarLayout.monthValueViewPager.currentItem = position
                // Exactly one month ends with status "1"; selecting position 2 of four months
                // leaves the statuses 0, 0, 1, 0.
                for (i in months.indices) {
                    if (i == position) {
                        months[i].status = "1"
                    } else {
                        months[i].status = "0"
                    }

                    adapter.notifyDataSetChanged()
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {

            }

        }

        // The arrows only move the month pager. Its onPageSelected then moves the name selector,
        // whose onItemSelected refreshes arrow visibility and month statuses.
        appointmentRescheduleLayoutBinding.calendarLayout.btnNextMonth.setOnClickListener(object: View.OnClickListener {
            override fun onClick(v: View?) {
                appointmentRescheduleLayoutBinding.calendarLayout.monthValueViewPager.currentItem =
                    appointmentRescheduleLayoutBinding.calendarLayout.monthValueViewPager.currentItem + 1
            }

        })

        appointmentRescheduleLayoutBinding.calendarLayout.btnPrevMonth.setOnClickListener(object: View.OnClickListener {
            override fun onClick(v: View?) {
                appointmentRescheduleLayoutBinding.calendarLayout.monthValueViewPager.currentItem =
                    appointmentRescheduleLayoutBinding.calendarLayout.monthValueViewPager.currentItem - 1
            }

        })

        // Together with onItemSelected, this keeps the name selector and the month pager on the
        // same index, whichever one the user moves.
        appointmentRescheduleLayoutBinding.calendarLayout.monthValueViewPager.addOnPageChangeListener(object: ViewPager.OnPageChangeListener {
            private var mState = 0

            override fun onPageScrolled(position: Int, positionOffset: Float,
                                        positionOffsetPixels: Int) {

            }

            override fun onPageScrollStateChanged(state: Int) {

                mState = state

            }

            override fun onPageSelected(position: Int) {
                vpMonthName.setSelection(appointmentRescheduleLayoutBinding.calendarLayout.monthValueViewPager.currentItem)
            }
        })

        setupMonthPager()
    }

    /**
     * Any exception while reading response.schedule, parsing it or binding it, including one
     * thrown inside bindScheduleDetails, is only logged. The header then stays unfilled and no
     * calendar is built.
     */
    private fun fetchSchedule() {
        val params = JSONObject()
        params.put("id", scheduleId)
        scheduleViewModel.submitWithFlag(this, params, false).observe(this,
            object:
                Observer<JSONObject> {
                override fun onChanged(response: JSONObject) {
                    try {
                        val rsp = response.getJSONObject("response")
                        val scheduleJson = rsp.getJSONObject("schedule")
                        val gson = GsonBuilder()
                            .registerTypeAdapterFactory(NullToDashAdapterFactory())
                            .create()
                        scheduleModel = gson.fromJson(scheduleJson.toString(), object :
                            TypeToken<ScheduleModel>() {
                        }.type)
                        bindScheduleDetails()
                    } catch (e: Exception) {
                        AssistHelper.logException(e)
                    }
                }
            })
    }

    /**
     * Fills the header from scheduleModel and then sets up availableDates, selectionMode and
     * submit visibility from appointmentStatus before building the calendar.
     */
    private fun bindScheduleDetails() {
        appointmentRescheduleLayoutBinding.inHeader.txtName.text = scheduleModel.maintenance_name
        appointmentRescheduleLayoutBinding.inHeader.txtDate.text = AppHelper.utils.convertDateFormat(scheduleModel.schedule_date, "yyyy-MM-dd HH:mm:ss", "MMM dd, EEEE")
        appointmentRescheduleLayoutBinding.inHeader.txtId.text = scheduleModel.schedule_reference_id

        when(appointmentStatus) {
            3 -> {
                // For status 3, role type 5 may pick one date (mode 1) and submit it. Any other
                // role gets mode 0 with comments locked to the rejection text; the submit button
                // is gone, so onDateClick ignores taps.
                if (AssistHelper.isRoleType5(this)) {
                    selectionMode = 1
                    appointmentRescheduleLayoutBinding.btnSubmit.visibility = View.VISIBLE
                } else {
                    selectionMode = 0
                    appointmentRescheduleLayoutBinding.edtComments.isEnabled = false
                    appointmentRescheduleLayoutBinding.edtComments.setText(scheduleModel.commentsrejected)
                    appointmentRescheduleLayoutBinding.btnSubmit.visibility = View.GONE
                }
                availableDates.clear()
                var dateText = ""
                // This cast throws if the schedule carries no proposed dates, and each entry must
                // parse as dd/MM/yyyy. Either failure ends up in the catch in fetchSchedule, so the
                // calendar is never built.
                val dateList = scheduleModel.appointment_date_range_display as ArrayList<*>
                val mSimpleDateFormat = SimpleDateFormat("dd/MM/yyyy", Locale.getDefault())
                for (objAppointments in dateList) {
                    val strDate = objAppointments as String
                    val date = mSimpleDateFormat.parse(strDate)
                    dateText += "," + AppHelper.utils.convertDateFormat(strDate, "dd/MM/yyyy", "dd-MMM-yyyy")
                    availableDates.add(date as Date)

                }
                // Each date adds a leading comma, so two entries give ",A,B", and substring(1)
                // turns that into "A,B". With an empty list the text view keeps the visibility the
                // layout gave it.
                if (dateText != "") {
                    dateText = dateText.substring(1)
                    val formatString = resources.getString(R.string.details_concat)
                    appointmentRescheduleLayoutBinding.tvAvailableDate.text = String.format(formatString, AssistHelper.getLocalizedString(this, "ASSIST_AVAILABLE_DATES"), dateText)
                    appointmentRescheduleLayoutBinding.tvAvailableDate.visibility = View.VISIBLE
                }
            }
            // For status 1, only the requested date is available. A parse failure is logged and
            // leaves availableDates empty, yet mode 2 is still set and the calendar is still
            // built.
            1 -> {
                availableDates.clear()
                val mSimpleDateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
                try {
                    val date = mSimpleDateFormat.parse(appointmentDate)
                    availableDates.add(date as Date)
                } catch (e: Exception) {
                    AssistHelper.logException(e)
                }
                selectionMode = 2

                appointmentRescheduleLayoutBinding.btnSubmit.visibility = View.VISIBLE
            }
            else -> return
        }

        // Reached only for statuses 1 and 3, because every other status returns first.
        setupCalendar()
    }

    /**
     * Sends the picked dates as appointmentdaterange, with the requested date as approved_date and
     * the comment, through submitCheckItem, then closes with RESULT_OK and no data.
     */
    private fun submitRescheduleRequest() {
        // Locale.US keeps the digits and the yyyy-MM-dd form fixed whatever the device locale, and
        // the array keeps tap order.
        val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.US)
        val items = arrayOfNulls<String>(selectedDates.size)
        for (i in selectedDates.indices) {
            items[i] = simpleDateFormat.format(selectedDates[i])
        }

        val params = JSONObject()
        params.put("appointmentdaterange", JSONArray(items))
        params.put("appointmentfrom", appointmentFrom)
        params.put("appointmenttype", appointmentType)
        params.put("id", scheduleId)
        params.put("approved_date", appointmentDate)
        params.put("approve", 3)
        params.put("comment", appointmentRescheduleLayoutBinding.edtComments.text.toString())
        scheduleViewModel.submitCheckItem(this, params).observe(this, object:
            Observer<JSONObject> {
            override fun onChanged(response: JSONObject) {
                // The handler first reads response.message. A response without it throws here,
                // before the local row or the result is touched.
                AppHelper.utils.showToast(this@AppointmentRescheduleActivity, response.getJSONObject("response").getString("message"))
                if (appointmentFrom == 1) {
                    // getScheduleById takes the id as text, as the Schedule table stores it.
                    val id = scheduleId.toString()
                    // Throws when the database or the row is missing. The throw happens inside the
                    // observer, so the result is never set.
                    val temp = InnomaintDatabase.getInstance(this@AppointmentRescheduleActivity)
                        ?.ticketDao()?.getScheduleById(id)
                        ?: throw NullPointerException()
                    // The status is set first because the status text and colour below are
                    // computed from the new value, and all three are saved together.
                    temp.appointment_status = 3
                    temp.schedule_status_text = ScheduleTextHelper.formatter.getScheduleStatusText(temp.schedule_status, temp.appointment_status,
                        temp.schedule_appointment_required, temp.schedule_workorder_approval_required, temp.work_order_status,
                        this@AppointmentRescheduleActivity)
                    temp.status_color_code_text = ScheduleTextHelper.formatter.getStatusColorCode(this@AppointmentRescheduleActivity,
                        temp.schedule_status, temp.schedule_appointment_required, temp.schedule_workorder_approval_required,
                        temp.appointment_status, temp.work_order_status)
                    InnomaintDatabase.getInstance(this@AppointmentRescheduleActivity)!!
                        .ticketDao().updateAppointment(temp.id, temp.appointment_status, temp.appointment_date,
                            temp.appointment_date_text, temp.schedule_status_text, temp.status_color_code_text)
                }
                setResult(Activity.RESULT_OK)
                finish()
            }
        })
    }

    /**
     * Sends the picked dates as appointment_date, with the comment, through submitForm. When
     * appointmentFrom is 1 it marks the local row with status 1, then returns the dates to the
     * caller.
     */
    private fun submitAppointmentDates() {
        val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.US)
        val items = arrayOfNulls<String>(selectedDates.size)
        for (i in selectedDates.indices) {
            items[i] = simpleDateFormat.format(selectedDates[i])
        }

        val params = JSONObject()
        params.put("id", scheduleId)
        params.put("appointment_date", JSONArray(items))
        params.put("appointmentfrom", appointmentFrom)
        params.put("appointmenttype", appointmentType)
        params.put("comment", appointmentRescheduleLayoutBinding.edtComments.text.toString())
        scheduleViewModel.submitForm(this, params).observe(this, object:
            Observer<JSONObject> {
            override fun onChanged(response: JSONObject) {
                AppHelper.utils.showToast(this@AppointmentRescheduleActivity, response.getJSONObject("response").getString("message"))
                if (appointmentFrom == 1) {
                    val id = scheduleId.toString()
                    val temp = InnomaintDatabase.getInstance(this@AppointmentRescheduleActivity)
                        ?.ticketDao()?.getScheduleById(id)
                        ?: throw NullPointerException()
                    temp.appointment_status = 1
                    temp.schedule_status_text = ScheduleTextHelper.formatter.getScheduleStatusText(temp.schedule_status, temp.appointment_status,
                        temp.schedule_appointment_required, temp.schedule_workorder_approval_required, temp.work_order_status,
                        this@AppointmentRescheduleActivity)
                    temp.status_color_code_text = ScheduleTextHelper.formatter.getStatusColorCode(this@AppointmentRescheduleActivity,
                        temp.schedule_status, temp.schedule_appointment_required, temp.schedule_workorder_approval_required,
                        temp.appointment_status, temp.work_order_status)
                    InnomaintDatabase.getInstance(this@AppointmentRescheduleActivity)!!
                        .ticketDao().updateAppointment(temp.id, temp.appointment_status, temp.appointment_date,
                            temp.appointment_date_text, temp.schedule_status_text, temp.status_color_code_text)
                }
                // selected_days carries a JSON array string with one yyyy-MM-dd entry per picked
                // date, in tap order.
                val intent = Intent()
                intent.putExtra("selected_days", JSONArray(items).toString())
                setResult(Activity.RESULT_OK, intent)
                finish()
            }
        })
    }

    /**
     * Builds the month pages with the current selectionMode and turns date taps into changes to
     * selectedDates.
     */
    private fun setupMonthPager() {
        val monthPagerAdapter = MonthPagerAdapter(getSupportFragmentManager(), months, selectionMode)
        appointmentRescheduleLayoutBinding.calendarLayout.monthValueViewPager.adapter = monthPagerAdapter
        monthPagerAdapter.setOnDateClickListener(object: MonthPagerAdapter.OnDateClickListener {
            override fun onDateClick(view: View?, position: Int, date: Date?) {
                // Taps count only while submit is visible, so mode 0 (submit gone) never changes
                // the selection.
                if (appointmentRescheduleLayoutBinding.btnSubmit.visibility == View.VISIBLE) {
                    // Mode 2 toggles several dates; other modes keep a single date
                    if (selectionMode == 2) {
                        // In mode 2, picking A, then B, then A again leaves [B]. In modes 0 and 1
                        // the list is cleared first, so picking B then C leaves [C].
                        if (selectedDates.contains(date)) {
                            selectedDates.remove(date)
                            return
                        }
                    } else {
                        selectedDates.clear()
                    }
                    // A null date throws here.
                    selectedDates.add(date!!)
                }
            }
        })
    }

    /**
     * Reads the schedule details, creates the view model and binding, sets the static texts and
     * the submit handler, and only then starts fetchSchedule, whose response writes into the
     * binding.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setShowToolbar(true)
        setTitle(AssistHelper.getLocalizedString(this, "ASSIST_RESCHEDULE_AN_APPOINTMENT"))

        // The extra must hold id, appointment_type, appointment_from, appointment_date and
        // appointment_status. With the "{}" fallback, get("id") throws JSONException.
        val extras = JSONObject(intent.getStringExtra("schedule_details") ?: "{}")
        scheduleId = extras.get("id")
        appointmentType = extras.getInt("appointment_type")
        appointmentFrom = extras.getInt("appointment_from")
        appointmentDate = extras.getString("appointment_date")
        appointmentStatus = extras.getInt("appointment_status")
        // Calling the factory's create directly gives a fresh instance that is not kept in the
        // activity's ViewModelStore.
        scheduleViewModel = ViewModelProvider.NewInstanceFactory().create(
            WorkOrderViewModel::class.java)
        appointmentRescheduleLayoutBinding = DataBindingUtil.setContentView(this, R.layout.appointment_reschedule_layout)

        val formatString = resources.getString(R.string.details_concat)
        appointmentRescheduleLayoutBinding.tvReqDate.text = String.format(formatString, AssistHelper.getLocalizedString(this, "ASSIST_REQUESTED_DATE"), AppHelper.utils.convertDateFormat(appointmentDate, "yyyy-MM-dd", "MMM dd, EEEE"))
        appointmentRescheduleLayoutBinding.tvAppointmentDate.text = AssistHelper.getLocalizedString(this, "ASSIST_SELECT_AVAILABLE_DATES")
        appointmentRescheduleLayoutBinding.btnSubmit.text = AssistHelper.getLocalizedString(this, "ASSIST_SUBMIT")

        // The checks run in order: at least one picked date, then a non-empty comment, and only
        // then is a submit path chosen by appointmentStatus.
        appointmentRescheduleLayoutBinding.btnSubmit.setOnClickListener {
            if (selectedDates.isEmpty()) {
                AppHelper.utils.showToast(this@AppointmentRescheduleActivity, AssistHelper.getLocalizedString(this@AppointmentRescheduleActivity, "ASSIST_SELECT_AVAILABLE_DATES"))
            } else if (appointmentRescheduleLayoutBinding.edtComments.text.toString() == "") {
                AppHelper.utils.showToast(this@AppointmentRescheduleActivity, AssistHelper.getLocalizedString(this@AppointmentRescheduleActivity, "ASSIST_PLEASE_ENTER_YOUR_COMMENTS"))
            } else if (appointmentStatus == 1) {
                submitRescheduleRequest()
            } else {
                submitAppointmentDates()
            }
        }

        fetchSchedule()
    }

    /**
     * Empties the shared companion lists so no selection or availability leaks into a later
     * instance; this also happens when the activity is recreated.
     */
    override fun onDestroy() {
        super.onDestroy()

        selectedDates.clear()
        availableDates.clear()
    }
}
