/*
 * Receives the outcome of a location-settings check and, when the user has to change settings,
 * opens the system dialog from the given activity. Other status codes are ignored.
 */
package com.symera.innomaint.utils.location;

import android.content.IntentSender;

import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationSettingsResult;

final class LocationSettingsCallback<R extends Result> implements ResultCallback<LocationSettingsResult> {
    final FragmentActivity activity;

    LocationSettingsCallback(FragmentActivity fragmentActivity) {
        this.activity = fragmentActivity;
    }

    @Override
    public final void onResult(LocationSettingsResult locationSettingsResult) {
        Status status = locationSettingsResult.getStatus();
        // status code 6: the user has to resolve the location settings
        if (status.getStatusCode() == 6) {
            try {
                // The dialog's outcome returns to the activity's onActivityResult with request
                // code 1000.
                status.startResolutionForResult(this.activity, 1000);
            } catch (IntentSender.SendIntentException e) {
            }
        }
    }
}
