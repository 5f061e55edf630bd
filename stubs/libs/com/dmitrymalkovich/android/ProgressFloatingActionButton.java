// Stand-in for com.dmitrymalkovich.android:progress-fab (not served by any registry): the frame
// that holds a floating action button and the progress bar drawn around it.
package com.dmitrymalkovich.android;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class ProgressFloatingActionButton extends FrameLayout {
    public ProgressFloatingActionButton(Context context) {
        super(context);
    }

    public ProgressFloatingActionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
