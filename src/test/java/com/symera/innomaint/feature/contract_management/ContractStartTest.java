/*
 * Checks the two ways into the contract screen, both against the server's in-memory store. The
 * first test sets the signed-in user's contractflag and reads which activity the intent from
 * signIn names. With the flag false it is ContractManagementActivity, whose pager must reach three
 * pages. With it true it is HomeActivity. The second test adds a notification row for the same
 * user, opens the notification list and taps the row carrying the matching message. It expects the
 * started intent to open the contract screen with its three pages.
 */
package com.symera.innomaint.feature.contract_management;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;
import com.symera.innomaint.R;
import com.symera.innomaint.ServerTestCase;
import com.symera.innomaint.feature.contract_management.activity.ContractManagementActivity;
import com.symera.innomaint.feature.home.activity.HomeActivity;
import com.symera.innomaint.feature.notification.activity.NotificationActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** the contract documents reached from the splash when the server says contracts are pending, and from a notification. */
@RunWith(RobolectricTestRunner.class)
public class ContractStartTest extends ServerTestCase {

    @Test
    public void theSplashOpensTheContractsWhenPendingAndGoesHomeWhenNone() {
        // The flag goes on user 1's stored row before signIn, and the test relies on the
        // credentials below signing into that user.
        server.store().find("users", "user_id", "1").addProperty("contractflag", false);
        Intent next = signIn("engineer@innomaint.test", "engineer123");
        assertEquals(ContractManagementActivity.class.getName(), next.getComponent().getClassName());
        ContractManagementActivity contracts = Robolectric.buildActivity(ContractManagementActivity.class, next).setup().get();
        ViewPager pager = contracts.findViewById(R.id.viewpager);
        // The null check comes first because the adapter may not be attached yet when the wait
        // begins, and calling getCount on it would throw.
        waitFor(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 3);

        // The same stored row is flipped and sign-in is repeated, so the expected route follows
        // the flag's current value.
        server.store().find("users", "user_id", "1").addProperty("contractflag", true);
        assertEquals(HomeActivity.class.getName(), signIn("engineer@innomaint.test", "engineer123").getComponent().getClassName());
    }

    @Test
    public void aContractNotificationOpensTheContracts() {
        JsonObject row = new JsonObject();
        row.addProperty("id", 40);
        row.addProperty("user_id", 1);
        row.addProperty("notification_type", 8);
        row.addProperty("title", "Contract");
        row.addProperty("reference_id", "901");
        row.addProperty("message", "Your contract expires soon");
        row.addProperty("read_status", 1);
        row.addProperty("created_date", "2026-12-15 09:00:00");
        // The row is appended straight to the store's notifications list, with user_id 1 so it
        // belongs to the account signed in below.
        server.store().list("notifications").add(row);
        signIn("engineer@innomaint.test", "engineer123");
        NotificationActivity activity = Robolectric.buildActivity(NotificationActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv_view);
        waitFor(() -> {
            // Measure and layout run on every poll because a RecyclerView only creates child views
            // during layout; three children are expected, the added row among them.
            list.measure(0, 0);
            list.layout(0, 0, 1080, 1920);
            return list.getChildCount() == 3;
        });
        // The loop stops once any click has started an activity, so at most one matching row is
        // tapped; peeking leaves the intent queued for the read below.
        for (int i = 0; i < list.getChildCount() && shadowOf(activity).peekNextStartedActivity() == null; i++) {
            android.widget.TextView message = list.getChildAt(i).findViewById(R.id.txt_notif_message);
            if (message.getText().toString().equals("Your contract expires soon")) {
                list.getChildAt(i).findViewById(R.id.layout_notification).performClick();
            }
        }
        // This consumes the intent the tap queued, and its component must be the contract screen.
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(ContractManagementActivity.class.getName(), opened.getComponent().getClassName());
        ContractManagementActivity contracts = Robolectric.buildActivity(ContractManagementActivity.class, opened).setup().get();
        ViewPager pager = contracts.findViewById(R.id.viewpager);
        waitFor(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 3);
    }
}
