package com.symera.innomaint.amc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertFalse;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.symera.innomaint.R;
import com.symera.innomaint.amc.list.AmcListFragment;
import com.symera.innomaint.amc.list.AssistQuoteFragment;
import com.symera.innomaint.feature.home.activity.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AmcContractsTest extends AmcFlowTest {

    @Test
    public void customerSeesTheirContractsPerTab() {
        HomeActivity home = openFromMore("amc@innomaint.test", "amc123", "AMC");
        AssistQuoteFragment host = (AssistQuoteFragment) home.getSupportFragmentManager().findFragmentById(R.id.content_frame);
        List<Fragment> pages = host.getChildFragmentManager().getFragments();
        assertEquals(5, pages.size());
        RecyclerView first = listOf(pages.get(0));
        waitFor(() -> first.getAdapter() != null && first.getAdapter().getItemCount() > 0);
        List<String> rows = rows(first);
        assertEquals(1, rows.size());
        assertTrue(rows.get(0), rows.get(0).contains("AMC-101"));
    }
}
