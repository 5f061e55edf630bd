/*
 * Shows a ticket screen with a horizontal list of two groups, Assigned and Raised, and hosts a
 * TicketsFragment for the chosen group in a child container. The currentGroup and filterValues
 * fields are shared state. Toolbar actions read currentGroup to pick the type codes sent to the
 * search, filter and QR screens. A group tap or a filter result writes these fields, resets or
 * updates the filter badge, and reloads the child fragment. onViewCreated must run first, because
 * it sets menuFilter and builds the group list.
 */
package com.symera.innomaint.ticket.list;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.symera.innomaint.R;
import com.symera.innomaint.adapters.GroupAdapter;
import com.symera.innomaint.assist.AppHelper;
import com.symera.innomaint.assist.AssistHelper;
import com.symera.innomaint.bean.GroupItem;
import com.symera.innomaint.databinding.GroupsTabsBinding;
import com.symera.innomaint.feature.common.activity.FilterActivity;
import com.symera.innomaint.feature.common.activity.QRCodeSearchActivity;
import com.symera.innomaint.feature.common.activity.SearchActivity;
import com.symera.innomaint.utils.views.DividerItemDecoration;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Group ids are compared against raisedGroupId to choose a group name, so each id in groupList
 * must match one of the two id fields.
 */
public final class AssistGroupsFragment extends Fragment {
    private GroupsTabsBinding groupsBinding;
    private GroupAdapter groupAdapter;
    private int raisedGroupId = 1;
    private int assignedGroupId = 2;
    private MenuItem menuFilter;
    /**
     * Holds either "Raised" or "Assigned"; every type-code choice below tests only for "Raised",
     * so any other value acts as Assigned.
     */
    private String currentGroup = "Assigned";
    private ArrayList<GroupItem> groupList = new ArrayList<>();
    private HashMap viewCache;

    /**
     * Builds a new fragment with an empty argument bundle, without touching this instance's state.
     */
    public final AssistGroupsFragment newInstance() {
        AssistGroupsFragment fragment = new AssistGroupsFragment();
        Bundle arguments = new Bundle();
        fragment.setArguments(arguments);
        return fragment;
    }

    /**
     * JSON from the filter screen's "filter_json" extra; the empty string means no filter and is
     * what group switches reset it to.
     */
    private String filterValues = "";

    /**
     * Each call creates a fresh TicketsFragment and replaces the current child, tagged by the
     * group name.
     */
    private final void showGroupFragment(String groupName, String filterValues) {
        replaceFragment(TicketsFragment.factory.newInstance(groupName, filterValues), groupName);
    }

    /**
     * The null check throws before replace is called, so a failed factory call never reaches the
     * transaction; commitAllowingStateLoss lets the swap run even after the host state is saved,
     * at the risk of losing it on restore.
     */
    private final void replaceFragment(Fragment fragmentFrag, String fragTag) {
        FragmentTransaction fragTransaction = getChildFragmentManager().beginTransaction();
        if (fragmentFrag == null) {
            throw new NullPointerException();
        }
        fragTransaction.replace(R.id.frame_container, fragmentFrag, fragTag);
        fragTransaction.commitAllowingStateLoss();
    }

    private final void openSearchActivity() {

        // Raised maps to search type 4, anything else to 5.
        Intent intent = new Intent(requireActivity(), SearchActivity.class);
        intent.putExtra("search_type",
                "Raised".equals(currentGroup)
                        ? 4
                        : 5);
        startActivity(intent);
    }

    private final void openFilterActivity() {
        // Raised maps to filter type 19, Assigned to 18, and the current filterValues go along
        // with the request.
        Intent filterIntent = new Intent(requireActivity(), FilterActivity.class);
        filterIntent.putExtra("filter_type",
                "Raised".equals(currentGroup)
                        ? 19
                        : 18);
        filterIntent.putExtra("filter_values", filterValues);
        // 56 is the request code of the filter screen
        startActivityForResult(filterIntent, 56);
    }

    /**
     * Raised maps to search type 17, anything else to 16.
     */
    private final void openQrCodeSearch() {
        Intent intent = new Intent(requireActivity(), QRCodeSearchActivity.class);
        intent.putExtra("search_type",
                "Raised".equals(currentGroup)
                        ? 17
                        : 16);
        startActivity(intent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Apply the filter chosen on the filter screen and reload the current group
        if (resultCode == Activity.RESULT_OK && requestCode == 56) {
            // A null data intent counts as no filter applied, which sends control to the reset
            // branch.
            boolean isFilterApplied = data != null
                    ? data.getBooleanExtra("is_filter_applied", false)
                    : false;
            if (isFilterApplied) {
                // A missing "filter_json" extra is turned into the empty string, so filterValues
                // is never null afterwards.
                filterValues = data != null ? data.getStringExtra("filter_json") : null;
                if (filterValues == null) {
                    filterValues = "";
                }
                // The count drives the badge number; for example, with filter_menu_count 3, the
                // filter icon shows a badge of 3, and a missing extra gives 0.
                int count = data != null ? data.getIntExtra("filter_menu_count", 0) : 0;
                MenuItem filterItem = menuFilter;
                AppHelper.Utils utils = AppHelper.utils;
                FragmentActivity activity = requireActivity();
                Resources resources = getResources();
                // menuFilter is set in onViewCreated, so this result path relies on the view
                // having been created first.
                filterItem.setIcon(utils.createBadgeDrawable(activity, count, R.drawable.ic_menu_filter, resources));
            } else {
                filterValues = "";
                MenuItem filterItem = menuFilter;
                AppHelper.Utils utils2 = AppHelper.utils;
                FragmentActivity activity = requireActivity();
                Resources resources = getResources();
                filterItem.setIcon(utils2.createBadgeDrawable(activity, 0, R.drawable.ic_menu_filter, resources));
            }
            // Runs after either branch, so both applying and clearing a filter reload the current
            // group. A cancelled result or another request code skips all of this.
            this.showGroupFragment(currentGroup, filterValues);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstance) {
        // attachToRoot is false because the fragment manager attaches the returned root view
        // itself.
        groupsBinding = (GroupsTabsBinding) DataBindingUtil.inflate(LayoutInflater.from(getContext()),
                R.layout.groups_tabs, container, false);
        View view = groupsBinding.getRoot();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears viewCache only when it is non-null.
        clearViewCache();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstance) {
        super.onViewCreated(view, savedInstance);
        View toolBarView = groupsBinding.toolBar;
        Toolbar toolbar = (Toolbar) toolBarView.findViewById(R.id.tool_bar);

        // The title comes from the "ASSIST_TICKETS" localization key.
        toolbar.setTitle(AssistHelper.Companion.getLocalizedString(requireContext(), "ASSIST_TICKETS"));
        toolBarView = groupsBinding.toolBar;
        ((Toolbar) toolBarView.findViewById(R.id.tool_bar)).inflateMenu(R.menu.menu_mo_tickets);
        toolBarView = groupsBinding.toolBar;
        toolbar = (Toolbar) toolBarView.findViewById(R.id.tool_bar);
        Menu toolBarMenu = toolbar.getMenu();
        MenuItem filterItem = toolBarMenu.findItem(R.id.menu_filter);

        // Kept so that a filter result and a group tap can redraw the filter badge later.
        menuFilter = filterItem;
        toolBarView = groupsBinding.toolBar;
        ((Toolbar) toolBarView.findViewById(R.id.tool_bar)).setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public final boolean onMenuItemClick(MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.menu_barcode_scanner:
                        AssistGroupsFragment.this.openQrCodeSearch();
                        break;
                    case R.id.menu_filter:
                        AssistGroupsFragment.this.openFilterActivity();
                        break;
                    case R.id.menu_search:
                        AssistGroupsFragment.this.openSearchActivity();
                }

                // Returns true for every item, including ids matched by no case, so the click is
                // always reported as handled.
                return true;
            }
        });
        RecyclerView recyclerView = groupsBinding.rvGroups;
        FragmentActivity activity = getActivity();

        // Orientation 0 is LinearLayoutManager.HORIZONTAL, giving a side-by-side row of groups.
        recyclerView.setLayoutManager(new LinearLayoutManager(activity, 0, false));
        groupsBinding.rvGroups.setHasFixedSize(true);
        recyclerView = groupsBinding.rvGroups;
        Context context = getActivity();
        DividerItemDecoration.Builder builder = new DividerItemDecoration.Builder(context);
        FragmentActivity activity1 = requireActivity();
        // A transparent divider of size_5 serves only as spacing between group chips.
        builder.color(ContextCompat.getColor(activity1, android.R.color.transparent));
        builder.sizeResId(R.dimen.size_5);

        recyclerView.addItemDecoration(builder.build());
        AssistGroupsFragment fragment = this;
        AssistHelper.Companion companion = AssistHelper.Companion;
        // Assigned is added first, so index 0 is Assigned (id 2) and index 1 is Raised (id 1).
        groupList.add(new GroupItem(fragment.assignedGroupId, companion.getLocalizedString(requireActivity(), "ASSIST_ASSIGNED"), null));
        fragment.groupList.add(new GroupItem(fragment.raisedGroupId, companion.getLocalizedString(requireActivity(), "ASSIST_RAISED"), null));
        activity = getActivity();
        fragment.groupAdapter = new GroupAdapter(activity, fragment.groupList);
        recyclerView = groupsBinding.rvGroups;
        recyclerView.setAdapter(fragment.groupAdapter);
        groupAdapter.setOnGroupClickListener(new GroupAdapter.OnGroupClickListener() {
            @Override
            public final void onGroupClick(int menuIndex) {
                // The adapter index maps into groupList. For example, index 1 gives id 1, which
                // equals raisedGroupId, so currentGroup becomes "Raised".
                GroupItem group = groupList.get(menuIndex);
                currentGroup = group.getId() == raisedGroupId ? "Raised" : "Assigned";
                MenuItem item = menuFilter;
                AppHelper.Utils utils = AppHelper.utils;
                FragmentActivity groupActivity = requireActivity();
                Resources resources = getResources();
                // Switching groups resets the filter
                item.setIcon(utils.createBadgeDrawable(groupActivity, 0, R.drawable.ic_menu_filter, resources));
                // The stored filter is cleared together with the badge, so the new group loads
                // unfiltered.
                filterValues = "";
                showGroupFragment(currentGroup, "");
            }
        });
        // Matches the first list entry, so the toolbar codes and the loaded group agree on start.
        fragment.currentGroup = "Assigned";
        this.showGroupFragment("Assigned", "");
    }

    public void clearViewCache() {
        if (viewCache != null) {
            viewCache.clear();
        }
    }
}
