/*
 * Checks the notifications list against the server and the stored unread count. After a sign-in
 * the count comes from the splash data. Tapping an unread row opens the item it names, marks that
 * notification read in the store, lowers the count and removes the row from the list. A launch
 * marked as coming from a notification goes from the splash to this list, and back from the list
 * starts Home.
 */
package com.symera.innomaint.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.symera.innomaint.R;
import com.symera.innomaint.ServerTestCase;
import com.symera.innomaint.feature.notification.activity.NotificationActivity;
import com.symera.innomaint.feature.ticket.activity.attend.TicketTechnicianViewActivity;
import com.symera.innomaint.homepage.SplashScreenActivity;
import com.symera.innomaint.utils.AppPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** The notifications list: paged from the server, a tap marks one read and opens what it names. */
@RunWith(RobolectricTestRunner.class)
public class NotificationsTest extends ServerTestCase {

    /**
     * Measures and lays out the list on every call, so its children match what the adapter holds
     * now.
     */
    private static RecyclerView rows(NotificationActivity activity) {
        RecyclerView list = activity.findViewById(R.id.rv_view);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    @Test
    public void tappingAnUnreadNotificationMarksItReadAndOpensItsTicket() {
        signIn("engineer@innomaint.test", "engineer123");
        // The sign-in stores two unread notifications for the engineer.
        assertEquals(2, new AppPreferences(app).getNotificationCount());
        NotificationActivity activity = Robolectric.buildActivity(NotificationActivity.class).setup().get();
        // Each poll lays the list out again, until both rows are present.
        waitFor(() -> rows(activity).getChildCount() == 2);
        RecyclerView list = rows(activity);
        assertEquals("Schedule SC-2001 is due tomorrow", ((TextView) list.getChildAt(0).findViewById(R.id.txt_notif_message)).getText().toString());

        // The second row names ticket 1001; tapping it starts the technician screen for that
        // ticket.
        list.getChildAt(1).findViewById(R.id.layout_notification).performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(TicketTechnicianViewActivity.class.getName(), opened.getComponent().getClassName());
        // The ticket is passed as a JSON object string, just as the ticket details screen expects.
        assertEquals("{\"id\":\"1001\"}", opened.getStringExtra("ticket_id"));
        // Marking it read is a server call, so the count is awaited instead of being read at once.
        waitFor(() -> new AppPreferences(app).getNotificationCount() == 1);
        // The tapped notification is the one with id 1.
        assertEquals(1, server.store().find("notifications", "id", "1").get("read_status").getAsInt());
        // Runs 300 ms of the main looper, so the list is shown with the read row already gone.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals(1, rows(activity).getChildCount());
    }

    @Test
    public void aLaunchFromANotificationLandsOnTheListAndBackGoesHome() {
        signIn("engineer@innomaint.test", "engineer123");
        // The extra with value 1 marks the launch as coming from a notification.
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class,
                new Intent(app, SplashScreenActivity.class).putExtra("is_from_notification", 1)).setup().get();
        // Runs the splash's two-second delay.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        waitFor(splash::isFinishing);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(NotificationActivity.class.getName(), next.getComponent().getClassName());

        NotificationActivity activity = Robolectric.buildActivity(NotificationActivity.class, next).setup().get();
        // Back on a list reached from a notification starts Home instead of only closing the list.
        activity.onBackPressed();
        Intent home = shadowOf(activity).getNextStartedActivity();
        assertNotNull(home);
        assertEquals("com.symera.innomaint.feature.home.activity.HomeActivity", home.getComponent().getClassName());
    }
}
