/*
 * Checks the two ways into asset search from the customer's asset list: tapping the search field,
 * and scanning a QR code through the scanner screen. Both start from assetsOf, which signs in,
 * sets up the home activity and opens its assets fragment. Robolectric records started activities
 * rather than launching them, so each step takes the intent the previous screen started and builds
 * the next activity from it. The QR path feeds a decoded result straight into the scanner's
 * barcode callback. It then checks that the search opens with the code filled in, the field
 * disabled and one matching asset row.
 */
package com.symera.innomaint.search;

import static com.symera.innomaint.asset.AssetListTest.openAssets;
import static com.symera.innomaint.asset.AssetListTest.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.google.zxing.client.android.BeepManager;
import com.journeyapps.barcodescanner.BarcodeCallback;
import com.journeyapps.barcodescanner.BarcodeResult;
import com.journeyapps.barcodescanner.BarcodeView;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;
import com.symera.innomaint.R;
import com.symera.innomaint.ServerTestCase;
import com.symera.innomaint.asset.details.AssetListFragment;
import com.symera.innomaint.feature.common.activity.QRCodeSearchActivity;
import com.symera.innomaint.feature.common.activity.SearchActivity;
import com.symera.innomaint.feature.home.activity.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

/** Search and QR search, from the assets list. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest extends ServerTestCase {

    @Test
    public void typedTextListsTheMatchingAssetsAndANonMatchShowsTheEmptyState() {
        AssetListFragment assets = assetsOf("customer@innomaint.test", "customer123");
        // The field is clicked, not edited: the click starts the search activity, and its intent
        // must carry search type 1.
        assets.requireView().findViewById(R.id.edt_search).performClick();
        Intent intent = shadowOf(assets.requireActivity()).getNextStartedActivity();
        // The default of 0 makes a missing extra fail the check instead of passing.
        assertEquals(1, intent.getIntExtra("search_type", 0));
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
        RecyclerView list = search.findViewById(R.id.rv_view);

        ((EditText) search.findViewById(R.id.ed_search)).setText("gener");
        // A partial, lowercase text that yields the single row "Generator" shows matching takes
        // substrings and ignores case.
        waitFor(() -> rows(list).size() == 1);
        assertEquals("Generator", rows(list).get(0).get(0));

        ((EditText) search.findViewById(R.id.ed_search)).setText("no such asset");
        waitFor(() -> search.findViewById(R.id.txt_no_result).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, list.getVisibility());
    }

    @Test
    public void aScannedQrCodeOpensTheSearchWithItsAsset() {
        AssetListFragment assets = assetsOf("customer@innomaint.test", "customer123");
        Toolbar toolbar = assets.requireView().findViewById(R.id.tool_bar);
        // The menu item is invoked directly, without a tap on the toolbar view, and this starts
        // the scanner activity.
        toolbar.getMenu().performIdentifierAction(R.id.menu_barcode_scanner, 0);
        Intent scanIntent = shadowOf(assets.requireActivity()).getNextStartedActivity();
        QRCodeSearchActivity scanner = Robolectric.buildActivity(QRCodeSearchActivity.class, scanIntent).setup().get();

        // the beep's sound file cannot be opened under Robolectric on this JVM (java.io is not opened to it)
        ((BeepManager) ReflectionHelpers.getField(scanner, "beepManager")).setBeepEnabled(false);
        BarcodeView camera = ((DecoratedBarcodeView) scanner.findViewById(R.id.barcode_view)).getBarcodeView();
        // The callback is read from the BarcodeView's private field, so a decode can be simulated
        // with no camera; calling barcodeResult stands for a real scan.
        BarcodeCallback callback = ReflectionHelpers.getField(camera, "callback");
        callback.barcodeResult(new BarcodeResult(new Result("QR-GN-001", null, null, BarcodeFormat.QR_CODE), null));
        // Handling the scan must finish the scanner and also start the search, whose intent is
        // read next.
        assertTrue(scanner.isFinishing());

        Intent searchIntent = shadowOf(scanner).getNextStartedActivity();
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, searchIntent).setup().get();
        assertEquals("QR-GN-001", ((EditText) search.findViewById(R.id.ed_search)).getText().toString());
        // A scanned code fills the field and disables it, so the query cannot be edited.
        assertFalse(search.findViewById(R.id.ed_search).isEnabled());
        RecyclerView list = search.findViewById(R.id.rv_view);
        waitFor(() -> rows(list).size() == 1);
        List<String> row = rows(list).get(0);
        assertEquals("Generator", row.get(0));
        // The serial is searched for in the whole row's string form, not at a fixed position in
        // the row.
        assertTrue(row.toString(), row.toString().contains("SN-GN-001"));
    }

    /**
     * Shared setup for both tests: sign in, build the home activity and open its assets fragment
     * through AssetListTest.openAssets.
     */
    private AssetListFragment assetsOf(String email, String password) {
        signIn(email, password);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        return openAssets(home);
    }
}
