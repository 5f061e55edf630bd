/*
 * Checks two pieces of background work against the test server. Signing in as the manager and
 * opening Home must start LocationTrackingService, whose location request uses a fifteen-minute
 * interval and whose location callback stores a row in engineer_locations. NotificationPublisher,
 * handed an intent with a message, must show that message as a toast and post one notification
 * whose tap opens SplashScreenActivity marked as coming from a notification.
 */
package com.symera.innomaint.utils;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.location.Location;

import com.google.gson.JsonObject;
import com.symera.innomaint.ServerTestCase;
import com.symera.innomaint.feature.home.activity.HomeActivity;
import com.symera.innomaint.homepage.SplashScreenActivity;
import com.symera.innomaint.utils.location.LocationTrackingService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** The location tracking service and the reminders' alarm receiver. */
@RunWith(RobolectricTestRunner.class)
public class BackgroundWorkTest extends ServerTestCase {

    @Test
    public void homeStartsLocationTrackingWhichPostsTheUsersLocation() throws Exception {
        // the manager's login reply carries the asset mode (1) that Home's start of the service needs
        Intent next = signIn("manager@innomaint.test", "manager123");
        Robolectric.buildActivity(HomeActivity.class, next).setup();
        // Home only asks for the service to start, and the shadow app records that intent. The
        // test builds the service from the same intent so the service gets the extras Home put in.
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(LocationTrackingService.class.getName(), started.getComponent().getClassName());

        LocationTrackingService tracking = Robolectric.buildService(LocationTrackingService.class, started).create().get();
        java.lang.reflect.Field field = LocationTrackingService.class.getDeclaredField("locationRequest");
        field.setAccessible(true);
        // 15 * 60 * 1000 = 900000 ms, a fifteen-minute interval. The value is read by reflection
        // from the service's private locationRequest field.
        assertEquals(15 * 60 * 1000L, ((com.google.android.gms.location.LocationRequest) field.get(tracking)).getInterval());
        Location here = new Location("fused");
        here.setLatitude(12.5);
        here.setLongitude(77.25);
        tracking.onLocationChanged(here);
        // The post is asynchronous, so the test polls until exactly one row exists before reading
        // it. The stored coordinates are compared as strings, so 12.5 must stay "12.5".
        waitFor(() -> server.store().list("engineer_locations").size() == 1);
        JsonObject row = server.store().list("engineer_locations").get(0).getAsJsonObject();
        assertEquals(3, row.get("user_id").getAsInt());
        assertEquals("12.5", row.get("latitude").getAsString());
        assertEquals("77.25", row.get("longitude").getAsString());
    }

    @Test
    public void aReminderAlarmPostsANotificationThatReopensTheAppAtTheNotifications() {
        // The receiver is called directly rather than through an alarm, and the message extra must
        // reappear as the latest toast.
        new NotificationPublisher().onReceive(app, new Intent(app, NotificationPublisher.class).putExtra("message", "Schedule SC-2001 starts in 30 minutes"));
        assertEquals("Schedule SC-2001 starts in 30 minutes", latestToast());
        List<Notification> posted = shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications();
        assertEquals(1, posted.size());
        // getSavedIntent unwraps the PendingIntent to the Intent it was built from. The default of
        // 0 in getIntExtra makes a missing is_from_notification extra fail the check.
        Intent opens = shadowOf(posted.get(0).contentIntent).getSavedIntent();
        assertEquals(SplashScreenActivity.class.getName(), opens.getComponent().getClassName());
        assertEquals(1, opens.getIntExtra("is_from_notification", 0));
    }
}
