/*
 * Shows a map of where the service engineer for one ticket is, and sometimes where the customer
 * is. onCreate reads the engineer id and ticket id from the json_data extra, starts the async map
 * load and sends the first location request. Each successful reply replaces the engineer and
 * customer pins and posts refreshRunnable after the server's refresh time, which sends the next
 * request without a progress indicator. That cycle repeats until a reply fails, lacks a field or
 * reports a false status, or until onDestroy removes the pending post. Location permissions are
 * requested once the map is ready.
 */
package com.symera.innomaint.feature.ticket.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.UiSettings;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.maps.android.ui.IconGenerator;
import com.symera.innomaint.R;
import com.symera.innomaint.assist.AssistHelper;
import com.symera.innomaint.databinding.ImageButtonRowBinding;
import com.symera.innomaint.utils.ApiUrls;
import com.symera.innomaint.utils.location.LocationUpdateListener;
import com.symera.innomaint.utils.network.ApiClient;
import com.symera.innomaint.utils.network.ResponseCallback;
import com.symera.innomaint.utils.permission.PermissionListener;

import org.json.JSONException;
import org.json.JSONObject;

public final class SELocTrackActivity extends LocationUpdateListener implements OnMapReadyCallback, ResponseCallback {

    private GoogleMap googleMap;
    /**
     * Sent as ticket_id; it keeps this empty default when json_data has no id.
     */
    private Object ticketId = "";
    private Object serviceEngineerId;
    /**
     * Kept so each reply can remove the previous engineer and customer pins before drawing new
     * ones; the own-location pin is never stored, so it is never removed.
     */
    private Marker customerMarker, techMarker;

    /**
     * Built while the activity is created, so refreshRunnable runs on that thread's looper.
     */
    private final Handler handler = new Handler();
    // Re-requests the engineer's location without a progress indicator
    private final Runnable refreshRunnable = new Runnable() {
        @Override
        public final void run() {
            SELocTrackActivity.this.fetchTrackingData(false);
        }
    };

    /**
     * Builds a coloured bubble labelled for the given type and centres the camera on the point at
     * zoom 8. When the customer pin is drawn after the engineer's, the view ends on the customer.
     * An unknown type gets an empty label and adds no marker, yet still moves the camera.
     */
    private final void addLocationMarker(LatLng addCurrLoc, String type) {
        String flag;
        Bitmap bmpIcon;
        IconGenerator iconfactory = new IconGenerator(this);

        switch (type) {
            case ("Current Loc"):
                iconfactory.setColor(ContextCompat.getColor(this, R.color.colorLightGreen));
                flag = AssistHelper.Companion.getLocalizedString(this, "ASSIST_YOUR_LOCATION");
                break;
            case ("Tech Loc"):
                iconfactory.setColor(ContextCompat.getColor(this, R.color.colorPrimaryDarkUser));
                flag = AssistHelper.Companion.getLocalizedString(this, "ASSIST_TECHNICIAN_LOCATION");
                break;
            case ("Customer Loc"):
                iconfactory.setColor(ContextCompat.getColor(this, R.color.colorOrange));
                flag = AssistHelper.Companion.getLocalizedString(this, "ASSIST_CUSTOMER_LOCATION");
                break;
            default:
                flag = "";
        }
        iconfactory.setTextAppearance(R.style.iconGenText);
        bmpIcon = iconfactory.makeIcon(flag);
        MarkerOptions markerOptions = new MarkerOptions();
        markerOptions.position(addCurrLoc);
        markerOptions.icon(BitmapDescriptorFactory.fromBitmap(bmpIcon));

        // If the map is not ready yet, the stored marker becomes null and that point is not shown
        // for this reply.
        switch (type) {
            case ("Current Loc"):
                GoogleMap mMap = this.googleMap;
                if (mMap != null)
                    mMap.addMarker(markerOptions);
                break;
            case ("Tech Loc"):
                techMarker = this.googleMap != null ? googleMap.addMarker(markerOptions) : null;
                break;
            case ("Customer Loc"):
                customerMarker = this.googleMap != null ? googleMap.addMarker(markerOptions) : null;
                break;
        }
        CameraPosition.Builder builder = new CameraPosition.Builder();
        builder.target(addCurrLoc);
        builder.zoom(8f);
        CameraPosition cameraPosition = builder.build();

        GoogleMap mMap = this.googleMap;
        if (mMap != null)
            mMap.moveCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
    }

    /**
     * Posts the engineer id and ticket id with request code 126, so the reply comes back to
     * onSuccess or onError of this activity. A JSONException while building the body is logged and
     * no request goes out, which also ends the refresh cycle.
     */
    private final void fetchTrackingData(boolean showProgress) {
        try {
            JSONObject obj = new JSONObject();
            obj.put("id", serviceEngineerId);
            obj.put("ticket_id", ticketId);
            ApiClient.helper.postRequest(this,
                    ApiUrls.Companion.getInstance(false, this).seLatLong, obj,
                    showProgress, SELocTrackActivity.this, 126, "");
        } catch (JSONException e) {
            AssistHelper.Companion.logException(e);
        }
    }

    @Override
    public void onMapReady(GoogleMap googleMap2) {
        googleMap = googleMap2;
        // Location features are switched on only in onGranted. onDenied does nothing, so the map
        // stays usable without the my-location layer.
        setRequiredPermissions(new String[]{"android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"});
        setPermissionListener(new PermissionListener() {
                    @Override
                    public void onDenied() {
                    }

                    @Override
                    public void onGranted() {
                        // 0 is PackageManager.PERMISSION_GRANTED, and either fine or coarse access
                        // is enough to enable the my-location layer.
                        if (ContextCompat.checkSelfPermission(SELocTrackActivity.this, "android.permission.ACCESS_FINE_LOCATION") == 0 || ContextCompat.checkSelfPermission(SELocTrackActivity.this, "android.permission.ACCESS_COARSE_LOCATION") == 0) {
                            GoogleMap mMap = googleMap;
                            mMap.setMyLocationEnabled(true);
                            GoogleMap mMap2 = googleMap;
                            UiSettings uiSettings = mMap2.getUiSettings();
                            uiSettings.setMapToolbarEnabled(false);
                            GoogleMap mMap3 = googleMap;
                            UiSettings uiSettings2 = mMap3.getUiSettings();
                            uiSettings2.setZoomControlsEnabled(true);
                        }
                    }
                });
        checkPermissions();
    }

    @Override
    public void onProgress(int progress) {
        ResponseCallback.DefaultImpls.onProgressDefault(this, progress);
    }

    /**
     * No refresh is posted here, so after a failed request the engineer position is no longer
     * updated.
     */
    @Override
    public void onError(int requestCode, Throwable error) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setShowToolbar(true);
        AssistHelper.Companion companion = AssistHelper.Companion;
        setTitle(companion.getLocalizedString(this, "ASSIST_TECHNICIAN_LOCATION"));
        ViewDataBinding binding = DataBindingUtil.setContentView(this, R.layout.se_activity_maps);
        ImageButtonRowBinding layoutBinding = (ImageButtonRowBinding) binding;
        try {
            // If json_data is missing, the fallback "{}" makes get throw. The exception is logged,
            // serviceEngineerId stays null and ticketId keeps its empty default.
            serviceEngineerId = new JSONObject(getIntent().getStringExtra("json_data") != null ? getIntent().getStringExtra("json_data") : "{}").get("service_engg_id");
            Object obj = new JSONObject(getIntent().getStringExtra("json_data") != null ? getIntent().getStringExtra("json_data") : "{}").get("id");
            ticketId = obj;
        } catch (JSONException e) {
            AssistHelper.Companion.logException(e);
        }
        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
        // The map load and the first request run at the same time; addLocationMarker checks for a
        // null map in case the reply arrives first.
        mapFragment.getMapAsync(this);
        fetchTrackingData(true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing the pending post stops polling once the screen is gone.
        handler.removeCallbacks(refreshRunnable);
    }

    @Override
    public void onSuccess(int requestCode, JSONObject newJsObj) {
        if (requestCode == 126) {
            try {
                // A false status, or a JSONException from any missing field, skips the
                // rescheduling below and ends the polling loop. A refreshtime of 2, for example,
                // waits 2 × 60000 = 120000 ms before the next request.
                if (newJsObj.getBoolean("status")) {
                    Marker marker = techMarker;
                    if (marker != null)
                        marker.remove();
                    Marker marker2 = customerMarker;
                    if (marker2 != null)
                        marker2.remove();
                    addLocationMarker(new LatLng(newJsObj.getJSONObject("response").getJSONObject("selist").getDouble("serviceengineer_current_latitude"), newJsObj.getJSONObject("response").getJSONObject("selist").getDouble("serviceengineer_current_longitude")), "Tech Loc");
                    // The customer pin is added only when isTypeTwo holds for this context.
                    if (AssistHelper.Companion.isTypeTwo(this))
                        addLocationMarker(new LatLng(newJsObj.getJSONObject("response").getJSONObject("selist").getDouble("customer_geo_lattitude"), newJsObj.getJSONObject("response").getJSONObject("selist").getDouble("customer_geo_longitude")), "Customer Loc");
                    // refresh time is given in minutes; a reply that arrives after onDestroy
                    // schedules none.
                    if (!isDestroyed())
                        handler.postDelayed(refreshRunnable, newJsObj.getJSONObject("response").getInt("refreshtime") * 60000);
                }
            } catch (JSONException e) {
                AssistHelper.Companion.logException(e);
            }
        }
    }

}
