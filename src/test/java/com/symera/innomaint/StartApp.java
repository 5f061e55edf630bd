/*
 * Drives the app once from launch to the screen that follows sign-in, under Robolectric and
 * against the stub server that ServerTestCase starts, printing each screen's visible texts to
 * standard output. start builds the launcher screen, advances the main looper so it opens login,
 * fills the credentials from the start.user and start.password system properties or their
 * defaults, clicks login and follows the started intents. open builds whatever activity an intent
 * names through activityClass, and print walks a screen's view tree through collect.
 */
package com.symera.innomaint;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.symera.innomaint.homepage.LoginActivity;
import com.symera.innomaint.homepage.SplashScreenActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/**
 * Starts the app in its host (Robolectric) against the back-end stand-in: the launcher screen, the
 * login screen with a seed user, and the screens after it, printing what each screen shows.
 * Run it with the README's start command; it is not one of the tests.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp extends ServerTestCase {

    @Test
    public void start() {
        Activity screen = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        print(screen);
        // Two seconds of looper time let the launcher screen's delayed work run and start the next
        // screen; the cast below fails if that screen is not LoginActivity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        LoginActivity login = (LoginActivity) open(shadowOf(screen).getNextStartedActivity());
        ((EditText) login.findViewById(R.id.edt_email_id)).setText(System.getProperty("start.user", "engineer@innomaint.test"));
        ((EditText) login.findViewById(R.id.edt_password)).setText(System.getProperty("start.password", "engineer123"));
        print(login);
        login.findViewById(R.id.btn_login).performClick();
        // The login reply arrives on the HTTP client's threads, so waitFor keeps pumping the main
        // looper until login finishes.
        waitFor(login::isFinishing);
        screen = open(shadowOf(login).getNextStartedActivity());
        // The screen login started gets the same two-second advance before the test waits for it
        // to finish and start its successor.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Activity splash = screen;
        waitFor(splash::isFinishing);
        print(open(shadowOf(splash).getNextStartedActivity()));
    }

    private Activity open(Intent intent) {
        // setup runs the create-to-resume lifecycle with the intent attached; idle then runs
        // whatever the new screen posted.
        Activity activity = Robolectric.buildActivity(activityClass(intent), intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @SuppressWarnings("unchecked")
    static Class<? extends Activity> activityClass(Intent intent) {
        try {
            // The component's class name is fully qualified, so Class.forName resolves it
            // directly; a name not on the classpath is rethrown unchecked.
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void print(Activity activity) {
        StringBuilder texts = new StringBuilder();
        // Each visible text view adds " [T]" for its text T, or " [H: ]" for its hint H when it is
        // empty, giving one line per screen.
        collect(activity.getWindow().getDecorView(), texts);
        System.out.println("== " + activity.getClass().getSimpleName() + ":" + texts);
    }

    private static void collect(View view, StringBuilder texts) {
        // A view that is not VISIBLE is skipped together with its whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            CharSequence hint = ((TextView) view).getHint();
            if (text != null && text.length() > 0) {
                texts.append(" [").append(text).append(']');
            } else if (hint != null && hint.length() > 0) {
                texts.append(" [").append(hint).append(": ]");
            }
        }
        if (view instanceof ViewGroup) {
            // Children are visited depth-first in index order, so the printed texts follow the
            // layout's order.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
