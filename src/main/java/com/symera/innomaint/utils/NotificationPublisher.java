/*
 * Broadcast receiver that reads the "message" string extra and shows it both as a toast and as a
 * notification.
 */
package com.symera.innomaint.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.symera.innomaint.assist.AppHelper;

public class NotificationPublisher extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        AppHelper.utils.showToast(context, intent.getStringExtra("message"));
        AppHelper.utils.showNotification(context, intent.getStringExtra("message"));
    }
}
