/*
 * Builds an AlertDialog around a date-and-time picker from the arguments that
 * Companion.newInstance sets, and reports the chosen button to a listener that is set separately.
 */
package com.symera.innomaint.feature.profile.activity;

import android.app.Dialog;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.github.florent37.singledateandtimepicker.SingleDateAndTimePicker;

import java.util.Date;

/**
 * Picks a date and time. The positive button hands the picked value to onDateSelected, the
 * negative one to onDateCleared, so the caller can empty the field it targets.
 */
public final class DateTimeDialog extends DialogFragment {
    public static final Companion Companion = new Companion();
    /**
     * The listener is not kept in the arguments, so after the fragment is re-created it is null
     * until setListener is called again; button taps then just close the dialog.
     */
    private Listener listener;

    public interface Listener {
        void onDateSelected(Date date);

        void onDateCleared(Date date);
    }

    public final void setListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Throws unless the fragment was made with arguments, which newInstance always sets.
        Bundle arguments = requireArguments();
        final SingleDateAndTimePicker picker = new SingleDateAndTimePicker(requireActivity(), true);
        // Without a default date the picker starts at the current time.
        Date defaultDate = (Date) arguments.getSerializable("default_date");
        picker.setDefaultDate(defaultDate != null ? defaultDate : new Date());
        AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity());
        builder.setTitle(arguments.getString("title"));
        builder.setView(picker);
        builder.setPositiveButton(arguments.getString("positive_text"), (dialog, which) -> {
            if (listener != null) {
                listener.onDateSelected(picker.getDate());
            }
        });
        builder.setNegativeButton(arguments.getString("negative_text"), (dialog, which) -> {
            if (listener != null) {
                // Receives the picker's current date too, so the listener may use it or ignore it.
                listener.onDateCleared(picker.getDate());
            }
        });
        return builder.create();
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * Any of the strings may be null; a null defaultDate is stored as given and replaced by
         * the current time when the dialog is built.
         */
        public final DateTimeDialog newInstance(Date defaultDate, String title, String positiveText, String negativeText) {
            DateTimeDialog fragment = new DateTimeDialog();
            Bundle arguments = new Bundle();
            arguments.putSerializable("default_date", defaultDate);
            arguments.putString("title", title);
            arguments.putString("positive_text", positiveText);
            arguments.putString("negative_text", negativeText);
            fragment.setArguments(arguments);
            return fragment;
        }
    }
}
