package com.symera.innomaint.asset;

import static com.symera.innomaint.asset.AssetListTest.layOut;
import static com.symera.innomaint.asset.AssetListTest.openAssets;
import static com.symera.innomaint.asset.AssetListTest.rows;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.symera.innomaint.R;
import com.symera.innomaint.ServerTestCase;
import com.symera.innomaint.asset.details.AssetListFragment;
import com.symera.innomaint.feature.asset.activity.AssetDetailsActivity;
import com.symera.innomaint.feature.home.activity.HomeActivity;

import org.robolectric.Robolectric;

/** Opens an asset's details as the app does: Home, More, Assets, a serial number. */
public abstract class AssetTestCase extends ServerTestCase {

    static <T> T fragment(androidx.fragment.app.FragmentActivity activity, Class<T> type) {
        for (androidx.fragment.app.Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** Signs in, opens the assets from Home and taps the first serial number of the first asset. */
    protected AssetDetailsActivity openDetails(String email, String password) {
        signIn(email, password);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        AssetListFragment assets = openAssets(home);
        RecyclerView list = assets.requireView().findViewById(R.id.rv_view);
        waitFor(() -> rows(list).size() > 0);
        RecyclerView serials = list.getChildAt(0).findViewById(R.id.rv_serial_no);
        layOut(serials);
        serials.getChildAt(0).findViewById(R.id.layout_item).performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        return Robolectric.buildActivity(AssetDetailsActivity.class, intent).setup().get();
    }
}
