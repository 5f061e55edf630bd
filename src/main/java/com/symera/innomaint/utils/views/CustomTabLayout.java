/*
 * TabLayout subclass whose constructor calls an empty initialize hook; its tab and
 * indicator-colour overrides only pass through to TabLayout unchanged.
 */
package com.symera.innomaint.utils.views;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.tabs.TabLayout;

public final class CustomTabLayout extends TabLayout {
    /**
     * Does no setup yet; the constructor calls it only after TabLayout has finished its own
     * construction.
     */
    private final void initialize() {

    }

    @Override
    public void addTab(TabLayout.Tab tab) {
        super.addTab(tab);
    }

    @Override
    public void setSelectedTabIndicatorColor(int color) {
        super.setSelectedTabIndicatorColor(color);
    }

    public CustomTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.initialize();
    }

}
