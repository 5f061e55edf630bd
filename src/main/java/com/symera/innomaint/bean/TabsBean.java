package com.symera.innomaint.bean;

import androidx.fragment.app.Fragment;

/**
 * One page of a tab pager: the fragment shown and the title on its tab.
 */
public class TabsBean {
    private final Fragment fragment;
    private final String title;

    public TabsBean(Fragment fragment, String title) {
        this.fragment = fragment;
        this.title = title;
    }

    public Fragment getFragment() {
        return fragment;
    }

    public String getTitle() {
        return title;
    }
}
