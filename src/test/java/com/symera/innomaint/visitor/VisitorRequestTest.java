package com.symera.innomaint.visitor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.google.zxing.client.android.BeepManager;
import com.journeyapps.barcodescanner.BarcodeCallback;
import com.journeyapps.barcodescanner.BarcodeResult;
import com.symera.innomaint.R;
import com.symera.innomaint.feature.JobshTestCase;
import com.symera.innomaint.feature.home.activity.HomeActivity;
import com.symera.innomaint.feature.visitor_management.activity.SecurityScanActivity;
import com.symera.innomaint.feature.visitor_management.activity.VMApproveDetailsActivity;
import com.symera.innomaint.feature.visitor_management.activity.VMQRScanDetailsActivity;
import com.symera.innomaint.feature.visitor_management.activity.VisitorManagement;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

/** Issue 14 jobs 7, 8 and 9: a new visitor request, the host's approval, the front desk's scan. */
@RunWith(RobolectricTestRunner.class)
public class VisitorRequestTest extends JobshTestCase {

    @Test
    public void hostApprovesAPendingRequest() {
        VMApproveDetailsActivity details = approval("Vera");
        ((EditText) details.findViewById(R.id.edt_comments)).setText("Welcome");
        details.findViewById(R.id.btn_right).performClick();
        JsonObject request = server.store().find("visitor_requests", "request_id", "501");
        waitFor(() -> request.get("status").getAsInt() == 2);
        assertEquals("Welcome", request.get("host_comment").getAsString());
        assertEquals("Request updated", latestToast());
    }

    @Test
    public void securityScanChecksAnApprovedVisitorIn() {
        SecurityScanActivity scan = securityScan();
        VMQRScanDetailsActivity details = scanned(scan, server.baseUrl() + "502");
        assertTrue(((TextView) details.findViewById(R.id.txt_visitor_name)).getText().toString().contains("Vic"));
        assertEquals(55, server.store().find("visitor_requests", "request_id", "502").get("visit_status").getAsInt());
    }

    // ---- rules and error paths

    @Test
    public void hostActionNeedsAComment() {
        VMApproveDetailsActivity details = approval("Vera");
        details.findViewById(R.id.btn_right).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        settle();
        assertEquals(1, server.store().find("visitor_requests", "request_id", "501").get("status").getAsInt());
    }

    @Test
    public void theSecondScanChecksTheVisitorOut() {
        SecurityScanActivity scan = securityScan();
        scanned(scan, server.baseUrl() + "502");
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(1600));
        scanned(scan, server.baseUrl() + "502");
        JsonObject request = server.store().find("visitor_requests", "request_id", "502");
        assertEquals(58, request.get("visit_status").getAsInt());
        assertEquals("Sid Guard", request.get("checked_out_by").getAsString());
    }

    // ---- helpers

    /** The host opens the hub from More and taps the visitor's pending request. */
    private VMApproveDetailsActivity approval(String visitor) {
        HomeActivity home = openFromMore("manager@innomaint.test", "manager123", "ASSIST_VISITOR_MANAGEMENT");
        VisitorManagement hub = Robolectric.buildActivity(VisitorManagement.class, nextStarted(home)).setup().get();
        waitFor(() -> hub.findViewById(R.id.frame_container).findViewById(R.id.rv_view) != null);
        RecyclerView requests = hub.findViewById(R.id.frame_container).findViewById(R.id.rv_view);
        rowsOf(requests, 2);
        for (int i = 0; i < requests.getChildCount(); i++) {
            if (contains(requests.getChildAt(i), visitor)) {
                requests.getChildAt(i).findViewById(R.id.root_layout).performClick();
            }
        }
        VMApproveDetailsActivity details = Robolectric.buildActivity(VMApproveDetailsActivity.class, nextStarted(hub)).setup().get();
        waitFor(() -> details.findViewById(R.id.btn_right).hasOnClickListeners());
        return details;
    }

    /** Splash sends the security user to the scanner. */
    private SecurityScanActivity securityScan() {
        Intent next = signIn("security@innomaint.test", "security123");
        assertEquals(SecurityScanActivity.class.getName(), next.getComponent().getClassName());
        SecurityScanActivity scan = Robolectric.buildActivity(SecurityScanActivity.class, next).setup().get();
        // the beep's sound file cannot be opened under Robolectric on this JVM (java.io is not opened to it)
        ((BeepManager) ReflectionHelpers.getField(scan, "beepManager")).setBeepEnabled(false);
        return scan;
    }

    /** Hands the code to the scanner's result callback as the camera would; returns the details opened. */
    private VMQRScanDetailsActivity scanned(SecurityScanActivity scan, String code) {
        ((BarcodeCallback) ReflectionHelpers.getField(scan, "scanCallback")).barcodeResult(
                new BarcodeResult(new Result(code, null, null, BarcodeFormat.QR_CODE), null));
        waitFor(() -> shadowOf(scan).peekNextStartedActivity() != null);
        return Robolectric.buildActivity(VMQRScanDetailsActivity.class, nextStarted(scan)).setup().get();
    }
}
