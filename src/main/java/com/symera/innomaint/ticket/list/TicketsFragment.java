/*
 * Shows tickets as a ViewPager of four list fragments, with a TabLayout bound to it, built either
 * for assigned or for raised tickets. onViewCreated picks the mode. For an advanced role it reads
 * the mode from the arguments; otherwise a manager check decides, and the toolbar menu is set up
 * to launch the QR search, filter and text search screens. The filter screen is started for a
 * result, and onActivityResult stores the returned filter JSON, redraws the filter badge and
 * rebuilds the tabs, which recreates every list fragment with the new filters. ticketType and
 * filterValues are the state these paths share.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.symera.innomaint.R;
import com.symera.innomaint.assist.AppHelper;
import com.symera.innomaint.assist.AssistHelper;
import com.symera.innomaint.assist.TabsPagerAdapter;
import com.symera.innomaint.assist.TicketRules;
import com.symera.innomaint.bean.TabsBean;
import com.symera.innomaint.databinding.FragmentTicketsBinding;
import com.symera.innomaint.feature.common.activity.FilterActivity;
import com.symera.innomaint.feature.common.activity.QRCodeSearchActivity;
import com.symera.innomaint.feature.common.activity.SearchActivity;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Built through the static factory, which puts the ticket type and filter string into the
 * arguments that onViewCreated reads for advanced roles.
 */
public final class TicketsFragment extends Fragment {
   /**
    * Assigned in onCreateView, so onViewCreated and setupViewPager must only run after the view
    * has been inflated.
    */
   private FragmentTicketsBinding binding;
   private TabsPagerAdapter pagerAdapter;
   /**
    * Set only in the non-advanced branch of onViewCreated; while it is null, onActivityResult
    * ignores every result.
    */
   private MenuItem filterMenuItem;
   private HashMap viewCache;
   /**
    * Filter string handed to each list fragment on every rebuild; empty means no filter, and
    * onActivityResult replaces it.
    */
   private String filterValues = "";
   /**
    * Holds "Assigned" or "Raised"; it selects which tab setup runs and which filter type is sent
    * to the filter screen.
    */
   private String ticketType = "";
   /**
    * Reused across rebuilds; each setup method clears it and adds four entries before the adapter
    * is recreated.
    */
   private final ArrayList<TabsBean> tabs = new ArrayList<>();
   public static final TicketsFragment.Factory factory = new TicketsFragment.Factory();

   /**
    * Entry points called from the toolbar menu listener in onViewCreated, each forwarding to the
    * matching private launcher.
    */
   public static final void onBarcodeClicked(TicketsFragment fragment) {
      fragment.openQrSearch();
   }

   public static final void onFilterClicked(TicketsFragment fragment) {
      fragment.openFilter();
   }

   public static final void onSearchClicked(TicketsFragment fragment) {
      fragment.openSearch();
   }

   /**
    * Clears cached tickets, then fills tabs with four TicketListFragment pages created with 1
    * through 4 in tab order and the current filterValues, each titled by a localized key.
    */
   private void setupAssignedTabs() {
      TicketRules.Companion rules = TicketRules.companion;
      FragmentActivity activity = this.requireActivity();
      // Runs before the lists are recreated, so the cache is cleared on every rebuild, including
      // each filter change.
      rules.clearCachedTickets(activity);
      // Without this clear, a second call would append to the old entries and the pager would show
      // eight tabs.
      this.tabs.clear();
      ArrayList<TabsBean> tabList = this.tabs;
      TicketListFragment.Companion listFactory = TicketListFragment.Companion;
      String filters = this.filterValues;
      TicketListFragment fragment = listFactory.newInstance(1, "", "", false, filters);
      AssistHelper.Companion helper = AssistHelper.companion;
      FragmentActivity titleActivity = this.requireActivity();
      String title = helper.getLocalizedString(titleActivity, "ASSIST_NEW");
      tabList.add(new TabsBean(fragment, title));
      tabList = this.tabs;
      listFactory = TicketListFragment.Companion;
      filters = this.filterValues;
      fragment = listFactory.newInstance(2, "", "", false, filters);
      titleActivity = this.requireActivity();
      title = helper.getLocalizedString(titleActivity, "ASSIST_IN_PROGRESS");
      tabList.add(new TabsBean(fragment, title));
      tabList = this.tabs;
      listFactory = TicketListFragment.Companion;
      filters = this.filterValues;
      fragment = listFactory.newInstance(3, "", "", false, filters);
      titleActivity = this.requireActivity();
      title = helper.getLocalizedString(titleActivity, "ASSIST_OVERDUE");
      tabList.add(new TabsBean(fragment, title));
      tabList = this.tabs;
      listFactory = TicketListFragment.Companion;
      filters = this.filterValues;
      fragment = listFactory.newInstance(4, "", "", false, filters);
      titleActivity = this.requireActivity();
      title = helper.getLocalizedString(titleActivity, "ASSIST_HISTORY");
      tabList.add(new TabsBean(fragment, title));
      // Must follow the four adds, because the adapter and the offscreen limit are built from the
      // size of tabs.
      this.setupViewPager();
   }

   /**
    * Same four-tab build as setupAssignedTabs, but it calls clearAllCache and creates
    * TicketsListFragment pages, whose factory takes the filter string as its fourth argument.
    */
   private void setupRaisedTabs() {
      TicketRules.Companion rules = TicketRules.companion;
      FragmentActivity activity = this.requireActivity();
      rules.clearAllCache(activity);
      this.tabs.clear();
      ArrayList<TabsBean> tabList = this.tabs;
      TicketsListFragment.Companion listFactory = TicketsListFragment.Companion;
      String filters = this.filterValues;
      TicketsListFragment fragment = listFactory.newInstance(1, 0, "", filters, false, "");
      AssistHelper.Companion helper = AssistHelper.companion;
      FragmentActivity titleActivity = this.requireActivity();
      String title = helper.getLocalizedString(titleActivity, "ASSIST_NEW");
      tabList.add(new TabsBean(fragment, title));
      tabList = this.tabs;
      listFactory = TicketsListFragment.Companion;
      filters = this.filterValues;
      fragment = listFactory.newInstance(2, 0, "", filters, false, "");
      titleActivity = this.requireActivity();
      title = helper.getLocalizedString(titleActivity, "ASSIST_IN_PROGRESS");
      tabList.add(new TabsBean(fragment, title));
      tabList = this.tabs;
      listFactory = TicketsListFragment.Companion;
      filters = this.filterValues;
      fragment = listFactory.newInstance(3, 0, "", filters, false, "");
      titleActivity = this.requireActivity();
      title = helper.getLocalizedString(titleActivity, "ASSIST_OVERDUE");
      tabList.add(new TabsBean(fragment, title));
      tabList = this.tabs;
      listFactory = TicketsListFragment.Companion;
      filters = this.filterValues;
      fragment = listFactory.newInstance(4, 0, "", filters, false, "");
      titleActivity = this.requireActivity();
      title = helper.getLocalizedString(titleActivity, "ASSIST_HISTORY");
      tabList.add(new TabsBean(fragment, title));
      this.setupViewPager();
   }

   /**
    * Opens the QR search screen without waiting for a result; a manager gets one search_type value
    * and every other role gets the other.
    */
   private void openQrSearch() {
      Intent intent = new Intent(this.requireActivity(), QRCodeSearchActivity.class);
      TicketRules.Companion rules = TicketRules.companion;
      Context context = this.requireContext();
      int searchType;
      if (rules.isManagerRole(context)) {
         searchType = 16;
      } else {
         searchType = 17;
      }

      intent.putExtra("search_type", searchType);
      this.startActivity(intent);
   }

   /**
    * Any ticketType other than "Raised", including "Assigned", takes the second filter_type value.
    * The current filterValues go along, and request code 56 is the one onActivityResult checks
    * for.
    */
   private void openFilter() {
      Intent intent = new Intent(this.requireActivity(), FilterActivity.class);
      int filterType;
      if ("Raised".equals(this.ticketType)) {
         filterType = 19;
      } else {
         filterType = 18;
      }

      intent.putExtra("filter_type", filterType);
      intent.putExtra("filter_values", this.filterValues);
      this.startActivityForResult(intent, 56);
   }

   /**
    * Same role-based choice as openQrSearch, but it opens the text search screen with its own pair
    * of search_type values.
    */
   private void openSearch() {
      Intent intent = new Intent(this.requireActivity(), SearchActivity.class);
      TicketRules.Companion rules = TicketRules.companion;
      Context context = this.requireContext();
      int searchType;
      if (rules.isManagerRole(context)) {
         searchType = 5;
      } else {
         searchType = 4;
      }

      intent.putExtra("search_type", searchType);
      this.startActivity(intent);
   }

   /**
    * Creates a new adapter over tabs on every call, replacing the pager's previous adapter and its
    * pages.
    */
   private void setupViewPager() {
      byte mode;
      this.pagerAdapter = new TabsPagerAdapter(this.getChildFragmentManager(), this.tabs, this.getActivity(), true);
      FragmentTicketsBinding ticketsBinding = this.binding;
      ViewPager viewPager = ticketsBinding.viewpager;
      TabsPagerAdapter adapter = this.pagerAdapter;
      if (adapter == null) {
         throw new NullPointerException();
      }

      // The offscreen limit equals the page count, so with four tabs it is 4 and all list
      // fragments stay alive while the user switches tabs.
      viewPager.setOffscreenPageLimit(adapter.getCount());
      ticketsBinding = this.binding;
      viewPager = ticketsBinding.viewpager;
      viewPager.setAdapter(this.pagerAdapter);
      ticketsBinding = this.binding;
      TabLayout tabLayout = ticketsBinding.tabs;
      // setupWithViewPager rebuilds the tabs from the adapter, so the custom views set in the loop
      // below must come after it.
      tabLayout.setupWithViewPager(ticketsBinding.viewpager);
      ticketsBinding = this.binding;
      tabLayout = ticketsBinding.tabs;
      // scrollable tabs when there are more than three, fixed otherwise
      if (this.tabs.size() > 3) {
         mode = 0;
      } else {
         mode = 1;
      }

      tabLayout.setTabMode(mode);
      ticketsBinding = this.binding;
      tabLayout = ticketsBinding.tabs;
      int tabCount = tabLayout.getTabCount();

      // tabCount is read once after the tabs are rebuilt; each tab's default view is replaced by
      // the adapter's view for the same position.
      for(int position = 0; position < tabCount; ++position) {
         ticketsBinding = this.binding;
         TabLayout.Tab tab = ticketsBinding.tabs.getTabAt(position);
         if (tab == null) {
            throw new NullPointerException();
         }

         TabsPagerAdapter tabAdapter = this.pagerAdapter;
         if (tabAdapter == null) {
            throw new NullPointerException();
         }

         tab.setCustomView(tabAdapter.createTabView(position));
      }

   }

   public void clearViewCache() {
      HashMap cache = this.viewCache;
      if (cache != null) {
         cache.clear();
      }

   }

   @Override
   public void onActivityResult(int requestCode, int resultCode, Intent data) {
      super.onActivityResult(requestCode, resultCode, data);
      MenuItem menuItem = this.filterMenuItem;
      // Reacts only when the filter item exists, the result is OK and the request is 56; a
      // cancelled filter screen leaves the filters and tabs as they were.
      if (menuItem != null && resultCode == Activity.RESULT_OK && requestCode == 56) {
         boolean filterApplied;
         int filterCount;
         if (data != null) {
            filterApplied = data.getBooleanExtra("is_filter_applied", false);
         } else {
            filterApplied = false;
         }

         // When a filter is applied, the JSON defaults to "" and the count defaults to 0 if the
         // extras are missing. When no filter is applied, the filter is cleared and the badge is
         // reset; with a count of 3, for example, the badge shows 3.
         if (filterApplied) {
            String filterJson = "";
            if (data != null) {
               String extra = data.getStringExtra("filter_json");
               if (extra != null) {
                  filterJson = extra;
               }
            }

            this.filterValues = filterJson;
            if (data != null) {
               filterCount = data.getIntExtra("filter_menu_count", 0);
            } else {
               filterCount = 0;
            }
         } else {
            this.filterValues = "";
            filterCount = 0;
         }

         // Guards against a detached fragment, where getActivity returns null; the tabs are still
         // rebuilt below.
         FragmentActivity activity = this.getActivity();
         if (activity != null) {
            menuItem = this.filterMenuItem;
            AppHelper.Utils appHelper = AppHelper.utils;
            Resources resources = this.getResources();
            menuItem.setIcon(appHelper.createBadgeDrawable(activity, filterCount, R.drawable.ic_menu_filter, resources));
         }

         // Any ticketType other than "Assigned" rebuilds the raised tabs, so every list fragment
         // is recreated with the new filterValues.
         if ("Assigned".equals(this.ticketType)) {
            this.setupAssignedTabs();
         } else {
            this.setupRaisedTabs();
         }
      }

   }

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      // Starts every fragment instance with no filter until the arguments or a filter result set
      // one.
      this.filterValues = "";
   }

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      // Inflates with the inflater from requireContext rather than the one passed in, and does not
      // attach to the container, since the fragment returns the root itself.
      ViewDataBinding inflated = DataBindingUtil.inflate(LayoutInflater.from(this.requireContext()), R.layout.fragment_tickets, container, false);
      FragmentTicketsBinding ticketsBinding = (FragmentTicketsBinding)inflated;
      this.binding = ticketsBinding;
      return ticketsBinding.getRoot();
   }

   @Override
   public void onDestroyView() {
      super.onDestroyView();
      this.clearViewCache();
   }

   @Override
   public void onViewCreated(View view, Bundle savedInstanceState) {
      super.onViewCreated(view, savedInstanceState);
      AssistHelper.Companion helper = AssistHelper.companion;
      FragmentActivity activity = this.requireActivity();
      // Advanced roles take the ticket type and filters from the arguments; the other roles
      // configure the toolbar and choose the type from the manager check.
      boolean advancedRole = helper.isAdvancedRole(activity);
      if (advancedRole) {
         // ticket type and filters come from the arguments; the own toolbar is hidden
         Bundle arguments = this.getArguments();
         String ticketTypes;
         if (arguments != null) {
            ticketTypes = arguments.getString("ticket_types");
         } else {
            ticketTypes = null;
         }

         // Throws if the arguments lack "ticket_types", so fragments for advanced roles must be
         // made with Factory.newInstance and non-null values; the same holds for "filter_values"
         // below.
         if (ticketTypes == null) {
            throw new NullPointerException();
         }

         this.ticketType = ticketTypes;
         arguments = this.getArguments();
         String filters;
         if (arguments != null) {
            filters = arguments.getString("filter_values");
         } else {
            filters = null;
         }

         if (filters == null) {
            throw new NullPointerException();
         }

         this.filterValues = filters;
         FragmentTicketsBinding ticketsBinding = this.binding;
         View toolBarView = ticketsBinding.toolBar;
         Toolbar toolbar = (Toolbar)toolBarView.findViewById(R.id.tool_bar);
         // The toolbar is hidden and its menu is never inflated, so filterMenuItem stays null and
         // filter results are ignored in this mode.
         toolbar.setVisibility(View.GONE);
         if ("Assigned".equals(this.ticketType)) {
            this.setupAssignedTabs();
            return;
         }

         // A type that is neither "Assigned" nor "Raised" returns without building any tabs;
         // "Raised" falls through to setupRaisedTabs at the end.
         if (!"Raised".equals(this.ticketType)) {
            return;
         }
      } else {
         FragmentTicketsBinding ticketsBinding = this.binding;
         View toolBarView = ticketsBinding.toolBar;
         Toolbar toolbar = (Toolbar)toolBarView.findViewById(R.id.tool_bar);
         FragmentActivity titleActivity = this.requireActivity();
         toolbar.setTitle(helper.getLocalizedString(titleActivity, "ASSIST_TICKETS"));
         ticketsBinding = this.binding;
         toolBarView = ticketsBinding.toolBar;
         toolbar = (Toolbar)toolBarView.findViewById(R.id.tool_bar);
         toolbar.inflateMenu(R.menu.menu_tickets);
         ticketsBinding = this.binding;
         toolBarView = ticketsBinding.toolBar;
         toolbar = (Toolbar)toolBarView.findViewById(R.id.tool_bar);
         Menu menu = toolbar.getMenu();
         MenuItem filterItem = menu.findItem(R.id.menu_filter);
         this.filterMenuItem = filterItem;
         AppHelper.Utils appHelper = AppHelper.utils;
         FragmentActivity iconActivity = this.requireActivity();
         Resources resources = this.getResources();
         // The badge starts at 0 because the arguments are not read in this branch and
         // filterValues is still empty.
         filterItem.setIcon(appHelper.createBadgeDrawable(iconActivity, 0, R.drawable.ic_menu_filter, resources));
         ticketsBinding = this.binding;
         toolBarView = ticketsBinding.toolBar;
         toolbar = (Toolbar)toolBarView.findViewById(R.id.tool_bar);
         toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public final boolean onMenuItemClick(MenuItem it) {
               // Returns true for every item, including IDs that match no case, so all clicks
               // count as handled.
               switch (it.getItemId()) {
                  case R.id.menu_barcode_scanner:
                     TicketsFragment.onBarcodeClicked(TicketsFragment.this);
                     break;
                  case R.id.menu_filter:
                     TicketsFragment.onFilterClicked(TicketsFragment.this);
                     break;
                  case R.id.menu_search:
                     TicketsFragment.onSearchClicked(TicketsFragment.this);
               }

               return true;
            }
         });
         TicketRules.Companion rules = TicketRules.companion;
         Context context = this.requireContext();
         // Managers get the assigned tabs; every other non-advanced role is set to "Raised" and
         // reaches setupRaisedTabs below.
         if (rules.isManagerRole(context)) {
            this.ticketType = "Assigned";
            this.setupAssignedTabs();
            return;
         }

         this.ticketType = "Raised";
      }

      // Reached by the advanced "Raised" path and by non-manager, non-advanced roles.
      this.setupRaisedTabs();
   }

   public static final class Factory {
      /**
       * Both strings become arguments; onViewCreated requires them to be non-null when the user
       * has an advanced role.
       */
      public final TicketsFragment newInstance(String ticketTypes, String filterValues) {
         TicketsFragment fragment = new TicketsFragment();
         Bundle arguments = new Bundle();
         arguments.putString("ticket_types", ticketTypes);
         arguments.putString("filter_values", filterValues);
         fragment.setArguments(arguments);
         return fragment;
      }

      /**
       * Private, so the static factory field is the only instance.
       */
      private Factory() {
      }
   }
}
