/*
 * Covers settings against the server's store: the language choice, the two notification switches
 * and the engineer's availability. settings() signs in and waits until the language row reads
 * English. The language test picks the second entry and expects a restart through
 * SplashScreenActivity, with the choice kept on the server and locally, and right-to-left turned
 * on. It then checks that both the restart and a fresh launch show the Arabic title, with English
 * as the fallback for a missing label. The switch test unticks email, then push, checking after
 * each that only its own preference changes. The availability tests submit or refuse an
 * unavailability and check that a customer is not offered it.
 */
package com.symera.innomaint.feature.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.symera.innomaint.R;
import com.symera.innomaint.ServerTestCase;
import com.symera.innomaint.assist.AssistHelper;
import com.symera.innomaint.feature.profile.activity.SettingsActivity;
import com.symera.innomaint.feature.profile.activity.UpdateAvailability;
import com.symera.innomaint.homepage.SplashScreenActivity;
import com.symera.innomaint.utils.AppPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Settings: the language, the notification switches, and the engineer's availability. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest extends ServerTestCase {

    private SettingsActivity settings(String email, String password) {
        signIn(email, password);
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        // English on the language row is the sign that settings have loaded for the signed-in
        // user.
        waitFor(() -> "English".equals(((TextView) settings.findViewById(R.id.txt_language_value)).getText().toString()));
        return settings;
    }

    @Test
    public void aChangeOfLanguageRestartsInItsLabelsAndKeepsThemAtTheNextLaunch() {
        SettingsActivity settings = settings("engineer@innomaint.test", "engineer123");
        settings.findViewById(R.id.cl_language).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        RecyclerView list = sheet.findViewById(R.id.rv_select_type);
        // The sheet's list only creates its rows during layout, and two languages are expected.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        assertEquals(2, list.getChildCount());
        // The second row is the one whose choice the asserts below read as Arabic.
        list.getChildAt(1).findViewById(R.id.cl_view).performClick();
        // The restart intent may be started after the server answers, so it is peeked before it is
        // read.
        waitFor(() -> shadowOf(settings).peekNextStartedActivity() != null);
        Intent restart = shadowOf(settings).getNextStartedActivity();
        assertEquals(SplashScreenActivity.class.getName(), restart.getComponent().getClassName());
        assertEquals("Arabic", server.store().find("users", "user_id", "1").get("language_preference").getAsString());
        assertEquals("Arabic", new AppPreferences(app).getLanguage());
        // The Arabic choice also sets the local right-to-left flag.
        assertTrue(new AppPreferences(app).getRtlFlag());
        // the restart, then the next launch: each splash reloads the labels from its reply
        for (Intent launch : new Intent[]{restart, new Intent(app, SplashScreenActivity.class)}) {
            // splashTo runs the given launch intent through the splash before the settings screen
            // is rebuilt from scratch.
            splashTo(launch);
            SettingsActivity again = Robolectric.buildActivity(SettingsActivity.class).setup().get();
            // The expected title is read from the store's Arabic label table rather than written
            // out.
            assertEquals(server.store().object("language_labels").getAsJsonObject("Arabic").get("ASSIST_SETTINGS").getAsString(), again.getTitle().toString());
            // a label the Arabic table lacks shows its English text
            assertEquals(server.store().object("settings").getAsJsonObject("multi_language").get("ASSIST_RESTART_SYNC_SERVICE").getAsString(),
                    ((TextView) again.findViewById(R.id.txt_restart_service)).getText().toString());
        }
    }

    @Test
    public void theNotificationSwitchesStoreEachChoiceUnderItsType() {
        SettingsActivity settings = settings("engineer@innomaint.test", "engineer123");
        ((CompoundButton) settings.findViewById(R.id.email_preferences_check_box)).setChecked(false);
        // The waits below read this same object, so they rely on the store updating the row in
        // place.
        JsonObject engineer = server.store().find("users", "user_id", "1");
        waitFor(() -> engineer.get("email_preference").getAsInt() == 0);
        // Unticking email left push at 1, which shows each switch writes only its own type.
        assertEquals(1, engineer.get("push_notification_preference").getAsInt());
        ((CompoundButton) settings.findViewById(R.id.push_notifications_check_box)).setChecked(false);
        waitFor(() -> engineer.get("push_notification_preference").getAsInt() == 0);
        // The local push flag follows the server change, so it is waited for too.
        waitFor(() -> !new AppPreferences(app).isPushPreference());
        assertFalse(new AppPreferences(app).isEmailPreference());
    }

    @Test
    public void anEngineerSendsAnUnavailabilityFromSettings() {
        SettingsActivity settings = settings("engineer@innomaint.test", "engineer123");
        settings.findViewById(R.id.rl_update_availability).performClick();
        // The click starts UpdateAvailability straight away, so the intent can be read with no
        // wait.
        Intent next = shadowOf(settings).getNextStartedActivity();
        UpdateAvailability screen = Robolectric.buildActivity(UpdateAvailability.class, next).setup().get();
        ((TextView) screen.findViewById(R.id.start_date)).setText("2026-12-20");
        ((TextView) screen.findViewById(R.id.end_date)).setText("2026-12-21");
        ((EditText) screen.findViewById(R.id.edt_reason)).setText("Training");
        screen.findViewById(R.id.btn_update).performClick();
        // Exactly one unavailability row is expected for the one submission.
        waitFor(() -> server.store().list("engineer_unavailability").size() == 1);
        JsonObject row = server.store().list("engineer_unavailability").get(0).getAsJsonObject();
        // The test expects type 1, with the start date stored as unavailability_date; the end date
        // is not checked here.
        assertEquals(1, row.get("unavailability_type").getAsInt());
        assertEquals("2026-12-20", row.get("unavailability_date").getAsString());
        assertEquals("Training", row.get("unavailability_reason").getAsString());
        waitFor(() -> "Availability updated".equals(latestToast()));
    }

    @Test
    public void availabilityNeedsTheDatesAndAReasonAndIsOnlyOfferedToEngineers() {
        SettingsActivity settings = settings("engineer@innomaint.test", "engineer123");
        settings.findViewById(R.id.rl_update_availability).performClick();
        UpdateAvailability screen = Robolectric.buildActivity(UpdateAvailability.class, shadowOf(settings).getNextStartedActivity()).setup().get();
        // With nothing filled in, the start date is the first check, and it is refused on the
        // device.
        screen.findViewById(R.id.btn_update).performClick();
        assertEquals(AssistHelper.Companion.getLocalizedString(app, "ASSIST_PLEASE_SELECT_START_DATE"), latestToast());
        ((TextView) screen.findViewById(R.id.start_date)).setText("2026-12-20");
        ((TextView) screen.findViewById(R.id.end_date)).setText("2026-12-21");
        // With both dates set but no reason, the reason check refuses next.
        screen.findViewById(R.id.btn_update).performClick();
        assertEquals(AssistHelper.Companion.getLocalizedString(app, "ASSIST_PLEASE_ENTER_THE_REASON"), latestToast());
        // Neither refusal may store a row.
        assertEquals(0, server.store().list("engineer_unavailability").size());

        // The session is cleared so the customer signs in fresh on the same app.
        new AppPreferences(app).clearSession();
        SettingsActivity customer = settings("customer@innomaint.test", "customer123");
        // GONE hides the availability row from customers and takes no layout space.
        assertEquals(View.GONE, customer.findViewById(R.id.rl_update_availability).getVisibility());
    }
}
