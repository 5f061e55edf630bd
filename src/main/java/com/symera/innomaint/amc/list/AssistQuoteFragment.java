package com.symera.innomaint.amc.list;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.symera.innomaint.R;
import com.symera.innomaint.assist.AssistHelper;
import com.symera.innomaint.assist.AssistStatus;
import com.symera.innomaint.assist.TabsPagerAdapter;
import com.symera.innomaint.bean.TabsBean;
import com.symera.innomaint.databinding.FragmentTicketsBinding;
import com.symera.innomaint.feature.common.activity.SearchActivity;
import com.symera.innomaint.data.dao.TicketDao;
import com.symera.innomaint.utils.database.room.InnomaintDatabase;

import kotlin.jvm.internal.DefaultConstructorMarker;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Hosts a tabbed pager of AmcListFragment pages; which tabs appear depends on whether assist is
 * enabled for the activity.
 */
public final class AssistQuoteFragment extends Fragment {
    public static final Companion Companion = new Companion(null);
    private HashMap _$_findViewCache;

    public void _$_clearFindViewByIdCache() {
        HashMap hashMap = this._$_findViewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }
    private TabsPagerAdapter pagerAdapter;
    public FragmentTicketsBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with attachToParent false, because the fragment manager adds the returned root
        // to the container itself.
        ViewDataBinding inflated = DataBindingUtil.inflate(LayoutInflater.from(requireContext()), R.layout.fragment_tickets, container, false);
        FragmentTicketsBinding fragmentTicketsBinding = (FragmentTicketsBinding) inflated;
        this.binding = fragmentTicketsBinding;
        return fragmentTicketsBinding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the cached view lookups, so nothing from the destroyed view is reused when a new
        // view is created.
        _$_clearFindViewByIdCache();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        FragmentTicketsBinding fragmentTicketsBinding = this.binding;
        Toolbar toolbar = (Toolbar) fragmentTicketsBinding.toolBar.findViewById(R.id.tool_bar);
        AssistHelper.Companion companion = AssistHelper.companion;
        FragmentActivity activity = requireActivity();
        toolbar.setTitle(companion.getLocalizedString(activity, "ASSIST_SERVICE_QUOTE"));
        Toolbar toolbar2 = (Toolbar) fragmentTicketsBinding.toolBar.findViewById(R.id.tool_bar);
        toolbar2.inflateMenu(R.menu.menu_amc);
        toolbar2.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public final boolean onMenuItemClick(MenuItem it) {
                // Search opens SearchActivity with search_type 10; every other item is still
                // reported as handled by returning true.
                if (it.getItemId() == R.id.menu_search) {
                    Intent intent = new Intent(requireActivity(), SearchActivity.class);
                    intent.putExtra("search_type", 10);
                    startActivity(intent);
                    return true;
                }
                return true;
            }
        });
        ArrayList<TabsBean> tabsList = new ArrayList<>();
        // Empties the ticket table before the pages are built. AmcRepository.loadAmcList stores
        // fetched rows in the same DAO and reads them back by tab type, so rows from an earlier
        // visit would otherwise reappear under the tabs.
        InnomaintDatabase database = InnomaintDatabase.Companion.getDatabase(requireActivity());
        if (database != null) {
            TicketDao ticketDao = database.ticketDao();
            if (ticketDao != null) {
                ticketDao.clearAllCache();
            }
        }
        // The number passed to newInstance is always the tab position plus one, so the first tab
        // gets 1. Assist enabled gives five tabs (1 to 5); otherwise there are four (1 to 4), and
        // the third and fourth labels differ.
        if (AssistStatus.instance.isAssistEnabled(requireActivity())) {
            AmcListFragment.Companion companion2 = AmcListFragment.Companion;
            AmcListFragment newInstance = companion2.newInstance(1);
            FragmentActivity activity2 = requireActivity();
            tabsList.add(new TabsBean(newInstance, companion.getLocalizedString(activity2, "ASSIST_NEW")));
            AmcListFragment newInstance2 = companion2.newInstance(2);
            FragmentActivity activity3 = requireActivity();
            tabsList.add(new TabsBean(newInstance2, companion.getLocalizedString(activity3, "ASSIST_IN_PROGRESS")));
            AmcListFragment newInstance3 = companion2.newInstance(3);
            FragmentActivity activity4 = requireActivity();
            tabsList.add(new TabsBean(newInstance3, companion.getLocalizedString(activity4, "ASSIST_LIVE")));
            AmcListFragment newInstance4 = companion2.newInstance(4);
            FragmentActivity activity5 = requireActivity();
            tabsList.add(new TabsBean(newInstance4, companion.getLocalizedString(activity5, "ASSIST_EXPIRED")));
            AmcListFragment newInstance5 = companion2.newInstance(5);
            FragmentActivity activity6 = requireActivity();
            tabsList.add(new TabsBean(newInstance5, companion.getLocalizedString(activity6, "ASSIST_REJECT")));
        } else {
            AmcListFragment newInstance6 = AmcListFragment.Companion.newInstance(1);
            FragmentActivity activity7 = requireActivity();
            tabsList.add(new TabsBean(newInstance6, companion.getLocalizedString(activity7, "ASSIST_NEW")));
            AmcListFragment newInstance7 = AmcListFragment.Companion.newInstance(2);
            FragmentActivity activity8 = requireActivity();
            tabsList.add(new TabsBean(newInstance7, companion.getLocalizedString(activity8, "ASSIST_IN_PROGRESS")));
            AmcListFragment newInstance8 = AmcListFragment.Companion.newInstance(3);
            FragmentActivity activity9 = requireActivity();
            tabsList.add(new TabsBean(newInstance8, companion.getLocalizedString(activity9, "ASSIST_CONFIRMED")));
            AmcListFragment newInstance9 = AmcListFragment.Companion.newInstance(4);
            FragmentActivity activity10 = requireActivity();
            tabsList.add(new TabsBean(newInstance9, companion.getLocalizedString(activity10, "ASSIST_REJECTED")));
        }
        FragmentManager childFragmentManager = getChildFragmentManager();
        FragmentActivity activity11 = getActivity();
        this.pagerAdapter = new TabsPagerAdapter(childFragmentManager, tabsList, activity11, true);
        ViewPager viewPager = fragmentTicketsBinding.viewpager;
        TabsPagerAdapter tabsPagerAdapter = this.pagerAdapter;
        // The limit equals the page count, so every page stays alive once created. With five tabs
        // the limit is 5.
        viewPager.setOffscreenPageLimit(tabsPagerAdapter.getCount());
        ViewPager viewPager2 = fragmentTicketsBinding.viewpager;
        viewPager2.setAdapter(this.pagerAdapter);
        // Must run after setAdapter, because the tabs are built from the adapter's pages.
        fragmentTicketsBinding.tabs.setupWithViewPager(fragmentTicketsBinding.viewpager);
        TabLayout tabLayout = fragmentTicketsBinding.tabs;
        // more than three tabs scroll (mode 0), otherwise they are fixed (mode 1)
        tabLayout.setTabMode(tabsList.size() > 3 ? 0 : 1);
        TabLayout tabLayout2 = fragmentTicketsBinding.tabs;
        int tabCount = tabLayout2.getTabCount();
        // Runs after setupWithViewPager, which rebuilds the tabs; each tab at index i receives the
        // adapter's createTabView(i).
        for (int i = 0; i < tabCount; i++) {
            TabLayout.Tab tabAt = fragmentTicketsBinding.tabs.getTabAt(i);
            TabsPagerAdapter tabsPagerAdapter2 = this.pagerAdapter;
            tabAt.setCustomView(tabsPagerAdapter2.createTabView(i));
        }
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Takes no arguments; the tab set is decided later in onViewCreated.
         */
        public final AssistQuoteFragment newInstance() {
            return new AssistQuoteFragment();
        }
    }
}
