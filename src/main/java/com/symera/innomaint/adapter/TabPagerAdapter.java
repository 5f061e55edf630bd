/*
 * Supplies a fixed sequence of six fragment pages for the visitor appointment request flow. Each
 * call to getItem builds a new fragment for its position, and only the page at position 2 receives
 * the master data string given to the constructor.
 */
package com.symera.innomaint.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.symera.innomaint.appointment.tools.AppointmentRequestSuccessFragment;
import com.symera.innomaint.appointment.tools.AppointmentTermsFragment;
import com.symera.innomaint.appointment.tools.AppointmentWhomToMeetFragment;
import com.symera.innomaint.appointment.tools.ToolsFragment;
import com.symera.innomaint.appointment.tools.VisitorDetailsFragment;
import com.symera.innomaint.appointment.tools.VmProofFragment;

public final class TabPagerAdapter extends FragmentPagerAdapter {
    /**
     * Passed unchanged to the fragment at position 2; no other page uses it.
     */
    private final String masterData;

    @Override
    public int getCount() {
        // Must stay in step with the switch in getItem, which has explicit cases for positions 0
        // to 4 and a default for the last page.
        return 6;
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                return new VisitorDetailsFragment().newInstance();
            case 1:
                return new VmProofFragment().newInstance();
            case 2:
                return new AppointmentWhomToMeetFragment().newInstance(masterData);
            case 3:
                return new ToolsFragment().newInstance();
            case 4:
                return new AppointmentTermsFragment().newInstance();
            // With a count of 6, only position 5 reaches this branch; a larger count would make
            // every extra page this same success fragment.
            default:
                return new AppointmentRequestSuccessFragment().newInstance();
        }
    }

    public TabPagerAdapter(FragmentManager fragmentManager, String masterData) {
        // 1 = BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT
        super(fragmentManager, 1);
        this.masterData = masterData;
    }
}
