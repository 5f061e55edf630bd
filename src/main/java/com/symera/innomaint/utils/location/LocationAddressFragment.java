/*
 * Gets the device position once fine-location permission is granted and turns it into a readable
 * address. onCreate starts the chain: the permission callback builds and connects a Play Services
 * client, prepares a location request and has the settings API check that location is usable. On
 * connection the last known position is used if there is one, otherwise updates are requested.
 * Each position is stored in latitude and longitude, and a LocationNameLookupTask writes the
 * geocoded text into address. The client is disconnected in onPause and reconnected in onResume,
 * so updates follow the visible lifecycle.
 */
package com.symera.innomaint.utils.location;

import android.Manifest;
import android.content.IntentSender;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.AsyncTask;
import android.os.Bundle;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.symera.innomaint.assist.AssistHelper;
import com.symera.innomaint.utils.permission.PermissionListener;
import com.symera.innomaint.utils.views.ProgressHud;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public class LocationAddressFragment extends BasePermissionFragment implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener, com.google.android.gms.location.LocationListener {
    /**
     * Placeholder that getAddress returns until a lookup sets a real address.
     */
    private String address = "--";
    private HashMap addressCache;
    private double latitude;
    private double longitude;
    private GoogleApiClient googleApiClient;
    private LocationRequest locationRequest;

    /**
     * Runs from onCreate. Nothing connects until permission is granted; onDenied does nothing, so
     * googleApiClient stays null and the lifecycle methods below skip their work.
     */
    private final void startLocationTracking() {
        setPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION});
        setCallback(new PermissionListener() {
            @Override
            public void onGranted() {
                // The callback can run when the fragment has no activity; with no context for the
                // client, nothing is set up then.
                FragmentActivity activity = LocationAddressFragment.this.getActivity();
                if (activity != null) {
                    GoogleApiClient.Builder builder = new GoogleApiClient.Builder(activity);
                    builder.addConnectionCallbacks(LocationAddressFragment.this);
                    builder.addOnConnectionFailedListener(LocationAddressFragment.this);
                    builder.addApi(LocationServices.API);
                    LocationAddressFragment.this.googleApiClient = builder.build();
                    if (!LocationAddressFragment.this.googleApiClient.isConnected()) {
                        LocationAddressFragment.this.googleApiClient.connect();
                    }
                    // Intervals are in milliseconds: updates are wanted about every 10 seconds but
                    // may be delivered as often as once a second.
                    LocationRequest request = LocationRequest.create();
                    request.setPriority(100);
                    request.setInterval(10000);
                    request.setFastestInterval(1000);
                    LocationAddressFragment.this.locationRequest = request;
                    LocationSettingsRequest.Builder settingsBuilder = new LocationSettingsRequest.Builder();
                    settingsBuilder.addLocationRequest(LocationAddressFragment.this.locationRequest);
                    settingsBuilder.setAlwaysShow(true);
                    // The result goes to LocationSettingsCallback, which opens the system settings
                    // dialog only when the user must change location settings.
                    LocationServices.SettingsApi.checkLocationSettings(LocationAddressFragment.this.googleApiClient, settingsBuilder.build()).setResultCallback(new LocationSettingsCallback(activity));
                }
            }

            @Override
            public void onDenied() {
            }
        });
        checkPermissions();
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        // Only failures that Play Services can resolve are acted on. The resolution screen's
        // outcome returns to the host activity with request code 9000; other failures are ignored.
        if (connectionResult.hasResolution()) {
            try {
                connectionResult.startResolutionForResult(requireActivity(), 9000);
            } catch (IntentSender.SendIntentException e) {
                AssistHelper.companion.logException(e);
            }
        }
    }

    @Override
    public void onLocationChanged(Location location) {
        this.latitude = location.getLatitude();
        this.longitude = location.getLongitude();
        // Every new position starts its own lookup task, and with it its own progress indicator.
        new LocationNameLookupTask(this).execute(new String[0]);
    }

    public void clearAddressCache() {
        if (this.addressCache != null) {
            this.addressCache.clear();
        }
    }

    @Override
    public void onConnectionSuspended(int i) {
    }

    public final String getAddress() {
        return this.address;
    }

    public final double getLatitude() {
        return this.latitude;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        startLocationTracking();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The client is null when permission was never granted or there was no activity, hence the
        // check.
        if (this.googleApiClient != null) {
            if (this.googleApiClient.isConnected()) {
                this.googleApiClient.disconnect();
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearAddressCache();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (this.googleApiClient != null) {
            if (this.googleApiClient.isConnected()) {
                // Updates are removed while the client is still connected, so removal must come
                // before disconnect.
                LocationServices.FusedLocationApi.removeLocationUpdates(this.googleApiClient, this);
                this.googleApiClient.disconnect();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // A reconnect runs onConnected again, which reads the last location again or re-requests
        // the updates removed in onPause.
        if (this.googleApiClient != null) {
            if (this.googleApiClient.isConnected()) {
                return;
            }
            this.googleApiClient.connect();
        }
    }

    @Override
    public void onConnected(Bundle bundle) {
        Location location;
        FragmentActivity activity = getActivity();
        if (activity != null) {
            // A comparison with 0 checks for PackageManager.PERMISSION_GRANTED, and either fine or
            // coarse permission is enough. A cached last position is used and geocoded at once. If
            // there is none but permission is held, updates are requested with the request built
            // in startLocationTracking, and onLocationChanged takes over.
            if ((ContextCompat.checkSelfPermission(activity, "android.permission.ACCESS_FINE_LOCATION") == 0 || ContextCompat.checkSelfPermission(activity, "android.permission.ACCESS_COARSE_LOCATION") == 0) && (location = LocationServices.FusedLocationApi.getLastLocation(this.googleApiClient)) != null) {
                this.latitude = location.getLatitude();
                this.longitude = location.getLongitude();
                new LocationNameLookupTask(this).execute(new String[0]);
            } else if (ContextCompat.checkSelfPermission(activity, "android.permission.ACCESS_FINE_LOCATION") == 0 || ContextCompat.checkSelfPermission(activity, "android.permission.ACCESS_COARSE_LOCATION") == 0) {
                LocationServices.FusedLocationApi.requestLocationUpdates(this.googleApiClient, this.locationRequest, this);
            }
        }
    }

    public final double getLongitude() {
        return this.longitude;
    }

    public final void setAddress(String address) {
        this.address = address;
    }

    /**
     * Static and holding the fragment only through a weak reference, so a pending lookup does not
     * keep a destroyed fragment in memory.
     */
    public final static class LocationNameLookupTask extends AsyncTask<String, String, String> {
        private final WeakReference<LocationAddressFragment> contextRef;
        private final ProgressHud progressDialog;

        public LocationNameLookupTask(LocationAddressFragment context) {
            super();
            this.contextRef = new WeakReference<>(context);
            LocationAddressFragment fragment = contextRef.get();
            // The progress indicator is shown when the task is constructed, on the calling thread.
            // If the fragment has already been collected, it gets a null activity.
            this.progressDialog = ProgressHud.show(fragment != null ? fragment.getActivity() : null, "", false, null);
        }

        @Override
        protected String doInBackground(String... strArr) {
            LocationAddressFragment fragment = contextRef.get();
            // If the fragment is gone or detached, the indicator is dismissed and an empty string
            // is returned without a lookup.
            if (fragment != null && !fragment.isDetached()) {
                Geocoder geoCoder = new Geocoder(fragment.getContext(), Locale.getDefault());
                try {
                    // Asks for at most one match for the stored coordinates and hands the returned
                    // list to AssistHelper.companion.formatAddress.
                    List<Address> addresses = geoCoder.getFromLocation(fragment.getLatitude(), fragment.getLongitude(), 1);
                    fragment.setAddress(AssistHelper.companion.formatAddress(addresses));
                    if (progressDialog != null) {
                        progressDialog.cancel();
                    }
                } catch (IOException e) {
                    if (progressDialog != null) {
                        progressDialog.cancel();
                    }
                    AssistHelper.companion.logException(e);
                }
                return null;
            }

            if (progressDialog != null) {
                progressDialog.cancel();
            }
            return "";
        }
    }
}
