/*
 * Checks the two coordinate extras before any layout is set. When either is empty the screen shows
 * a toast and finishes without loading a map. Otherwise it keeps the point in latLng, sets up the
 * toolbar and action button, and asks the map fragment for its map. onMapReady later drops the
 * marker and centres the camera on that point.
 */
package com.symera.innomaint.feature.ticket.activity.attend

import android.content.Intent
import android.os.Bundle
import android.widget.ImageButton
import androidx.databinding.DataBindingUtil
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import com.symera.innomaint.R
import com.symera.innomaint.assist.AppHelper
import com.symera.innomaint.assist.AssistHelper
import com.symera.innomaint.databinding.SeActivityMapsBinding
import com.symera.innomaint.feature.ticket.activity.CustomerInfoActivity
import com.symera.innomaint.feature.ticket.model.SETicketsModel
import com.symera.innomaint.utils.BaseActivity

/**
 * Shows the asset's location (extras latitude, longitude) of the ticket ("bean") on the map; the
 * action button opens the ticket's customer info. A ticket without a location only shows a toast.
 */
class MapsActivity : BaseActivity(), OnMapReadyCallback {

    /**
     * Stays null when the extras fail the check; onMapReady reads it.
     */
    private var latLng: LatLng? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing extra becomes "", which the emptiness check below then rejects.
        val latitude = intent.getStringExtra("latitude") ?: ""
        val longitude = intent.getStringExtra("longitude") ?: ""
        if (AssistHelper.isEmptyValue(latitude) || AssistHelper.isEmptyValue(longitude)) {
            AppHelper.utils.showToast(this, AssistHelper.getLocalizedString(this, "ASSIST_LOCATION_NOT_AVAILABLE"))
            // The return stops onCreate before setContentView, so no map fragment is looked up.
            finish()
            return
        }
        latLng = LatLng(latitude.toDouble(), longitude.toDouble())
        setShowToolbar(true)
        setToolbarTitle(AssistHelper.getLocalizedString(this, "ASSIST_ASSET_LOCATION"))
        DataBindingUtil.setContentView<SeActivityMapsBinding>(this, R.layout.se_activity_maps)
        // The layout must contain btn_action; the !! throws otherwise.
        val action = findViewById<ImageButton>(R.id.btn_action)!!
        action.setImageResource(R.drawable.ic_customer_support)
        action.setOnClickListener {
            // The ticket extra is handed on as it was received, with type 0.
            startActivity(Intent(this, CustomerInfoActivity::class.java)
                .putExtra("bean", intent.getParcelableExtra<SETicketsModel>("bean"))
                .putExtra("type", 0))
        }
        (supportFragmentManager.findFragmentById(R.id.map) as SupportMapFragment).getMapAsync(this)
    }

    override fun onMapReady(googleMap: GoogleMap) {
        // Covers the case where no point was set; no marker is added then.
        val position = latLng ?: return
        googleMap.addMarker(MarkerOptions().position(position)
            .title(AssistHelper.getLocalizedString(this, "ASSIST_ASSET_LOCATION")))
        // moveCamera jumps straight to zoom 8 without animation.
        googleMap.moveCamera(CameraUpdateFactory.newCameraPosition(
            CameraPosition.Builder().target(position).zoom(8f).build()))
    }
}
