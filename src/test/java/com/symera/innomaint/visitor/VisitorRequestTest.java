/*
 * Exercises the visitor request flow for three roles against the test server. The manager fills
 * the multi-step VMAppointmentReqActivity wizard (visitor details, proof picture, whom to meet,
 * tools, terms) and submits it. The manager, acting as host, approves or extends a request from
 * VMApproveDetailsActivity, and the security user's SecurityScanActivity checks a pass in and out.
 * The helpers at the bottom drive each part as a user would. newRequest opens the wizard from the
 * hub's add menu, next and tap press Next with main-looper idles around the click, and page finds
 * a wizard page by its fragment class. approval opens a request's details from the hub list, and
 * scanned feeds a QR result straight into the scanner's callback. Outcomes are checked on the
 * server's visitor_requests records, on the wizard's step number and on toasts.
 */
package com.symera.innomaint.visitor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.CheckBox;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputLayout;

import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.google.zxing.client.android.BeepManager;
import com.journeyapps.barcodescanner.BarcodeCallback;
import com.journeyapps.barcodescanner.BarcodeResult;
import com.symera.innomaint.R;
import com.symera.innomaint.appointment.tools.AppointmentTermsFragment;
import com.symera.innomaint.appointment.tools.AppointmentWhomToMeetFragment;
import com.symera.innomaint.appointment.tools.ToolsFragment;
import com.symera.innomaint.appointment.tools.VisitorDetailsFragment;
import com.symera.innomaint.appointment.tools.VmProofFragment;
import com.symera.innomaint.feature.MoreMenuTestCase;
import com.symera.innomaint.feature.home.activity.HomeActivity;
import com.symera.innomaint.feature.visitor_management.activity.SecurityScanActivity;
import com.symera.innomaint.feature.visitor_management.activity.VMAppointmentReqActivity;
import com.symera.innomaint.ui.sheet.SelectBottomSheetDialog;
import com.symera.innomaint.feature.visitor_management.activity.VMApproveDetailsActivity;
import com.symera.innomaint.feature.visitor_management.activity.VMQRScanDetailsActivity;
import com.symera.innomaint.feature.visitor_management.activity.VisitorManagement;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.Calendar;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

/** A new visitor request, the host's approval, the front desk's scan. */
@RunWith(RobolectricTestRunner.class)
public class VisitorRequestTest extends MoreMenuTestCase {

    @Test
    public void newRequestGoesThroughEveryStepToTheHost() throws Exception {
        // Steps are numbered from 0, and each next call waits for the step the wizard should
        // reach. A page that rejects its input keeps the wizard where it is, so that wait does not
        // succeed.
        VMAppointmentReqActivity request = newRequest();
        visitorDetails(request, "Nina Newcomer", "15550301", "nina@example.test");
        next(request, 1);
        proof(request);
        next(request, 2);
        whomToMeet(request);
        next(request, 3);
        View tools = page(request, ToolsFragment.class).requireView();
        ((CheckBox) tools.findViewById(R.id.cb_tools_carried)).setChecked(true);
        ((EditText) tools.findViewById(R.id.edt_tools_name)).setText("Laptop");
        ((EditText) tools.findViewById(R.id.edt_tools_desc)).setText("For the demo");
        // The tool is added before moving on, since a ticked box with no tool keeps the wizard on
        // the tools step, as toolsCarriedNeedATool shows.
        tools.findViewById(R.id.btn_tools_add).performClick();
        next(request, 4);
        ((CheckBox) page(request, AppointmentTermsFragment.class).requireView().findViewById(R.id.cb_terms_condition)).setChecked(true);
        next(request, 5);
        // At step 5, one more tap submits the request, after which the wizard activity must be
        // finishing.
        tap(request);
        assertTrue(request.isFinishing());
        // The record is found by first_name, so the full name typed on the details page is
        // expected to be stored split, with its first word as first_name. fk_host_id 3 is expected
        // from the host picked in whomToMeet, and the single proof file comes from proof.
        JsonObject stored = server.store().find("visitor_requests", "first_name", "Nina");
        assertEquals(1, stored.get("status").getAsInt());
        assertEquals(3, stored.get("fk_host_id").getAsInt());
        assertEquals("Laptop", stored.getAsJsonArray("toolscarried").get(0).getAsJsonObject().get("tool_name").getAsString());
        assertEquals(1, stored.getAsJsonArray("proof_files").size());
    }

    @Test
    public void hostApprovesAPendingRequest() {
        VMApproveDetailsActivity details = approval("Vera");
        ((EditText) details.findViewById(R.id.edt_comments)).setText("Welcome");
        // btn_right is the host's action button. With a comment typed, the request's status must
        // move from the 1 it has while pending to 2, and the comment must be saved as
        // host_comment.
        details.findViewById(R.id.btn_right).performClick();
        JsonObject request = server.store().find("visitor_requests", "request_id", "501");
        waitFor(() -> "Request updated".equals(latestToast()));
        assertEquals(2, request.get("status").getAsInt());
        assertEquals("Welcome", request.get("host_comment").getAsString());
    }

    @Test
    public void securityScanChecksAnApprovedVisitorIn() {
        SecurityScanActivity scan = securityScan();
        // The scanned text is the server base URL followed by the request id, here 502. The
        // details screen must show that visitor's name, and the record's visit_status must become
        // 55.
        VMQRScanDetailsActivity details = scanned(scan, server.baseUrl() + "502");
        assertTrue(((TextView) details.findViewById(R.id.txt_visitor_name)).getText().toString().contains("Vic"));
        assertEquals(55, server.store().find("visitor_requests", "request_id", "502").get("visit_status").getAsInt());
    }

    @Test
    public void hostExtendsTheVisitOfACheckedInVisitor() {
        // The record is given visit_status 55 directly in the store, the value the scan test
        // produces, so this test starts from a checked-in visitor without scanning.
        server.store().find("visitor_requests", "request_id", "502").addProperty("visit_status", 55);
        HomeActivity home = openFromMore("manager@innomaint.test", "manager123", "ASSIST_VISITOR_MANAGEMENT");
        VisitorManagement hub = Robolectric.buildActivity(VisitorManagement.class, nextStarted(home)).setup().get();
        requests(hub, "Vera");
        // the host's first view lists the pending requests: the checked-in ones are under their filter
        ((Toolbar) hub.findViewById(R.id.tool_bar)).getMenu().performIdentifierAction(R.id.menu_filter, 0);
        shadowOf(Looper.getMainLooper()).idle();
        // As in the hub tests, the filter sheet is the newest child fragment of the fragment in
        // frame_container.
        List<Fragment> sheets = hub.getSupportFragmentManager().findFragmentById(R.id.frame_container).getChildFragmentManager().getFragments();
        RecyclerView filters = sheets.get(sheets.size() - 1).requireView().findViewById(R.id.rv_view);
        rowsOf(filters, 1);
        // The checked-in filter lists the visitor under that filter, so approval can open that
        // request from the same hub. The action then extends the visit, moving visit_status from
        // 55 to 56.
        rowWith(filters, label("ASSIST_CHECKED_IN")).performClick();
        VMApproveDetailsActivity details = approval(hub, "Vic");
        ((EditText) details.findViewById(R.id.edt_comments)).setText("Meeting runs late");
        details.findViewById(R.id.btn_right).performClick();
        waitFor(() -> "Visit extended".equals(latestToast()));
        JsonObject request = server.store().find("visitor_requests", "request_id", "502");
        assertEquals(56, request.get("visit_status").getAsInt());
        assertEquals("Meeting runs late", request.get("host_comment").getAsString());
    }

    @Test
    public void twoNewRequestsEachOpenTheirOwnDetailsForTheHost() throws Exception {
        HomeActivity home = openFromMore("manager@innomaint.test", "manager123", "ASSIST_VISITOR_MANAGEMENT");
        Intent hubStart = nextStarted(home);
        VisitorManagement hub = Robolectric.buildActivity(VisitorManagement.class, hubStart).setup().get();
        // Both requests are submitted from the same hub. A fresh hub is then built from the saved
        // start intent, so its list is loaded after both submissions exist.
        submit(newRequest(hub), "Nina Newcomer", "nina@example.test");
        submit(newRequest(hub), "Nora Newcomer", "nora@example.test");
        // The second submitted request is opened, and the details must show that visitor, not the
        // one submitted first.
        VMApproveDetailsActivity details = approval(Robolectric.buildActivity(VisitorManagement.class, hubStart).setup().get(), "Nora");
        assertTrue(((TextView) details.findViewById(R.id.txt_visitor_name)).getText().toString().contains("Nora"));
    }

    @Test
    public void aNewRequestsRowNamesTheRequestersCompany() throws Exception {
        HomeActivity home = openFromMore("manager@innomaint.test", "manager123", "ASSIST_VISITOR_MANAGEMENT");
        Intent hubStart = nextStarted(home);
        submit(newRequest(Robolectric.buildActivity(VisitorManagement.class, hubStart).setup().get()), "Nina Newcomer", "nina@example.test");
        // A fresh hub is built from the saved start intent after submitting, so the list includes
        // the new request.
        RecyclerView requests = requests(Robolectric.buildActivity(VisitorManagement.class, hubStart).setup().get(), "Nina");
        // The row must contain the localized company label, then ": ", then the requester's
        // company name.
        assertTrue(contains(rowWith(requests, "Nina"), label("ASSIST_COMPANY_NAME") + ": Symera Facilities"));
    }

    @Test
    public void eachToolCarriedHasARowOfItsOwn() {
        View tools = laptopAndProjector();
        RecyclerView list = tools.findViewById(R.id.rv_tools);
        rowsOf(list, 2);
        // getChildCount counts laid-out rows, so two children mean each added tool got its own row
        // and the second did not replace the first.
        assertEquals(2, list.getChildCount());
    }

    @Test
    public void deletingAToolWhileTheNextIsEditedUpdatesTheEditedTool() {
        View tools = laptopAndProjector();
        RecyclerView list = tools.findViewById(R.id.rv_tools);
        rowsOf(list, 2);
        // Row 1 is put into edit mode and row 0 is deleted, which moves the edited tool to
        // position 0. Saving with a new name must then leave a single row showing that name, so
        // the edit follows the tool rather than its old index.
        list.getChildAt(1).findViewById(R.id.cl_edit).performClick();
        list.getChildAt(0).findViewById(R.id.cl_delete).performClick();
        ((EditText) tools.findViewById(R.id.edt_tools_name)).setText("Beamer");
        tools.findViewById(R.id.btn_tools_add).performClick();
        rowsOf(list, 1);
        assertEquals("Beamer", ((TextView) list.getChildAt(0).findViewById(R.id.txt_tool_name)).getText().toString());
    }

    /** The tools step of a new request with a laptop and a projector added. */
    private View laptopAndProjector() {
        VMAppointmentReqActivity request = newRequest();
        View tools = page(request, ToolsFragment.class).requireView();
        // Jumping to step 3 with setCurrentStep and updateStepUi skips the earlier pages and their
        // validation.
        request.setCurrentStep(3);
        request.updateStepUi();
        ((CheckBox) tools.findViewById(R.id.cb_tools_carried)).setChecked(true);
        // Each pass fills the name and description and taps add, giving two tools, first Laptop
        // and then Projector.
        for (String tool : new String[]{"Laptop", "Projector"}) {
            ((EditText) tools.findViewById(R.id.edt_tools_name)).setText(tool);
            ((EditText) tools.findViewById(R.id.edt_tools_desc)).setText("For the demo");
            tools.findViewById(R.id.btn_tools_add).performClick();
        }
        return tools;
    }

    // ---- rules and error paths

    @Test
    public void hostActionNeedsAComment() {
        VMApproveDetailsActivity details = approval("Vera");
        // The action is pressed with the comment left empty. Idling and settle let any posted work
        // run before the check, and the status must still be 1.
        details.findViewById(R.id.btn_right).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        settle();
        assertEquals(1, server.store().find("visitor_requests", "request_id", "501").get("status").getAsInt());
    }

    @Test
    public void theSecondScanChecksTheVisitorOut() {
        SecurityScanActivity scan = securityScan();
        scanned(scan, server.baseUrl() + "502");
        // The main looper is advanced 1600 ms before the same code is scanned again. After the
        // second scan, visit_status must be 58 and checked_out_by must name the security user.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(1600));
        scanned(scan, server.baseUrl() + "502");
        JsonObject request = server.store().find("visitor_requests", "request_id", "502");
        assertEquals(58, request.get("visit_status").getAsInt());
        assertEquals("Sid Guard", request.get("checked_out_by").getAsString());
    }

    @Test
    public void eachStepChecksItsRequiredFields() throws Exception {
        VMAppointmentReqActivity request = newRequest();
        // An empty name and a malformed email must put errors on both fields and keep the wizard
        // at step 0.
        visitorDetails(request, "", "15550301", "not-an-email");
        tap(request);
        View details = page(request, VisitorDetailsFragment.class).requireView();
        assertTrue(((EditText) details.findViewById(R.id.edt_visitor_name)).getError() != null);
        assertTrue(((EditText) details.findViewById(R.id.edt_visitor_email)).getError() != null);
        assertEquals(0, request.getCurrentStep());
        visitorDetails(request, "Nina Newcomer", "15550301", "nina@example.test");
        next(request, 1);
        // With no proof picture chosen, tapping Next must keep the wizard at step 1; proof then
        // supplies one.
        tap(request);
        assertEquals(1, request.getCurrentStep());
        proof(request);
        next(request, 2);
        // With no host picked, the wizard must stay at step 2 and the contact person field must
        // show an error.
        tap(request);
        assertEquals(2, request.getCurrentStep());
        assertTrue(((TextInputLayout) page(request, AppointmentWhomToMeetFragment.class).requireView()
                .findViewById(R.id.tf_contact_person)).getError() != null);
        // The wizard never reached submission, so no record with that first name may exist.
        assertEquals(null, server.store().find("visitor_requests", "first_name", "Nina"));
    }

    @Test
    public void aPendingRequestsPassIsNotCheckedIn() {
        SecurityScanActivity scan = securityScan();
        // Request 501 is the pending one, so the scan's details screen must finish at once with
        // the not-valid toast, and no visit_status may be written.
        assertTrue(scanned(scan, server.baseUrl() + "501").isFinishing());
        assertEquals("This pass is not valid now", latestToast());
        assertEquals(null, server.store().find("visitor_requests", "request_id", "501").get("visit_status"));
    }

    @Test
    public void toolsCarriedNeedATool() {
        VMAppointmentReqActivity request = newRequest();
        ToolsFragment page = page(request, ToolsFragment.class);
        request.setCurrentStep(3);
        request.updateStepUi();
        ((CheckBox) page.requireView().findViewById(R.id.cb_tools_carried)).setChecked(true);
        // Ticking tools carried with no tool added must keep step 3. Unticking the box must let
        // Next advance to 4, so the rule applies only while the box is ticked.
        tap(request);
        assertEquals(3, request.getCurrentStep());
        ((CheckBox) page.requireView().findViewById(R.id.cb_tools_carried)).setChecked(false);
        tap(request);
        assertEquals(4, request.getCurrentStep());
    }

    // ---- helpers

    /** The hub's add menu opens the request's steps, once the hosts and purposes arrived. */
    private VMAppointmentReqActivity newRequest() {
        // Signs in as the manager, opens the hub from More, and hands the built hub to the
        // overload below.
        HomeActivity home = openFromMore("manager@innomaint.test", "manager123", "ASSIST_VISITOR_MANAGEMENT");
        return newRequest(Robolectric.buildActivity(VisitorManagement.class, nextStarted(home)).setup().get());
    }

    private VMAppointmentReqActivity newRequest(VisitorManagement hub) {
        shadowOf(hub).clickMenuItem(R.id.add_menu);
        // clickMenuItem only records the wizard's start, so the wizard is built from that intent.
        // After its adapter appears, a 300 ms idle lets delayed main-looper work from setup run
        // before any page is touched.
        VMAppointmentReqActivity request = Robolectric.buildActivity(VMAppointmentReqActivity.class, nextStarted(hub)).setup().get();
        waitFor(() -> request.getBinding().viewPager.getAdapter() != null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        return request;
    }

    /** Fills each step (no tools) and submits, for the manager to meet. */
    private void submit(VMAppointmentReqActivity request, String name, String email) throws Exception {
        visitorDetails(request, name, "15550301", email);
        next(request, 1);
        proof(request);
        next(request, 2);
        whomToMeet(request);
        next(request, 3);
        // The tools step is passed with the box left unticked, which toolsCarriedNeedATool shows
        // is accepted.
        next(request, 4);
        ((CheckBox) page(request, AppointmentTermsFragment.class).requireView().findViewById(R.id.cb_terms_condition)).setChecked(true);
        next(request, 5);
        tap(request);
        // Submission is not finished by the time the tap returns, so the test polls until the
        // wizard is finishing.
        waitFor(request::isFinishing);
    }

    /**
     * Fills the three text fields of the first page with the values exactly as given, including
     * empty or malformed ones, which the validation test relies on.
     */
    private void visitorDetails(VMAppointmentReqActivity request, String name, String contact, String email) {
        View page = page(request, VisitorDetailsFragment.class).requireView();
        ((EditText) page.findViewById(R.id.edt_visitor_name)).setText(name);
        ((EditText) page.findViewById(R.id.edt_visitor_contact_no)).setText(contact);
        ((EditText) page.findViewById(R.id.edt_visitor_email)).setText(email);
    }

    /** Taps the proof image and returns a picked picture as the gallery would. */
    private void proof(VMAppointmentReqActivity request) throws Exception {
        // Tapping the proof image starts a picker. An 8×8 ARGB bitmap is written to the cache as a
        // JPEG at quality 80, and its file URI is returned as the picked data.
        page(request, VmProofFragment.class).requireView().findViewById(R.id.iv_proof).performClick();
        Intent pick = nextStarted(request);
        File picture = new File(app.getCacheDir(), "proof.jpg");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 80, out);
        }
        shadowOf(request).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
    }

    /** Picks the host and the purpose in their sheets, a date tomorrow and the times as the pickers would. */
    private void whomToMeet(VMAppointmentReqActivity request) {
        AppointmentWhomToMeetFragment page = page(request, AppointmentWhomToMeetFragment.class);
        pickFirst(page, R.id.edt_contact_person, "Max Manager");
        pickFirst(page, R.id.edt_purpose, "Meeting");
        // The date is one day after the current device date, so the visit date always lies after
        // the run's own day.
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DAY_OF_MONTH, 1);
        page.onDateSelected(tomorrow.getTime());
        // Each time field is clicked right before its onTimeSet call, so the from time gets 10:00
        // and the to time gets 11:00.
        page.requireView().findViewById(R.id.edt_from_time).performClick();
        page.onTimeSet(10, 0, 0);
        page.requireView().findViewById(R.id.edt_to_time).performClick();
        page.onTimeSet(11, 0, 0);
    }

    /**
     * Clicks the field, takes the page's newest child fragment as the select sheet, and scans the
     * laid-out rows from the top for the first row containing the label. That row is then chosen
     * through onItemClick2.
     */
    private void pickFirst(AppointmentWhomToMeetFragment page, int field, String label) {
        page.requireView().findViewById(field).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        SelectBottomSheetDialog sheet = (SelectBottomSheetDialog) page.getChildFragmentManager().getFragments()
                .get(page.getChildFragmentManager().getFragments().size() - 1);
        RecyclerView list = sheet.requireView().findViewById(R.id.rv_view);
        rowsOf(list, 1);
        int row = 0;
        while (!contains(list.getChildAt(row), label)) {
            row++;
        }
        sheet.onItemClick2(row, list.getChildAt(row));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps Next once the shown page has taken the button, and waits for the given step. */
    private void next(VMAppointmentReqActivity request, int step) {
        // Presses Next, polls until the wizard reports the target step, then idles 300 ms before
        // the caller fills the newly shown page.
        tap(request);
        waitFor(() -> request.getCurrentStep() == step);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
    }

    private void tap(VMAppointmentReqActivity request) {
        // The 300 ms idle before the click lets delayed work from the previous step run, and the
        // idle after it runs what the click posted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        request.findViewById(R.id.btn_next).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Returns the first fragment in the wizard's fragment manager that is an instance of the given
     * type. Pages are looked up by class, not position, and a missing page fails with an
     * AssertionError naming it.
     */
    private static <T extends Fragment> T page(VMAppointmentReqActivity request, Class<T> type) {
        for (Fragment fragment : request.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        throw new AssertionError("no page " + type.getSimpleName());
    }

    /** The host opens the hub from More and taps the visitor's pending request. */
    private VMApproveDetailsActivity approval(String visitor) {
        HomeActivity home = openFromMore("manager@innomaint.test", "manager123", "ASSIST_VISITOR_MANAGEMENT");
        return approval(Robolectric.buildActivity(VisitorManagement.class, nextStarted(home)).setup().get(), visitor);
    }

    private VMApproveDetailsActivity approval(VisitorManagement hub, String visitor) {
        // Waits for the visitor's row, then clicks the root layout of every laid-out row
        // containing the name. The details activity is built from the hub's next started intent.
        RecyclerView requests = requests(hub, visitor);
        for (int i = 0; i < requests.getChildCount(); i++) {
            if (contains(requests.getChildAt(i), visitor)) {
                requests.getChildAt(i).findViewById(R.id.root_layout).performClick();
            }
        }
        VMApproveDetailsActivity details = Robolectric.buildActivity(VMApproveDetailsActivity.class, nextStarted(hub)).setup().get();
        // The details are returned only once btn_right has a click listener, so callers can press
        // it right away.
        waitFor(() -> details.findViewById(R.id.btn_right).hasOnClickListeners());
        return details;
    }

    /** The hub's list of requests, once the visitor's row is shown. */
    private RecyclerView requests(VisitorManagement hub, String visitor) {
        waitFor(() -> hub.findViewById(R.id.frame_container).findViewById(R.id.rv_view) != null);
        RecyclerView requests = hub.findViewById(R.id.frame_container).findViewById(R.id.rv_view);
        // Each poll lays the list out again before searching, so rows for data that arrived since
        // the last poll are present as children.
        waitFor(() -> {
            layout(requests);
            return contains(requests, visitor);
        });
        return requests;
    }

    /** Splash sends the security user to the scanner. */
    private SecurityScanActivity securityScan() {
        // The security user's sign-in must lead to SecurityScanActivity, which is checked before
        // the scanner is built from that intent.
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
        // The result is handed to the scanner's private scanCallback with only the text and the QR
        // format set. Its reaction is not immediate, so the test polls until an activity has been
        // started and builds that intent as the details screen.
        waitFor(() -> shadowOf(scan).peekNextStartedActivity() != null);
        return Robolectric.buildActivity(VMQRScanDetailsActivity.class, nextStarted(scan)).setup().get();
    }
}
