package com.symera.innomaint.utils.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * LinearLayoutManager whose supportsPredictiveItemAnimations() always returns false.
 */
public final class LinearLayoutManagerWrapper extends LinearLayoutManager {

    /**
     * This is the only change from LinearLayoutManager, and the result never depends on state or
     * layout.
     */
    @Override
    public boolean supportsPredictiveItemAnimations() {
        return false;
    }

    /**
     * Constructor for LinearLayoutManagerWrapper that takes in the context.
     *
     * @param context The current context.
     */
    public LinearLayoutManagerWrapper(Context context) {
        super(context);
    }

    /**
     * Constructor for LinearLayoutManagerWrapper used when inflating from attributes.
     *
     * @param context      The current context.
     * @param attrs        The attribute set.
     * @param defStyleAttr The default style attribute.
     * @param defStyleRes  The default style resource.
     */
    public LinearLayoutManagerWrapper(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        // This four-argument signature lets the manager be named by a RecyclerView layoutManager
        // XML attribute.
        super(context, attrs, defStyleAttr, defStyleRes);
    }

}
