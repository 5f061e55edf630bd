/*
 * Shows the spare parts passed in the list extra on two tabs, requested and replaced. onCreate
 * creates two empty lists and passes them to the two SparePartsRequestFragment instances, wires
 * those fragments into a ViewPager with custom tab views, and only then sorts the input into the
 * two lists by request status. The lists therefore have to exist before the factory calls and must
 * be filled by the same objects afterwards.
 */
package com.symera.innomaint.feature.ticket.activity;

import android.os.Bundle;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.symera.innomaint.R;
import com.symera.innomaint.assist.AssistHelper;
import com.symera.innomaint.assist.TabsPagerAdapter;
import com.symera.innomaint.bean.TabsBean;
import com.symera.innomaint.databinding.ActivitySparePartsAckForTicketBinding;
import com.symera.innomaint.feature.ticket.model.SparePartsModell;
import com.symera.innomaint.ui.ticket.list.spareparts.SparePartsRequestFragment;
import com.symera.innomaint.utils.BaseActivity;
import com.symera.innomaint.utils.views.CustomTabLayout;

import java.util.ArrayList;

public final class SparePartsAckForTicket extends BaseActivity {

    /**
     * The unfiltered input; a missing extra becomes an empty list, which leaves both tabs empty.
     */
    private ArrayList<SparePartsModell> list;
    private ArrayList<SparePartsModell> replacedSpares;
    private ArrayList<SparePartsModell> requestedSpares;

    // Status 1 means replaced; every other status counts as requested
    private final void splitSparePartsByStatus() {
        // For statuses 1, 0 and 3 this gives one replaced part and two requested ones. It only
        // appends, so a second call would add every part again.
        for (SparePartsModell obj : list) {
            if (obj.getSpareparts_request_status() == 1)
                replacedSpares.add(obj);
            else
                requestedSpares.add(obj);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setShowToolbar(true);
        AssistHelper.Companion companion = AssistHelper.Companion;
        setTitle(companion.getLocalizedString(this, "ASSIST_SPARE_PARTS_APPROVAL"));
        ViewDataBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_spare_parts_ack_for_ticket);
        ActivitySparePartsAckForTicketBinding layoutBinding = (ActivitySparePartsAckForTicketBinding) binding;
        ArrayList<SparePartsModell> parcelableArrayListExtra = getIntent().getParcelableArrayListExtra("list");
        if (parcelableArrayListExtra == null) {
            parcelableArrayListExtra = new ArrayList<>();
        }
        list = parcelableArrayListExtra;
        // Created before the factory calls below, which receive these same list objects, and
        // before splitSparePartsByStatus fills them at the end of onCreate.
        requestedSpares = new ArrayList<>();
        replacedSpares = new ArrayList<>();
        ArrayList<TabsBean> tabs = new ArrayList<>();
        SparePartsRequestFragment.Factory factory = SparePartsRequestFragment.factory;

        // Tab order follows the tabs list: requested first, replaced second.
        SparePartsRequestFragment newInstance = factory.newInstance(this.requestedSpares, 2);
        String localizedString = companion.getLocalizedString(this, "ASSIST_REQUESTED");
        tabs.add(new TabsBean(newInstance, localizedString));
        SparePartsRequestFragment newInstance2 = factory.newInstance(this.replacedSpares, 1);
        String localizedString2 = companion.getLocalizedString(this, "ASSIST_REPLACED");
        tabs.add(new TabsBean(newInstance2, localizedString2));
        TabsPagerAdapter tabsPagerAdapter = new TabsPagerAdapter(getSupportFragmentManager(), tabs, this, true);

        ViewPager viewPager = (ViewPager) findViewById(R.id.viewpager);
        // A limit equal to the tab count, two here, keeps both fragments alive while the user
        // pages between them.
        viewPager.setOffscreenPageLimit(tabsPagerAdapter.getCount());
        viewPager.setAdapter(tabsPagerAdapter);
        TabLayout customTabLayout = (CustomTabLayout) findViewById(R.id.tabs);
        customTabLayout.setupWithViewPager(viewPager);
        int tabCount = customTabLayout.getTabCount();
        // Each tab's custom view comes from the adapter, using the same index as the tabs list.
        for (int i = 0; i < tabCount; i++) {
            TabLayout.Tab tab = customTabLayout.getTabAt(i);
            tab.setCustomView(tabsPagerAdapter.createTabView(i));
        }
        splitSparePartsByStatus();
    }
}
