/*
 * Robolectric tests of the appointments screen, opened from the More menu as a manager. The pager
 * holds three status tabs. Confirming a requested appointment through its dialog must update the
 * server store and move the row into the second tab with its approved date shown.
 */
package com.symera.innomaint.appointment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;
import com.symera.innomaint.R;
import com.symera.innomaint.feature.MoreMenuTestCase;
import com.symera.innomaint.feature.home.activity.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class AppointmentTest extends MoreMenuTestCase {

    @Test
    public void moreOpensTheAppointmentsPerStatus() {
        HomeActivity home = openFromMore("manager@innomaint.test", "manager123", "ASSIST_APPOINTMENT");
        ViewPager pager = home.findViewById(R.id.viewpager);
        // Three pages, one per status. Page 0 holds the requested appointments that both tests
        // start from.
        assertEquals(3, pager.getAdapter().getCount());
        RecyclerView requested = (RecyclerView) pager.getChildAt(0).findViewById(R.id.rv_view);
        assertEquals(2, rowsOf(requested, 2));
        assertTrue(contains(requested, "APT-0001"));
    }

    @Test
    public void aConfirmedAppointmentShowsItsApprovedDateInTheConfirmedTab() {
        HomeActivity home = openFromMore("manager@innomaint.test", "manager123", "ASSIST_APPOINTMENT");
        ViewPager pager = home.findViewById(R.id.viewpager);
        RecyclerView requested = (RecyclerView) pager.getChildAt(0).findViewById(R.id.rv_view);
        rowsOf(requested, 2);
        rowWith(requested, "APT-0001").findViewById(R.id.txt_confirm).performClick();
        // Draining the main looper lets the click's dialog be built before getLatestDialog reads
        // it.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edt_comments)).setText("Engineer booked");
        dialog.findViewById(R.id.btn_yes).performClick();
        // The wait below polls this same store object until its status field reads 2.
        JsonObject appointment = server.store().find("appointments", "scheduleref", "101");
        waitFor(() -> appointment.get("appointment_status").getAsInt() == 2);
        // The store keeps the approved date as day/month/year text. The confirmed row later shows
        // the same day as "Jun 10, Monday".
        assertEquals("10/06/2024", appointment.get("appointment_approved_date").getAsString());

        // Switching to page 1 and idling the looper lets the confirmed tab's list be created and
        // filled.
        pager.setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView confirmed = (RecyclerView) pager.getChildAt(1).findViewById(R.id.rv_view);
        rowsOf(confirmed, 2);
        TextView date = rowWith(confirmed, "APT-0001").findViewById(R.id.txt_appointment_date);
        // isShown is true only when the view and every ancestor are visible.
        assertTrue(date.isShown() && date.getText().toString().contains("Jun 10, Monday"));
    }
}
