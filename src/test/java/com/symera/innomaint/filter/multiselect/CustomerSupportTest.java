package com.symera.innomaint.filter.multiselect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.symera.innomaint.R;
import com.symera.innomaint.ServerTestCase;
import com.symera.innomaint.feature.home.activity.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Home's More sheet, Customer support: WhatsApp and mail the support contacts the splash reply stored. */
@RunWith(RobolectricTestRunner.class)
public class CustomerSupportTest extends ServerTestCase {

    @Test
    public void customerSupportMailsTheStoredSupportAddress() {
        HomeActivity home = openSupport();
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
        assertEquals("WhatsApp is not installed", latestToast());
        while (shadowOf(home).getNextStartedActivity() != null) {
            // the permission requests Home starts with
        }

        Intent chat = new Intent(Intent.ACTION_VIEW, Uri.parse("https://api.whatsapp.com/send?phone=+15550100&text=")).setPackage("com.whatsapp");
        ResolveInfo app = new ResolveInfo();
        app.activityInfo = new ActivityInfo();
        app.activityInfo.packageName = "com.whatsapp";
        app.activityInfo.name = "Chat";
        shadowOf(home.getPackageManager()).addResolveInfoForIntent(chat, app);
        options.getChildAt(0).findViewById(R.id.item_container).performClick();
        assertTrue(chat.filterEquals(shadowOf(home).getNextStartedActivity()));
    }

    /** Home's More sheet, Customer support (offered to role 8 users). */
    private HomeActivity openSupport() {
        server.store().find("users", "user_id", "2").addProperty("role_type", 8);
        Intent next = signIn("customer@innomaint.test", "customer123");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, next).setup().get();
        ((BottomNavigationView) home.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.menu_more);
        shadowOf(Looper.getMainLooper()).idle();
        rowWithText(list(ShadowDialog.getLatestDialog().findViewById(R.id.rv_more_bottomsheet)), "Customer support").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return home;
    }

    private static RecyclerView options() {
        return list(ShadowDialog.getLatestDialog().findViewById(R.id.rv_view));
    }

    private static RecyclerView list(RecyclerView list) {
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    private static View rowWithText(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (hasText(list.getChildAt(i), text)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + text);
    }

    private static boolean hasText(View view, String text) {
        if (view instanceof TextView) {
            return text.equals(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (hasText(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
