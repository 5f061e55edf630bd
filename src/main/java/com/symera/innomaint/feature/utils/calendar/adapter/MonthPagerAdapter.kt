package com.symera.innomaint.feature.utils.calendar.adapter

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.symera.innomaint.feature.utils.calendar.CalendarFragment
import com.symera.innomaint.feature.utils.calendar.model.MonthModel
import java.util.Date

/**
 * One CalendarFragment page per entry of months (the month grid of the appointment screens).
 * status is the selection mode the pages mark their days with; a tapped day goes to the listener
 * set through setOnDateClickListener.
 */
class MonthPagerAdapter(
    fragmentManager: FragmentManager,
    private val months: ArrayList<MonthModel>,
    private val status: Int
) : FragmentStatePagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    private var onDateClickListener: OnDateClickListener? = null

    interface OnDateClickListener {
        fun onDateClick(view: View?, position: Int, date: Date?)
    }

    fun setOnDateClickListener(onDateClickListener: OnDateClickListener) {
        this.onDateClickListener = onDateClickListener
    }

    override fun getCount(): Int {
        return months.size
    }

    override fun getItem(position: Int): Fragment {
        val fragment = CalendarFragment()
        val bundle = Bundle()
        bundle.putInt("position", position)
        bundle.putInt("status", status)
        bundle.putParcelableArrayList("array_list", months)
        fragment.arguments = bundle
        fragment.listener = object : CalendarFragment.OnDayClickListener {
            override fun onDayClick(view: View?, position: Int, date: Date?) {
                onDateClickListener?.onDateClick(view, position, date)
            }
        }
        return fragment
    }
}
