/*
 * Opens an asset's details as the customer through the app's own navigation, then checks the four
 * tabs. The first page carries a value from the server's details, and some page lists a spare
 * part. Tapping the first of three history rows starts a screen whose schedule_id extra is a JSON
 * object holding the row's id.
 */
package com.symera.innomaint.asset;

import static com.symera.innomaint.asset.AssetListTest.layOut;
import static com.symera.innomaint.asset.AssetListTest.openAssets;
import static com.symera.innomaint.asset.AssetListTest.rows;
import static com.symera.innomaint.asset.AssetListTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.symera.innomaint.R;
import com.symera.innomaint.asset.details.AssetHistoryFragment;
import com.symera.innomaint.asset.details.AssetListFragment;
import com.symera.innomaint.feature.asset.activity.AssetDetailsActivity;
import com.symera.innomaint.feature.home.activity.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** An asset's details, opened from a serial number of the assets list. */
@RunWith(RobolectricTestRunner.class)
public class AssetDetailsTest extends AssetTestCase {

    @Test
    public void aSerialNumberOpensItsTabsWithTheServersDetailsSparesAndHistory() {
        AssetDetailsActivity details = openDetails("customer@innomaint.test", "customer123");
        TabLayout tabs = details.findViewById(R.id.tabs);
        // The tabs appear only after the details load, so the pager is used only once all four
        // exist.
        waitFor(() -> tabs.getTabCount() == 4);
        ViewPager pager = details.findViewById(R.id.viewpager);
        // Measuring and laying out the pager gives its pages children whose texts can be read.
        layOut(pager);
        assertTrue(texts(pager.getChildAt(0)).toString(), texts(pager.getChildAt(0)).contains("R-134a"));
        // texts(pager) gathers visible texts across every laid-out page, so this passes whichever
        // page shows the spare.
        assertTrue(texts(pager).toString().contains("Compressor valve"));

        pager.setCurrentItem(3);
        shadowOf(Looper.getMainLooper()).idle();
        // The history list is reached through its fragment, found by class. fragment throws an
        // AssertionError when none is attached.
        RecyclerView history = fragment(details, AssetHistoryFragment.class).requireView().findViewById(R.id.rv_view);
        waitFor(() -> rows(history).size() == 3);
        history.getChildAt(0).findViewById(R.id.item_container).performClick();
        Intent opened = shadowOf(details).getNextStartedActivity();
        // The extra is a JSON string with the id as text, not a bare number.
        assertEquals("{\"id\":\"2001\"}", opened.getStringExtra("schedule_id"));
    }

}
