/*
 * Drives the app from its splash screen through login and across the home screen's tabs, its more
 * sheet and the screens they start, using only touches sent through each window's root. Each
 * screen is checked by a recursive walk that adds problems to a shared list instead of failing at
 * once, so one run reports every size, placement or covering fault; the test fails at the end with
 * all of them. tap instead asserts at once, because the walk cannot go on if its target is not
 * reached. hit and isAncestor decide reachability for both tap and check.
 */
package com.symera.innomaint;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.symera.innomaint.feature.home.activity.HomeActivity;
import com.symera.innomaint.homepage.LoginActivity;
import com.symera.innomaint.homepage.SplashScreenActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * Walks from the app's start by touch on a phone of 360 by 740 dp, and checks on each screen that
 * the controls and texts shown have a size, lie on the screen and are reached by a touch.
 * With -Dwalk.pictures=DIR it also saves a picture of each screen and prints each view's place.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp")
public class ScreenWalkTest extends ServerTestCase {
    /**
     * Faults from every screen, in walk order; asserted empty once the whole walk is done.
     */
    private final List<String> faults = new ArrayList<>();
    /**
     * Reused as the out-parameter of getGlobalVisibleRect in check; it is only meaningful right
     * after that call.
     */
    private final Rect seen = new Rect();

    @Test
    public void theEngineerWalksFromTheStartByTouch() {
        Activity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        check("splash", splash.getWindow().getDecorView());
        // Runs main-looper tasks posted with delays of up to two seconds, so the splash screen has
        // started its next screen before that intent is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        LoginActivity login = (LoginActivity) open(shadowOf(splash).getNextStartedActivity());
        check("login", login.getWindow().getDecorView());
        ((EditText) login.findViewById(R.id.edt_email_id)).setText("engineer@innomaint.test");
        ((EditText) login.findViewById(R.id.edt_password)).setText("engineer123");
        tap(login.findViewById(R.id.btn_login));
        waitFor(login::isFinishing);
        HomeActivity home = (HomeActivity) open(splashTo(shadowOf(login).getNextStartedActivity()));
        settle();
        check("dashboard", home.getWindow().getDecorView());
        tap(home.findViewById(R.id.txt_value_in_progress));
        settle();
        check("dashboard list", home.getWindow().getDecorView());
        tap(home.findViewById(R.id.card_task));
        // open builds the started screen on its own while home stays as it was, so the walk goes
        // on tapping home's views.
        check("task", open(shadowOf(home).getNextStartedActivity()).getWindow().getDecorView());
        tap(home.findViewById(R.id.menu_ticket));
        settle();
        check("tickets", home.getWindow().getDecorView());
        tap(home.findViewById(R.id.ll_container));
        check("ticket", open(shadowOf(home).getNextStartedActivity()).getWindow().getDecorView());
        tap(home.findViewById(R.id.menu_task));
        settle();
        check("tasks", home.getWindow().getDecorView());
        tap(home.findViewById(R.id.menu_more));
        // The sheet that tapping the more tab shows is the most recently shown dialog.
        Dialog more = ShadowDialog.getLatestDialog();
        check("more", more.getWindow().getDecorView());
        // The second row of the sheet's list, which leads to the site inspections screen checked
        // below.
        tap(((ViewGroup) more.findViewById(R.id.rv_more_bottomsheet)).getChildAt(1));
        settle();
        check("site inspections", home.getWindow().getDecorView());
        tap(home.findViewById(R.id.fab_create_ticket));
        check("create ticket", open(shadowOf(home).getNextStartedActivity()).getWindow().getDecorView());
        // One failure that lists every fault of every screen, one per line.
        assertTrue(String.join("\n", faults), faults.isEmpty());
    }

    private Activity open(Intent intent) {
        // visible() attaches the window, so views are laid out and have sizes and window locations
        // for check and tap.
        Activity activity = Robolectric.buildActivity(StartApp.activityClass(intent), intent).setup().visible().get();
        settle();
        return activity;
    }

    /** Touches the view's middle through its window, as a finger does. */
    private void tap(View view) {
        // A hidden or zero-sized target stops the walk at once, since the screens after it depend
        // on the tap.
        assertTrue("not reached: " + name(view), view.isShown() && view.getWidth() > 0 && view.getHeight() > 0);
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // The middle in window coordinates; for a view at 40,100 of 200 by 48 px the touch lands
        // at 140,124.
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        View root = view.getRootView();
        View hit = hit(root, (int) x, (int) y);
        // Accepts the topmost clickable view at that point being the target, a view inside it, or
        // a clickable view that contains it; a null hit matches none of these and fails.
        assertTrue("not reached: " + name(view), hit == view || isAncestor(hit, view) || isAncestor(view, hit));
        long now = SystemClock.uptimeMillis();
        // A down and an up at the same point 50 ms apart make a click; idling then runs the
        // handlers the click posts.
        root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void check(String screen, View root) {
        shadowOf(Looper.getMainLooper()).idle();
        // Pictures and the printed tree are produced only when walk.pictures is set.
        String pictures = System.getProperty("walk.pictures");
        if (pictures != null) {
            save(root, new File(pictures, screen + ".png"));
            print(root, "");
        }
        check(screen, root, root, false);
    }

    private void check(String screen, View root, View view, boolean scrolled) {
        // Gone and invisible views are skipped with their whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Checked views have an id and are clickable, an edit field, or a text view with non-empty
        // text; a labelled view without an id is not checked.
        boolean shown = view.getId() != View.NO_ID && (view.isClickable() || view instanceof EditText
                || view instanceof TextView && ((TextView) view).getText().length() > 0);
        if (shown) {
            int[] at = new int[2];
            view.getLocationInWindow(at);
            if (view.getWidth() <= 0 || view.getHeight() <= 0) {
                faults.add(screen + ": 0 px " + name(view));
            } else if (!scrolled && (at[0] < 0 || at[1] < 0 || at[0] + view.getWidth() > root.getWidth()
                    || at[1] + view.getHeight() > root.getHeight())) {
                faults.add(screen + ": off the screen " + name(view) + " at " + at[0] + "," + at[1]);
            } else if (view.isClickable() && view.getGlobalVisibleRect(seen)) {
                View hit = hit(root, seen.centerX(), seen.centerY());
                // a floating button lies over a list that scrolls under it
                if (hit != null && hit != view && !isAncestor(view, hit) && !(scrolled && hit instanceof FloatingActionButton)) {
                    faults.add(screen + ": covered " + name(view) + " by " + name(hit));
                }
            }
        }
        if (view instanceof ViewGroup) {
            // Once any ancestor scrolls, every view below it counts as scrolled.
            boolean scrolls = scrolled || view instanceof ScrollView || view instanceof NestedScrollView
                    || view instanceof HorizontalScrollView || view instanceof RecyclerView
                    || view instanceof AbsListView || view instanceof ViewPager;
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                check(screen, root, ((ViewGroup) view).getChildAt(i), scrolls);
            }
        }
    }

    /** The view a touch at the window's point goes to: the topmost clickable one. */
    private static View hit(View view, int x, int y) {
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            // the last drawn child lies on top, and a higher one above all of lower Z
            List<View> children = new ArrayList<>();
            // Children are collected last-drawn first; the stable sort by Z then puts higher Z
            // first while keeping that order among equal Z.
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                children.add(group.getChildAt(i));
            }
            children.sort((a, b) -> Float.compare(b.getZ(), a.getZ()));
            for (View child : children) {
                Rect rect = new Rect();
                int[] at = new int[2];
                child.getLocationInWindow(at);
                // The child's bounds in window coordinates, the same space as x and y.
                rect.set(at[0], at[1], at[0] + child.getWidth(), at[1] + child.getHeight());
                if (child.getVisibility() == View.VISIBLE && rect.contains(x, y)) {
                    // The deepest clickable view inside the child wins; if the child holds none,
                    // the children below it at the point are tried next.
                    View found = hit(child, x, y);
                    if (found != null) {
                        return found;
                    }
                }
            }
        }
        // The group itself answers only when no child claimed the point.
        return view.isClickable() || view.isLongClickable() ? view : null;
    }

    private static boolean isAncestor(View view, View other) {
        // Walks up the parent chain from view; true when other is view itself or one of its
        // ancestors.
        for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            if (v == other) {
                return true;
            }
        }
        return false;
    }

    private static String name(View view) {
        // The id's resource entry name, or empty for a view without an id.
        String id = view.getId() == View.NO_ID ? "" : view.getResources().getResourceEntryName(view.getId());
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        return view.getClass().getSimpleName() + " " + id + text;
    }

    private static void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // Prints one line per view, e.g. TextView txt_title "Hi" [16,200 328x48], indented two
        // spaces per depth.
        System.out.println(indent + name(view) + " [" + at[0] + "," + at[1] + " " + view.getWidth() + "x" + view.getHeight() + "]");
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }

    private static void save(View root, File file) {
        // The root must already have a non-zero size, or the bitmap cannot be created.
        Bitmap picture = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(picture));
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            // A picture that cannot be written fails the test.
            throw new AssertionError(e);
        }
    }
}
