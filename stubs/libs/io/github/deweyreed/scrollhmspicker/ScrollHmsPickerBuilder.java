// Stand-in for io.github.deweyreed:scrollhmspicker (not served by any registry): builds and shows
// the duration picker dialog.
package io.github.deweyreed.scrollhmspicker;

import androidx.fragment.app.FragmentManager;

public class ScrollHmsPickerBuilder {
    private final FragmentManager fragmentManager;
    private final ScrollHmsPickerDialog dialog = new ScrollHmsPickerDialog();

    public ScrollHmsPickerBuilder(FragmentManager fragmentManager, ScrollHmsPickerDialog.HmsPickHandler handler) {
        this.fragmentManager = fragmentManager;
        dialog.handler = handler;
    }

    public ScrollHmsPickerBuilder setReference(int reference) {
        dialog.reference = reference;
        return this;
    }

    public ScrollHmsPickerBuilder setTime(int hours, int minutes, int seconds) {
        dialog.hours = hours;
        dialog.minutes = minutes;
        dialog.seconds = seconds;
        return this;
    }

    /** The platform wheels step on their own. */
    public ScrollHmsPickerBuilder setAutoStep(boolean autoStep) {
        return this;
    }

    /** Wheel text colours are the platform's here. */
    public ScrollHmsPickerBuilder setColorNormal(int colorRes) {
        return this;
    }

    /** Wheel text colours are the platform's here. */
    public ScrollHmsPickerBuilder setColorSelected(int colorRes) {
        return this;
    }

    public ScrollHmsPickerBuilder setColorBackground(int colorRes) {
        dialog.colorBackground = colorRes;
        return this;
    }

    public ScrollHmsPickerBuilder setTitle(String title) {
        dialog.title = title;
        return this;
    }

    public void show() {
        dialog.show(fragmentManager, "ScrollHmsPickerDialog");
    }
}
