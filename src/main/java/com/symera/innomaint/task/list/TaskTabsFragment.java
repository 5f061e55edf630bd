/*
 * Shows the scheduled-task screen, with a toolbar offering filter, search and barcode actions
 * above a tab strip of five task list pages labelled by the localized keys for new, in progress,
 * overdue, upcoming and history. The filter string ties the parts together: it is sent to the
 * filter screen, comes back in onActivityResult under request code 58, and is handed to every page
 * when loadTabs rebuilds them. onCreateView must set the binding, and onViewCreated must set
 * filterMenuItem, before loadTabs or a filter result runs, because both are used without being
 * created again. Results with other request codes are forwarded to the child pages.
 */
package com.symera.innomaint.task.list;

import android.content.Intent;
import android.content.res.Resources;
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
import com.symera.innomaint.assist.AppHelper;
import com.symera.innomaint.assist.AssistHelper;
import com.symera.innomaint.assist.TabsPagerAdapter;
import com.symera.innomaint.bean.TabsBean;
import com.symera.innomaint.databinding.FragmentTicketsBinding;
import com.symera.innomaint.feature.common.activity.FilterActivity;
import com.symera.innomaint.feature.common.activity.QRCodeSearchActivity;
import com.symera.innomaint.feature.common.activity.SearchActivity;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;

public final class TaskTabsFragment extends Fragment {

    /**
     * Companion instance through which newInstance is reached.
     */
    public static final Factory Companion = new Factory(null);
    private HashMap viewCache;
    private FragmentTicketsBinding binding;
    private TabsPagerAdapter pagerAdapter;
    private final ArrayList<TabsBean> tabs = new ArrayList<>();
    private MenuItem filterMenuItem;
    /**
     * Filter JSON from the last accepted filter result, where empty means no filter. It is sent to
     * FilterActivity and to each task page, and it is reset to empty when a result arrives without
     * an applied filter.
     */
    private String filterValues = "";

    public static final class Factory {
        private Factory() {
        }

        /**
         * Attaches an empty arguments Bundle.
         */
        public final TaskTabsFragment newInstance() {
            TaskTabsFragment fragment = new TaskTabsFragment();
            fragment.setArguments(new Bundle());
            return fragment;
        }

        public Factory(DefaultConstructorMarker marker) {
            this();
        }
    }

    /**
     * Called by the toolbar menu listener to open the filter screen.
     */
    public static final void handleFilterClick(TaskTabsFragment fragment) {
        fragment.startFilterActivity();
    }

    private final void startFilterActivity() {
        Intent intent = new Intent(requireActivity(), FilterActivity.class);
        intent.putExtra("filter_type", 22);
        intent.putExtra("filter_values", this.filterValues);
        // The result for request code 58 is handled in onActivityResult
        startActivityForResult(intent, 58);
    }

    /**
     * Rebuilds all five pages from scratch with the current filterValues, so a new filter reaches
     * every tab. Each page gets a type number from 1 to 5 in tab order, and the list is cleared
     * first so that repeated calls do not append duplicates.
     */
    private final void loadTabs() {
        this.tabs.clear();
        TaskListFragment newPage = TaskListFragment.Factory.newInstance(1, "", "", false, filterValues);
        FragmentActivity newLabelActivity = requireActivity();
        Intrinsics.checkNotNullExpressionValue(newLabelActivity, "requireActivity()");
        this.tabs.add(new TabsBean(newPage, AssistHelper.companion.getLocalizedString(newLabelActivity, "ASSIST_NEW")));
        TaskListFragment inProgressPage = TaskListFragment.Factory.newInstance(2, "", "", false, this.filterValues);
        FragmentActivity inProgressLabelActivity = requireActivity();
        Intrinsics.checkNotNullExpressionValue(inProgressLabelActivity, "requireActivity()");
        this.tabs.add(new TabsBean(inProgressPage, AssistHelper.companion.getLocalizedString(inProgressLabelActivity, "ASSIST_IN_PROGRESS")));
        TaskListFragment overduePage = TaskListFragment.Factory.newInstance(3, "", "", false, this.filterValues);
        FragmentActivity overdueLabelActivity = requireActivity();
        Intrinsics.checkNotNullExpressionValue(overdueLabelActivity, "requireActivity()");
        this.tabs.add(new TabsBean(overduePage, AssistHelper.companion.getLocalizedString(overdueLabelActivity, "ASSIST_OVERDUE")));
        TaskListFragment upcomingPage = TaskListFragment.Factory.newInstance(4, "", "", false, this.filterValues);
        FragmentActivity upcomingLabelActivity = requireActivity();
        Intrinsics.checkNotNullExpressionValue(upcomingLabelActivity, "requireActivity()");
        this.tabs.add(new TabsBean(upcomingPage, AssistHelper.companion.getLocalizedString(upcomingLabelActivity, "ASSIST_UPCOMING")));
        // The history page, type 5, is built inline in the same way as the four pages above.
        this.tabs.add(new TabsBean(TaskListFragment.Factory.newInstance(5, "", "", false, this.filterValues), AssistHelper.companion.getLocalizedString(requireActivity(), "ASSIST_HISTORY")));
        setupViewPager();
    }

    private final void setupViewPager() {
        // A new adapter is built on every loadTabs call and replaces the previous one on the
        // pager.
        this.pagerAdapter = new TabsPagerAdapter(getChildFragmentManager(), this.tabs, getActivity(), true);
        ViewPager viewPager = this.binding.viewpager;
        Intrinsics.checkNotNullExpressionValue(viewPager, "fragmentTaskBinding.viewpager");
        if (this.pagerAdapter != null) {
            // A limit equal to the page count, five here, keeps every page alive offscreen, so
            // switching tabs does not recreate a list.
            viewPager.setOffscreenPageLimit(this.pagerAdapter.getCount());
            ViewPager pager = this.binding.viewpager;
            Intrinsics.checkNotNullExpressionValue(pager, "fragmentTaskBinding.viewpager");
            pager.setAdapter(this.pagerAdapter);
            // The loop below relies on the tabs this call creates, one per page, so it must come
            // after it.
            this.binding.tabs.setupWithViewPager(this.binding.viewpager);
            TabLayout tabLayout = this.binding.tabs;
            Intrinsics.checkNotNullExpressionValue(tabLayout, "fragmentTaskBinding.tabs");
            // TabLayout mode 0 is scrollable and 1 is fixed; with five tabs, 5 > 3 selects
            // scrollable.
            tabLayout.setTabMode(this.tabs.size() > 3 ? 0 : 1);
            TabLayout tabStrip = this.binding.tabs;
            Intrinsics.checkNotNullExpressionValue(tabStrip, "fragmentTaskBinding.tabs");
            int tabCount = tabStrip.getTabCount();
            for (int i = 0; i < tabCount; i++) {
                TabLayout.Tab tab = this.binding.tabs.getTabAt(i);
                if (tab != null) {
                    if (this.pagerAdapter != null) {
                        // Replaces each default tab view with the adapter's custom view for the
                        // same index.
                        tab.setCustomView(this.pagerAdapter.createTabView(i));
                    } else {
                        Intrinsics.throwNpe();
                        throw null;
                    }
                } else {
                    Intrinsics.throwNpe();
                    throw null;
                }
            }
            return;
        }
        Intrinsics.throwNpe();
        throw null;
    }

    public void clearViewCache() {
        if (this.viewCache != null) {
            this.viewCache.clear();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Cancelled results are ignored entirely, including those meant
        // for child fragments.
        if (resultCode != -1) {
            return;
        }
        // Any request code other than the filter's is passed to every attached child fragment.
        if (requestCode != 58) {
            FragmentManager childFragmentManager = getChildFragmentManager();
            Intrinsics.checkNotNullExpressionValue(childFragmentManager, "childFragmentManager");
            List<Fragment> indexedFragments = childFragmentManager.getFragments();
            Intrinsics.checkNotNullExpressionValue(indexedFragments, "childFragmentManager.fragments");
            for (Fragment fragment : indexedFragments) {
                if (fragment != null) {
                    fragment.onActivityResult(requestCode, resultCode, intent);
                }
            }
            return;
        }
        // Stays 0 unless an applied filter reports a count in filter_menu_count, so clearing the
        // filter redraws the badge with 0.
        int filterCount = 0;
        // A null intent counts as no filter applied.
        boolean filterApplied = intent != null ? intent.getBooleanExtra("is_filter_applied", false) : false;
        String filterJson = "";
        if (filterApplied) {
            if (intent != null) {
                String stringExtra = intent.getStringExtra("filter_json");
                if (stringExtra != null) {
                    filterJson = stringExtra;
                }
            }
            // An applied filter with no filter_json extra still yields an empty filterValues, the
            // same result as having no filter.
            this.filterValues = filterJson;
            filterCount = intent != null ? intent.getIntExtra("filter_menu_count", 0) : filterCount;
        } else {
            this.filterValues = "";
        }
        FragmentActivity activity = getActivity();
        if (activity != null) {
            if (this.filterMenuItem != null) {
                Intrinsics.checkNotNullExpressionValue(activity, "it");
                Resources resources = getResources();
                Intrinsics.checkNotNullExpressionValue(resources, "resources");
                // filterMenuItem is set in onViewCreated; if it is still null when an activity is
                // present, the else branch throws instead of updating the icon.
                this.filterMenuItem.setIcon(AppHelper.utils.createBadgeDrawable(activity, filterCount, R.drawable.ic_menu_filter, resources));
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("menuFilter");
                throw null;
            }
        }
        // Rebuilds every page so that each one receives the updated filterValues.
        loadTabs();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        new JSONArray();
        new JSONArray();
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        // Uses an inflater from requireContext() instead of the one passed in. attachToParent is
        // false because the fragment framework adds the returned root itself.
        ViewDataBinding inflate = DataBindingUtil.inflate(LayoutInflater.from(requireContext()), R.layout.fragment_tickets, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "DataBindingUtil.inflate(…ickets, container, false)");
        this.binding = (FragmentTicketsBinding) inflate;
        if (this.binding != null) {
            View root = this.binding.getRoot();
            Intrinsics.checkNotNullExpressionValue(root, "fragmentTaskBinding.root");
            return root;
        }
        Intrinsics.throwUninitializedPropertyAccessException("fragmentTaskBinding");
        throw null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        // The toolBar binding is a container view, and the actual Toolbar is looked up inside it
        // by R.id.tool_bar each time it is needed.
        View titleBar = this.binding.toolBar;
        Intrinsics.checkNotNullExpressionValue(titleBar, "fragmentTaskBinding.toolBar");
        Toolbar titleToolbar = (Toolbar) titleBar.findViewById(R.id.tool_bar);
        Intrinsics.checkNotNullExpressionValue(titleToolbar, "fragmentTaskBinding.toolBar.tool_bar");
        FragmentActivity activity = requireActivity();
        Intrinsics.checkNotNullExpressionValue(activity, "requireActivity()");
        titleToolbar.setTitle(AssistHelper.companion.getLocalizedString(activity, "ASSIST_MY_SCHEDULED_TASKS"));
        View menuBar = this.binding.toolBar;
        Intrinsics.checkNotNullExpressionValue(menuBar, "fragmentTaskBinding.toolBar");
        ((Toolbar) menuBar.findViewById(R.id.tool_bar)).inflateMenu(R.menu.menu_tasks);
        // The menu was inflated just above; if it were not, findItem would return null and the
        // not-null check would throw.
        View filterBar = this.binding.toolBar;
        Intrinsics.checkNotNullExpressionValue(filterBar, "fragmentTaskBinding.toolBar");
        Toolbar filterToolbar = (Toolbar) filterBar.findViewById(R.id.tool_bar);
        Intrinsics.checkNotNullExpressionValue(filterToolbar, "fragmentTaskBinding.toolBar.tool_bar");
        MenuItem filterItem = filterToolbar.getMenu().findItem(R.id.menu_filter);
        Intrinsics.checkNotNullExpressionValue(filterItem, "fragmentTaskBinding.tool…indItem(R.id.menu_filter)");
        // Stored for onActivityResult, which redraws this item's icon with the filter count badge.
        this.filterMenuItem = filterItem;
        View clickBar = this.binding.toolBar;
        Intrinsics.checkNotNullExpressionValue(clickBar, "fragmentTaskBinding.toolBar");
        ((Toolbar) clickBar.findViewById(R.id.tool_bar)).setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {

            @Override
            public final boolean onMenuItemClick(MenuItem menuItem) {
                Intent intent;
                int searchType;
                Intrinsics.checkNotNullExpressionValue(menuItem, "it");
                int itemId = menuItem.getItemId();
                // The barcode item opens QR search with search type 9 and the search item opens
                // text search with type 3, and both share the launch code below. The filter item
                // opens FilterActivity, and any other item is consumed with no action.
                if (itemId != R.id.menu_barcode_scanner) {
                    if (itemId == R.id.menu_filter) {
                        TaskTabsFragment.handleFilterClick(TaskTabsFragment.this);
                        return true;
                    } else if (itemId != R.id.menu_search) {
                        return true;
                    } else {
                        intent = new Intent(TaskTabsFragment.this.requireActivity(), SearchActivity.class);
                        searchType = 3;
                    }
                } else {
                    intent = new Intent(TaskTabsFragment.this.requireActivity(), QRCodeSearchActivity.class);
                    searchType = 9;
                }
                intent.putExtra("search_type", searchType);
                TaskTabsFragment.this.startActivity(intent);
                return true;
            }
        });
        // Runs only after the binding and filterMenuItem are both ready.
        loadTabs();
    }
}
