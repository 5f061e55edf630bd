/*
 * Pages a ViewPager through a list of TabsBean entries, handing out each bean's own fragment and
 * title. It tracks the fragments currently instantiated by position, filled in instantiateItem and
 * cleared in destroyItem. createTabView builds the header view for a tab, picking one of two text
 * colour selectors.
 */
package com.symera.innomaint.assist;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.symera.innomaint.R;
import com.symera.innomaint.bean.TabsBean;
import com.symera.innomaint.utils.views.TextViewFont;

import java.util.List;

public class TabsPagerAdapter extends FragmentStatePagerAdapter {

    /**
     * Fragments are keyed by page position. They are added in instantiateItem and removed in destroyItem, so the map holds
     * only the positions this adapter has instantiated and not yet released.
     */
    private SparseArray<Fragment> fragments;
    /**
     * Held by reference, so the page count and titles follow the list's size and contents at the
     * time of each call.
     */
    private List<TabsBean> tabs;

    private Context context;
    private boolean usePrimaryColor;

    public TabsPagerAdapter(FragmentManager fm, List<TabsBean> tabs, Context context, boolean usePrimaryColor) {
        super(fm);
        this.fragments = new SparseArray<>();
        this.tabs = tabs;
        this.context = context;
        this.usePrimaryColor = usePrimaryColor;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        this.fragments.remove(position);
        super.destroyItem(container, position, object);
    }

    @Override
    public int getCount() {
        return tabs.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tabs.get(position).getTitle();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The superclass may return a fragment it already holds for this position instead of
        // calling getItem, so the returned object is the one recorded.
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        this.fragments.put(position, fragment);
        return fragment;
    }

    @Override
    public Fragment getItem(int position) {
        // Returns the fragment stored in the bean rather than a new one, so each position reuses
        // the same instance.
        return tabs.get(position).getFragment();
    }

    public View createTabView(final int position) {
        // Inflated without a parent, so the layout's root parameters are not applied until the
        // caller attaches the view to a tab.
        View tabView = LayoutInflater.from(context).inflate(R.layout.custom_tab, null);
        TextView titleView = (TextViewFont) tabView.findViewById(R.id.title);
        final TabsBean tab = tabs.get(position);
        // The flag chosen at construction picks which colour state list drives the title's
        // selected and unselected colours.
        if (usePrimaryColor)
            titleView.setTextColor(context.getResources().getColorStateList(R.color.new_tab_primary_selector));
        else
            titleView.setTextColor(context.getResources().getColorStateList(R.color.new_tab_selector));
        titleView.setText(tab.getTitle());

        return tabView;
    }
}
