package com.symera.innomaint.feature.utils.calendar.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.symera.innomaint.feature.common.model.CalendarModel
import com.symera.innomaint.feature.utils.calendar.CalendarPageFragment
import org.json.JSONObject
import java.util.Date

/**
 * Pages the dashboard's calendar grid 14 days at a time: page n shows days n*14 to n*14+13 of
 * daysList, with the event counts of calendarData. A tapped day is reported by its index in
 * daysList.
 */
class CalendarPagerAdapter(
    fragmentManager: FragmentManager,
    private val daysList: ArrayList<CalendarModel>,
    private val month: Date,
    private val calendarData: JSONObject,
    private val listener: OnDayClickListener
) : FragmentStatePagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    interface OnDayClickListener {
        fun onDayClick(position: Int)
    }

    override fun getCount(): Int {
        return daysList.size / 14
    }

    override fun getItem(position: Int): Fragment {
        val fragment = CalendarPageFragment.newInstance(position, daysList, month, calendarData)
        fragment.setOnItemClickListener(object : CalendarPageFragment.OnItemClickListener {
            override fun onItemClick(position: Int) {
                listener.onDayClick(position)
            }
        })
        return fragment
    }
}
