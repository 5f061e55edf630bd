/*
 * Maps AppBarLayout offsets to three states: expanded at offset 0, collapsed at or beyond the full
 * scroll range, and idle in between. onStateChanged fires only when the state differs from the
 * stored one, while onOffset fires on every callback with the collapsed fraction.
 */
package com.symera.innomaint.utils.permission;

import com.google.android.material.appbar.AppBarLayout;

public abstract class AppBarStateListener implements AppBarLayout.OnOffsetChangedListener {

    /**
     * Starts as IDLE, so a first callback in the middle range triggers no onStateChanged.
     */
    private AppBarState currentState = AppBarState.IDLE;

    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int i) {
        // 展开状态
        if (i == 0) {
            if (currentState != AppBarState.EXPANDED) {
                onStateChanged(appBarLayout, AppBarState.EXPANDED);
            }
            currentState = AppBarState.EXPANDED;
        } else if (Math.abs(i) >= appBarLayout.getTotalScrollRange()) {  // 折叠状态
            if (currentState != AppBarState.COLLAPSED) {
                onStateChanged(appBarLayout, AppBarState.COLLAPSED);
            }
            currentState = AppBarState.COLLAPSED;
        } else { // 中间状态
            if (currentState != AppBarState.IDLE) {
                onStateChanged(appBarLayout, AppBarState.IDLE);
            }
            currentState = AppBarState.IDLE;
        }
        // The offset is 0 or negative; for example, -150 with a range of 300 gives 0.5.
        onOffset(currentState, Math.abs(i / (float) appBarLayout.getTotalScrollRange()));
    }

    /**
     * 这里可以自定义唯一变量监听AppBar滚动偏移量得一些属性
     * @param state 偏移状态
     * @param percentage 偏移百分比
     */
    public abstract void onOffset(AppBarState state, float percentage);

    /**
     * 可以监听三种状态得微调触发
     * @param appBarLayout
     * @param state
     */
    public abstract void onStateChanged(AppBarLayout appBarLayout, AppBarState state);

    public enum AppBarState {
        EXPANDED, COLLAPSED, IDLE
    }
}
