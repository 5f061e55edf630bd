/*
 * Builds the site inspection screen: a toolbar with a localized title and a search action, and a
 * ViewPager of three SiteInsListFragment tabs. The tabs have types 1, 2 and 3 and are titled from
 * the localized keys for New, In Progress and Completed. onCreateView inflates the data binding
 * into layoutBinding. onViewCreated then reads it to set up the toolbar, clear the ticket cache
 * through TicketDao, build a TabsPagerAdapter on the child fragment manager and attach it to the
 * TabLayout. Instances come from FACTORY.newInstance, which gives each one an empty arguments
 * Bundle.
 */
package com.symera.innomaint.siteinspection.ui;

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
import com.symera.innomaint.assist.TabsPagerAdapter;
import com.symera.innomaint.bean.TabsBean;
import com.symera.innomaint.databinding.FragmentTicketsBinding;
import com.symera.innomaint.feature.common.activity.SearchActivity;
import com.symera.innomaint.data.dao.TicketDao;
import com.symera.innomaint.utils.database.room.InnomaintDatabase;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Tickets fragment
 */
public final class TicketsFragment extends Fragment {
  private HashMap findViewCache;
  /**
   * Assigned in onCreateView; onViewCreated relies on it being set there first.
   */
  public FragmentTicketsBinding layoutBinding;
  private TabsPagerAdapter pagerAdapter;
  public static final TicketsFragment.TicketsFragmentFactory FACTORY = new TicketsFragment.TicketsFragmentFactory();

  /**
   * Does nothing while findViewCache is null.
   */
  public void clearFindViewCache() {
    HashMap cache = this.findViewCache;
    if (cache != null) {
      cache.clear();
    }

  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // attachToRoot is false because the fragment manager adds the returned root view to container
    // itself.
    ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(this.requireContext()), R.layout.fragment_tickets, container, false);
    this.layoutBinding = (FragmentTicketsBinding)binding;
    FragmentTicketsBinding inflatedBinding = this.layoutBinding;
    return inflatedBinding.getRoot();
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    this.clearFindViewCache();
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    FragmentTicketsBinding binding = this.layoutBinding;
    Toolbar toolbar;
    View toolBarView = binding.toolBar;
    int toolbarId = R.id.tool_bar;
    // The toolbar is the view with id tool_bar; looked up from the toolBar view it is the toolBar
    // itself. All three toolbar steps below look it up this way.
    View toolbarChild = toolBarView.findViewById(toolbarId);
    toolbar = (Toolbar)toolbarChild;
    AssistHelper.Companion assistHelper = AssistHelper.companion;
    FragmentActivity activity = this.requireActivity();
    toolbar.setTitle(assistHelper.getLocalizedString(activity, "ASSIST_SITE_INSPECTION"));
    binding = this.layoutBinding;
    toolBarView = binding.toolBar;
    ((Toolbar)toolBarView.findViewById(toolbarId)).inflateMenu(R.menu.menu_amc);
    binding = this.layoutBinding;
    toolBarView = binding.toolBar;
    ((Toolbar)toolBarView.findViewById(toolbarId)).setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
      @Override
      public final boolean onMenuItemClick(MenuItem item) {
        // Only the search item does anything; search_type 11 is passed to SearchActivity as it
        // stands.
        if (item.getItemId() == R.id.menu_search) {
          Intent intent = new Intent(TicketsFragment.this.requireActivity(), SearchActivity.class);
          intent.putExtra("search_type", 11);
          TicketsFragment.this.startActivity(intent);
        }

        // Returns true for every item, so the click counts as handled even when it is not the
        // search item.
        return true;
      }
    });
    ArrayList<TabsBean> tabList = new ArrayList<>();
    InnomaintDatabase.Companion databaseCompanion = InnomaintDatabase.Companion;
    FragmentActivity databaseActivity = this.requireActivity();
    InnomaintDatabase database = databaseCompanion.getDatabase(databaseActivity);
    if (database != null) {
      TicketDao ticketDao = database.ticketDao();
      if (ticketDao != null) {
        // Runs each time the view is created, before the tab fragments below exist, so whatever
        // clearAllCache removes is gone before any tab is built.
        ticketDao.clearAllCache();
      }
    }

    SiteInsListFragment.Companion listFactory = SiteInsListFragment.Companion;
    // Tab order follows the order of adding to tabList: type 1 is New, 2 is In Progress and 3 is
    // Completed.
    SiteInsListFragment tabFragment = listFactory.newInstance(1);
    activity = this.requireActivity();
    String newTitle = assistHelper.getLocalizedString(activity, "ASSIST_NEW");
    tabList.add(new TabsBean(tabFragment, newTitle));
    tabFragment = listFactory.newInstance(2);
    activity = this.requireActivity();
    String inProgressTitle = assistHelper.getLocalizedString(activity, "ASSIST_IN_PROGRESS");
    tabList.add(new TabsBean(tabFragment, inProgressTitle));
    tabFragment = listFactory.newInstance(3);
    activity = this.requireActivity();
    String completedTitle = assistHelper.getLocalizedString(activity, "ASSIST_COMPLETED");
    tabList.add(new TabsBean(tabFragment, completedTitle));
    FragmentManager childFragmentManager = this.getChildFragmentManager();
    activity = this.getActivity();
    // The child fragment manager is used because the tab fragments are nested inside this
    // fragment.
    this.pagerAdapter = new TabsPagerAdapter(childFragmentManager, tabList, activity, true);
    binding = this.layoutBinding;
    ViewPager viewPager = binding.viewpager;
    TabsPagerAdapter adapter = this.pagerAdapter;
    // The limit equals the page count, 3 here, so the ViewPager keeps every tab's fragment alive
    // instead of recreating distant ones on swipes.
    viewPager.setOffscreenPageLimit(adapter.getCount());
    binding = this.layoutBinding;
    viewPager = binding.viewpager;
    viewPager.setAdapter(this.pagerAdapter);
    binding = this.layoutBinding;
    TabLayout tabLayout = binding.tabs;
    binding = this.layoutBinding;
    // setupWithViewPager builds the tabs from the adapter, so it must come after setAdapter. It
    // also replaces the tabs and any custom views on them, which is why the custom-view loop runs
    // last.
    tabLayout.setupWithViewPager(binding.viewpager);
    binding = this.layoutBinding;
    tabLayout = binding.tabs;
    // scrollable tabs when there are more than three, fixed otherwise
    int tabMode;
    if (tabList.size() > 3) {
      // 0 and 1 are TabLayout's MODE_SCROLLABLE and MODE_FIXED. With the three tabs built here, 3
      // > 3 is false, so the tabs are fixed.
      tabMode = 0;
    } else {
      tabMode = 1;
    }

    tabLayout.setTabMode(tabMode);
    binding = this.layoutBinding;
    tabLayout = binding.tabs;
    int tabCount = tabLayout.getTabCount();

    // The loop bound is the TabLayout's own count, so getTabAt never goes past the last tab; each
    // tab gets the adapter's custom view for its position.
    for(int i = 0; i < tabCount; ++i) {
      binding = this.layoutBinding;
      TabLayout.Tab tab = binding.tabs.getTabAt(i);
      TabsPagerAdapter tabAdapter = this.pagerAdapter;
      tab.setCustomView(tabAdapter.createTabView(i));
    }

  }

  public TicketsFragment() {
  }

  /**
   * Reached through FACTORY; the private constructor means no other factory instances can be made.
   */
  public static final class TicketsFragmentFactory {
    public final TicketsFragment newInstance() {
      TicketsFragment fragment = new TicketsFragment();
      // The arguments Bundle is empty, but setting it means getArguments returns a Bundle rather
      // than null.
      fragment.setArguments(new Bundle());
      return fragment;
    }

    private TicketsFragmentFactory() {
    }
  }
}
