/*
 * Shows one page of a calendar grid: fourteen day cells whose dates come from a shared list,
 * starting at the page's position times fourteen. newInstance packs the month, the full date list,
 * the page position and an events JSON into the arguments. onViewCreated reads them back, parses
 * the events array through Gson, wires every cell to onClick and styles each cell through bindDay.
 * A click reports the absolute index into the date list, not the cell number, to the listener
 * given to setOnItemClickListener. That listener must be set before any click, since the property
 * is lateinit.
 */
package com.symera.innomaint.feature.utils.calendar

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import com.google.gson.GsonBuilder
import com.symera.innomaint.R
import com.symera.innomaint.assist.AssistHelper
import com.symera.innomaint.databinding.IncludeSingleRowCalendarFragmentBinding
import com.symera.innomaint.feature.common.model.CalendarModel
import com.symera.innomaint.feature.common.model.EventModel
import com.symera.innomaint.utils.DebugLog
import com.symera.innomaint.utils.NullToDashAdapterFactory
import com.symera.innomaint.utils.views.TextViewFont
import org.json.JSONObject
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

class CalendarPageFragment : Fragment(), View.OnClickListener {

    /**
     * Index in dates of this page's first cell; page 2 gives 28, so its cells show dates[28]
     * through dates[41].
     */
    private var rowOffset: Int = 0

    /**
     * Month being displayed; getDayType compares each day's month and year against it to decide
     * whether the day is drawn selected.
     */
    lateinit var currentMonth: Date
    lateinit var binding: IncludeSingleRowCalendarFragmentBinding
    private var dates = ArrayList<CalendarModel>()
    /**
     * Per-day event counts parsed from the json_data argument; it stays empty if parsing fails,
     * and every cell then shows no count.
     */
    private var events = ArrayList<EventModel>()
    private lateinit var onItemClickListener: OnItemClickListener
    private var viewCache: HashMap<*, *>? = null

    /**
     * Returns 1 for today, 2 for another day in currentMonth and 3 for a day outside it. Dates are
     * compared as formatted text, so the time of day is ignored, and today returns 1 even when it
     * lies outside the shown month.
     */
    private fun getDayType(date: Date): Int {
        val calendar = Calendar.getInstance()
        val sdfSameDay = SimpleDateFormat("dd MMM yyyy", Locale.getDefault())
        val dayOfTheWeek = sdfSameDay.format(calendar.time)
        val day = sdfSameDay.format(date)

        if (dayOfTheWeek == day) {
            return 1
        }

        // Month and year only, so any day of the same month matches, while the year keeps the same
        // month of different years apart.
        val sdfSameMonth = SimpleDateFormat("MMM yyyy", Locale.getDefault())
        val month = sdfSameMonth.format(date)
        val currentMonth = sdfSameMonth.format(this.currentMonth)

        return if (month == currentMonth) {
            2
        } else 3
    }

    /**
     * Returns the count of the first event whose event_date equals the date written as yyyy-MM-dd,
     * or 0 when none matches; later entries for the same day are ignored.
     */
    private fun getEventCount(date: Date): Int {
        if (!events.isNullOrEmpty()) {
            val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
            val selectedDate = sdf.format(date)
            for (event in events) {
                if (event.event_date == selectedDate) {
                    return event.eventcount
                }
            }
        }
        return 0
    }

    private fun formatDayOfMonth(date: Date): String {
        val sdf = SimpleDateFormat("dd", Locale.getDefault())
        return sdf.format(date)
    }

    fun setOnItemClickListener(onItemClickListener: OnItemClickListener) {
        this.onItemClickListener = onItemClickListener
    }

    /**
     * Clear the views cache
     */
    fun clearViewCache() {
        if (viewCache != null) viewCache!!.clear()
    }

    /**
     * The circle background marks only today, while the selected state marks every day of the
     * shown month, today included.
     */
    fun bindDay(
        textViewFont: TextViewFont,
        date: Date,
        eventLinearLayout: LinearLayout,
        eventTextView: TextViewFont
    ) {
        when (getDayType(date)) {
            1 -> {
                textViewFont.setBackgroundResource(R.drawable.round_circle_current_date)
                textViewFont.text = formatDayOfMonth(date)
                textViewFont.isSelected = true
            }
            2 -> {
                textViewFont.setBackgroundResource(0)
                textViewFont.text = formatDayOfMonth(date)
                textViewFont.isSelected = true
            }
            3 -> {
                textViewFont.setBackgroundResource(0)
                textViewFont.text = formatDayOfMonth(date)
                textViewFont.isSelected = false
            }
        }

        // Each getEventCount call scans events again; both calls give the same value because
        // events is not changed in between.
        if (getEventCount(date) != 0) {
            eventLinearLayout.visibility = View.VISIBLE
            eventTextView.text = "" + getEventCount(date)
        } else {
            eventLinearLayout.visibility = View.GONE
        }
    }

    override fun onClick(view: View?) {
        // Maps each of the fourteen cell ids to its slot, then adds rowOffset; on page 1 the third
        // cell yields 14 + 2 = 16. Unknown ids return without notifying the listener.
        val position = when (view?.id) {
            R.id.cl_first -> rowOffset + 0
            R.id.cl_second -> rowOffset + 1
            R.id.cl_third -> rowOffset + 2
            R.id.cl_fourth -> rowOffset + 3
            R.id.cl_fifth -> rowOffset + 4
            R.id.cl_sixth -> rowOffset + 5
            R.id.cl_seventh -> rowOffset + 6
            R.id.cl_eight -> rowOffset + 7
            R.id.cl_nine -> rowOffset + 8
            R.id.cl_tenth -> rowOffset + 9
            R.id.cl_eleventh -> rowOffset + 10
            R.id.cl_tweleve -> rowOffset + 11
            R.id.cl_thirteen -> rowOffset + 12
            R.id.cl_fourteen -> rowOffset + 13
            else -> return
        }
        onItemClickListener.onItemClick(position)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The layout is inflated with no parent, so the container argument is not used here.
        binding =
            DataBindingUtil.inflate(
                LayoutInflater.from(context),
                R.layout.include_single_row_calendar_fragment, null, false
            )
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Arguments are expected to come from newInstance; without them this throws.
        val arguments = arguments!!
        currentMonth = arguments.getSerializable("current_month") as Date
        dates = arguments.getParcelableArrayList<CalendarModel>("date")!!
        // Fourteen cells per page, so the page position scales to the index of the page's first
        // date.
        rowOffset = arguments.getInt("position") * 14

        // A parse failure is logged and swallowed, leaving events empty, so the grid is still
        // drawn, just without counts.
        try {
            val jsonArray = JSONObject(arguments!!.getString("json_data")).getJSONArray("events")
            DebugLog.logInfo("JSON Object", "-->$jsonArray")
            val gsonBuilder = GsonBuilder()
            gsonBuilder.registerTypeAdapterFactory(NullToDashAdapterFactory())
            events = gsonBuilder.create()
                .fromJson(jsonArray.toString(), EventListTypeToken().type)
        } catch (e: Exception) {
            AssistHelper.logException(e)
        }

        binding.clFirst.setOnClickListener(this)
        binding.clSecond.setOnClickListener(this)
        binding.clThird.setOnClickListener(this)
        binding.clFourth.setOnClickListener(this)
        binding.clFifth.setOnClickListener(this)
        binding.clSixth.setOnClickListener(this)
        binding.clSeventh.setOnClickListener(this)
        binding.clEight.setOnClickListener(this)
        binding.clNine.setOnClickListener(this)
        binding.clTenth.setOnClickListener(this)
        binding.clEleventh.setOnClickListener(this)
        binding.clTweleve.setOnClickListener(this)
        binding.clThirteen.setOnClickListener(this)
        binding.clFourteen.setOnClickListener(this)

        // dates must hold at least rowOffset + 14 entries, otherwise these lookups throw an
        // IndexOutOfBoundsException.
        bindDay(binding.inFirst, dates[rowOffset].date, binding.llFirst, binding.tvCountFirst)
        bindDay(binding.inSecond, dates[rowOffset + 1].date, binding.llSecond, binding.tvCountSecond)
        bindDay(binding.inThird, dates[rowOffset + 2].date, binding.llThird, binding.tvCountThird)
        bindDay(binding.inFourth, dates[rowOffset + 3].date, binding.llFourth, binding.tvCountFourth)
        bindDay(binding.inFifth, dates[rowOffset + 4].date, binding.llFifth, binding.tvCountFifth)
        bindDay(binding.inSixth, dates[rowOffset + 5].date, binding.llSixth, binding.tvCountSixth)
        bindDay(binding.inSeventh, dates[rowOffset + 6].date, binding.llSeventh, binding.tvCountSeventh)
        bindDay(binding.inEight, dates[rowOffset + 7].date, binding.llEight, binding.tvCountEight)
        bindDay(binding.inNinth, dates[rowOffset + 8].date, binding.llNinth, binding.tvCountNinth)
        bindDay(binding.inTenth, dates[rowOffset + 9].date, binding.llTenth, binding.tvCountTenth)
        bindDay(binding.inEleventh, dates[rowOffset + 10].date, binding.llEleventh, binding.tvCountEleventh)
        bindDay(binding.inTweleve, dates[rowOffset + 11].date, binding.llTweleve, binding.tvCountTweleve)
        bindDay(binding.inThirteen, dates[rowOffset + 12].date, binding.llThirteen, binding.tvCountThirteen)
        bindDay(binding.inFourteen, dates[rowOffset + 13].date, binding.llFourteen, binding.tvFourteen)
    }

    override fun setMenuVisibility(menuVisible: Boolean) {
        super.setMenuVisibility(menuVisible)
    }

    companion object {

        /**
         * Every page receives the whole day list and the whole event JSON, and each page picks out
         * its own fourteen days by position.
         */
        fun newInstance(
            position: Int,
            daysList: ArrayList<CalendarModel>,
            month: Date,
            jsonObject: JSONObject
        ): CalendarPageFragment {
            val calendarFragment = CalendarPageFragment()
            val bundle = Bundle()
            bundle.putSerializable("current_month", month)
            bundle.putParcelableArrayList("date", daysList)
            bundle.putInt("position", position)
            // Stored as a string because a Bundle cannot hold a JSONObject; onViewCreated parses
            // it back.
            bundle.putString("json_data", jsonObject.toString())
            calendarFragment.arguments = bundle
            return calendarFragment
        }
    }

    /**
     * Receives the absolute index into the date list of the tapped cell.
     */
    interface OnItemClickListener {
        fun onItemClick(position: Int)
    }
}
