/*
 * ViewPager whose swiping can be switched off at run time. With pagingEnabled false, both touch
 * hooks return false without calling ViewPager, so the pager neither intercepts nor handles drags
 * and its children still receive touches.
 */
package com.symera.innomaint.utils.calendarhelpers;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class CustomViewPager extends ViewPager {
    private boolean pagingEnabled = true;

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Sets the enabled state for the paging.
     *
     * @param enabled state for the paging enabled property
     */
    public void setPagingEnabled(boolean enabled) {
        pagingEnabled = enabled;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent motionEvent) {
        // Short-circuits, so ViewPager never sees the event while paging is disabled.
        return pagingEnabled && super.onInterceptTouchEvent(motionEvent);
    }

    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        return pagingEnabled && super.onTouchEvent(motionEvent);
    }
}
