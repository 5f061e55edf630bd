/*
 * Runs the app's start against the server: the splash, the login screen, the splash data stored in
 * preferences, and Home. `submitLogin` fills in and sends the login form, and `logIn` waits until
 * login finishes and returns the splash intent it started. `splashTo` follows that intent to the
 * next screen. `moreEntries` reads the More sheet, so comparing two sign-ins shows the roles'
 * navigation differs. The label tests depend on the order of steps: labels the store holds for a
 * language reach the screens only after a sign-in whose user prefers that language.
 */
package com.symera.innomaint.homepage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.JsonObject;
import com.symera.innomaint.R;
import com.symera.innomaint.ServerTestCase;
import com.symera.innomaint.feature.home.activity.HomeActivity;
import com.symera.innomaint.feature.ticket.activity.TicketsViewActivity;
import com.symera.innomaint.utils.AppPreferences;
import com.symera.innomaint.utils.database.DatabaseUtils;
import com.symera.innomaint.utils.database.LanguageHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The start of the app against the back-end stand-in: splash, login, the splash data, Home.
 */
@RunWith(RobolectricTestRunner.class)
public class StartFlowTest extends ServerTestCase {

    @Test
    public void firstLaunchOpensLogin() {
        Activity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        // Runs the splash's delay, two seconds long, so it goes on to the next screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(LoginActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void wrongPasswordShowsTheServersMessageAndStays() {
        LoginActivity login = submitLogin("engineer@innomaint.test", "wrong");
        waitFor(() -> latestToast() != null);
        assertEquals("Invalid email or password", latestToast());
        assertFalse(login.isFinishing());
        // A failed login stores no session: the access token stays empty.
        assertEquals("", new AppPreferences(app).getAccessToken());
    }

    @Test
    public void rightPasswordStoresTheSessionAndReachesHomeWithTheRolesNavigation() {
        Intent splashIntent = logIn("engineer@innomaint.test", "engineer123");
        AppPreferences preferences = new AppPreferences(app);
        // The login reply's role, user id, first name and the server's base URL are all kept in
        // preferences.
        assertEquals(6, preferences.getRoleType());
        assertEquals(1, preferences.getUserId());
        assertEquals("Sam", preferences.getFirstName());
        assertEquals(server.baseUrl(), preferences.getBaseUrl());
        assertEquals(HomeActivity.class.getName(), splashTo(splashIntent).getComponent().getClassName());
        // The engineer's More entries are kept to compare with the customer's.
        List<String> engineerMore = moreEntries();

        // Clears the session so the second login starts from the login screen again.
        preferences.clearSession();
        Intent customerSplash = logIn("customer@innomaint.test", "customer123");
        assertEquals(HomeActivity.class.getName(), splashTo(customerSplash).getComponent().getClassName());
        // The customer's More sheet holds different entries, so the navigation follows the role.
        assertNotEquals(engineerMore, moreEntries());
    }

    @Test
    public void launchWithASessionStoresTheSplashDataAndOpensHome() {
        // `signIn` runs the login and the splash; the returned intent is the one the splash goes
        // on with.
        Intent next = signIn("manager@innomaint.test", "manager123");
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        AppPreferences preferences = new AppPreferences(app);
        assertEquals("Service manager", preferences.getRoleName());
        assertEquals(0, preferences.getNotificationCount());
        assertEquals("15550100", preferences.getSupportPhone());
        // The tracking interval is stored in milliseconds: 15 minutes is 15 × 60 × 1000 = 900000.
        assertEquals(15 * 60 * 1000L, preferences.getTrackingInterval());
        // Labels and lookup values from the splash reply are readable through the app's helpers.
        assertEquals("Dashboard", LanguageHelper.getValueByKey(app, "ASSIST_DASHBOARD"));
        assertEquals("High", DatabaseUtils.getLookUpLabel(app, "priority_status", "3"));
        assertTrue(preferences.getManagedByList().contains("Service agency"));
        assertTrue(preferences.getContractTypes().contains("AMC"));
    }

    @Test
    public void aUserWhomTheServerRefusesGoesBackToLogin() {
        // The login itself succeeds, since `logIn` asserts the splash is started; the splash then
        // refuses the user.
        Intent splashIntent = logIn("blocked@innomaint.test", "blocked123");
        assertEquals(LoginActivity.class.getName(), splashTo(splashIntent).getComponent().getClassName());
    }

    @Test
    public void forgotPasswordSendsTheEmailAndShowsTheAnswer() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.edt_email_id)).setText("customer@innomaint.test");
        // Forgot password takes the email already typed into the login form.
        login.findViewById(R.id.forgot_password).performClick();
        waitFor(() -> latestToast() != null);
        assertEquals("A link to reset your password has been sent to customer@innomaint.test", latestToast());

        ((EditText) login.findViewById(R.id.edt_email_id)).setText("nobody@innomaint.test");
        login.findViewById(R.id.forgot_password).performClick();
        // The earlier message stays the latest toast until the new one appears, so the code waits
        // for the exact text rather than any toast.
        waitFor(() -> "No account uses this email".equals(latestToast()));
    }

    @Test
    public void theLoginAndTheCustomersTicketDetailsShowTheirCaptionsInTheUsersLanguage() {
        // at the first launch no labels are loaded yet: the login shows its bundled captions
        LoginActivity firstLaunch = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The login's captions are checked before any sign-in has stored labels.
        assertEquals("Log in", ((TextView) firstLaunch.findViewById(R.id.btn_login)).getText().toString());
        assertEquals("Email", ((TextView) firstLaunch.findViewById(R.id.edt_email_id)).getHint().toString());
        JsonObject arabic = server.store().object("language_labels").getAsJsonObject("Arabic");
        // Sets two labels in the store's Arabic set, which the sign-in below loads.
        arabic.addProperty("ASSIST_LOGIN", "\u062f\u062e\u0648\u0644");
        arabic.addProperty("ASSIST_CANCEL_TICKET", "\u0625\u0644\u063a\u0627\u0621 \u0627\u0644\u062a\u0630\u0643\u0631\u0629");
        // The customer's language preference decides which label set the sign-in loads.
        server.store().find("users", "emailid", "customer@innomaint.test").addProperty("language_preference", "Arabic");
        signIn("customer@innomaint.test", "customer123");
        // The stored label now holds the Arabic value instead of the key or the bundled caption.
        assertEquals(arabic.get("ASSIST_LOGIN").getAsString(), label("ASSIST_LOGIN"));

        // A login screen built after the labels were loaded takes its captions from them.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertCaption(login.findViewById(R.id.txt_welcome), "ASSIST_WELCOME");
        assertCaption(login.findViewById(R.id.btn_login), "ASSIST_LOGIN");
        assertCaption(login.findViewById(R.id.forgot_password), "ASSIST_FORGOT_PASSWORD");
        assertEquals(label("ASSIST_EMAIL"), ((TextView) login.findViewById(R.id.edt_email_id)).getHint().toString());
        assertEquals(label("ASSIST_PASSWORD"), ((TextView) login.findViewById(R.id.edt_password)).getHint().toString());
        // This caption stays the bundled text, not a stored label.
        assertEquals("Remember me", ((TextView) login.findViewById(R.id.chk_remember_me)).getText().toString());

        TicketsViewActivity details = Robolectric.buildActivity(TicketsViewActivity.class,
                new Intent(app, TicketsViewActivity.class).putExtra("ticket_id", "{\"id\":\"1001\"}")).setup().get();
        // the status's actions shown: status 1 hides Fixed and keeps Assign and Cancel
        waitFor(() -> details.findViewById(R.id.txt_fixed).getVisibility() == View.GONE);
        assertCaption(details.findViewById(R.id.txt_assign_service_engineer), "ASSIST_ASSIGN_SERVICE_ENGINEER");
        assertEquals(arabic.get("ASSIST_CANCEL_TICKET").getAsString(), ((TextView) details.findViewById(R.id.txt_cancel_ticket)).getText().toString());
    }

    /** The view shows the label's text in the stored language, not its key. */
    private void assertCaption(TextView view, String key) {
        // Rejects a label that still starts with ASSIST_, so a view that shows the raw key cannot
        // pass.
        assertFalse(key, label(key).startsWith("ASSIST_"));
        assertEquals(label(key), view.getText().toString());
    }

    private LoginActivity submitLogin(String email, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.edt_email_id)).setText(email);
        ((EditText) login.findViewById(R.id.edt_password)).setText(password);
        login.findViewById(R.id.btn_login).performClick();
        return login;
    }

    /** Logs in through the login screen; returns the intent it goes on with. */
    private Intent logIn(String email, String password) {
        LoginActivity login = submitLogin(email, password);
        waitFor(login::isFinishing);
        Intent next = shadowOf(login).getNextStartedActivity();
        // A successful login always hands over to the splash screen, which loads the session's
        // data.
        assertEquals(SplashScreenActivity.class.getName(), next.getComponent().getClassName());
        return next;
    }

    /** Opens Home, taps More and reads the entries of the sheet. */
    private List<String> moreEntries() {
        // Built without an intent; the session stored by the earlier login decides what Home
        // shows.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ((BottomNavigationView) home.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.menu_more);
        // Runs the main looper so the More sheet is shown before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        RecyclerView list = sheet.findViewById(R.id.rv_more_bottomsheet);
        // A dialog in a test is not laid out, so the list is measured and laid out at 1080×1920 so
        // it creates its rows.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            titles.add(textsOf(list.getChildAt(i)));
        }
        return titles;
    }

    /**
     * Joins the text of every text view below the view, depth first and without separators. A row
     * holding "AMC" and "3" yields "AMC3". A view that is neither a text view nor a group adds
     * nothing.
     */
    private static String textsOf(android.view.View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        StringBuilder texts = new StringBuilder();
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                texts.append(textsOf(group.getChildAt(i)));
            }
        }
        return texts.toString();
    }
}
