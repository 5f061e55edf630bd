/*
 * Base for tests of screens reached from Home's More sheet. openFromMore signs in, builds Home,
 * selects the More item, takes the bottom sheet from ShadowDialog, lays out its RecyclerView so
 * rows exist, and clicks the row holding the localized label. layout, rowsOf, contains, rowWith
 * and nextStarted are the shared helpers subclasses use to read lists and started screens.
 */
package com.symera.innomaint.feature;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.symera.innomaint.R;
import com.symera.innomaint.ServerTestCase;
import com.symera.innomaint.assist.AssistHelper;
import com.symera.innomaint.feature.home.activity.HomeActivity;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** Screens reached from Home's More sheet, from the app's start. */
public abstract class MoreMenuTestCase extends ServerTestCase {

    /** Signs in, opens Home as the splash does, taps More and the entry with the label's text. */
    protected HomeActivity openFromMore(String email, String password, String labelKey) {
        Intent home = signIn(email, password);
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class, home).setup().get();
        ((BottomNavigationView) activity.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.menu_more);
        shadowOf(Looper.getMainLooper()).idle();
        // The latest dialog is taken to be the sheet opened by selecting menu_more.
        Dialog sheet = ShadowDialog.getLatestDialog();
        RecyclerView list = sheet.findViewById(R.id.rv_more_bottomsheet);
        // A RecyclerView creates child rows only after measure and layout; without this step
        // getChildCount would be 0.
        layout(list);
        String label = AssistHelper.Companion.getLocalizedString(activity, labelKey);
        View entry = null;
        // Matching is by substring and the loop does not stop at a match, so the last row whose
        // text contains the label is chosen.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (contains(list.getChildAt(i), label)) {
                entry = list.getChildAt(i);
            }
        }
        assertNotNull("no More entry " + label, entry);
        entry.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    protected static void layout(View view) {
        // An exact 1080 by 1920 pixel size; only rows that fit in this height are created as
        // children.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }

    /** Lays the list out and returns its number of shown rows once at least min arrived. */
    protected int rowsOf(RecyclerView list, int min) {
        waitFor(() -> {
            // Each poll advances the looper 50 ms and lays the list out again, so rows from late
            // replies get attached.
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            layout(list);
            return list.getAdapter() != null && list.getAdapter().getItemCount() >= min;
        });
        layout(list);
        // Returns the adapter's whole item count, which may be more than min.
        return list.getAdapter().getItemCount();
    }

    protected static boolean contains(View view, String text) {
        // A TextView matches if its text contains the given text; a group matches if any
        // descendant does, searched depth-first.
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString().contains(text);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (contains(group.getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The shown row of the laid-out list that holds the text. */
    protected static View rowWith(RecyclerView list, String text) {
        // Only rows created by a prior layout are searched, and the first one holding the text is
        // returned.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (contains(list.getChildAt(i), text)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row with " + text);
    }

    protected static Intent nextStarted(Activity activity) {
        // Removes the next recorded intent and fails the test if no screen was started.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertNotNull("no screen started", next);
        return next;
    }
}
