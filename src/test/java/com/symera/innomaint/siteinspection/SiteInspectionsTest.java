/*
 * Checks that an engineer can accept a new site inspection from the first tab of the Site
 * inspection screen reached through More. The tab host must hold three pages, and the first lists
 * two rows, the first naming AMC-101 with status New. Accepting it shows a toast and sets site
 * status 5 on the first service of the first stored contract. The row then reads Accepted.
 */
package com.symera.innomaint.siteinspection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.symera.innomaint.R;
import com.symera.innomaint.amc.AmcFlowTest;
import com.symera.innomaint.feature.home.activity.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SiteInspectionsTest extends AmcFlowTest {

    @Test
    public void engineerAcceptsANewSiteInspectionFromTheList() {
        HomeActivity home = openFromMore("engineer@innomaint.test", "engineer123", "Site inspection");
        Fragment host = home.getSupportFragmentManager().findFragmentById(R.id.content_frame);
        List<Fragment> pages = host.getChildFragmentManager().getFragments();
        assertEquals(3, pages.size());
        RecyclerView first = listOf(pages.get(0));
        // Waiting on the item count keeps rows from being read before the list has loaded.
        waitFor(() -> first.getAdapter() != null && first.getAdapter().getItemCount() == 2);
        List<String> rows = rows(first);
        assertTrue(rows.get(0), rows.get(0).contains("AMC-101"));
        assertTrue(rows.get(0), rows.get(0).contains("New"));

        first.getChildAt(0).findViewById(R.id.tv_label_accept).performClick();
        waitFor(() -> "The site inspection has been accepted".equals(latestToast()));
        // The accepted row's service is read as the first service of the first contract in the
        // server store.
        JsonObject service = server.store().list("amc_contracts").get(0).getAsJsonObject()
                .getAsJsonArray("service").get(0).getAsJsonObject();
        assertEquals(5, service.get("site_status").getAsInt());
        // The row's text changes after the toast, so it is waited for as well.
        waitFor(() -> rows(first).get(0).contains("Accepted"));
    }
}
