/*
 * Tests the assets list, reached as a customer from Home's More bottom sheet, and holds the static
 * helpers the other asset tests import. openAssets drives the sheet, and layOut forces a fixed
 * 1080 by 1920 layout. rows and texts read what each list row shows. rows lays the list out again
 * on each call, so polling it inside waitFor sees rows added after loading. The filter test checks
 * two things: Home passes a filter screen's result on to the fragment, and a filter that matches
 * nothing keeps the list empty.
 */
package com.symera.innomaint.asset;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.symera.innomaint.R;
import com.symera.innomaint.ServerTestCase;
import com.symera.innomaint.asset.details.AssetListFragment;
import com.symera.innomaint.feature.home.activity.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/** The assets list, reached from Home's More sheet. */
@RunWith(RobolectricTestRunner.class)
public class AssetListTest extends ServerTestCase {

    @Test
    public void homeMoreOpensTheAssetsWithTheirSerialNumbers() {
        signIn("customer@innomaint.test", "customer123");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        AssetListFragment assets = openAssets(home);
        RecyclerView list = assets.requireView().findViewById(R.id.rv_view);
        waitFor(() -> rows(list).size() == 2);
        // The first visible text of a row is the asset's name. Its serial numbers appear further
        // along in the same row.
        assertEquals("Chiller", rows(list).get(0).get(0));
        assertTrue(rows(list).get(0).toString().contains("SN-CH-001"));
    }

    @Test
    public void theFilterResultHomeForwardsReloadsTheListWithTheChosenManufacturer() {
        signIn("customer@innomaint.test", "customer123");
        // The controller is kept because the filter result must be delivered to this same Home
        // activity.
        org.robolectric.android.controller.ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        AssetListFragment assets = openAssets(controller.get());
        RecyclerView list = assets.requireView().findViewById(R.id.rv_view);
        waitFor(() -> rows(list).size() == 2);
        // Fires the toolbar's filter item directly instead of clicking a view.
        assets.requireView().<androidx.appcompat.widget.Toolbar>findViewById(R.id.tool_bar).getMenu().performIdentifierAction(R.id.menu_filter, 0);
        android.content.Intent filter = shadowOf(controller.get()).getNextStartedActivityForResult().intent;
        // The filter screen is started for a result with filter_type 20. A missing extra would
        // read as 0 and fail here.
        assertEquals(20, filter.getIntExtra("filter_type", 0));

        // A result shaped like the filter screen's: applied, a search JSON choosing manufacturer
        // 22, and a count of one.
        android.content.Intent result = new android.content.Intent()
                .putExtra("is_filter_applied", true)
                .putExtra("filter_json", "{\"searchfilter\":{\"manufacturer\":[22]}}")
                .putExtra("filter_menu_count", 1);
        // The result is delivered to Home, not to the fragment, so the list reloading shows that
        // Home forwards it.
        shadowOf(controller.get()).receiveResult(filter, android.app.Activity.RESULT_OK, result);
        waitFor(() -> rows(list).size() == 1);
        assertEquals("Generator", rows(list).get(0).get(0));

        // a filter that matches nothing lists nothing, also when the page is shown again
        assets.onActivityResult(55, android.app.Activity.RESULT_OK, new android.content.Intent().putExtra("is_filter_applied", true)
                .putExtra("filter_json", "{\"searchfilter\":{\"manufacturer\":[999]}}").putExtra("filter_menu_count", 1));
        // Here the result goes straight to the fragment with request code 55. The wait ends once
        // the no-result text becomes visible.
        waitFor(() -> assets.requireView().findViewById(R.id.txt_no_result).getVisibility() == android.view.View.VISIBLE);
        // setMenuVisibility(true) acts as the page being shown again. settle lets any reload
        // finish before the list is checked.
        assets.setMenuVisibility(true);
        settle();
        assertTrue(rows(list).isEmpty());
    }

    /** Taps More, then the sheet's Assets entry; returns the fragment Home shows. */
    public static AssetListFragment openAssets(HomeActivity home) {
        ((BottomNavigationView) home.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.menu_more);
        // Idling lets the More sheet appear, so getLatestDialog returns it.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog sheet = ShadowDialog.getLatestDialog();
        RecyclerView entries = sheet.findViewById(R.id.rv_more_bottomsheet);
        // The sheet's list has no child rows to search until it is laid out.
        layOut(entries);
        // Every row whose texts include "Assets" is clicked, not just the first. List.contains
        // matches whole strings, so the label must equal "Assets" exactly.
        for (int i = 0; i < entries.getChildCount(); i++) {
            if (texts(entries.getChildAt(i)).contains("Assets")) {
                entries.getChildAt(i).findViewById(R.id.layout_).performClick();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        // The cast throws ClassCastException if another fragment fills content_frame. The method
        // returns null if none does.
        Fragment shown = home.getSupportFragmentManager().findFragmentById(R.id.content_frame);
        return (AssetListFragment) shown;
    }

    /**
     * EXACTLY specs fix the size whatever the layout params say. A RecyclerView then creates only
     * the rows that fit in 1920 pixels.
     */
    public static void layOut(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }

    /** The texts of each row of a list, laid out. */
    public static List<List<String>> rows(RecyclerView list) {
        layOut(list);
        List<List<String>> rows = new ArrayList<>();
        // Only attached children are read. Items beyond the laid-out height are missing from the
        // result, and a list with none gives an empty list.
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(texts(list.getChildAt(i)));
        }
        return rows;
    }

    /**
     * Collects texts depth-first in child order. EditTexts and Buttons are TextViews too, so their
     * texts count.
     */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view instanceof TextView) {
            // INVISIBLE or GONE TextViews and empty ones are skipped. Only the TextView's own
            // visibility is checked, so a visible TextView inside a GONE layout still counts.
            if (view.getVisibility() == View.VISIBLE && ((TextView) view).getText().length() > 0) {
                texts.add(((TextView) view).getText().toString());
            }
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }
}
