/*
 * Drives the search screen through its search types for signed-in users, once by typing a text and
 * once by passing a scanned code in the starting intent. Each check builds a new search activity
 * with the type as the "search_type" extra. It then waits until the server-backed list holds
 * exactly one row and checks that one of that row's texts contains the expected fragment. Typed
 * checks then enter a text that matches nothing and expect the no-result view shown and the list
 * hidden. Each signIn switches the session, so every check runs as the user signed in just before
 * it.
 */
package com.symera.innomaint.search;

import static com.symera.innomaint.asset.AssetListTest.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.symera.innomaint.R;
import com.symera.innomaint.ServerTestCase;
import com.symera.innomaint.feature.common.activity.SearchActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** Search by each list's search type, typed and scanned, beside the assets of SearchTest. */
@RunWith(RobolectricTestRunner.class)
public class SearchAreasTest extends ServerTestCase {

    @Test
    public void typedTextListsTheMatchingItemsOfEachAreaAndANonMatchShowsTheEmptyState() {
        signIn("engineer@innomaint.test", "engineer123");
        assertTyped(2, "lift", "SC-2002");
        assertTyped(3, "fire", "Fire pump test");
        assertTyped(5, "lift", "TK-1002");
        assertTyped(6, "water", "Water meter");
        assertTyped(7, "belt", "SP02 - Fan belt");
        // The match here is on the request number, while the check looks for another text of the
        // same row, its status.
        assertTyped(11, "AMC-103", "Completed");
        signIn("customer@innomaint.test", "customer123");
        assertTyped(4, "boiler", "TK-1004");
        signIn("amc@innomaint.test", "amc123");
        assertTyped(10, "fire", "AMC-103");
    }

    @Test
    public void aScannedCodeListsTheMatchingItemsOfEachArea() {
        signIn("engineer@innomaint.test", "engineer123");
        // Scanned checks pass codes, not names, and the expected text can differ from the code:
        // for type 15, AST-502 must find a row showing SC-2002.
        assertScanned(9, "QR-AHU-9", "Filter change");
        assertScanned(14, "QR-SP03", "SP03 - Fuse 10A");
        assertScanned(15, "AST-502", "SC-2002");
        assertScanned(16, "QR-LF1", "TK-1002");
        signIn("customer@innomaint.test", "customer123");
        assertScanned(17, "QR-CH1", "TK-1001");
    }

    /** Opens the search of the type, waits for its first list, types the text, then a text that matches none. */
    private void assertTyped(int type, String text, String expected) {
        // A new activity for each call, so no query text or loaded list carries over from the
        // previous type.
        SearchActivity search = open(new Intent(app, SearchActivity.class).putExtra("search_type", type));
        RecyclerView list = search.findViewById(R.id.rv_view);
        EditText field = search.findViewById(R.id.ed_search);
        if (type != 10 && type != 11) {
            // these lists load as they open; AMC and site inspections load on the first search
            waitFor(() -> rows(list).size() > 1);
        }
        // Typing only after the full list has loaded keeps that first load from arriving after the
        // filtered result and overwriting it.
        field.setText(text);
        waitFor(() -> rows(list).size() == 1);
        // The message names the type and the rows, so a failure shows which area returned what.
        assertTrue(type + ": " + rows(list), contains(rows(list).get(0), expected));

        field.setText("no such item");
        // An empty result is judged by the no-result view becoming visible, and the list itself
        // must then be GONE rather than just empty.
        waitFor(() -> search.findViewById(R.id.txt_no_result).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, list.getVisibility());
        settle();
    }

    /**
     * The code arrives as the "search_text" extra, so the field must already hold it once the
     * activity is set up; nothing is typed and there is no wait for a full list first.
     */
    private void assertScanned(int type, String code, String expected) {
        SearchActivity search = open(new Intent(app, SearchActivity.class)
                .putExtra("search_type", type).putExtra("search_text", code));
        assertEquals(code, ((EditText) search.findViewById(R.id.ed_search)).getText().toString());
        RecyclerView list = search.findViewById(R.id.rv_view);
        waitFor(() -> rows(list).size() == 1);
        assertTrue(type + ": " + rows(list), contains(rows(list).get(0), expected));
        settle();
    }

    private SearchActivity open(Intent intent) {
        return Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
    }

    /**
     * True when any text of the row contains the expected fragment as a substring; an empty row
     * gives false.
     */
    private static boolean contains(List<String> row, String expected) {
        for (String text : row) {
            if (text.contains(expected)) {
                return true;
            }
        }
        return false;
    }
}
