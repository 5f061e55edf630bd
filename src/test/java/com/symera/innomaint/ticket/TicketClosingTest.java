/*
 * Robolectric tests of the ways a ticket gets closed, each driving the screens and then checking
 * the ticket records in the fake server's store. Customer tests open TicketsViewActivity directly
 * with openDetails and reach TicketCloseActivity through openClose. Engineer tests go through
 * openFromAssignedList, which signs in, moves from the home screen to an assigned list, clicks a
 * ticket's row and returns the intent that row started. openFixedScreen also first puts TK-1002
 * into a checked-in state in the store. Edits made through ticket(id) must come before the sign-in
 * and screens that load the ticket, and each activity is built from the previous one's next
 * started intent.
 */
package com.symera.innomaint.ticket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.symera.innomaint.R;
import com.symera.innomaint.ServerTestCase;
import com.symera.innomaint.assist.AssistHelper;
import com.symera.innomaint.feature.home.activity.HomeActivity;
import com.symera.innomaint.utils.AppPreferences;
import com.symera.innomaint.feature.ticket.activity.TicketCloseActivity;
import com.symera.innomaint.feature.ticket.activity.TicketCloseDetailsActivity;
import com.symera.innomaint.feature.ticket.activity.TicketsViewActivity;
import com.symera.innomaint.feature.ticket.activity.SolutionBankActivity;
import com.symera.innomaint.feature.ticket.activity.SolutionBankDetailsActivity;
import com.symera.innomaint.data.dao.TicketDao;
import com.symera.innomaint.utils.database.room.InnomaintDatabase;
import com.symera.innomaint.utils.offline_sync.OfflineSyncService;
import com.symera.innomaint.feature.ticket.activity.attend.TicketFixedActivity;
import com.symera.innomaint.feature.ticket.activity.attend.TicketInstallationFixedActivity;
import com.symera.innomaint.feature.attachment.model.AttachmentsModel;
import java.util.ArrayList;
import com.symera.innomaint.feature.ticket.activity.attend.TicketTechnicianViewActivity;
import com.symera.innomaint.ticket.list.TicketListFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Closing tickets: confirming a fix, closing it, marking it fixed, its details. */
@RunWith(RobolectricTestRunner.class)
public class TicketClosingTest extends ServerTestCase {

    @Test
    public void theCustomerConfirmsAFixFromTheDetails() {
        signIn("customer@innomaint.test", "customer123");
        TicketsViewActivity details = openDetails("1004");
        // openClose returns only once the notes list holds exactly one note.
        TicketCloseActivity close = openClose(details, R.id.txt_fixed);
        ((EditText) close.findViewById(R.id.edt_comments)).setText("Hot water is back");
        close.findViewById(R.id.btn_close).performClick();
        // Waiting for the screen to finish means the close request is done before the store is
        // read.
        waitFor(close::isFinishing);
        assertEquals(3, ticket("1004").get("ticket_status").getAsInt());
        assertEquals("Hot water is back", ticket("1004").get("feedback_comments").getAsString());
        assertEquals("Thank you for confirming the fix", latestToast());
    }

    @Test
    public void closingAConfirmedTicketSendsTheEngineersNotes() {
        // The status is set before signing in, so the details screen shows the close entry instead
        // of the fixed one.
        ticket("1004").addProperty("ticket_status", 3);
        signIn("customer@innomaint.test", "customer123");
        TicketCloseActivity close = openClose(openDetails("1004"), R.id.txt_close);
        RecyclerView notes = close.findViewById(R.id.rv_notes);
        // Laying out the notes list creates its rows, so getChildAt(0) is not null.
        notes.measure(0, 0);
        notes.layout(0, 0, 1080, 1920);
        assertEquals("Burnt heater element", ((TextView) notes.getChildAt(0).findViewById(R.id.txt_root_cause)).getText().toString());
        ((EditText) close.findViewById(R.id.edt_comments)).setText("All good");
        close.findViewById(R.id.btn_close).performClick();
        waitFor(close::isFinishing);
        assertEquals(4, ticket("1004").get("ticket_status").getAsInt());
        assertEquals("All good", ticket("1004").get("close_comments").getAsString());
        // The saved solution is looked up in the store's ticket_solutions by ticket id.
        assertEquals("Replaced the heater element", server.store().find("ticket_solutions", "fk_ticket_id", "1004").get("ticket_solution").getAsString());
        assertEquals("Ticket closed", latestToast());
    }

    @Test
    public void ratingsBelowTheTopNeedAComment() {
        signIn("customer@innomaint.test", "customer123");
        TicketCloseActivity close = openClose(openDetails("1004"), R.id.txt_fixed);
        RecyclerView ratings = close.findViewById(R.id.rv_rating_view);
        // Three rating choices are shown and none is picked, so the rating sent below is 0.0.
        assertEquals(3, ratings.getAdapter().getItemCount());
        close.findViewById(R.id.btn_close).performClick();
        // The first close is refused because the comment is empty.
        assertEquals(label("ASSIST_PLEASE_ENTER_THE_COMMENT"), latestToast());
        settle();
        // settle lets any pending work run before the check that the status is 6, not the 3 the
        // accepted close below produces.
        assertEquals(6, ticket("1004").get("ticket_status").getAsInt());
        ((EditText) close.findViewById(R.id.edt_comments)).setText("Took two visits");
        close.findViewById(R.id.btn_close).performClick();
        waitFor(close::isFinishing);
        assertEquals(3, ticket("1004").get("ticket_status").getAsInt());
        assertEquals(0.0, ticket("1004").get("ratings_for_serviceengineer").getAsDouble(), 0.0);
    }

    @Test
    public void theEngineerMarksTheTicketFixedWithNotesAndDowntime() {
        // Both flags are set on the stored ticket before openFixed builds the screens that read
        // it.
        ticket("1002").addProperty("is_otp", false);
        ticket("1002").addProperty("downtime", true);
        TicketFixedActivity fixed = openFixed(R.id.cl_fixed);
        assertEquals("Lift 1", ((TextView) fixed.findViewById(R.id.txt_name)).getText().toString());
        EditText hours = fixed.findViewById(R.id.edt_down_time_hours);
        // The hours field is filled by the screen itself, since the test never types it, so the
        // test waits for it before reading it later.
        waitFor(() -> hours.getText().length() > 0);
        ((EditText) fixed.findViewById(R.id.edt_completion_notes)).setText("Rollers replaced");
        ((EditText) fixed.findViewById(R.id.edt_root_cause)).setText("Worn door rollers");
        ((EditText) fixed.findViewById(R.id.edt_solutions)).setText("Replaced the door rollers");
        fixed.findViewById(R.id.btn_submit).performClick();
        waitFor(fixed::isFinishing);
        assertEquals(12, ticket("1002").get("service_engineer_ticket_status").getAsInt());
        assertEquals(6, ticket("1002").get("ticket_status").getAsInt());
        // The stored downtime is the hours and minutes fields joined by a colon; for example,
        // fields showing 2 and 15 must give "2:15".
        assertEquals(hours.getText() + ":" + ((EditText) fixed.findViewById(R.id.edt_down_time_mins)).getText(),
                ticket("1002").get("downtime_entered").getAsString());
        JsonObject notes = server.store().find("ticket_solutions", "fk_ticket_id", "1002");
        // "Door jams" is never typed, so the problem text comes from the ticket's existing data.
        assertEquals("Door jams", notes.get("ticket_problems").getAsString());
        assertEquals("Worn door rollers", notes.get("ticket_rootcase").getAsString());
        // The result handed back to the ticket screen carries the same status 12 that the store
        // now holds.
        assertEquals(12, shadowOf(fixed).getResultIntent().getIntExtra("ticket_status", 0));
    }

    @Test
    public void anEarlierOtpIsRefusedAfterAResendAndTheTicketStaysAtWork() {
        // The OTP flag is left untouched here, so the verify block is shown.
        TicketFixedActivity fixed = openFixed(R.id.cl_fixed);
        assertEquals(View.VISIBLE, fixed.findViewById(R.id.cl_verify_otp).getVisibility());
        fixed.findViewById(R.id.btn_submit).performClick();
        assertEquals(label("ASSIST_PLEASE_ENTER_OTP_TO_VERIFY"), latestToast());
        // Toasts are counted because the two resend replies may show the same text, and only a
        // rising count tells that a new reply arrived.
        int shown = ShadowToast.shownToastCount();
        fixed.findViewById(R.id.btn_resend).performClick();
        waitFor(() -> ShadowToast.shownToastCount() > shown);
        // The code is read from the store's ticket_otps record of ticket 1002 after the first
        // resend.
        String first = server.store().find("ticket_otps", "ticket_id", "1002").get("otp_code").getAsString();
        fixed.findViewById(R.id.btn_resend).performClick();
        // the resend's reply is in before the code is typed, so the verify's toast is the latest
        waitFor(() -> ShadowToast.shownToastCount() > shown + 1);
        // The second resend must have stored a different code, so the first one is now stale.
        assertNotEquals(first, server.store().find("ticket_otps", "ticket_id", "1002").get("otp_code").getAsString());
        ((EditText) fixed.findViewById(R.id.edt_otp)).setText(first);
        waitFor(() -> "Invalid OTP".equals(latestToast()));
        // After the refusal the OTP field stays enabled, unlike a successful verify, which
        // disables it.
        assertTrue(fixed.findViewById(R.id.edt_otp).isEnabled());
        fixed.findViewById(R.id.btn_submit).performClick();
        assertEquals(AssistHelper.Companion.getLocalizedString(fixed, "ASSIST_PLEASE_VERIFY_OTP_TO_CONTINUE"), latestToast());
        // The status is still the 5 that openFixedScreen set, and the screen has not finished.
        assertEquals(5, ticket("1002").get("service_engineer_ticket_status").getAsInt());
        assertTrue(!fixed.isFinishing());
    }

    @Test
    public void theEngineersLoginTurnsOnTheOtpSoAFixOfAnOtpTicketGoesThroughTheCustomersCode() {
        // TK-1002 asks for the customer's OTP; the engineer checks in at the lift and marks it fixed
        TicketTechnicianViewActivity screen = Robolectric.buildActivity(TicketTechnicianViewActivity.class,
                openFromAssignedList(R.id.txt_value_in_progress, "TK-1002")).setup().get();
        // Feeding a location straight into onLocationChanged stands in for a real location update,
        // so the check-in button can appear.
        android.location.Location here = new android.location.Location("gps");
        here.setLatitude(12.9353);
        here.setLongitude(77.6246);
        screen.onLocationChanged(here);
        waitFor(() -> screen.findViewById(R.id.btn_check_in).isShown());
        screen.findViewById(R.id.btn_check_in).performClick();
        Intent[] scan = new Intent[1];
        // Each getNextStartedActivity call takes one intent off the queue, so the loop skips
        // earlier intents until it reaches the scanner intent, which carries search_type.
        waitFor(() -> (scan[0] = shadowOf(screen).getNextStartedActivity()) != null && scan[0].hasExtra("search_type"));
        // The scan result is handed back as if the scanner returned QR-LF1.
        shadowOf(screen).receiveResult(scan[0], android.app.Activity.RESULT_OK, new Intent().putExtra("scanned_text", "QR-LF1"));
        // This test does not use openFixedScreen, so the check-in has to reach the store before
        // the fixed entry is used.
        waitFor(() -> screen.findViewById(R.id.cl_fixed).isShown() && ticket("1002").get("isAlreadyCheckedIn").getAsInt() != 0);
        screen.findViewById(R.id.cl_fixed).performClick();
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        TicketFixedActivity fixed = Robolectric.buildActivity(TicketFixedActivity.class, shadowOf(screen).getNextStartedActivity()).setup().get();
        assertEquals(View.VISIBLE, fixed.findViewById(R.id.cl_verify_otp).getVisibility());
        int shown = ShadowToast.shownToastCount();
        fixed.findViewById(R.id.btn_resend).performClick();
        waitFor(() -> ShadowToast.shownToastCount() > shown);
        ((EditText) fixed.findViewById(R.id.edt_otp)).setText(server.store().find("ticket_otps", "ticket_id", "1002").get("otp_code").getAsString());
        // The OTP field turning disabled is the sign that the code the server stored was accepted.
        waitFor(() -> !fixed.findViewById(R.id.edt_otp).isEnabled());
        ((EditText) fixed.findViewById(R.id.edt_root_cause)).setText("Worn door rollers");
        ((EditText) fixed.findViewById(R.id.edt_solutions)).setText("Replaced the door rollers");
        fixed.findViewById(R.id.btn_submit).performClick();
        waitFor(fixed::isFinishing);
        assertEquals(12, ticket("1002").get("service_engineer_ticket_status").getAsInt());
    }

    @Test
    public void fixedOnTrialNeedsTheProblemAndTheMonitoringTime() {
        ticket("1002").addProperty("is_otp", false);
        // The OTP flag is turned off before openFixed loads the ticket.
        TicketFixedActivity fixed = openFixed(R.id.cl_fixed_on_trial);
        ((EditText) fixed.findViewById(R.id.edt_problem)).setText("");
        fixed.findViewById(R.id.btn_submit).performClick();
        assertEquals(label("ASSIST_PLEASE_FILL_ALL_THE_FIELDS"), latestToast());
        ((EditText) fixed.findViewById(R.id.edt_monitoring_time)).setText("2");
        fixed.findViewById(R.id.btn_submit).performClick();
        assertEquals(5, ticket("1002").get("service_engineer_ticket_status").getAsInt());
        ((EditText) fixed.findViewById(R.id.edt_problem)).setText("Door jams at floor 2");
        fixed.findViewById(R.id.btn_submit).performClick();
        waitFor(fixed::isFinishing);
        assertEquals(11, ticket("1002").get("service_engineer_ticket_status").getAsInt());
        // The typed monitoring time is stored as the text "2" in trial_period_duration.
        assertEquals("2", ticket("1002").get("trial_period_duration").getAsString());
        assertEquals(2, ticket("1002").get("ticket_status").getAsInt());
    }

    @Test
    public void aClosedTicketsDetailsShowItsGeneralDetailsAndAttachments() {
        // The ticket gets engineer status 12 before the screens load it.
        ticket("1002").addProperty("service_engineer_ticket_status", 12);
        JsonObject file = new JsonObject();
        file.addProperty("fk_ticket_id", "1002");
        file.addProperty("ticket_files_name", "rollers.jpg");
        // The file's location is the fake server's files path plus the name keepFile returns for
        // the stored bytes.
        file.addProperty("ticket_files_location", server.baseUrl() + "files/" + server.store().keepFile("rollers.jpg", new byte[]{1, 2, 3}));
        file.addProperty("file_type", "image/jpeg");
        file.addProperty("ticket_thumb_image", "");
        server.store().list("ticket_files").add(file);
        TicketCloseDetailsActivity details = Robolectric.buildActivity(TicketCloseDetailsActivity.class,
                openFromAssignedList(0, 3, "TK-1002")).setup().get();
        TabLayout tabs = details.findViewById(R.id.tabs);
        // Four tabs show that the details screen has finished loading before its attachments and
        // first tab are read.
        waitFor(() -> tabs.getTabCount() == 4);
        assertEquals(1, details.getAttachments().size());
        assertEquals("rollers.jpg", details.getAttachments().get(0).getFiles_name());
        RecyclerView general = details.getSupportFragmentManager().getFragments().get(0).requireView().findViewById(R.id.rv_view);
        // The first row of the first tab's list shows the ticket number.
        assertEquals("TK-1002", ((TextView) general.getChildAt(0).findViewById(R.id.txt_content)).getText().toString());
    }

    @Test
    public void theSolutionBankListsTheDefectsSolutionsAndOpensOne() {
        TicketTechnicianViewActivity screen = Robolectric.buildActivity(TicketTechnicianViewActivity.class,
                openFromAssignedList(R.id.txt_value_new, "TK-1001")).setup().get();
        // In this screen the view with id tv_req_spare is the one that opens SolutionBankActivity.
        View menu = screen.findViewById(R.id.tv_req_spare);
        waitFor(() -> menu.getVisibility() == View.VISIBLE && menu.hasOnClickListeners());
        menu.performClick();
        SolutionBankActivity bank = Robolectric.buildActivity(SolutionBankActivity.class, shadowOf(screen).getNextStartedActivity()).setup().get();
        RecyclerView list = bank.findViewById(R.id.rv_view);
        // The wait holds until all three solutions are listed; the list is then laid out so the
        // second row, at index 1, exists to be clicked.
        waitFor(() -> list.getAdapter().getItemCount() == 3);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        list.getChildAt(1).findViewById(R.id.cl_layout).performClick();
        SolutionBankDetailsActivity details = Robolectric.buildActivity(SolutionBankDetailsActivity.class,
                shadowOf(bank).getNextStartedActivity()).setup().get();
        assertEquals("Dirty condenser coil", ((TextView) details.findViewById(R.id.txt_root_cause)).getText().toString());
        assertEquals("Clean the condenser coil", ((TextView) details.findViewById(R.id.txt_solution)).getText().toString());
    }

    @Test
    public void offlineTheCheckInAndOutAreQueuedAndTheSyncSendsThem() {
        // The offline feature is switched on in the store's settings before openFromAssignedList
        // signs in.
        server.store().object("settings").getAsJsonObject("features").addProperty("mobile_offline", 1);
        Intent open = openFromAssignedList(R.id.txt_value_in_progress, "TK-1002");
        // The current network info is kept so it can be restored later, and the network is removed
        // only after the intent was fetched online, just before the ticket screen is built.
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        TicketTechnicianViewActivity screen = Robolectric.buildActivity(TicketTechnicianViewActivity.class, open).setup().get();
        android.location.Location here = new android.location.Location("gps");
        here.setLatitude(12.9353);
        here.setLongitude(77.6246);
        screen.onLocationChanged(here);
        screen.findViewById(R.id.btn_check_in).performClick();
        Intent[] scan = new Intent[1];
        waitFor(() -> (scan[0] = shadowOf(screen).getNextStartedActivity()) != null && scan[0].hasExtra("search_type"));
        shadowOf(screen).receiveResult(scan[0], android.app.Activity.RESULT_OK, new Intent().putExtra("scanned_text", "QR-LF1"));
        waitFor(() -> screen.findViewById(R.id.cl_completion_options).getVisibility() == View.VISIBLE);
        screen.findViewById(R.id.btn_check_out).performClick();
        TicketDao dao = InnomaintDatabase.getDatabase(app).ticketDao();
        // Both actions are queued in the local database in order, and nothing reaches the server's
        // ticket_checkins while offline.
        waitFor(() -> dao.getTicketSyncList().size() == 2);
        assertEquals("check_in", dao.getTicketSyncList().get(0).getJson_type());
        assertEquals("check_out", dao.getTicketSyncList().get(1).getJson_type());
        assertEquals(0, server.store().list("ticket_checkins").size());

        // With the saved network restored, the sync service is created and a connectivity
        // broadcast is sent; the wait then needs both the uploaded check-in and an empty queue.
        shadowOf(connectivity).setActiveNetworkInfo(network);
        Robolectric.buildService(OfflineSyncService.class, new Intent(app, OfflineSyncService.class)).create();
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        waitFor(() -> server.store().list("ticket_checkins").size() == 1 && dao.getTicketSyncList().isEmpty());
        JsonObject checkin = server.store().list("ticket_checkins").get(0).getAsJsonObject();
        // A single server record carries both the check-in and a non-empty checkout time.
        assertTrue(checkin.get("checkout_time").getAsString().length() > 0);
        assertEquals(0, ticket("1002").get("isAlreadyCheckedIn").getAsInt());
        // After checking out, the stored ticket is no longer checked in and its status is 5.
        assertEquals(5, ticket("1002").get("service_engineer_ticket_status").getAsInt());
    }

    @Test
    public void anInstallationIsMarkedFixedWithItsUploadedFiles() throws Exception {
        ticket("1002").addProperty("is_otp", false);
        // The two flags are set before openFixedScreen loads TK-1002, and the installation screen
        // is built from the intent the fixed entry started.
        ticket("1002").addProperty("working_in_problem", 3);
        TicketInstallationFixedActivity fixed = Robolectric.buildActivity(TicketInstallationFixedActivity.class,
                openFixedScreen(R.id.cl_fixed)).setup().get();
        // The temp file gets three bytes so that there is real content to upload.
        java.io.File photo = java.io.File.createTempFile("panel", ".jpg");
        java.nio.file.Files.write(photo.toPath(), new byte[]{7, 7, 7});
        ArrayList<AttachmentsModel> picked = new ArrayList<>();
        picked.add(new AttachmentsModel(photo.getAbsolutePath(), photo.getName(), "image/jpeg"));
        fixed.findViewById(R.id.cl_attachments).performClick();
        // The attachments click starts a picker intent, and the test answers it with the prepared
        // list under the attachments extra.
        shadowOf(fixed).receiveResult(shadowOf(fixed).getNextStartedActivity(), android.app.Activity.RESULT_OK,
                new Intent().putParcelableArrayListExtra("attachments", picked));
        ((EditText) fixed.findViewById(R.id.edt_completion_notes)).setText("Panel installed");
        fixed.findViewById(R.id.btn_submit).performClick();
        // the engineer's login has the OTP mode on: the customer's rating comes first
        View rating = shownDialog(fixed).requireView();
        ((EditText) rating.findViewById(R.id.edt_comments)).setText("Neatly done");
        rating.findViewById(R.id.btn_yes).performClick();
        waitFor(fixed::isFinishing);
        assertEquals(12, ticket("1002").get("service_engineer_ticket_status").getAsInt());
        // The stored fixed_attachments must point into the server's files path, which shows the
        // file was uploaded.
        assertTrue(ticket("1002").get("fixed_attachments").toString().contains("files/"));
        assertEquals("Panel installed", server.store().find("ticket_solutions", "fk_ticket_id", "1002").get("completion_notes").getAsString());
    }

    /** The engineer at work on TK-1002 (checked in) opens its fixed screen from his ticket. */
    private TicketFixedActivity openFixed(int button) {
        return Robolectric.buildActivity(TicketFixedActivity.class, openFixedScreen(button)).setup().get();
    }

    private Intent openFixedScreen(int button) {
        // The ticket is marked at work and checked in, with an open check-in record whose checkout
        // time is empty, before the engineer's screens load it.
        ticket("1002").addProperty("service_engineer_ticket_status", 5);
        ticket("1002").addProperty("isAlreadyCheckedIn", 1);
        ticket("1002").addProperty("checkin_time", "2026-12-13 10:30:00");
        JsonObject checkin = new JsonObject();
        checkin.addProperty("checkin_id", 1);
        checkin.addProperty("ticket_id", "1002");
        checkin.addProperty("checkout_time", "");
        server.store().list("ticket_checkins").add(checkin);
        TicketTechnicianViewActivity screen = Robolectric.buildActivity(TicketTechnicianViewActivity.class,
                openFromAssignedList(R.id.txt_value_in_progress, "TK-1002")).setup().get();
        // The wait is for the requested entry, either the fixed or the fixed-on-trial one, to be
        // visible before it is clicked.
        waitFor(() -> screen.findViewById(button).getVisibility() == View.VISIBLE);
        screen.findViewById(button).performClick();
        // Permissions are granted before the intent is returned, so the caller builds the next
        // screen with them already held.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        return shadowOf(screen).getNextStartedActivity();
    }

    private TicketCloseActivity openClose(TicketsViewActivity details, int button) {
        // The entry must be visible and have its click listener before the click.
        waitFor(() -> details.findViewById(button).getVisibility() == View.VISIBLE && details.findViewById(button).hasOnClickListeners());
        details.findViewById(button).performClick();
        Intent open = shadowOf(details).getNextStartedActivity();
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        TicketCloseActivity close = Robolectric.buildActivity(TicketCloseActivity.class, open).setup().get();
        RecyclerView notes = close.findViewById(R.id.rv_notes);
        // The wait needs exactly one note row, so a ticket with no notes or with two would keep
        // this wait polling.
        waitFor(() -> notes.getAdapter() != null && notes.getAdapter().getItemCount() == 1);
        return close;
    }

    /** The engineer's assigned list of the dashboard's tile, and the intent its row opens. */
    private Intent openFromAssignedList(int tile, String ticketId) {
        // A tab of -1 selects the dashboard tile path.
        return openFromAssignedList(tile, -1, ticketId);
    }

    /** The same, on another of the ticket home's tabs (3: history). */
    private Intent openFromAssignedList(int tile, int tab, String ticketId) {
        // The manager flag, 0 for the tile path and 1 for the tab path, is written to the user
        // before signIn, whose reply the home screen then uses.
        server.store().find("users", "emailid", "engineer@innomaint.test").addProperty("manager", tab < 0 ? 0 : 1);
        // signIn returns the intent that HomeActivity is built from.
        Intent next = signIn("engineer@innomaint.test", "engineer123");
        new AppPreferences(app).setPunchedIn(true);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, next).setup().get();
        if (tab < 0) {
            home.findViewById(R.id.btn_ticket).performClick();
            home.findViewById(tile).performClick();
        } else {
            // the ticket home's assigned tabs: the login reply carries the "manager" setting
            ((BottomNavigationView) home.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.menu_ticket);
            // settle lets the ticket home appear before its tabs are read.
            settle();
            ((TabLayout) home.findViewById(R.id.tabs)).getTabAt(tab).select();
        }
        TicketListFragment[] list = new TicketListFragment[1];
        // tab + 1 gives the list type to look for: -1 becomes 0, which matches any list, and 3
        // becomes 4, the history list's ticket_type.
        waitFor(() -> (list[0] = assignedList(home.getSupportFragmentManager(), tab + 1)) != null
                && ((RecyclerView) list[0].requireView().findViewById(R.id.rv_view)).getAdapter().getItemCount() > 0);
        EngineerTicketsTest.rowOf(list[0], ticketId).findViewById(R.id.cv_parent).performClick();
        return shadowOf(home).getNextStartedActivity();
    }

    /**
     * Like a depth-first search that returns the first list fragment, but when type is positive
     * only a fragment whose ticket_type argument equals it matches. It descends only into added
     * fragments, and requireArguments throws for a list fragment that has no arguments.
     */
    private static TicketListFragment assignedList(FragmentManager manager, int type) {
        for (Fragment fragment : manager.getFragments()) {
            TicketListFragment inner = fragment instanceof TicketListFragment
                    && (type <= 0 || fragment.requireArguments().getInt("ticket_type") == type) ? (TicketListFragment) fragment
                    : fragment.isAdded() ? assignedList(fragment.getChildFragmentManager(), type) : null;
            if (inner != null) {
                return inner;
            }
        }
        return null;
    }

    private TicketsViewActivity openDetails(String id) {
        // The ticket_id extra is JSON text of the form {"id":"1004"}.
        return Robolectric.buildActivity(TicketsViewActivity.class,
                new Intent(app, TicketsViewActivity.class).putExtra("ticket_id", "{\"id\":\"" + id + "\"}")).setup().get();
    }

    /**
     * This returns the ticket object from the store; tests both read it and change it through this
     * object.
     */
    JsonObject ticket(String id) {
        return server.store().find("tickets", "id", id);
    }
}
