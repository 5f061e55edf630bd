/*
 * Writes the latest and minimum versions into the store's app_release, signs in, builds Home and
 * inspects the dialog ShadowDialog last recorded. An app below the minimum gets a dialog whose
 * negative button quits and whose positive button opens the store page and finishes Home. An app
 * that is merely older gets one it can dismiss with remind-me-later. An app already on the latest
 * version gets no AlertDialog.
 */
package com.symera.innomaint.dashboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.symera.innomaint.ServerTestCase;
import com.symera.innomaint.assist.AssistHelper;
import com.symera.innomaint.feature.home.activity.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The update check that the dashboard runs from the update type the splash reply stored, which the
 * server decides from the app's version (3.3.17, in the request headers) and its released versions.
 */
@RunWith(RobolectricTestRunner.class)
public class UpdateCheckTest extends ServerTestCase {

    private HomeActivity homeWithReleases(String latest, String minimum) {
        // Both fields are set before signIn, so every reply from then on carries them.
        server.store().object("app_release").addProperty("latest_version", latest);
        server.store().object("app_release").addProperty("minimum_version", minimum);
        Intent next = signIn("engineer@innomaint.test", "engineer123");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return home;
    }

    @Test
    public void anAppBelowTheMinimumVersionMustUpdateAndIsOfferedOnlyDownloadOrQuit() {
        // 3.3.17 is below the 3.3.18 minimum, which makes the update compulsory.
        HomeActivity home = homeWithReleases("3.4.0", "3.3.18");
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(AssistHelper.Companion.getLocalizedString(app, "ASSIST_QUIT"), dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The positive button starts a market URI naming the app's package and finishes Home.
        assertEquals("market://details?id=com.symera.innomaint", shadowOf(home).getNextStartedActivity().getData().toString());
        assertTrue(home.isFinishing());
    }

    @Test
    public void anOlderAppIsOfferedAnUpdateItCanPutOffAndTheLatestIsOfferedNone() {
        // Compared part by part, 3.10.0 is newer than 3.3.17 (10 > 3) and 3.3.9 is below it (9 <
        // 17); compared as text, both orders flip, so this pair shows that versions are compared
        // by number.
        HomeActivity home = homeWithReleases("3.10.0", "3.3.9");
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(AssistHelper.Companion.getLocalizedString(app, "ASSIST_REMIND_ME_LATER"), dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertFalse(home.isFinishing());

        // Clearing ShadowDialog keeps the first Home's dialog from answering getLatestDialog for
        // the second Home.
        ShadowDialog.reset();
        homeWithReleases("3.3.17", "3.0.0");
        // The check passes if no dialog was shown or if the latest one is not an AlertDialog.
        assertTrue(ShadowDialog.getLatestDialog() == null || !(ShadowDialog.getLatestDialog() instanceof AlertDialog));
    }
}
