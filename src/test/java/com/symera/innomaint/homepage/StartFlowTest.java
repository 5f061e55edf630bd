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
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.symera.innomaint.R;
import com.symera.innomaint.ServerTestCase;
import com.symera.innomaint.feature.home.activity.HomeActivity;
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
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(LoginActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void wrongPasswordShowsTheServersMessageAndStays() {
        LoginActivity login = submitLogin("engineer@innomaint.test", "wrong");
        waitFor(() -> latestToast() != null);
        assertEquals("Invalid email or password", latestToast());
        assertFalse(login.isFinishing());
        assertEquals("", new AppPreferences(app).getAccessToken());
    }

    @Test
    public void rightPasswordStoresTheSessionAndReachesHomeWithTheRolesNavigation() {
        Intent splashIntent = logIn("engineer@innomaint.test", "engineer123");
        AppPreferences preferences = new AppPreferences(app);
        assertEquals(6, preferences.getRoleType());
        assertEquals(1, preferences.getUserId());
        assertEquals("Sam", preferences.getFirstName());
        assertEquals(server.baseUrl(), preferences.getBaseUrl());
        assertEquals(HomeActivity.class.getName(), splashTo(splashIntent).getComponent().getClassName());
        List<String> engineerMore = moreEntries();

        preferences.clearSession();
        Intent customerSplash = logIn("customer@innomaint.test", "customer123");
        assertEquals(HomeActivity.class.getName(), splashTo(customerSplash).getComponent().getClassName());
        assertNotEquals(engineerMore, moreEntries());
    }

    @Test
    public void launchWithASessionStoresTheSplashDataAndOpensHome() {
        Intent next = signIn("manager@innomaint.test", "manager123");
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        AppPreferences preferences = new AppPreferences(app);
        assertEquals("Service manager", preferences.getRoleName());
        assertEquals(0, preferences.getNotificationCount());
        assertEquals("15550100", preferences.getSupportPhone());
        assertEquals(15 * 60 * 1000L, preferences.getTrackingInterval());
        assertEquals("Dashboard", LanguageHelper.getValueByKey(app, "ASSIST_DASHBOARD"));
        assertEquals("High", DatabaseUtils.getLookUpLabel(app, "priority_status", "3"));
    }

    @Test
    public void aUserWhomTheServerRefusesGoesBackToLogin() {
        Intent splashIntent = logIn("blocked@innomaint.test", "blocked123");
        assertEquals(LoginActivity.class.getName(), splashTo(splashIntent).getComponent().getClassName());
    }

    @Test
    public void forgotPasswordSendsTheEmailAndShowsTheAnswer() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.edt_email_id)).setText("customer@innomaint.test");
        login.findViewById(R.id.forgot_password).performClick();
        waitFor(() -> latestToast() != null);
        assertEquals("A link to reset your password has been sent to customer@innomaint.test", latestToast());

        ((EditText) login.findViewById(R.id.edt_email_id)).setText("nobody@innomaint.test");
        login.findViewById(R.id.forgot_password).performClick();
        waitFor(() -> "No account uses this email".equals(latestToast()));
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
        assertEquals(SplashScreenActivity.class.getName(), next.getComponent().getClassName());
        return next;
    }

    /** Opens Home, taps More and reads the entries of the sheet. */
    private List<String> moreEntries() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ((BottomNavigationView) home.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.menu_more);
        shadowOf(Looper.getMainLooper()).idle();
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        RecyclerView list = sheet.findViewById(R.id.rv_more_bottomsheet);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            titles.add(textsOf(list.getChildAt(i)));
        }
        return titles;
    }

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
