/*
 * Runs as a foreground service that keeps reporting the device position to the server. onCreate
 * holds a partial wake lock, builds the location request from the stored tracking interval,
 * connects a Play Services client and posts the ongoing notification. Once connected, it requests
 * updates if a location permission is held. Each update replaces lastLocation and, when the
 * network is up, is sent as latitude and longitude in a JSON request whose response callbacks do
 * nothing. onDestroy releases the wake lock, disconnects the client and shuts down the executor.
 */
package com.symera.innomaint.utils.location;

import android.Manifest;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.os.PowerManager;
import android.view.View;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.symera.innomaint.R;
import com.symera.innomaint.feature.home.activity.HomeActivity;
import com.symera.innomaint.assist.AssistHelper;
import com.symera.innomaint.utils.ApiUrls;
import com.symera.innomaint.utils.AppPreferences;
import com.symera.innomaint.utils.NetworkChecker;
import com.symera.innomaint.utils.network.ApiClient;
import com.symera.innomaint.utils.network.ResponseCallback;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Class to track user location
 */
public class LocationTrackingService extends Service implements LocationListener, GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener, View.OnClickListener, ResponseCallback
{

    /**
     * Identifier of the ongoing notification passed to startForeground.
     */
    private static final int NOTIFY_ID = 101;
    private Location lastLocation;
    private GoogleApiClient googleApiClient;
    private LocationRequest locationRequest;
    private PowerManager.WakeLock wakeLock;
    /**
     * Five-thread pool created with the service; onDestroy shuts it down if it is still running.
     */
    private ScheduledExecutorService executor = Executors.newScheduledThreadPool(5);
    private NetworkChecker networkChecker;

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means clients cannot bind, so the service runs only when started.
        return null;
    }

    @Override
    public void onCreate() {

        checkPlayServices();

        PowerManager manager = (PowerManager) getSystemService(POWER_SERVICE);
        wakeLock = manager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, getClass().getName());
        // A partial wake lock keeps the CPU running with the screen off, so updates keep arriving.
        // It is acquired without a timeout and held until onDestroy releases it.
        wakeLock.acquire();

        // Built before the client connects, so locationRequest is already set when onConnected
        // passes it to requestLocationUpdates.
        configureLocationRequest();

        GoogleApiClient.Builder googleApiClientBuilder = new GoogleApiClient.Builder(this);
        googleApiClientBuilder.addApi(LocationServices.API);
        googleApiClientBuilder.addConnectionCallbacks(this);
        googleApiClientBuilder.addOnConnectionFailedListener(this);
        googleApiClient = googleApiClientBuilder.build();
        googleApiClient.connect();

        networkChecker = new NetworkChecker(this);

        // Runs the service in the foreground with an ongoing notification whose text is the label
        // under the key ASSIST_LOCATION_TRACKING_IS_ACTIVE.
        startForeground(NOTIFY_ID, buildNotification(this, AssistHelper.companion.getLabel(this, "ASSIST_LOCATION_TRACKING_IS_ACTIVE")));

    }

    @Override
    public void onDestroy() {
        // Relies on onCreate having run, since the wake lock and client are used here without null
        // checks.
        wakeLock.release();
        googleApiClient.disconnect();
        if (!executor.isShutdown()) executor.shutdown();
    }

    private boolean checkPlayServices() {
        return GooglePlayServicesUtil.isGooglePlayServicesAvailable(this) == ConnectionResult.SUCCESS;
    }

    @Override
    public void onConnected(Bundle bundle) {
        requestLocationUpdates();
    }

    @Override
    public void onConnectionSuspended(int i) {

    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {

    }

    @Override
    public void onLocationChanged(Location location) {
        lastLocation = location;
        sendLocationToServer();
    }

    @Override
    public void onSuccess(int requestCode, JSONObject response) {

    }

    @Override
    public void onError(int requestCode, Throwable error) {

    }

    @Override
    public void onProgress(int progress) {

    }

    @Override
    public void onClick(View v) {

    }

    private void configureLocationRequest() {
        locationRequest = new LocationRequest();
        // The interval comes from app preferences, in milliseconds, and the fastest interval is
        // half of it. A stored 60000 wants updates every 60 s and accepts them every 30 s.
        locationRequest.setInterval(new AppPreferences(this).getTrackingInterval());
        locationRequest.setFastestInterval(new AppPreferences(this).getTrackingInterval() / 2);
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
    }

    private Notification buildNotification(Context context, String contentText) {
        NotificationCompat.Builder builder;
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Notification channels exist from API 26 on. The channel id here must match the one given
        // to the builder below, or the notification has no channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String id = "Location Tracking";
            int importance = NotificationManager.IMPORTANCE_DEFAULT;
            NotificationChannel mChannel = new NotificationChannel(id, "Location Tracking", importance);
            notificationManager.createNotificationChannel(mChannel);
        }
        Intent myIntent = new Intent(context, HomeActivity.class);
        // A tap opens HomeActivity in a new task and clears whatever was in that task.
        myIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // FLAG_UPDATE_CURRENT reuses an existing pending intent with request code 0 and replaces
        // its extras.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, myIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        builder = new NotificationCompat.Builder(context, "Location Tracking");

        builder.setContentText(contentText);
        builder.setPriority(2);
        builder.setAutoCancel(true);
        builder.setDefaults(0);
        builder.setSmallIcon(R.mipmap.logo);
        // This later call overrides the earlier setAutoCancel(true), so tapping the notification
        // leaves it in place.
        builder.setAutoCancel(false);
        builder.setContentIntent(pendingIntent);
        return builder.build();
    }

    private void requestLocationUpdates() {
        // Either permission is enough. With neither, no updates are requested and the service
        // keeps running without positions.
        if (isPermitted(Manifest.permission.ACCESS_FINE_LOCATION) || isPermitted(Manifest.permission.ACCESS_COARSE_LOCATION))
            LocationServices.FusedLocationApi.requestLocationUpdates(googleApiClient, locationRequest, this);
    }

    private boolean isPermitted(String permission) {
        return ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED;
    }

    private void sendLocationToServer() {
        // Positions that arrive while offline are skipped, not queued, and lastLocation holds only
        // the latest one.
        if (lastLocation != null && networkChecker.isOnline())
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("serviceengineer_current_latitude", lastLocation.getLatitude());
                jsonObject.put("serviceengineer_current_longitude", lastLocation.getLongitude());
                Context applicationContext = getApplicationContext();
                ApiUrls apiUrls = ApiUrls.getOrCreate(false, getApplicationContext());
                LocationTrackingService locationTrackingService = this;
                // Request code 106 is passed back to onSuccess or onError, which are empty here.
                ApiClient.helper.sendRequest(applicationContext, apiUrls.updateSeLocation, jsonObject, false, locationTrackingService, 106, "");
            } catch (JSONException e) {
                AssistHelper.companion.logException(e);
            }

    }
}
