/*
 * Covers the spare parts stock screens that the customer account reaches from the More menu. The
 * tests check the stock list and its row labels, a row's tap into the spare's detail screen, and
 * the detail's location, technician and detail rows together with its stock log. A last test
 * checks the search screen when it is fed a scanned code. Taps do not launch activities here, so
 * each test reads the started intent from the shadow and builds the next activity from it with
 * Robolectric.
 */
package com.symera.innomaint.spare_stock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.symera.innomaint.R;
import com.symera.innomaint.feature.MoreMenuTestCase;
import com.symera.innomaint.feature.home.activity.HomeActivity;
import com.symera.innomaint.feature.spare_parts_stock.activity.SpareStockDetailActivity;
import com.symera.innomaint.feature.spare_parts_stock.activity.SpareStockDetailLogActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SpareStockTest extends MoreMenuTestCase {

    @Test
    public void moreOpensTheStockListAndARowOpensTheSparesDetail() {
        HomeActivity home = openFromMore("customer@innomaint.test", "customer123", "ASSIST_SPARE_PARTS_STOCK");
        RecyclerView list = home.findViewById(R.id.rv_view);
        rowsOf(list, 3);
        // Row 0 must be SP01, so the list keeps the seeded order, while SP03 may appear at any
        // position.
        assertTrue(contains(list.getChildAt(0), "SP01 - Bearing"));
        assertTrue(contains(list, "SP03 - Fuse 10A"));

        // The click target is the row's constraint layout; only the class of the started intent is
        // checked.
        list.getChildAt(0).findViewById(R.id.constraint).performClick();
        Intent detail = nextStarted(home);
        assertEquals(SpareStockDetailActivity.class.getName(), detail.getComponent().getClassName());
    }

    @Test
    public void theDetailShowsStockPerLocationAndTechnicianAndItsLog() {
        HomeActivity home = openFromMore("customer@innomaint.test", "customer123", "ASSIST_SPARE_PARTS_STOCK");
        RecyclerView list = home.findViewById(R.id.rv_view);
        rowsOf(list, 3);
        list.getChildAt(0).findViewById(R.id.constraint).performClick();
        // Reaches the detail screen by the same tap as the first test, then builds it from the
        // intent that the tap started.
        SpareStockDetailActivity detail = Robolectric.buildActivity(SpareStockDetailActivity.class, nextStarted(home)).setup().get();
        RecyclerView rows = detail.findViewById(R.id.rv_spare_parts_stock);
        // a header and two locations, a header and one technician, then the part's 11 detail rows
        assertEquals(3 + 2 + 11, rowsOf(rows, 4));
        // a customer sees each location under its customer's name
        assertTrue(contains(rows, "Harbour Mall"));
        assertTrue(contains(rows, "Sam Fixer"));

        // The stock log is opened from the detail screen's options menu, and its intent is built
        // by hand in the same way.
        shadowOf(detail).clickMenuItem(R.id.menu_stock_log);
        SpareStockDetailLogActivity log = Robolectric.buildActivity(SpareStockDetailLogActivity.class, nextStarted(detail)).setup().get();
        RecyclerView logRows = log.findViewById(R.id.rv_view);
        // Two log rows are expected, one for each movement text checked below.
        rowsOf(logRows, 2);
        assertTrue(contains(logRows, "Opening stock"));
        assertTrue(contains(logRows, "Issued to ticket"));
        assertTrue(contains(logRows, "01-Apr-2024 09:00 AM"));
    }

    @Test
    public void aScannedCodeListsOnlyItsSpare() {
        signIn("customer@innomaint.test", "customer123");
        // The scanned code arrives as search_text alongside search_type 14, and exactly one row
        // may result.
        Intent scan = new Intent(app, com.symera.innomaint.feature.common.activity.SearchActivity.class)
                .putExtra("search_type", 14).putExtra("search_text", "QR-SP02");
        android.app.Activity search = Robolectric.buildActivity(com.symera.innomaint.feature.common.activity.SearchActivity.class, scan).setup().get();
        RecyclerView list = search.findViewById(R.id.rv_view);
        rowsOf(list, 1);
        assertTrue(contains(list, "SP02 - Fan belt"));
        // SP01 being absent shows that the code narrows the list rather than just adding its
        // match.
        assertFalse(contains(list, "SP01"));
    }
}
