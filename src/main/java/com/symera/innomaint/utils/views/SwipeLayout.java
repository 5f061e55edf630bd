package com.symera.innomaint.utils.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.core.view.ViewCompat;
import androidx.customview.widget.ViewDragHelper;

/**
 * A row whose last child (the surface) can be dragged to the left to show the children lying
 * under it, which sit at the row's right edge. A release past half of their width leaves the row
 * open; anything less slides the surface back.
 */
public class SwipeLayout extends FrameLayout {

    private final ViewDragHelper dragHelper;

    private boolean rightSwipeEnabled = true;

    /** How far the surface is moved from its laid-out place, kept so a new layout pass keeps it. */
    private int surfaceOffset;

    public SwipeLayout(Context context) {
        this(context, null);
    }

    public SwipeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        dragHelper = ViewDragHelper.create(this, new DragCallback());
    }

    /**
     * Allows or blocks swiping the surface open. Blocking it also closes the row at once, so a
     * recycled row does not keep the actions of its previous item open.
     */
    public void setRightSwipeEnabled(boolean enabled) {
        rightSwipeEnabled = enabled;
        if (!enabled) {
            dragHelper.abort();
            View surface = getSurface();
            if (surface != null && surfaceOffset != 0) {
                surface.offsetLeftAndRight(-surfaceOffset);
            }
            surfaceOffset = 0;
        }
    }

    /** Closes the row: the surface slides back over the views under it. */
    public void l() {
        View surface = getSurface();
        if (surface != null
                && dragHelper.smoothSlideViewTo(surface, surface.getLeft() - surfaceOffset, surface.getTop())) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    private View getSurface() {
        return getChildCount() == 0 ? null : getChildAt(getChildCount() - 1);
    }

    /** The widest of the views under the surface: how far the surface can be dragged. */
    private int getDragRange() {
        int range = 0;
        for (int i = 0; i < getChildCount() - 1; i++) {
            range = Math.max(range, getChildAt(i).getWidth());
        }
        return range;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        View surface = getSurface();
        if (surface != null && surfaceOffset != 0) {
            surface.offsetLeftAndRight(surfaceOffset);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return rightSwipeEnabled && dragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!rightSwipeEnabled) {
            return super.onTouchEvent(event);
        }
        dragHelper.processTouchEvent(event);
        return true;
    }

    @Override
    public void computeScroll() {
        if (dragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    private final class DragCallback extends ViewDragHelper.Callback {

        @Override
        public boolean tryCaptureView(View child, int pointerId) {
            return rightSwipeEnabled && child == getSurface();
        }

        @Override
        public int getViewHorizontalDragRange(View child) {
            return getDragRange();
        }

        @Override
        public int clampViewPositionHorizontal(View child, int left, int dx) {
            int closedLeft = child.getLeft() - surfaceOffset;
            return Math.max(closedLeft - getDragRange(), Math.min(left, closedLeft));
        }

        @Override
        public int clampViewPositionVertical(View child, int top, int dy) {
            return child.getTop();
        }

        @Override
        public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
            surfaceOffset += dx;
        }

        @Override
        public void onViewReleased(View releasedChild, float xvel, float yvel) {
            int closedLeft = releasedChild.getLeft() - surfaceOffset;
            int range = getDragRange();
            boolean open = xvel < 0 || (xvel == 0 && -surfaceOffset > range / 2);
            dragHelper.settleCapturedViewAt(open ? closedLeft - range : closedLeft, releasedChild.getTop());
            ViewCompat.postInvalidateOnAnimation(SwipeLayout.this);
        }
    }
}
