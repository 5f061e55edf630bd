/*
 * Extends the platform TimePicker so that tapping its AM/PM toggle reports the flipped time to the
 * registered OnTimeChangedListener. After inflation, attachTouchListeners walks fixed child
 * indexes to the two AM/PM views and gives both of them one touch listener. handleTouch reads the
 * current time, shifts the hour by twelve and calls the listener saved by
 * setOnTimeChangedListener, which must be set before any touch.
 */
package com.symera.innomaint.utils;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.TimePicker;

import com.symera.innomaint.assist.AssistHelper;

public class AMPMTimePicker extends TimePicker {


    private TimePicker.OnTimeChangedListener timeChangedListener;
    OnTouchListener touchListener = (view, motionEvent) -> handleTouch(view, motionEvent);


    public AMPMTimePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Child views exist only once inflation finishes, so the AM/PM views are looked up here.
        attachTouchListeners();
    }

    // Finds the AM/PM views inside the platform layout, whose structure differs by API level and orientation.
    private void attachTouchListeners() {
        try {
            ViewGroup amPmParent1;

            // Below API 21 nothing is attached. Orientation 2 is landscape, where the AM/PM group
            // sits at a different child path.
            if (Build.VERSION.SDK_INT >= 21) {
                ViewGroup parent0 = (ViewGroup) getChildAt(0);
                if (Build.VERSION.SDK_INT >= 23) {
                    amPmParent1 = (getResources().getConfiguration().orientation == 2) ? (ViewGroup) ((ViewGroup) parent0.getChildAt(1)).getChildAt(1) : (ViewGroup) ((ViewGroup) parent0.getChildAt(0)).getChildAt(3);
                }else {
                    ViewGroup amPmParent0 = (ViewGroup) ((ViewGroup) parent0.getChildAt(0)).getChildAt(0);
                    amPmParent1 = (getResources().getConfiguration().orientation == 2) ? (ViewGroup) ((ViewGroup) amPmParent0.getChildAt(0)).getChildAt(3) : (ViewGroup) amPmParent0.getChildAt(3);
                }
                View amPmView0 = amPmParent1.getChildAt(0);
                View amPmView1 = amPmParent1.getChildAt(1);
                amPmView0.setOnTouchListener(touchListener);
                amPmView1.setOnTouchListener(touchListener);
            }
        }catch (Exception ex){
            // If the layout does not match these indexes, a cast or null access throws. The
            // exception is logged and the picker works without the AM/PM hook.
            AssistHelper.companion.logException(ex);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                ViewParent p = AMPMTimePicker.this.getParent();
                if (p != null) {
                    // Keeps ancestors such as scroll containers from taking over the gesture that
                    // starts with this press.
                    p.requestDisallowInterceptTouchEvent(true);
                }
        }
        return false; // Don't steal the event
    }

    @Override
    public void setOnTimeChangedListener(TimePicker.OnTimeChangedListener onTimeChangedListener) {
        super.setOnTimeChangedListener(onTimeChangedListener);
        timeChangedListener = onTimeChangedListener;
    }

    private boolean handleTouch(View view, MotionEvent event) {
        int hourOfDay;
        int min;

        // getHour and getMinute exist only from API 23, so older releases use getCurrentHour and
        // getCurrentMinute.
        if(Build.VERSION.SDK_INT<23){
            hourOfDay = AMPMTimePicker.this.getCurrentHour();
            min = AMPMTimePicker.this.getCurrentMinute();
        }else {
            hourOfDay = AMPMTimePicker.this.getHour();
            min = AMPMTimePicker.this.getMinute();
        }

        // Predicts the hour after the toggle: 14 becomes 2 and 9 becomes 21. The touch listener
        // runs before the view handles the touch, so the listener hears the new time first.
        if (hourOfDay >= 12) {
            hourOfDay -= 12;
        } else {
            hourOfDay += 12;
        }

        timeChangedListener.onTimeChanged(AMPMTimePicker.this, hourOfDay, min);
        return false; // Have touch processed as normal
    }

}
