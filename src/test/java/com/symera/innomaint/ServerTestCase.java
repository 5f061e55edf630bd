package com.symera.innomaint;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.room.RoomDatabase;

import com.symera.innomaint.assist.AssistHelper;
import com.symera.innomaint.homepage.LoginActivity;
import com.symera.innomaint.homepage.SplashScreenActivity;
import com.symera.innomaint.utils.ApiUrls;
import com.symera.innomaint.utils.AppPreferences;
import com.symera.innomaint.utils.database.room.InnomaintDatabase;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import stub.Store;
import stub.StubServer;

/**
 * Runs the back-end stand-in on a free loopback port and points the app's server setting at it.
 */
public abstract class ServerTestCase {
    protected StubServer server;
    protected Application app;

    @Before
    public void startServer() throws IOException {
        server = new StubServer(Store.fromSeed()).start(0);
        app = RuntimeEnvironment.getApplication();
        // the device's id, which the request headers carry
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "0123456789abcdef");
        ApiUrls.setInstance(null);
        new AppPreferences(app).setBaseUrl(server.baseUrl());
    }

    /** The dialog fragment the screen shows (the fragment list also holds e.g. image loaders' fragments). */
    protected DialogFragment shownDialog(FragmentActivity activity) {
        DialogFragment[] shown = new DialogFragment[1];
        waitFor(() -> {
            for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
                if (fragment instanceof DialogFragment) {
                    shown[0] = (DialogFragment) fragment;
                    return true;
                }
            }
            return false;
        });
        return shown[0];
    }

    /** Lets the screen's pending work (delayed posts, network replies) finish. */
    protected void settle() {
        for (int i = 0; i < 5; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Lets the screens' pending work settle, then forgets the app's process-wide database and stops the server. */
    @After
    public void stopServer() throws Exception {
        settle();
        Field instance = InnomaintDatabase.class.getDeclaredField("instance");
        instance.setAccessible(true);
        Object database = instance.get(null);
        if (database != null) {
            ((RoomDatabase) database).close();
        }
        instance.set(null, null);
        server.stop();
    }

    /**
     * Signs in as the app does (login screen, then the splash screen loads the user's settings,
     * labels and look-ups) and returns the screen the splash opens.
     */
    protected Intent signIn(String email, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.edt_email_id)).setText(email);
        ((EditText) login.findViewById(R.id.edt_password)).setText(password);
        login.findViewById(R.id.btn_login).performClick();
        waitFor(login::isFinishing);
        return splashTo(shadowOf(login).getNextStartedActivity());
    }

    /** Runs the splash screen with a session until it opens the next screen. */
    protected Intent splashTo(Intent splashIntent) {
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class, splashIntent).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        waitFor(splash::isFinishing);
        return shadowOf(splash).getNextStartedActivity();
    }

    /** Runs the main looper until the condition holds; replies arrive from the HTTP client's threads. */
    protected void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Answers the tentative-time prompt that accepting a ticket or task shows, keeping its preset time. */
    protected static void answerTentativeTime() {
        shadowOf(Looper.getMainLooper()).idle();
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertTrue("no tentative-time prompt", prompt instanceof AlertDialog && prompt.isShowing());
        ((AlertDialog) prompt).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /** The label's text in the language the splash stored. */
    protected String label(String key) {
        return AssistHelper.Companion.getLocalizedString(app, key);
    }

    /** The text of the latest toast the app showed (its own toast layout or a plain one), or null. */
    protected static String latestToast() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) {
            return null;
        }
        if (toast.getView() != null) {
            return ((TextView) toast.getView().findViewById(R.id.textView)).getText().toString();
        }
        return ShadowToast.getTextOfLatestToast();
    }
}
