/*
 * Runs a continuous camera QR scanner that turns each new code into a visitor request id, fetches
 * that request's details through VisitorRequestViewModel and opens VMQRScanDetailsActivity with
 * the returned JSON. scannedText is shared between the scan callback and a delayed reset task, so
 * one code held in view fires only once per 1.5 seconds. The camera view follows the activity
 * lifecycle, pausing in onPause and resuming in onResume.
 */
package com.symera.innomaint.feature.visitor_management.activity

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.KeyEvent
import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.google.zxing.ResultPoint
import com.google.zxing.client.android.BeepManager
import com.symera.innomaint.R
import com.symera.innomaint.assist.AppHelper
import com.symera.innomaint.assist.AssistHelper
import com.symera.innomaint.databinding.ActivityQrcodeSearchBinding
import com.symera.innomaint.feature.profile.activity.ProfileActivity
import com.symera.innomaint.utils.BaseActivity
import com.symera.innomaint.visitor.request.viewmodel.VisitorRequestViewModel
import com.journeyapps.barcodescanner.BarcodeCallback
import com.journeyapps.barcodescanner.BarcodeResult
import org.json.JSONObject
import java.net.URI

class SecurityScanActivity : BaseActivity() {

    /**
     * Last accepted scan text. A decode that matches it is ignored until the delayed task clears
     * it.
     */
    var scannedText = ""
    private lateinit var binding: ActivityQrcodeSearchBinding
    lateinit var vmAppointmentReqViewModel: VisitorRequestViewModel
    private lateinit var beepManager: BeepManager

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Built straight from the factory rather than through ViewModelProvider(this), so a new
        // instance is created with each onCreate and isn't kept across configuration changes.
        vmAppointmentReqViewModel =
            ViewModelProvider.NewInstanceFactory().create(VisitorRequestViewModel::class.java)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_qrcode_search)

        binding.toolBar.findViewById<Toolbar>(R.id.tool_bar)!!.title =
            AssistHelper.getLocalizedString(this, "ASSIST_QR_CODE_SCAN")





        binding.toolBar.findViewById<Toolbar>(R.id.tool_bar)!!
            .inflateMenu(R.menu.menu_security_scan)

        binding.toolBar.findViewById<Toolbar>(R.id.tool_bar)!!
            .setOnMenuItemClickListener(object : Toolbar.OnMenuItemClickListener {

                override fun onMenuItemClick(item: MenuItem?): Boolean {
                    if (item!!.itemId == R.id.menu_profile) {
                        val profileIntent = Intent(this@SecurityScanActivity, ProfileActivity::class.java)
                        startActivity(profileIntent)
                    }
                    return true
                }
            })


        // scanCallback is a property initialised when the object is constructed, so it already
        // exists here even though it is declared further down.
        binding.barcodeView.decodeContinuous(scanCallback)
        beepManager = BeepManager(this)

    }

    /**
     * The barcode view gets the first chance at key events, and default handling runs only when it
     * returns false.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        return binding.barcodeView.onKeyDown(keyCode, event) || super.onKeyDown(keyCode, event)
    }

    /**
     * Releases the camera while the activity isn't in front.
     */
    override fun onPause() {
        super.onPause()
        binding.barcodeView.pause()
    }

    override fun onResume() {
        super.onResume()
        binding.barcodeView.resume()
    }

    private val scanCallback = object : BarcodeCallback {
        override fun barcodeResult(result: BarcodeResult) {
            result.text?.let {
                if (it != scannedText) {
                    scannedText = it
                    beepManager.playBeepSoundAndVibrate()
                    // Allow the same code to be scanned again after a short delay
                    Handler().postDelayed({
                        scannedText = ""
                    }, 1500)

                    try {
                        // A URISyntaxException, or a null path from an opaque URI, is caught below
                        // and shown as a mismatch toast.
                        val uri = URI(scannedText)
                        val path: String = uri.path
                        val requestId = path.substring(path.indexOf('/') + 1)

                        fetchAppointment(requestId)
                    } catch (ex: java.lang.Exception) {
                        AppHelper.showToast(
                            this@SecurityScanActivity,
                            AssistHelper.getLocalizedString(this@SecurityScanActivity, "ASSIST_QR_CODE_DOES_NOT_MATCH")
                        )
                    }

                }
            }
        }

        // Candidate points aren't used, so the method stays empty.
        override fun possibleResultPoints(resultPoints: List<ResultPoint>) {
        }

    }

    private fun fetchAppointment(requestId: String) {

        val dataObject = JSONObject().put("request_id", requestId)

        // Every value the returned LiveData emits while this activity is active opens another
        // details screen, with the result passed as a JSON string.
        vmAppointmentReqViewModel.fetchRequestDetails(
            this,
            dataObject
        ).observe(this, Observer {
            val intent = Intent(this, VMQRScanDetailsActivity::class.java)
            intent.putExtra("json_data", it.toString())
            startActivity(intent)
        })
    }
}
