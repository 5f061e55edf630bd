package com.symera.innomaint.feature.utils.dialog.listener;

/**
 * Receives what a date or time picker picked.
 */
public interface ActionListener {

    default void onDateSet(int year, int month, int dayOfMonth) {
    }

    default void onTimeSet(int hour, int minute, int second) {
    }
}
