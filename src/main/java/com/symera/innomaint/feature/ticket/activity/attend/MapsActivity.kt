package com.symera.innomaint.feature.ticket.activity.attend

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.symera.innomaint.assist.AppHelper
import com.symera.innomaint.assist.AssistHelper

/**
 * Shows the asset's location (extras latitude, longitude) in the device's map app; a ticket
 * without a location only shows a toast.
 */
class MapsActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val latitude = intent.getStringExtra("latitude") ?: ""
        val longitude = intent.getStringExtra("longitude") ?: ""
        if (AssistHelper.isEmptyValue(latitude) || AssistHelper.isEmptyValue(longitude)) {
            AppHelper.utils.showToast(this, AssistHelper.getLocalizedString(this, "ASSIST_LOCATION_NOT_AVAILABLE"))
        } else {
            val mapIntent = Intent(Intent.ACTION_VIEW, Uri.parse("geo:$latitude,$longitude?q=$latitude,$longitude"))
            if (mapIntent.resolveActivity(packageManager) != null) {
                startActivity(mapIntent)
            }
        }
        finish()
    }
}
