/*
 * Builds the service-quote screen: a toolbar with a localized title and a search menu, plus a
 * tabbed pager whose pages are AmcListFragment instances. onViewCreated reads the binding that
 * onCreateView stores in the public binding field, so the two must run in that order. The tab set
 * depends on AssistStatus: five tabs when assist is enabled and four otherwise, each built from an
 * integer id and a label from AssistHelper. The DAO's clearAllCache call runs before any tab
 * fragment is created.
 */
package com.symera.innomaint.amc.list;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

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

public final class AssistQuoteFragment extends Fragment {
    /**
     * Static holder whose only shown member, newInstance, returns a new fragment with no
     * arguments.
     */
    public static final Companion Companion = new Companion(null);
    private HashMap _$_findViewCache;

    /**
     * Called from onDestroyView, and does nothing while the map is null.
     */
    public void _$_clearFindViewByIdCache() {
        if (this._$_findViewCache != null) {
            this._$_findViewCache.clear();
        }
    }
    private TabsPagerAdapter pagerAdapter;
    /**
     * Assigned in onCreateView. onViewCreated reads it with no null check, so it must be set
     * first.
     */
    public FragmentTicketsBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates fragment_tickets without attaching it to container (false), because the
        // framework adds the returned root view itself.
        this.binding = DataBindingUtil.inflate(LayoutInflater.from(requireContext()), R.layout.fragment_tickets, container, false);
        return this.binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        _$_clearFindViewByIdCache();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        FragmentTicketsBinding fragmentTicketsBinding = this.binding;
        // The toolbar is looked up by id inside the included toolBar layout. The same lookup below
        // for the menu returns this same view.
        Toolbar toolbar = (Toolbar) fragmentTicketsBinding.toolBar.findViewById(R.id.tool_bar);
        toolbar.setTitle(AssistHelper.companion.getLocalizedString(requireActivity(), "ASSIST_SERVICE_QUOTE"));
        Toolbar menuToolbar = (Toolbar) fragmentTicketsBinding.toolBar.findViewById(R.id.tool_bar);
        menuToolbar.inflateMenu(R.menu.menu_amc);
        menuToolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public final boolean onMenuItemClick(MenuItem it) {
                // Only menu_search starts an activity. Every click, matched or not, returns true
                // and so is reported as handled.
                if (it.getItemId() == R.id.menu_search) {
                    Intent intent = new Intent(requireActivity(), SearchActivity.class);
                    // SearchActivity receives search_type 10 as an extra.
                    intent.putExtra("search_type", 10);
                    startActivity(intent);
                    return true;
                }
                return true;
            }
        });
        ArrayList<TabsBean> tabsList = new ArrayList<>();
        // Either the database or its DAO may come back null. Both are checked, and the clear is
        // skipped when either is missing.
        InnomaintDatabase database = InnomaintDatabase.Companion.getDatabase(requireActivity());
        if (database != null) {
            TicketDao ticketDao = database.ticketDao();
            if (ticketDao != null) {
                ticketDao.clearAllCache();
            }
        }
        // Both branches give ids 1 and 2 the New and In Progress labels. Ids 3 and 4 are Live and
        // Expired with assist enabled but Confirmed and Rejected without it, and id 5 exists only
        // with assist enabled.
        if (AssistStatus.instance.isAssistEnabled(requireActivity())) {
            tabsList.add(new TabsBean(AmcListFragment.Companion.newInstance(1), AssistHelper.companion.getLocalizedString(requireActivity(), "ASSIST_NEW")));
            tabsList.add(new TabsBean(AmcListFragment.Companion.newInstance(2), AssistHelper.companion.getLocalizedString(requireActivity(), "ASSIST_IN_PROGRESS")));
            tabsList.add(new TabsBean(AmcListFragment.Companion.newInstance(3), AssistHelper.companion.getLocalizedString(requireActivity(), "ASSIST_LIVE")));
            tabsList.add(new TabsBean(AmcListFragment.Companion.newInstance(4), AssistHelper.companion.getLocalizedString(requireActivity(), "ASSIST_EXPIRED")));
            tabsList.add(new TabsBean(AmcListFragment.Companion.newInstance(5), AssistHelper.companion.getLocalizedString(requireActivity(), "ASSIST_REJECT")));
        } else {
            tabsList.add(new TabsBean(AmcListFragment.Companion.newInstance(1), AssistHelper.companion.getLocalizedString(requireActivity(), "ASSIST_NEW")));
            tabsList.add(new TabsBean(AmcListFragment.Companion.newInstance(2), AssistHelper.companion.getLocalizedString(requireActivity(), "ASSIST_IN_PROGRESS")));
            tabsList.add(new TabsBean(AmcListFragment.Companion.newInstance(3), AssistHelper.companion.getLocalizedString(requireActivity(), "ASSIST_CONFIRMED")));
            tabsList.add(new TabsBean(AmcListFragment.Companion.newInstance(4), AssistHelper.companion.getLocalizedString(requireActivity(), "ASSIST_REJECTED")));
        }
        // Pages come from the child fragment manager, so the tab fragments belong to this fragment
        // rather than to the activity.
        this.pagerAdapter = new TabsPagerAdapter(getChildFragmentManager(), tabsList, getActivity(), true);
        // Setting the limit to the page count keeps every created page alive. For example, with
        // five tabs a limit of 5 covers every other page from any position.
        fragmentTicketsBinding.viewpager.setOffscreenPageLimit(this.pagerAdapter.getCount());
        fragmentTicketsBinding.viewpager.setAdapter(this.pagerAdapter);
        // setupWithViewPager rebuilds the tabs from the adapter, so custom tab views are applied
        // only after this call. Set earlier, they would be replaced.
        fragmentTicketsBinding.tabs.setupWithViewPager(fragmentTicketsBinding.viewpager);
        // more than three tabs scroll (mode 0), otherwise they are fixed (mode 1)
        fragmentTicketsBinding.tabs.setTabMode(tabsList.size() > 3 ? 0 : 1);
        // Both branches yield more than three tabs (five or four), so the mode set above makes the
        // tabs scroll on every path as written.
        int tabCount = fragmentTicketsBinding.tabs.getTabCount();
        for (int i = 0; i < tabCount; i++) {
            TabLayout.Tab tab = fragmentTicketsBinding.tabs.getTabAt(i);
            // One call per tab in TabLayout order, with the loop index passed to createTabView.
            tab.setCustomView(this.pagerAdapter.createTabView(i));
        }
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * Public constructor that takes a marker it only delegates past. The static Companion
         * field passes null to it.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final AssistQuoteFragment newInstance() {
            return new AssistQuoteFragment();
        }
    }
}
