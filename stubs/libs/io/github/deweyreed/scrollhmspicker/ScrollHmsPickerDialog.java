// Stand-in for io.github.deweyreed:scrollhmspicker (not served by any registry): a dialog with an
// hours, a minutes and a seconds wheel; OK hands the picked duration to the handler.
package io.github.deweyreed.scrollhmspicker;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import androidx.fragment.app.DialogFragment;

/**
 * The duration is picked on three platform NumberPicker wheels in an AlertDialog here, unlike the
 * library, which uses its own scrolling picker view.
 */
public class ScrollHmsPickerDialog extends DialogFragment {

    public interface HmsPickHandler {
        void onHmsPick(int reference, int hours, int minutes, int seconds);
    }

    int reference;
    int hours;
    int minutes;
    int seconds;
    String title;
    int colorBackground;
    HmsPickHandler handler;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        LinearLayout wheels = new LinearLayout(requireContext());
        NumberPicker hourWheel = wheel(wheels, 99, hours);
        NumberPicker minuteWheel = wheel(wheels, 59, minutes);
        NumberPicker secondWheel = wheel(wheels, 59, seconds);
        if (colorBackground != 0) {
            wheels.setBackgroundResource(colorBackground);
        }
        return new AlertDialog.Builder(requireContext())
                .setTitle(title)
                .setView(wheels)
                .setPositiveButton(android.R.string.ok, (d, which) -> {
                    if (handler != null) {
                        handler.onHmsPick(reference, hourWheel.getValue(), minuteWheel.getValue(),
                                secondWheel.getValue());
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .create();
    }

    private NumberPicker wheel(LinearLayout parent, int max, int value) {
        NumberPicker picker = new NumberPicker(parent.getContext());
        picker.setMinValue(0);
        picker.setMaxValue(max);
        picker.setValue(Math.min(value, max));
        parent.addView(picker);
        return picker;
    }
}
