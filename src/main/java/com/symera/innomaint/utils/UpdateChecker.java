/*
 * Shows an update prompt according to the update type stored in AppPreferences. Type 1 is a forced
 * update whose dialog offers only download or quit, and both end the activity. Type 2 is optional
 * and is shown at most once per stored postpone interval. Any other value shows nothing.
 */
package com.symera.innomaint.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import androidx.appcompat.app.AlertDialog;

import com.symera.innomaint.assist.AssistHelper;

public class UpdateChecker {



    public UpdateChecker(){

    }




    public static void checkForUpdate(final Activity activity) {

        int eu = new AppPreferences(activity).getUpdateType();
        if (eu == 1) {
            showUpdateDialog(activity, eu);
        } else if (eu == 2) {
            // A reminder time of 0 means none was stored yet, so the first call starts the
            // interval now instead of prompting at once. Example: with an interval of 86400000 ms,
            // the first call stores the current time and shows nothing; a call one day later shows
            // the dialog and restarts the interval.
            if (Long.valueOf(new AppPreferences(activity).getUpdateReminderTime()) == 0) {
                new AppPreferences(activity).setUpdateReminderTime(Long.valueOf(System.currentTimeMillis()));
            }
            long elapsed = System.currentTimeMillis() - Long.valueOf(new AppPreferences(activity).getUpdateReminderTime());
            if (elapsed >= Long.valueOf(new AppPreferences(activity).getUpdatePostponeInterval())) {
                new AppPreferences(activity).setUpdateReminderTime(Long.valueOf(System.currentTimeMillis()));
                showUpdateDialog(activity, eu);
            }
        }
    }

    private static void showUpdateDialog(final Activity activity, final int eu) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setMessage(AssistHelper.companion.getLocalizedString(activity, "ASSIST_NEW_VERSION_OF_THIS_APPLICATION_AVAILABLE"));
        builder.setPositiveButton(AssistHelper.companion.getLocalizedString(activity, "ASSIST_DOWNLOAD"), (dialog, which) -> {
            try {
                // The market link opens a store app. When no activity handles it, the same package
                // page opens in a browser.
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName())));
            } catch (ActivityNotFoundException anfe) {
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + activity.getPackageName())));
            }
            if (eu == 1) {
                activity.finish();
            }
        });

        if (eu == 1) // forced update
        {
            builder.setNegativeButton(AssistHelper.companion.getLocalizedString(activity, "ASSIST_QUIT"), (dialog, which) -> {
                activity.finish();
            });
        } else {
            // Remind me later only closes the dialog. A later checkForUpdate call with type 2
            // shows it again once the postpone interval has passed.
            builder.setNegativeButton(AssistHelper.companion.getLocalizedString(activity, "ASSIST_REMIND_ME_LATER"), (dialog, which) -> dialog.cancel());
        }

        Dialog dialogUpdate=builder.create();
        // Back and outside taps cannot dismiss it, so only the two buttons close it.
        dialogUpdate.setCancelable(false);
        dialogUpdate.setCanceledOnTouchOutside(false);
        dialogUpdate.show();
    }
}
