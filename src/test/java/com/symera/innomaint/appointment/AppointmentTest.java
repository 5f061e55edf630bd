package com.symera.innomaint.appointment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.symera.innomaint.R;
import com.symera.innomaint.feature.MoreMenuTestCase;
import com.symera.innomaint.feature.home.activity.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppointmentTest extends MoreMenuTestCase {

    @Test
    public void moreOpensTheAppointmentsPerStatus() {
        HomeActivity home = openFromMore("manager@innomaint.test", "manager123", "ASSIST_APPOINTMENT");
        ViewPager pager = home.findViewById(R.id.viewpager);
        assertEquals(3, pager.getAdapter().getCount());
        RecyclerView requested = (RecyclerView) pager.getChildAt(0).findViewById(R.id.rv_view);
        assertEquals(2, rowsOf(requested, 2));
        assertTrue(contains(requested, "APT-0001"));
    }
}
