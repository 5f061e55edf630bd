package com.symera.innomaint.feature.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * Download progress of a document row. It is a determinate bar, so the count passed to
 * setProgress (out of the default maximum of 100) is what it draws.
 */
public class RingProgressBar extends ProgressBar {

    public RingProgressBar(Context context) {
        this(context, null);
    }

    public RingProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.progressBarStyleHorizontal);
        setIndeterminate(false);
    }
}
