package com.symera.innomaint.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Abstract base for the activity_frame_layout binding,
 * with the views typed as the code reads them.
 */
public abstract class FrameLayoutBinding extends ViewDataBinding {

    @NonNull
    public final FrameLayout contentFrame;

    protected FrameLayoutBinding(Object _bindingComponent, View _root,
            int _localFieldCount,
            FrameLayout contentFrame) {
        super(_bindingComponent, _root, _localFieldCount);
        this.contentFrame = contentFrame;
    }
}
