package com.symera.innomaint.feature.utils.dialog.listener;

import java.util.Date;

/**
 * Receives the date and time picked in the bottom date-time picker.
 */
public interface ApprovalListener {

    void onDateSelected(Date date);
}
