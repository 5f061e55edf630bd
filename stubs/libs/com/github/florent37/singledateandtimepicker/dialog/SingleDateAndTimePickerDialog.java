// Stand-in for com.github.florent37:singledateandtimepicker (not served by any registry): the
// builder of the picker dialog; display() shows the picker and hands the picked date to the listener.
package com.github.florent37.singledateandtimepicker.dialog;

import android.app.AlertDialog;
import android.content.Context;

import com.github.florent37.singledateandtimepicker.SingleDateAndTimePicker;

import java.util.Date;

public class SingleDateAndTimePickerDialog {

    public interface Listener {
        void onDateSelected(Date date);
    }

    public interface DisplayListener {
        void onDisplayed(SingleDateAndTimePicker picker);
    }

    public static class Builder {
        private final Context context;
        private boolean displayHours = true;
        private boolean displayMinutes = true;
        private int mainColor;
        private int backgroundColor;
        private Date minDate;
        private Date defaultDate;
        private String title;
        private Listener listener;
        private DisplayListener displayListener;

        public Builder(Context context) {
            this.context = context;
        }

        /** The picker opens as a dialog here either way. */
        public Builder bottomSheet() {
            return this;
        }

        /** Wheel curvature has no meaning for the platform pickers used here. */
        public Builder curved() {
            return this;
        }

        public Builder backgroundColor(int color) {
            backgroundColor = color;
            return this;
        }

        public Builder mainColor(int color) {
            mainColor = color;
            return this;
        }

        public Builder displayHours(boolean display) {
            displayHours = display;
            return this;
        }

        public Builder displayMinutes(boolean display) {
            displayMinutes = display;
            return this;
        }

        public Builder minDateRange(Date date) {
            minDate = date;
            return this;
        }

        public Builder defaultDate(Date date) {
            defaultDate = date;
            return this;
        }

        public Builder displayListener(DisplayListener displayListener) {
            this.displayListener = displayListener;
            return this;
        }

        public Builder title(String title) {
            this.title = title;
            return this;
        }

        public Builder listener(Listener listener) {
            this.listener = listener;
            return this;
        }

        public void display() {
            // A single time picker serves both flags here, so hours and minutes appear or hide
            // together, unlike the library, which shows or hides the hour and minute wheels
            // separately.
            SingleDateAndTimePicker picker = new SingleDateAndTimePicker(context, displayHours || displayMinutes);
            picker.setBackgroundColor(backgroundColor);
            if (minDate != null) {
                picker.setMinDate(minDate);
            }
            if (defaultDate != null) {
                picker.setDefaultDate(defaultDate);
            }
            AlertDialog dialog = new AlertDialog.Builder(context)
                    .setTitle(title)
                    .setView(picker)
                    .setPositiveButton(android.R.string.ok, (d, which) -> {
                        if (listener != null) {
                            listener.onDateSelected(picker.getDate());
                        }
                    })
                    .setNegativeButton(android.R.string.cancel, null)
                    .create();
            dialog.show();
            // mainColor only tints the OK button text here, while the library also uses it to
            // colour the picker's selected text.
            if (mainColor != 0) {
                dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(mainColor);
            }
            if (displayListener != null) {
                displayListener.onDisplayed(picker);
            }
        }
    }
}
