/*
 * Builds a three-tab pager inside fragment_tickets: the toolbar title and each tab title are
 * localized strings, and each tab is an AppointmentListFragment created with its status number.
 * TabsPagerAdapter serves the tabs through the child fragment manager, and the TabLayout is linked
 * to the pager after the adapter is set, so the tabs are built from that adapter's pages.
 */
package com.symera.innomaint.appointment.list

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import com.symera.innomaint.R
import com.symera.innomaint.assist.AssistHelper
import com.symera.innomaint.assist.TabsPagerAdapter
import com.symera.innomaint.bean.TabsBean
import com.symera.innomaint.databinding.FragmentTicketsBinding

/**
 * Home's appointment page: one AppointmentListFragment tab per appointment status (1 requested,
 * 2 confirmed, 3 rescheduled).
 */
class AppointmentTabsFragment : Fragment() {

    private lateinit var binding: FragmentTicketsBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_tickets, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The toolbar is looked up inside the bound toolBar view; the safe call skips the title if
        // no view with that id is found.
        binding.toolBar.findViewById<Toolbar>(R.id.tool_bar)?.title =
            AssistHelper.getLocalizedString(requireActivity(), "ASSIST_APPOINTMENT_STATUS")
        val tabsList = arrayListOf(
            TabsBean(AppointmentListFragment.newInstance(1), AssistHelper.getLocalizedString(requireActivity(), "ASSIST_REQUESTED")),
            TabsBean(AppointmentListFragment.newInstance(2), AssistHelper.getLocalizedString(requireActivity(), "ASSIST_CONFIRM")),
            TabsBean(AppointmentListFragment.newInstance(3), AssistHelper.getLocalizedString(requireActivity(), "ASSIST_RESCHEDULE"))
        )
        // childFragmentManager ties the tab fragments to this fragment's lifecycle rather than the
        // activity's.
        val pagerAdapter = TabsPagerAdapter(childFragmentManager, tabsList, activity, true)
        // A limit equal to the tab count keeps all three pages alive, so switching tabs does not
        // recreate their lists.
        binding.viewpager.offscreenPageLimit = tabsList.size
        binding.viewpager.adapter = pagerAdapter
        binding.tabs.setupWithViewPager(binding.viewpager)
    }

    companion object {
        @JvmStatic
        fun getAppointmentTabs(): AppointmentTabsFragment = AppointmentTabsFragment()
    }
}
