// Stand-in for com.github.florent37:singledateandtimepicker (not served by any registry): one view
// that picks a day and, where shown, a time of day; getDate() is what was picked.
package com.github.florent37.singledateandtimepicker;

import android.content.Context;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TimePicker;

import java.util.Calendar;
import java.util.Date;

/**
 * The day and time come from a platform DatePicker stacked above a platform TimePicker here,
 * unlike the library's view, which is built from scrolling wheels.
 */
public class SingleDateAndTimePicker extends LinearLayout {
    private final DatePicker datePicker;
    private final TimePicker timePicker;

    public SingleDateAndTimePicker(Context context, boolean displayTime) {
        super(context);
        setOrientation(VERTICAL);
        datePicker = new DatePicker(context);
        addView(datePicker);
        timePicker = new TimePicker(context);
        timePicker.setVisibility(displayTime ? VISIBLE : GONE);
        addView(timePicker);
    }

    public void setMinDate(Date minDate) {
        datePicker.setMinDate(minDate.getTime());
    }

    public void setDefaultDate(Date date) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        datePicker.updateDate(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH));
        timePicker.setHour(cal.get(Calendar.HOUR_OF_DAY));
        timePicker.setMinute(cal.get(Calendar.MINUTE));
    }

    public Date getDate() {
        Calendar cal = Calendar.getInstance();
        cal.clear();
        if (timePicker.getVisibility() == VISIBLE) {
            cal.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth(),
                    timePicker.getHour(), timePicker.getMinute());
        } else {
            cal.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth());
        }
        return cal.getTime();
    }
}
