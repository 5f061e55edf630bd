/*
 * Activity-based counterpart that keeps the latest device coordinates in fields for callers to
 * read. onCreate requests fine-location permission through the inherited permission helpers. Once
 * it is granted, a Play Services client is built and connected, a high-accuracy request is
 * prepared and the location settings are checked, prompting the user if they need changing. On
 * connection the last known location fills latitude and longitude, or periodic updates are
 * requested and onLocationChanged keeps overwriting them. Updates are removed and the client
 * disconnected in onPause, and the client connects again in onResume.
 */
package com.symera.innomaint.utils.location;

import android.Manifest;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Bundle;

import androidx.core.content.ContextCompat;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.symera.innomaint.assist.AssistHelper;
import com.symera.innomaint.utils.BasePermissionActivity;
import com.symera.innomaint.utils.DebugLog;
import com.symera.innomaint.utils.permission.PermissionListener;

public class LocationUpdateListener extends BasePermissionActivity implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener, com.google.android.gms.location.LocationListener {
    /**
     * Both stay 0.0 until a first position arrives, so 0,0 from the getters can also mean no fix
     * yet.
     */
    private double latitude;
    private double longitude;
    /**
     * Null until permission is granted; if permission is denied it stays null and the lifecycle
     * methods skip it.
     */
    public GoogleApiClient mGoogleApiClient;
    public LocationRequest mLocationRequest;

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        // Only resolvable failures are handled. The resolution's outcome returns to this activity
        // with request code 9000, and other failures are ignored.
        if (connectionResult.hasResolution()) {
            try {
                connectionResult.startResolutionForResult(this, 9000);
            } catch (IntentSender.SendIntentException e) {
                AssistHelper.companion.logException(e);
            }
        }
    }

    @Override
    public void onLocationChanged(Location location) {
        // Only the coordinates are stored; no address lookup follows here.
        this.latitude = location.getLatitude();
        this.longitude = location.getLongitude();
    }

    /**
     * Called from onCreate. The permission list and listener are set first because the inherited
     * checkPermissions acts on them.
     */
    public final void startLocationTracking() {
        setRequiredPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION});
        setPermissionListener(new PermissionListener() {
            @Override
            public void onGranted() {
                DebugLog.logError("permission", "granted");
                GoogleApiClient.Builder builder = new GoogleApiClient.Builder(LocationUpdateListener.this);
                builder.addConnectionCallbacks(LocationUpdateListener.this);
                builder.addOnConnectionFailedListener(LocationUpdateListener.this);
                builder.addApi(LocationServices.API);
                LocationUpdateListener.this.setGoogleApiClient(builder.build());
                if (!LocationUpdateListener.this.getGoogleApiClient().isConnected()) {
                    LocationUpdateListener.this.getGoogleApiClient().connect();
                }
                // In milliseconds: updates are wanted every 10 seconds but accepted as often as
                // once a second.
                LocationRequest locationRequest = LocationRequest.create();
                locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
                locationRequest.setInterval(10000);
                locationRequest.setFastestInterval(1000);
                LocationUpdateListener.this.setLocationRequest(locationRequest);
                LocationSettingsRequest.Builder settingsBuilder = new LocationSettingsRequest.Builder();
                settingsBuilder.addLocationRequest(LocationUpdateListener.this.getLocationRequest());
                settingsBuilder.setAlwaysShow(true);
                // The check uses the client just built. A RESOLUTION_REQUIRED status opens the
                // system dialog with request code 1000, a failure to start it is logged, and other
                // statuses pass without action.
                LocationServices.SettingsApi.checkLocationSettings(LocationUpdateListener.this.getGoogleApiClient(), settingsBuilder.build()).setResultCallback(new ResultCallback<LocationSettingsResult>() {
                    @Override
                    public final void onResult(LocationSettingsResult result) {
                        Status status = result.getStatus();
                        // status code 6: the user has to resolve the location settings
                        if (status.getStatusCode() == LocationSettingsStatusCodes.RESOLUTION_REQUIRED) {
                            try {
                                status.startResolutionForResult(LocationUpdateListener.this, 1000);
                            } catch (IntentSender.SendIntentException e) {
                                AssistHelper.companion.logException(e);
                            }
                        }
                    }
                });
            }

            @Override
            public void onDenied() {
            }
        });
        checkPermissions();
    }

    public final double getLatitude() {
        return this.latitude;
    }

    public final double getLongitude() {
        return this.longitude;
    }

    public final GoogleApiClient getGoogleApiClient() {
        return this.mGoogleApiClient;
    }

    public final LocationRequest getLocationRequest() {
        return this.mLocationRequest;
    }

    public final void setGoogleApiClient(GoogleApiClient googleApiClient) {
        this.mGoogleApiClient = googleApiClient;
    }

    public final void setLocationRequest(LocationRequest locationRequest) {
        this.mLocationRequest = locationRequest;
    }

    @Override
    public void onConnectionSuspended(int i) {
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        startLocationTracking();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The client is null if permission was never granted, hence the check.
        if (this.mGoogleApiClient != null) {
            if (this.mGoogleApiClient.isConnected()) {
                this.mGoogleApiClient.disconnect();
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (this.mGoogleApiClient != null) {
            if (this.mGoogleApiClient.isConnected()) {
                // Removal needs a connected client, so it comes before disconnect.
                LocationServices.FusedLocationApi.removeLocationUpdates(this.mGoogleApiClient, this);
                this.mGoogleApiClient.disconnect();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (this.mGoogleApiClient != null) {
            // Unlike the other lifecycle methods there is no connected check here; each successful
            // connection calls onConnected again, which re-requests the updates removed in
            // onPause.
            this.mGoogleApiClient.connect();
        }
    }

    @Override
    public void onConnected(Bundle bundle) {
        Location location;
        // Fine or coarse permission is enough. A cached last position fills the fields at once.
        // Otherwise, while permission is held, updates are requested with the request built in
        // startLocationTracking.
        if ((ContextCompat.checkSelfPermission(this, "android.permission.ACCESS_FINE_LOCATION") == PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(this, "android.permission.ACCESS_COARSE_LOCATION") == PackageManager.PERMISSION_GRANTED) && (location = LocationServices.FusedLocationApi.getLastLocation(this.mGoogleApiClient)) != null) {
            this.latitude = location.getLatitude();
            this.longitude = location.getLongitude();
        } else if (ContextCompat.checkSelfPermission(this, "android.permission.ACCESS_FINE_LOCATION") == PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(this, "android.permission.ACCESS_COARSE_LOCATION") == PackageManager.PERMISSION_GRANTED) {
            LocationServices.FusedLocationApi.requestLocationUpdates(this.mGoogleApiClient, this.mLocationRequest, this);
        }
    }
}
