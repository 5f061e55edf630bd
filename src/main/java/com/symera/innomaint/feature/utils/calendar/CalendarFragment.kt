/*
 * Builds and shows a six-week day grid for one month of a paged calendar, and records taps on its
 * days. When the page becomes visible, setMenuVisibility reads the month list, page index and mode
 * from the fragment arguments. It then fills 42 MonthModel cells, taking each daySelectStatus from
 * date lists held by the two appointment activities, and attaches a DayAdapter in a seven-column
 * grid. DayAdapter draws each cell from that status and, on tap, rewrites the shared cells list in
 * place, refreshes the changed rows and passes the date on to this fragment's OnDayClickListener.
 * onCreateView must run first, because the grid view it finds is used later.
 */
package com.symera.innomaint.feature.utils.calendar

import android.app.Activity
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.symera.innomaint.R
import com.symera.innomaint.assist.AssistHelper
import com.symera.innomaint.feature.appointment.activity.AppointmentReqActivity
import com.symera.innomaint.feature.appointment.activity.AppointmentRescheduleActivity
import com.symera.innomaint.feature.utils.calendar.model.MonthModel
import java.util.Calendar
import java.util.Date
import java.util.HashMap

class CalendarFragment : Fragment() {
    private var position = 0
    var listener: OnDayClickListener? = null
    private var currentModel: MonthModel? = null
    var gridView: RecyclerView? = null
    /**
     * Mode read from the arguments: 1 and 2 choose which date lists colour the cells and which tap
     * rule applies, and any other value uses only the not-available list.
     */
    var status = 0

    var cells: ArrayList<MonthModel>? = null
    var adapter: DayAdapter? = null
    var calendar: Calendar? = null

    /**
     * Nothing in this class puts entries in this map; clearCache only empties it and does nothing
     * while it is null.
     */
    var cache: HashMap<Int?, View?>? = null

    /**
     * Six weeks of seven days holds any month once the grid starts on the Sunday on or before the
     * 1st; a 31-day month whose 1st is a Saturday needs 6 + 31 = 37 cells.
     */
    private val maxCells = 42

    private var monthList = ArrayList<MonthModel>()

    fun clearCache() {
        if (cache != null) {
            cache!!.clear()
        }
    }

    /**
     * Returns "2" (not available) when the date is in
     * AppointmentRescheduleActivity.availableDates, else "0". Date equality compares the exact
     * millisecond, so only entries at the cell's local midnight match.
     */
    private fun getOldDateStatus(dateToCheck: Date): String {
        val yellowDates = AppointmentRescheduleActivity.availableDates
        return if (yellowDates.size > 0 && yellowDates.contains(dateToCheck)) "2" else "0"
    }

    /**
     * Returns "1" (selected) for dates in AppointmentRescheduleActivity.selectedDates, matched by
     * exact instant like getOldDateStatus.
     */
    private fun getNewDateStatus(dateToCheck: Date): String {
        val greenDates = AppointmentRescheduleActivity.selectedDates


        return if (greenDates.size > 0 && greenDates.contains(dateToCheck)) {
            "1"
        } else {
            "0"
        }
    }

    /**
     * Only the first entry of the request screen's selected dates is checked, so no later entry
     * ever marks a cell.
     */
    private fun getRequestDateStatus(dateToCheck: Date): String {
        val requestDates = AppointmentReqActivity.getSelectedDates()

        return if ((requestDates.isNotEmpty() && requestDates[0] == dateToCheck)) {
            "1"
        } else {
            "0"
        }
    }

    // "3" marks an earlier day of the current month.
    private fun getPastDayStatus(dateToCheck: Calendar): String {
        val today = Date()
        val calendarToday = Calendar.getInstance()
        calendarToday.time = today

        // Days of earlier months are not marked: only days before today within today's month and
        // year give "3". Any other day gives an empty string, which the caller ignores.
        return if ((dateToCheck.get(Calendar.DAY_OF_MONTH) < calendarToday.get(Calendar.DAY_OF_MONTH)) &&
            (dateToCheck.get(Calendar.MONTH) == calendarToday.get(Calendar.MONTH)) &&
            (dateToCheck.get(Calendar.YEAR) == calendarToday.get(Calendar.YEAR))) "3" else ""
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        val view: View = inflater.inflate(R.layout.month_value_adapter, container, false)
        gridView = view.findViewById<View>(R.id.gridCalendar) as RecyclerView

        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()

        clearCache()
    }

    override fun setMenuVisibility(menuVisible: Boolean) {
        super.setMenuVisibility(menuVisible)

        // A true value means this page is shown, so the cells are rebuilt from the arguments on
        // every selection. The arguments must hold "position" and "array_list", or the !! calls
        // throw.
        if (menuVisible) {
            // IF page selected.
            val bundle = arguments!!

            position = bundle.getInt("position")
            status = bundle.getInt("status", 0)
            this.monthList = bundle.getParcelableArrayList("array_list")!!
            this.cells = ArrayList()
            val calendar = Calendar.getInstance()
            this.calendar = calendar

            calendar[Calendar.HOUR_OF_DAY] = 0
            calendar[Calendar.MINUTE] = 0
            calendar[Calendar.SECOND] = 0

            // Only this month entry's date matters from here on; it also becomes the month the
            // adapter treats as current.
            calendar.time = monthList[position].date
            val cal = calendar.clone() as Calendar
            cal[Calendar.HOUR_OF_DAY] = 0
            cal[Calendar.MINUTE] = 0
            cal[Calendar.SECOND] = 0
            // Zeroing the time fields makes each cell's Date the local midnight, which the
            // exact-instant list lookups depend on.
            cal[Calendar.MILLISECOND] = 0


            // Start the grid on the first day of the week that holds the 1st.
            cal[Calendar.DAY_OF_MONTH] = 1
            // DAY_OF_WEEK counts Sunday as 1. A month whose 1st is a Wednesday (4) steps back 3
            // days to Sunday, so the first row starts with the previous month's last three days.
            val daysInBeforeMonth: Int = cal[Calendar.DAY_OF_WEEK] - 1
            cal.add(Calendar.DAY_OF_MONTH, -daysInBeforeMonth)
            while (cells!!.size < maxCells) {
                currentModel = MonthModel("", "", "0", cal.time, "0")
                // In mode 1 the request date sets "1", a not-available "2" then overrides it, and
                // a reschedule selection "1" overrides both. Each later check writes only a
                // non-"0" result, and the past-day check after the branches overrides everything
                // with "3".
                if (this.status == 1) {
                    currentModel!!.daySelectStatus = getRequestDateStatus(cal.time)
                    getOldDateStatus(cal.time).let { if (it != "0") currentModel!!.daySelectStatus = it }
                    getNewDateStatus(cal.time).let { if (it != "0") currentModel!!.daySelectStatus = it }
                } else if (this.status == 2) {
                    // Mode 2 starts from the not-available status, and a reschedule selection
                    // overrides it.
                    currentModel!!.daySelectStatus = getOldDateStatus(cal.time)

                    getNewDateStatus(cal.time).let { if (it != "0") currentModel!!.daySelectStatus = it }
                } else {
                    currentModel!!.daySelectStatus = getOldDateStatus(cal.time)
                }
                // Pastdays Status Changing
                getPastDayStatus(cal).let { if (it == "3") currentModel!!.daySelectStatus = it }

                cells!!.add(currentModel!!)
                cal.add(Calendar.DAY_OF_MONTH, 1)
            }
            // The adapter is built 50 ms later through a Handler on the current thread's looper,
            // and gridView must be set by then. A new adapter replaces the earlier one each time
            // the page is selected.
            Handler().postDelayed({
                adapter = DayAdapter(
                    activity,
                    cells!!,
                    this.calendar!!.time,
                    this.status
                )
                // Seven columns, one per weekday, starting from Sunday as the cell walk above
                // does.
                val calendar1 = GridLayoutManager(activity, 7)
                this.gridView!!.setLayoutManager(calendar1)
                this.gridView!!.setAdapter(adapter)
                // Taps are passed to the fragment's listener only when one is set. This object is
                // assigned in the same posted block that attaches the adapter, so it is in place
                // before any tap reaches the !! calls in onClick.
                adapter!!.listener = object : DayAdapter.OnItemClickListener {
                    override fun onItemClick(v: View?, position: Int, date: Date?) {
                        if (listener != null) {
                            listener!!.onDayClick(v, position, date)
                        }
                    }
                }
            }, 50)
        }
    }

    interface OnDayClickListener {
        fun onDayClick(view: View?, position: Int, date: Date?)
    }

    /**
     * Draws the cells in order and holds the tap rules. It keeps the very ArrayList the fragment
     * filled, so status changes made on tap are seen by both.
     */
    class DayAdapter(
        activity: Activity?, cells: ArrayList<MonthModel>, currentMonth: Date,
        status: Int
    ) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        val activity: Activity?
        private val currentMonth: Date
        val cells: ArrayList<MonthModel>
        var listener: OnItemClickListener? = null
        /**
         * Captured when the adapter is built, so the today highlight does not move if the page
         * stays open past midnight.
         */
        private val today = Date()
        val status: Int

        init {
            this.activity = activity
            this.cells = cells
            this.currentMonth = currentMonth
            this.status = status
        }

        inner class DayViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView),
            View.OnClickListener {
            val dayLayout: RelativeLayout
            val dayText: TextView

            init {

                dayLayout = itemView.findViewById<View>(R.id.daysLayout) as RelativeLayout
                dayText = itemView.findViewById<View>(R.id.calendarGridValue) as TextView

                dayLayout.setOnClickListener(this)
            }

            /**
             * Each role check is gated by mode: types 10, 3 and 15 count only in mode 2, and type
             * 5 only in mode 1. So at most one of the two tap rules can apply to a tap.
             */
            private val isRoleType10: Boolean
                get() = status == 2 && AssistHelper.isRoleType10(activity!!)

            private val isRoleType3: Boolean
                get() = status == 2 && AssistHelper.isRoleType3(activity!!)

            private val isRoleType15: Boolean
                get() = status == 2 && AssistHelper.isRoleType15(activity!!)

            private val isRoleType5: Boolean
                get() = status == 1 && AssistHelper.isRoleType5(activity!!)

            private fun canSelectInRange(): Boolean {
                // Only cells marked "2" are refused here; every other status may be toggled.
                if (this.isRoleType10 || this.isRoleType3 || this.isRoleType15) {
                    // Not Available color dates should not be selected.
                    return !cells[layoutPosition].daySelectStatus
                        .equals("2", ignoreCase = true)
                }
                return false
            }

            private fun canSelectSingle(): Boolean {
                if (this.isRoleType5) return true

                return false
            }

            // Hepler function to help find currently selected cell
            fun findSelectedPosition(): Int {
                // Scans from the top and returns the first cell marked "1", or -1 when none is
                // selected.
                val cellsCount = cells.size
                for (i in 0 until cellsCount) {
                    if (cells[i].daySelectStatus
                            .equals("1", ignoreCase = true)
                    ) {
                        return i
                    }
                }

                return -1
            }

            override fun onClick(v: View) {
                // Single-select example: tapping cell 10 while cell 4 is selected resets cell 4 to
                // "0", marks cell 10 as "1" and refreshes both rows. Tapping the selected cell
                // itself resets it and marks it again, so it stays selected.
                if (canSelectSingle()) {
                    // It's true for past days don't enter any click event.
                    if (cells[layoutPosition].daySelectStatus
                            .equals("3", ignoreCase = true)
                    ) return
                    // Check if any cell was already selected
                    val last = findSelectedPosition()
                    // De-select this cell and make it default
                    if (last != -1) {
                        cells[last].daySelectStatus = "0"
                        notifyItemChanged(last)
                    }

                    // Change selected status of the clicked cell to SELECTED
                    cells[layoutPosition].daySelectStatus =
                        "1"

                    notifyItemChanged(layoutPosition)

                    listener!!.onItemClick(
                        v,
                        layoutPosition,
                        cells[layoutPosition].date
                    )

                    return
                }

                // Mode 2 toggles each tapped cell between "1" and "0", so several days can be
                // selected. The listener hears about every tap, whether it selects or deselects.
                if (canSelectInRange()) {
                    if (cells[layoutPosition].daySelectStatus
                            .equals("1", ignoreCase = true)
                    ) cells[layoutPosition].daySelectStatus = "0"
                    else cells[layoutPosition].daySelectStatus = "1"

                    notifyItemChanged(layoutPosition)

                    listener!!.onItemClick(
                        v,
                        layoutPosition,
                        cells[layoutPosition].date
                    )
                }
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val layoutInflater = LayoutInflater.from(parent.context)
            val view: View =
                layoutInflater.inflate(R.layout.month_calendar_day_grid, parent, false)
            return DayViewHolder(view)
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val viewHolder = holder as DayViewHolder
            // Rows are recycled, so the background and typeface are reset before this cell is
            // styled.
            viewHolder.dayText.setBackgroundResource(0)
            val cellDate = cells[position].date


            // Date.date, month and year give the day of month, the zero-based month and the year
            // minus 1900. The month matches Calendar.MONTH, and the year is compared only with
            // other Date.year values.
            val cellDay = cellDate.date
            val cellMonth = cellDate.month
            val cellYear = cellDate.year
            viewHolder.dayText.setTypeface(null, Typeface.NORMAL)

            val todayInstant = Calendar.getInstance()
            todayInstant.time = this.today

            val currentMonthInstant = Calendar.getInstance()
            currentMonthInstant.time = this.currentMonth

            viewHolder.dayText.setId(position)
            // Today's styling needs the day and month to match today, and both today and the cell
            // to lie in the page's year. Cells from other months are hidden, leaving blank slots
            // around the month.
            if ((cellDay == todayInstant.get(Calendar.DAY_OF_MONTH)) && cellMonth == todayInstant.get(
                    Calendar.MONTH
                ) && (todayInstant.get(
                    Calendar.YEAR
                ) == currentMonthInstant.get(Calendar.YEAR)) && cellYear == currentMonth.year
            ) {
                viewHolder.dayText.setText(cellDate.date.toString())
                // -0x1 is 0xFFFFFFFF, which is opaque white.
                viewHolder.dayText.setTextColor(-0x1)
                // Marking the model's status "1" keeps the fallback branch below from wiping this
                // highlight.
                cells[position].status = "1" // for item changed

                viewHolder.dayText.setBackgroundResource(R.drawable.round_circle_calendar_white)

                viewHolder.dayLayout.setVisibility(View.VISIBLE)
                viewHolder.dayText.setVisibility(View.VISIBLE)
            } else if ((cellMonth != currentMonth.month || cellYear != currentMonth.year)) {
                viewHolder.dayText.setVisibility(View.GONE)
                viewHolder.dayLayout.setVisibility(View.GONE)
            } else {
                viewHolder.dayLayout.setVisibility(View.VISIBLE)

                viewHolder.dayText.setTextColor(Color.BLACK)
                viewHolder.dayText.setText(cellDate.date.toString())
                viewHolder.dayText.setVisibility(View.VISIBLE)
            }


            // "1" selected, "2" not available, "3" past day.
            when (this.cells[position].daySelectStatus) {
                "1" -> {
                    viewHolder.dayText.setBackgroundResource(R.drawable.rectangle_calendar_green)
                    viewHolder.dayText.setTextColor(Color.WHITE)
                }
                "2" -> {
                    viewHolder.dayText.setBackgroundResource(R.drawable.rectangle_calendar_yellow)
                    viewHolder.dayText.setTextColor(Color.WHITE)
                }
                "3" -> {
                    viewHolder.dayText.setBackgroundResource(0)
                    // #50000000 is black at alpha 0x50, about 31% opacity, which greys out past
                    // days.
                    viewHolder.dayText.setTextColor(Color.parseColor("#50000000"))
                }

                else -> {
                    // Only cells not flagged "1" or "2" in status fall back to plain black, so
                    // today's cell keeps its circle.
                    if (!cells[position].status.equals("1", ignoreCase = true) && !cells[position].status.equals("2", ignoreCase = true)) {
                        viewHolder.dayText.setBackgroundResource(0)
                        viewHolder.dayText.setTextColor(Color.BLACK)
                    }
                }
            }
        }

        override fun getItemCount(): Int {
            return cells.size
        }

        interface OnItemClickListener {
            fun onItemClick(view: View?, position: Int, date: Date?)
        }
    }
}
