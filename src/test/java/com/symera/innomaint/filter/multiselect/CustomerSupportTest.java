/*
 * Opens Home's More sheet as a role 8 user and taps Customer support, whose dialog lists the
 * contact options. Row 0 opens a chat with the support phone, and row 1 starts a mail to the
 * support address. The chat opens only when the package manager can resolve the chat intent;
 * without that the screen shows a toast and starts no chat.
 */
package com.symera.innomaint.filter.multiselect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import androidx.recyclerview.widget.RecyclerView;

import com.symera.innomaint.R;
import com.symera.innomaint.feature.MoreMenuTestCase;
import com.symera.innomaint.feature.home.activity.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Home's More sheet, Customer support: WhatsApp and mail the support contacts the splash reply stored. */
@RunWith(RobolectricTestRunner.class)
public class CustomerSupportTest extends MoreMenuTestCase {

    @Test
    public void customerSupportMailsTheStoredSupportAddress() {
        HomeActivity home = openSupport();
        // Row 1 is the mail option; it starts an ACTION_VIEW with a mailto address.
        options().getChildAt(1).findViewById(R.id.item_container).performClick();
        Intent mail = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, mail.getAction());
        assertEquals("mailto:support@innomaint.test", mail.getData().toString());
    }

    @Test
    public void whatsAppOpensAChatWithTheStoredPhoneOnlyWhenTheAppIsInstalled() {
        HomeActivity home = openSupport();
        RecyclerView options = options();
        options.getChildAt(0).findViewById(R.id.item_container).performClick();
        // No app answers the chat intent yet, so the screen only shows a toast.
        assertEquals("WhatsApp is not installed", latestToast());
        // Drains Home's started activities so the check at the end sees the chat intent and not
        // one started earlier.
        while (shadowOf(home).getNextStartedActivity() != null) {
            // the permission requests Home starts with
        }

        // The expected chat intent, carrying the support phone the splash reply stored, limited to
        // the WhatsApp package.
        Intent chat = new Intent(Intent.ACTION_VIEW, Uri.parse("https://api.whatsapp.com/send?phone=+15550100&text=")).setPackage("com.whatsapp");
        ResolveInfo app = new ResolveInfo();
        app.activityInfo = new ActivityInfo();
        app.activityInfo.packageName = "com.whatsapp";
        app.activityInfo.name = "Chat";
        // Registering an app for an intent equal to the expected one makes the package manager
        // report the app as installed.
        shadowOf(home.getPackageManager()).addResolveInfoForIntent(chat, app);
        options.getChildAt(0).findViewById(R.id.item_container).performClick();
        // `filterEquals` compares action, data, type, package, component and categories, not
        // extras.
        assertTrue(chat.filterEquals(shadowOf(home).getNextStartedActivity()));
    }

    /** Home's More sheet, Customer support (offered to role 8 users). */
    private HomeActivity openSupport() {
        // Customer support is offered to role 8 users, so the customer's role is changed in the
        // store before signing in.
        server.store().find("users", "user_id", "2").addProperty("role_type", 8);
        return openFromMore("customer@innomaint.test", "customer123", "ASSIST_CUSTOMER_SUPPORT");
    }

    private static RecyclerView options() {
        RecyclerView options = ShadowDialog.getLatestDialog().findViewById(R.id.rv_view);
        // Laying out the list creates its rows, which `getChildAt` reads.
        layout(options);
        return options;
    }
}
