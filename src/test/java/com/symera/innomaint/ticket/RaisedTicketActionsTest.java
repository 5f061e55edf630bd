/*
 * Drives the ticket screens under Robolectric against the test server's store, checking both what
 * each screen shows and what the store holds after each tap. Each test signs a user in, builds
 * real activities from the intents the previous screen started, and taps views as a user would, so
 * data flows from Home to the create form, details, assign screen, engineer list, technician view
 * and fix screen in turn. Replies arrive asynchronously, so nearly every step waits on a condition
 * through waitFor, and the helpers idle the main looper where a fragment transaction or selection
 * sheet must settle first. The fields home and createIntent are set by openCreateTicket and
 * openTicketFilter and read afterwards, so one of those must run before any step that uses them.
 */
package com.symera.innomaint.ticket;

import static com.symera.innomaint.asset.AssetListTest.layOut;
import static com.symera.innomaint.asset.AssetListTest.rows;
import static com.symera.innomaint.asset.AssetListTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.symera.innomaint.R;
import com.symera.innomaint.ServerTestCase;
import com.symera.innomaint.assist.TicketRules;
import com.symera.innomaint.feature.ticket.activity.TicketCloseActivity;
import com.symera.innomaint.feature.ticket.activity.TicketWorkLogActivity;
import com.symera.innomaint.feature.ticket.activity.TicketsAssignServiceEnggActivity;
import com.symera.innomaint.feature.ticket.activity.TicketsTrackActivity;
import com.symera.innomaint.feature.ticket.activity.attend.TicketFixedActivity;
import com.symera.innomaint.feature.ticket.activity.attend.TicketTechnicianViewActivity;
import com.symera.innomaint.feature.home.activity.HomeActivity;
import com.symera.innomaint.feature.ticket.activity.NewCreateTicketActivityy;
import com.symera.innomaint.feature.asset.activity.SelfDiagnosisActivity;
import com.symera.innomaint.feature.common.activity.FilterActivity;
import com.symera.innomaint.feature.ticket.activity.CustomerInfoActivity;
import com.symera.innomaint.feature.ticket.activity.SELocTrackActivity;
import com.symera.innomaint.feature.ticket.activity.TicketsViewActivity;
import com.symera.innomaint.ticket.list.TicketsFragment;
import com.symera.innomaint.utils.AppPreferences;
import com.symera.innomaint.utils.location.LocationTrackingService;
import com.symera.innomaint.ticket.list.TicketListFragment;
import com.symera.innomaint.feature.ticket.activity.attend.MapsActivity;
import androidx.appcompat.widget.Toolbar;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import com.google.android.gms.maps.model.LatLng;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.function.BooleanSupplier;

/** Raising a ticket from Home, and the per-engineer actions of a raised ticket. */
@RunWith(RobolectricTestRunner.class)
public class RaisedTicketActionsTest extends ServerTestCase {

    /**
     * The full round trip of one ticket: raised by the customer, assigned to the first engineer of
     * the assign list, accepted, checked in and fixed by that engineer, then confirmed and closed
     * by the customer, with the stored ticket checked both after it is raised and at the very end.
     */
    @Test
    public void aTicketRaisedFromHomeGoesToItsEngineerAndBackToTheCustomersClose() {
        NewCreateTicketActivityy create = openCreateTicket();
        pick(create, label("ASSIST_SERVICE_TYPE"), label("ASSIST_GENERIC_TICKET"));
        pick(create, label("ASSIST_SEVERITY"), "High");
        ((EditText) create.findViewById(R.id.edt_task_title)).setText("Lobby lights flicker");
        ((EditText) create.findViewById(R.id.edt_comments)).setText("Since this morning");
        create.findViewById(R.id.btn_submit).performClick();
        // The submit's request finishes asynchronously, so the store is polled by the defect field
        // until the ticket appears, and the same lookup then takes it.
        waitFor(() -> server.store().find("tickets", "defect", "Lobby lights flicker") != null);
        JsonObject ticket = server.store().find("tickets", "defect", "Lobby lights flicker");
        // Choosing High is stored as priority "3", and the ticket is filed under Harbour Mall with
        // raised_by 2, the same user id that assign-to-me writes in
        // aTicketRaisedWithAssignToMeTickedIsTheRaisersOwn.
        assertEquals("3", ticket.get("priority").getAsString());
        assertEquals("Harbour Mall", ticket.get("customer_name").getAsString());
        assertEquals(2, ticket.get("raised_by").getAsInt());
        // The wait checks for the close view as well as a dialog, so an earlier dialog that is
        // still the latest one does not end it too soon.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.tv_close) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_close).performClick();
        // Tapping the dialog's close view is what finishes the create screen.
        assertTrue(create.isFinishing());
        // Separately built Robolectric activities do not pass results to each other, so Home is
        // handed RESULT_OK for the exact intent it started the form with, which openCreateTicket
        // kept in createIntent.
        shadowOf(home).receiveResult(createIntent, Activity.RESULT_OK, null);

        // the customer opens it from the new tickets (its severity shown) and assigns the engineer
        String title = label("ASSIST_GENERIC_TICKET") + " : Lobby lights flicker";
        // Tab status 1 is the new tab; the row's title joins the service-type label and the task
        // title with " : ", so "Lobby lights flicker" shows after that label.
        customersRow(home, 1, title).findViewById(R.id.ll_container).performClick();
        TicketsViewActivity details = Robolectric.buildActivity(TicketsViewActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        // The chosen severity appears as a row of the details list; rowWith lays the list out on
        // each poll, so the row is found once its data has been bound.
        waitFor(() -> rowWith(details.findViewById(R.id.recycler_details), "High") != null);
        // One engineer is picked, the first row of the assign list, and the screen finishing after
        // update marks the request as done.
        TicketsAssignServiceEnggActivity assign = assignScreen(details, 1);
        assign.findViewById(R.id.btn_update).performClick();
        waitFor(assign::isFinishing);

        // the engineer finds it among the new assignments, accepts it, checks in at the customer's and marks it fixed
        TicketFixedActivity fixed = engineersFixScreen(ticket, 12.9353, 77.6246);
        ((EditText) fixed.findViewById(R.id.edt_completion_notes)).setText("Ballast replaced");
        ((EditText) fixed.findViewById(R.id.edt_root_cause)).setText("Worn ballast");
        ((EditText) fixed.findViewById(R.id.edt_solutions)).setText("Replaced the ballast");
        fixed.findViewById(R.id.btn_submit).performClick();
        waitFor(fixed::isFinishing);

        // back at the customer's: the tracking has the steps so far, the details the engineer's fix and its work log
        HomeActivity customerHome = Robolectric.buildActivity(HomeActivity.class, signIn("customer@innomaint.test", "customer123")).setup().get();
        // By now the ticket is on the customer's second tab, status 2 (in progress), where its row
        // is looked up again in a fresh Home.
        View row = customersRow(customerHome, 2, title);
        row.findViewById(R.id.txt_confirmed).performClick();
        // The row's confirmed label starts the tracking screen, read back from the intent Home
        // started.
        Activity track = Robolectric.buildActivity(TicketsTrackActivity.class, shadowOf(customerHome).getNextStartedActivity()).setup().get();
        RecyclerView steps = track.findViewById(R.id.rv_view);
        // The tracking always lists five steps, done or not, so the count alone does not show
        // progress; the dates are checked below.
        waitFor(() -> steps.getAdapter().getItemCount() == 5);
        // Today's date in the dd-MMM-yyyy pattern and default locale; a step counts as done when
        // any of its texts begins with it.
        String today = new SimpleDateFormat("dd-MMM-yyyy", Locale.getDefault()).format(new Date());
        List<List<String>> shown = rows(steps);
        for (int step = 0; step < 5; step++) {
            // raised, assigned and fixed are done today; confirmed and closed are still to come
            assertEquals(shown.toString(), step < 3, shown.get(step).stream().anyMatch(text -> text.startsWith(today)));
        }
        // Tapping the same row's container, not its confirmed label, opens the details.
        row.findViewById(R.id.ll_container).performClick();
        TicketsViewActivity fixedDetails = Robolectric.buildActivity(TicketsViewActivity.class, shadowOf(customerHome).getNextStartedActivity()).setup().get();
        // The engineer's row is found by name, scrolling the engineer list until it is bound.
        TextView engineerStatus = engineerRow(fixedDetails, "Sam Fixer").findViewById(R.id.tv_status);
        // Engineer status 12 is the state anEngineerFixedOnTrialIsMarkedFixed also checks in the
        // store, shown here through the same label lookup the app uses.
        assertEquals(TicketRules.Companion.getTicketStatusLabel(fixedDetails, 12), engineerStatus.getText().toString());
        assertEquals("Fixed", ((TextView) fixedDetails.findViewById(R.id.txt_status)).getText().toString());
        // tap waits until the work-log label is shown and clickable, then the intent it returns
        // starts the log screen.
        Activity log = Robolectric.buildActivity(TicketWorkLogActivity.class, tap(fixedDetails, R.id.txt_worklog)).setup().get();
        RecyclerView entries = log.findViewById(R.id.rv_view);
        waitFor(() -> entries.getAdapter().getItemCount() == 5);
        // Called only for its measure and layout at 20000 pixels high, so all five entries are
        // bound before texts reads them; its return value is ignored.
        rowWith(entries, "");  // lays the whole log out
        String history = texts(entries).toString();
        // Each of the five actions of the round trip must appear somewhere in the joined texts of
        // the log.
        for (String action : new String[] {"Raised", "Engineer assigned", "Accepted", "Checked in", "Fixed"}) {
            assertTrue(history, history.contains(action));
        }

        // the customer confirms the fix, then closes the ticket
        for (int button : new int[] {R.id.txt_fixed, R.id.txt_close}) {
            Intent open = tap(fixedDetails, button);
            TicketCloseActivity close = Robolectric.buildActivity(TicketCloseActivity.class, open).setup().get();
            RecyclerView notes = close.findViewById(R.id.rv_notes);
            // The close screen's notes list is polled until its adapter exists and holds one note,
            // which shows its data has loaded before the comment is typed.
            waitFor(() -> notes.getAdapter() != null && notes.getAdapter().getItemCount() == 1);
            ((EditText) close.findViewById(R.id.edt_comments)).setText("The lights are steady");
            close.findViewById(R.id.btn_close).performClick();
            waitFor(close::isFinishing);
            // The result intent is the one the close screen set before finishing, passed on with
            // the intent that opened it.
            shadowOf(fixedDetails).receiveResult(open, Activity.RESULT_OK, shadowOf(close).getResultIntent());
        }
        // After both passes the ticket is at status 4 and its engineer row with id 1 at 14; the
        // ticket object is the one taken from the store after raising, read as it stands now.
        assertEquals(4, ticket.get("ticket_status").getAsInt());
        assertEquals(14, engineer(ticket.get("id").getAsString(), 1).get("service_engineer_ticket_status").getAsInt());
    }

    /**
     * The same path as the round trip, raised by the clinic's admin, stopping on the fix screen to
     * check that its OTP section is shown.
     */
    @Test
    public void aTicketRaisedForACustomerWhoAsksForTheOtpIsFixedThroughTheOtpStep() {
        // the clinic's admin raises it and assigns the engineer from its details
        NewCreateTicketActivityy create = openCreateTicket("clinic@innomaint.test", "clinic123");
        // Label keys are passed as they are; rowWith looks each one up through label before
        // matching.
        pick(create, "ASSIST_SERVICE_TYPE", "ASSIST_GENERIC_TICKET");
        pick(create, "ASSIST_SEVERITY", "High");
        ((EditText) create.findViewById(R.id.edt_task_title)).setText("Ward lights flicker");
        ((EditText) create.findViewById(R.id.edt_comments)).setText("Since this morning");
        create.findViewById(R.id.btn_submit).performClick();
        waitFor(() -> server.store().find("tickets", "defect", "Ward lights flicker") != null);
        JsonObject ticket = server.store().find("tickets", "defect", "Ward lights flicker");
        customersRow(home, 1, label("ASSIST_GENERIC_TICKET") + " : Ward lights flicker").findViewById(R.id.ll_container).performClick();
        // The details are built straight from the intent Home started, and one engineer, the first
        // of the list, is picked.
        TicketsAssignServiceEnggActivity assign = assignScreen(Robolectric.buildActivity(TicketsViewActivity.class, shadowOf(home).getNextStartedActivity()).setup().get(), 1);
        assign.findViewById(R.id.btn_update).performClick();
        waitFor(assign::isFinishing);
        // The engineer checks in at these coordinates, which differ from those of the round trip.
        TicketFixedActivity fixed = engineersFixScreen(ticket, 12.9785, 77.6409);
        assertEquals(View.VISIBLE, fixed.findViewById(R.id.cl_verify_otp).getVisibility());
    }

    /**
     * A ticket raised with assign-to-me ticked is stored with the raiser as its assigned user and
     * shows as in progress.
     */
    @Test
    public void aTicketRaisedWithAssignToMeTickedIsTheRaisersOwn() {
        NewCreateTicketActivityy create = openCreateTicket();
        pick(create, "ASSIST_SERVICE_TYPE", "ASSIST_GENERIC_TICKET");
        pick(create, "ASSIST_SEVERITY", "Low");
        ((EditText) create.findViewById(R.id.edt_task_title)).setText("Loose handrail");
        ((EditText) create.findViewById(R.id.edt_comments)).setText("Stairs to the car park");
        // The box must be shown to this customer before it is ticked, so the check fails if the
        // form hides it.
        assertTrue(create.findViewById(R.id.cb_assign_to_me).isShown());
        create.findViewById(R.id.cb_assign_to_me).performClick();
        create.findViewById(R.id.btn_submit).performClick();
        waitFor(() -> server.store().find("tickets", "defect", "Loose handrail") != null);
        // User id 2 is the raiser, the same id written as raised_by in the round trip.
        assertEquals(2, server.store().find("tickets", "defect", "Loose handrail").get("assigned_user_id").getAsInt());
        // in progress at once, with the raiser as its engineer
        customersRow(home, 2, label("ASSIST_GENERIC_TICKET") + " : Loose handrail").findViewById(R.id.ll_container).performClick();
        TicketsViewActivity details = Robolectric.buildActivity(TicketsViewActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        TextView status = engineerRow(details, "Cara Client").findViewById(R.id.tv_status);
        // The raiser's own engineer row carries the label for status 2.
        assertEquals(TicketRules.Companion.getTicketStatusLabel(details, 2), status.getText().toString());
    }

    /**
     * An assign naming a user who no longer exists is refused with a toast, and the ticket and its
     * engineers stay as they were.
     */
    @Test
    public void anAssignNamingAnEngineerWhoIsNoLongerThereIsRefusedAndWritesNothing() {
        // a second engineer, who leaves between the assign screen's list and its submit
        JsonObject lee = server.store().find("users", "user_id", "1").deepCopy();
        lee.addProperty("user_id", 9);
        lee.addProperty("emailid", "lee@innomaint.test");
        lee.addProperty("user_firstname", "Lee");
        server.store().list("users").add(lee);
        // The first two rows of the assign list are picked while Lee is still in the store, so
        // both are named when update is tapped.
        TicketsAssignServiceEnggActivity assign = assignScreen(openDetails("1001"), 2);
        // Removing Lee after picking but before submitting makes the submit name a user the store
        // no longer has.
        server.store().list("users").remove(lee);
        assign.findViewById(R.id.btn_update).performClick();
        waitFor(() -> "No such engineer".equals(latestToast()));
        // Ticket 1001 keeps status 1 and has no engineer row with id 1, so the refused assign
        // wrote nothing.
        assertEquals(1, server.store().find("tickets", "id", "1001").get("ticket_status").getAsInt());
        assertEquals(null, engineer("1001", 1));
    }

    @Test
    public void anEngineerFixedOnTrialIsMarkedFixed() {
        // Ticket 1003 has Sam Fixer on it in a state whose row offers the issue-fixed action.
        TicketsViewActivity details = openDetails("1003");
        View row = engineerRow(details, "Sam Fixer");
        row.findViewById(R.id.txt_issue_fixed).performClick();
        waitFor(() -> "Issue marked as fixed".equals(latestToast()));
        // The toast alone does not prove the write, so the engineer row with id 1 of ticket 1003
        // is checked for status 12.
        assertEquals(12, engineer("1003", 1).get("service_engineer_ticket_status").getAsInt());
    }

    /**
     * An asset ticket: picking a manufacturer and serial loads the asset, and submit starts
     * self-diagnosis with the asset's data.
     */
    @Test
    public void anAssetChosenThroughThePickersGoesOnToRaiseItsTicket() {
        NewCreateTicketActivityy create = openCreateTicket();
        // Submitting before any asset is picked is refused with the select-serial toast.
        create.findViewById(R.id.btn_submit).performClick();
        assertEquals(label("ASSIST_SELECT_SERIAL_NO"), latestToast());
        pick(create, "ASSIST_MANUFACTURER", "Carrier");
        pick(create, "ASSIST_SERIALNO", "SN-CH-001");
        // The HVAC row appears only once the asset of the chosen serial has been loaded into the
        // form.
        waitFor(() -> rowWith(create.findViewById(R.id.rv_content), "HVAC") != null);
        create.findViewById(R.id.btn_submit).performClick();
        // Here submit starts the next screen rather than creating a ticket; its json_data carries
        // the chosen asset.
        Intent next = shadowOf(create).getNextStartedActivity();
        // Substring checks on the JSON text, so the order of its fields does not matter.
        assertTrue(next.getStringExtra("json_data").contains("\"tracebility_id\":101"));
        assertTrue(next.getStringExtra("json_data").contains("\"serial_name\":\"SN-CH-001\""));
        // the chiller's asset type goes through self-diagnosis first (DiagnosisQuestionsTest goes on from there)
        assertEquals(SelfDiagnosisActivity.class.getName(), next.getComponent().getClassName());
        SelfDiagnosisActivity diagnosis = Robolectric.buildActivity(SelfDiagnosisActivity.class, next).setup().get();
        RecyclerView defects = diagnosis.findViewById(R.id.exp_list);
        // Self-diagnosis lists exactly two defects for this asset type.
        waitFor(() -> rows(defects).size() == 2);
    }

    @Test
    public void theFormsOwnChecksRefuseAMissingSeverityOrTitleBeforeAnyRequest() {
        NewCreateTicketActivityy create = openCreateTicket();
        pick(create, "ASSIST_SERVICE_TYPE", "ASSIST_GENERIC_TICKET");
        create.findViewById(R.id.btn_submit).performClick();
        // With a service type but no severity, the severity toast comes first.
        assertEquals(label("ASSIST_PLEASE_SELECT_TICKET_SEVERITY"), latestToast());
        pick(create, "ASSIST_SEVERITY", "Low");
        create.findViewById(R.id.btn_submit).performClick();
        // Once severity is picked, the empty title is the next thing refused.
        assertEquals(label("ASSIST_PLEASE_ENTER_TASK_TITLE"), latestToast());
        // The store still holds its five tickets, so neither refused submit created one.
        assertEquals(5, server.store().list("tickets").size());
    }

    @Test
    public void withTheServiceCategoryFeatureOnTheFormAsksForACategoryAndSendsIt() {
        // The feature flag is set in the store's settings before the form is opened, so the form
        // is built with it on.
        server.store().object("settings").getAsJsonObject("features").addProperty("features_service_category", 1);
        NewCreateTicketActivityy create = openCreateTicket();
        pick(create, "ASSIST_SERVICE_TYPE", "ASSIST_GENERIC_TICKET");
        pick(create, "ASSIST_SEVERITY", "Low");
        ((EditText) create.findViewById(R.id.edt_task_title)).setText("Leaking tap");
        ((EditText) create.findViewById(R.id.edt_comments)).setText("Second floor");
        create.findViewById(R.id.btn_submit).performClick();
        // Without a category the submit is refused, even though type, severity, title and comments
        // are filled in.
        assertEquals(label("ASSIST_SELECT_SERVICE_CATEGORY"), latestToast());
        pick(create, "ASSIST_SERVICE_CATEGORY", "Plumbing");
        create.findViewById(R.id.btn_submit).performClick();
        waitFor(() -> server.store().find("tickets", "defect", "Leaking tap") != null);
        // The picked category's name is stored on the ticket.
        assertEquals("Plumbing", server.store().find("tickets", "defect", "Leaking tap").get("service_category_name").getAsString());
    }

    @Test
    public void aManagerRaisesAGenericTicketUnderTheCustomersAmcService() {
        NewCreateTicketActivityy create = openCreateTicket("manager@innomaint.test", "manager123");
        pick(create, "ASSIST_SERVICE_TYPE", "ASSIST_GENERIC_TICKET");
        pick(create, "ASSIST_CUSTOMER", "Harbour Mall");
        pick(create, "ASSIST_SELECT_CONTRACT", "AMC-801");
        pick(create, "ASSIST_SERVICE_NAME", "Lighting care");
        pick(create, "ASSIST_SEVERITY", "Medium");
        ((EditText) create.findViewById(R.id.edt_task_title)).setText("Atrium lights out");
        ((EditText) create.findViewById(R.id.edt_comments)).setText("Since the storm");
        create.findViewById(R.id.btn_submit).performClick();
        waitFor(() -> server.store().find("tickets", "defect", "Atrium lights out") != null);
        JsonObject ticket = server.store().find("tickets", "defect", "Atrium lights out");
        // The stored ticket carries the picked contract number and service name.
        assertEquals("AMC-801", ticket.get("contract_number").getAsString());
        assertEquals("Lighting care", ticket.get("service_name").getAsString());
    }

    @Test
    public void anAmcServiceForOneModelFillsTheAssetRowsFromTheCustomersAsset() {
        NewCreateTicketActivityy create = openCreateTicket("manager@innomaint.test", "manager123");
        pick(create, "ASSIST_CUSTOMER", "Harbour Mall");
        pick(create, "ASSIST_SELECT_CONTRACT", "AMC-801");
        pick(create, "ASSIST_SERVICE_NAME", "Chiller care");
        // The model row appears once the service's asset has loaded; the asset-type row is checked
        // right after.
        waitFor(() -> rowWith(create.findViewById(R.id.rv_content), "CH-200") != null);
        assertTrue(rowWith(create.findViewById(R.id.rv_content), "Chiller") != null);
    }

    @Test
    public void theFilterScreensSeverityFiltersTheTicketListAndCountsOnTheMenu() {
        Intent intent = openTicketFilter();
        // The ticket list's filter menu starts the screen with filter_type 19.
        assertEquals(19, intent.getIntExtra("filter_type", 0));
        // The tickets fragment is taken before the filter runs, to look through its tabs after the
        // result comes back.
        TicketsFragment tickets = (TicketsFragment) home.getSupportFragmentManager().findFragmentById(R.id.content_frame);
        FilterActivity filter = Robolectric.buildActivity(FilterActivity.class, intent).setup().get();
        RecyclerView filters = filter.findViewById(R.id.rv_view);
        rowWith(filters, "ASSIST_SEVERITY").findViewById(R.id.item_container).performClick();
        // Tapping the severity row opens a selection sheet as a dialog fragment.
        DialogFragment sheet = shownDialog(filter);
        RecyclerView choices = sheet.requireView().findViewById(R.id.rv_view);
        waitFor(() -> rowWith(choices, "Low") != null);
        rowWith(choices, "Low").findViewById(R.id.item_layout).performClick();
        sheet.requireView().findViewById(R.id.btn_apply).performClick();
        // Idling lets the sheet's apply reach the filter screen before the screen's own apply is
        // tapped.
        shadowOf(Looper.getMainLooper()).idle();
        filter.findViewById(R.id.btn_apply).performClick();
        assertTrue(filter.isFinishing());
        Intent result = shadowOf(filter).getResultIntent();
        // One chosen filter gives a menu count of 1.
        assertEquals(1, result.getIntExtra("filter_menu_count", 0));

        // Home is handed the filter result for the intent it started, as Robolectric would not
        // pass it on.
        shadowOf(home).receiveResult(intent, Activity.RESULT_OK, result);
        // 300 ms of looper time lets the filtered tab be added and laid out.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        Fragment newTab = null;
        // Picks the first tab that has a view and whose filterValues argument mentions priority;
        // the null check keeps that first match.
        for (Fragment tab : tickets.getChildFragmentManager().getFragments()) {
            if (newTab == null && tab.getView() != null && tab.requireArguments().getString("filterValues", "").contains("priority")) {
                newTab = tab;
            }
        }
        View filteredTab = newTab.requireView();
        // The list showed one ticket before filtering; the filtered tab shows its no-result view
        // and no items.
        waitFor(() -> filteredTab.findViewById(R.id.txt_no_result).getVisibility() == View.VISIBLE);
        assertEquals(0, ((RecyclerView) filteredTab.findViewById(R.id.rv_view)).getAdapter().getItemCount());
    }

    @Test
    public void reopeningAnEngineersWorkNeedsCommentsAndTheSparePartsAreMarkedReceived() {
        TicketsViewActivity details = openDetails("1003");
        engineerRow(details, "Sam Fixer").findViewById(R.id.txt_reopen).performClick();
        // The reopen action opens a dialog fragment with a comments field and a yes button.
        DialogFragment dialog = shownDialog(details);
        // Yes with no comments is refused with the comments toast and the dialog stays open for
        // the retry.
        dialog.requireView().findViewById(R.id.btn_yes).performClick();
        assertEquals(label("ASSIST_PLEASE_ENTER_YOUR_COMMENTS"), latestToast());
        ((EditText) dialog.requireView().findViewById(R.id.edt_comments)).setText("The fan still rattles");
        dialog.requireView().findViewById(R.id.btn_yes).performClick();
        waitFor(() -> "The engineer's work is reopened".equals(latestToast()));
        // Engineer row 1 of ticket 1003 moves back to status 4.
        assertEquals(4, engineer("1003", 1).get("service_engineer_ticket_status").getAsInt());

        // Ravi Spares is the engineer row with id 8 on the same ticket.
        engineerRow(details, "Ravi Spares").findViewById(R.id.txt_spare_received).performClick();
        waitFor(() -> "Spare parts marked as received".equals(latestToast()));
        // Marking the spares received puts that row at status 10.
        assertEquals(10, engineer("1003", 8).get("service_engineer_ticket_status").getAsInt());
    }

    @Test
    @Config(shadows = {MapShadows.ShadowBitmapDescriptorFactory.class, MapShadows.ShadowCameraUpdateFactory.class,
            MapShadows.ShadowSupportMapFragment.class, MapShadows.ShadowGoogleMap.class, MapShadows.ShadowMarker.class})
    public void anEngineersLastPostedLocationIsAskedFromTheDetails() throws Exception {
        // the engineer's app posts where he is (its location tracking service)
        signIn("engineer@innomaint.test", "engineer123");
        android.location.Location there = new android.location.Location("fused");
        there.setLatitude(12.9501);
        there.setLongitude(77.6102);
        // The service is only created, then handed a fused location directly, as the platform
        // would on an update.
        Robolectric.buildService(LocationTrackingService.class, new Intent(app, LocationTrackingService.class)).create().get().onLocationChanged(there);
        // One stored location shows the service's post reached the server.
        waitFor(() -> server.store().list("engineer_locations").size() == 1);
        // openDetails signs in as the customer, so the rest of the test runs as the customer.
        TicketsViewActivity details = openDetails("1002");
        View row = engineerRow(details, "Sam Fixer");
        assertEquals(View.VISIBLE, row.findViewById(R.id.txt_track_loc).getVisibility());
        row.findViewById(R.id.txt_track_loc).performClick();
        Intent intent = shadowOf(details).getNextStartedActivity();
        // The screen is started with the ticket id and the engineer id, both as strings.
        assertEquals("{\"id\":\"1002\",\"service_engg_id\":\"1\"}", intent.getStringExtra("json_data"));
        // Robolectric has no Google Play services; the map shadows stand in for the map
        SELocTrackActivity track = Robolectric.buildActivity(SELocTrackActivity.class, intent).setup().get();
        assertEquals(label("ASSIST_TECHNICIAN_LOCATION"), String.valueOf(track.getTitle()));
        // The map is reached through shadows: the fragment's shadow holds the map, and the map's
        // shadow records its markers and camera.
        MapShadows.ShadowGoogleMap map = Shadow.extract(((MapShadows.ShadowSupportMapFragment) Shadow.extract(
                track.getSupportFragmentManager().findFragmentById(R.id.map))).map);
        // Two markers show the screen's first location reply has been handled.
        waitFor(() -> map.markers.size() == 2);
        // the engineer's marker, then the customer's (a customer sees both), the camera on the last
        assertEquals(new LatLng(12.9501, 77.6102), map.markers.get(0).getPosition());
        assertEquals(new LatLng(12.9352, 77.6245), map.markers.get(1).getPosition());
        assertEquals(new LatLng(12.9352, 77.6245), map.camera.target);
        // a reply that comes after the screen is left schedules no further polling
        org.robolectric.android.controller.ActivityController<SELocTrackActivity> left =
                Robolectric.buildActivity(SELocTrackActivity.class, intent).setup();
        MapShadows.ShadowGoogleMap leftMap = Shadow.extract(((MapShadows.ShadowSupportMapFragment) Shadow.extract(
                left.get().getSupportFragmentManager().findFragmentById(R.id.map))).map);
        // A second instance waits for its own two markers, so its first reply has been handled
        // before it is torn down.
        waitFor(() -> leftMap.markers.size() == 2);
        // Paused, stopped and destroyed in that order, as the screen being left would be.
        left.pause().stop().destroy();
        // A late reply with refreshtime 1 is fed straight to onSuccess of the destroyed screen;
        // 126 is passed as the request code given here.
        left.get().onSuccess(126, new org.json.JSONObject("{\"status\": true, \"response\": {\"refreshtime\": 1, \"selist\": {"
                + "\"serviceengineer_current_latitude\": 12.95, \"serviceengineer_current_longitude\": 77.61,"
                + " \"customer_geo_lattitude\": 12.93, \"customer_geo_longitude\": 77.62}}}"));
        // The screen's private handler and refresh runnable are read by reflection; the runnable
        // must not be queued on the handler.
        android.os.Handler handler = org.robolectric.util.ReflectionHelpers.getField(left.get(), "handler");
        assertTrue(!handler.hasCallbacks(org.robolectric.util.ReflectionHelpers.getField(left.get(), "refreshRunnable")));
    }

    @Test
    @Config(shadows = {MapShadows.ShadowBitmapDescriptorFactory.class, MapShadows.ShadowCameraUpdateFactory.class,
            MapShadows.ShadowSupportMapFragment.class, MapShadows.ShadowGoogleMap.class, MapShadows.ShadowMarker.class})
    public void customerInfoShowsTheTicketsCustomerOrFetchesTheCustomersContact() {
        // the engineer's assigned row's track label shows the asset on the map, whose button opens the customer
        TicketListFragment list = engineersNewList();
        // EngineerTicketsTest.rowOf finds the row by its ticket number.
        EngineerTicketsTest.rowOf(list, "TK-1001").findViewById(R.id.tv_label_track).performClick();
        MapsActivity maps = Robolectric.buildActivity(MapsActivity.class, shadowOf(list.requireActivity()).getNextStartedActivity()).setup().get();
        MapShadows.ShadowGoogleMap map = Shadow.extract(((MapShadows.ShadowSupportMapFragment) Shadow.extract(
                maps.getSupportFragmentManager().findFragmentById(R.id.map))).map);
        // The asset's marker is placed at these coordinates, and the camera is centred on it.
        assertEquals(new LatLng(12.9716, 77.5946), map.markers.get(0).getPosition());
        assertEquals(new LatLng(12.9716, 77.5946), map.camera.target);
        maps.findViewById(R.id.btn_action).performClick();
        CustomerInfoActivity info = Robolectric.buildActivity(CustomerInfoActivity.class, shadowOf(maps).getNextStartedActivity()).setup().get();
        // The info screen shows the ticket's customer: name split into first and last, company,
        // address with its postcode on a second line, and phone.
        assertEquals("Cara", ((TextView) info.findViewById(R.id.txt_first_name)).getText().toString());
        assertEquals("Client", ((TextView) info.findViewById(R.id.txt_last_name)).getText().toString());
        assertEquals("Symera Facilities", ((TextView) info.findViewById(R.id.txt_company_name)).getText().toString());
        assertEquals("12 Harbour Road\n560001", ((TextView) info.findViewById(R.id.txt_address)).getText().toString());
        assertEquals("15550122", ((TextView) info.findViewById(R.id.txt_phone)).getText().toString());

        // Started with type 1 and customer id 501, the screen fetches the contact, so the
        // first-name field is polled until the fetched name shows.
        CustomerInfoActivity fetched = Robolectric.buildActivity(CustomerInfoActivity.class,
                new Intent(app, CustomerInfoActivity.class).putExtra("type", 1).putExtra("id", "501")).setup().get();
        waitFor(() -> "Harbour Mall".equals(((TextView) fetched.findViewById(R.id.txt_first_name)).getText().toString()));
        // In this mode the last-name field holds the contact's email, and the phone field its
        // phone.
        assertEquals("desk@harbourmall.test", ((TextView) fetched.findViewById(R.id.txt_last_name)).getText().toString());
        assertEquals("15550144", ((TextView) fetched.findViewById(R.id.txt_phone)).getText().toString());
    }

    /**
     * The Home built by openCreateTicket or openTicketFilter; tests and customersRow read it
     * afterwards.
     */
    private HomeActivity home;
    /**
     * The intent Home started the create form with, kept so Home can be handed the form's result.
     */
    private Intent createIntent;

    /** Taps the screen's button once it is shown and can be tapped; the intent of the screen it starts. */
    private Intent tap(Activity screen, int button) {
        // The view is looked up once; the wait polls that same view until it is shown and has a
        // click listener.
        View view = screen.findViewById(button);
        waitFor(() -> view.isShown() && view.hasOnClickListeners());
        view.performClick();
        // Returns the next activity the screen started, which is null if the tap started none.
        return shadowOf(screen).getNextStartedActivity();
    }

    /** Waits until done, answering the tentative time (or duration) that accepting or checking in asks for when the screen asks. */
    private void answeringTimePrompts(BooleanSupplier done) {
        // Each poll first answers any showing alert, then checks the done condition, so prompts
        // that appear at any point of the wait are dealt with.
        waitFor(() -> {
            android.app.AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
            if (prompt != null && prompt.isShowing()) {
                String title = String.valueOf(shadowOf(prompt).getTitle());
                // Only the tentative-time and tentative-duration prompts are expected; any other
                // showing alert fails the test with its title.
                assertTrue(title, title.equals(label("ASSIST_PLEASE_SELECT_TENTATIVE_TIME")) || title.equals(label("ASSIST_TENTATIVE_DURATION_TO_FIX")));
                // The positive button accepts the prompt's preset value.
                prompt.getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick();
            }
            return done.getAsBoolean();
        });
    }

    /** The assign screen that the details' assign button opens, with the first engineers of its list picked. */
    private TicketsAssignServiceEnggActivity assignScreen(TicketsViewActivity details, int picked) {
        // The assign screen is started by the details' assign label, through tap.
        TicketsAssignServiceEnggActivity assign = Robolectric.buildActivity(TicketsAssignServiceEnggActivity.class,
                tap(details, R.id.txt_assign_service_engineer)).setup().get();
        RecyclerView engineers = assign.findViewById(R.id.rv_view);
        // Waits until at least the wanted number of engineer rows is bound, then taps the first of
        // them in list order.
        waitFor(() -> engineers.getChildCount() >= picked);
        for (int i = 0; i < picked; i++) {
            engineers.getChildAt(i).findViewById(R.id.layout_engineer).performClick();
        }
        return assign;
    }

    /** The engineer accepts the ticket from the new assignments, checks in where it stands and opens its fix screen. */
    private TicketFixedActivity engineersFixScreen(JsonObject ticket, double latitude, double longitude) {
        // The engineer signs in, so the ticket's row is looked up in the engineer's new
        // assignments.
        TicketListFragment list = engineersNewList();
        // The row is matched on the ticket number the store gave the ticket.
        EngineerTicketsTest.rowOf(list, ticket.get("ticket_id").getAsString()).findViewById(R.id.cv_parent).performClick();
        TicketTechnicianViewActivity screen = Robolectric.buildActivity(TicketTechnicianViewActivity.class,
                shadowOf(list.requireActivity()).getNextStartedActivity()).setup().get();
        // Accepting shows one or more time prompts, answered by answeringTimePrompts.
        tap(screen, R.id.btn_accept);
        // The same store object is read on each poll; the wait ends when it shows engineer status
        // 3 and the check-in button is shown.
        answeringTimePrompts(() -> ticket.get("service_engineer_ticket_status").getAsInt() == 3 && screen.findViewById(R.id.btn_check_in).isShown());
        android.location.Location here = new android.location.Location("gps");
        here.setLatitude(latitude);
        here.setLongitude(longitude);
        // The screen is handed the location directly before check-in, so the check-in is made from
        // these coordinates.
        screen.onLocationChanged(here);
        screen.findViewById(R.id.btn_check_in).performClick();
        // Done once the stored ticket's isAlreadyCheckedIn is no longer 0.
        answeringTimePrompts(() -> ticket.get("isAlreadyCheckedIn").getAsInt() != 0);
        // The storage permissions are granted before the fix screen is started, so its setup runs
        // with them held.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The fix label is tapped through tap, which waits for it to be shown and clickable after
        // check-in.
        return Robolectric.buildActivity(TicketFixedActivity.class, tap(screen, R.id.cl_fixed)).setup().get();
    }

    /** The engineer's assigned tickets of the dashboard's "new" tile, from Home. */
    private TicketListFragment engineersNewList() {
        // Signing in as the engineer gives the Home intent; punched-in is set before Home is
        // built.
        Intent start = signIn("engineer@innomaint.test", "engineer123");
        new AppPreferences(app).setPunchedIn(true);
        HomeActivity engineerHome = Robolectric.buildActivity(HomeActivity.class, start).setup().get();
        // The ticket button opens the dashboard, whose new tile opens the list.
        engineerHome.findViewById(R.id.btn_ticket).performClick();
        engineerHome.findViewById(R.id.txt_value_new).performClick();
        // A one-slot array lets the lambda keep the fragment it found; the wait ends only once its
        // list has at least one item.
        TicketListFragment[] found = new TicketListFragment[1];
        waitFor(() -> (found[0] = EngineerTicketsTest.find(engineerHome.getSupportFragmentManager())) != null
                && ((RecyclerView) found[0].requireView().findViewById(R.id.rv_view)).getAdapter().getItemCount() > 0);
        return found[0];
    }

    /** The row with the text on a tab (tab_status 1 new, 2 in progress) of the customer's ticket home. */
    private View customersRow(HomeActivity home, int tabStatus, String text) {
        // Home is switched to its ticket tab first, then the wanted tab is selected by its
        // zero-based index, tab status 1 being index 0.
        newTicketsList(home);
        TicketsFragment tickets = (TicketsFragment) home.getSupportFragmentManager().findFragmentById(R.id.content_frame);
        ((TabLayout) tickets.requireView().findViewById(R.id.tabs)).getTabAt(tabStatus - 1).select();
        View[] row = new View[1];
        waitFor(() -> {
            // Each poll idles 100 ms so the tab's fragment can be created and its list loaded.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            for (Fragment tab : tickets.getChildFragmentManager().getFragments()) {
                // Tabs are matched by their tab_status argument; if several match, the last one
                // scanned decides the result.
                if (tab.getView() != null && tab.requireArguments().getInt("tab_status") == tabStatus) {
                    row[0] = rowWith(tab.requireView().findViewById(R.id.rv_view), text);
                }
            }
            return row[0] != null;
        });
        return row[0];
    }

    /** The list of the ticket home's first (new) tab, from Home's ticket tab. */
    private RecyclerView newTicketsList(HomeActivity home) {
        // Idles first so Home's own startup work settles before the bottom navigation is switched.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        ((BottomNavigationView) home.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.menu_ticket);
        shadowOf(Looper.getMainLooper()).idle();
        TicketsFragment tickets = (TicketsFragment) home.getSupportFragmentManager().findFragmentById(R.id.content_frame);
        // Waits until the tickets fragment has at least one child fragment and the first has a
        // view.
        waitFor(() -> !tickets.getChildFragmentManager().getFragments().isEmpty()
                && tickets.getChildFragmentManager().getFragments().get(0).getView() != null);
        // A further 300 ms lets the first tab's list be filled before it is returned.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        return tickets.getChildFragmentManager().getFragments().get(0).requireView().findViewById(R.id.rv_view);
    }

    @Test
    public void theFiltersServiceTypeOffersTheServiceTypesOfTheSplashLookUps() {
        FilterActivity filter = Robolectric.buildActivity(FilterActivity.class, openTicketFilter()).setup().get();
        rowWith(filter.findViewById(R.id.rv_view), "ASSIST_SERVICE_TYPE").findViewById(R.id.item_container).performClick();
        RecyclerView choices = shownDialog(filter).requireView().findViewById(R.id.rv_view);
        waitFor(() -> rowWith(choices, "ASSIST_GENERIC_TICKET") != null && rowWith(choices, "ASSIST_ASSET_BASED_TICKET") != null);
    }

    /** The customer's new-tickets list and the filter screen its toolbar menu starts. */
    private Intent openTicketFilter() {
        // Signs in the customer and builds a fresh Home, stored in the home field.
        home = Robolectric.buildActivity(HomeActivity.class, signIn("customer@innomaint.test", "customer123")).setup().get();
        RecyclerView list = newTicketsList(home);
        // Exactly one ticket in the new list before the filter is opened, which the severity
        // filter test relies on.
        waitFor(() -> rows(list).size() == 1);
        TicketsFragment tickets = (TicketsFragment) home.getSupportFragmentManager().findFragmentById(R.id.content_frame);
        Toolbar toolbar = tickets.requireView().findViewById(R.id.tool_bar);
        // Runs the toolbar's filter item as a menu tap would; the started intent is the filter
        // screen's.
        toolbar.getMenu().performIdentifierAction(R.id.menu_filter, 0);
        return shadowOf(home).getNextStartedActivity();
    }

    /** Opens the create-ticket screen as Home's button does, once its form is built. */
    private NewCreateTicketActivityy openCreateTicket() {
        // The customer's sign-in is the default for the create form.
        return openCreateTicket("customer@innomaint.test", "customer123");
    }

    private NewCreateTicketActivityy openCreateTicket(String email, String password) {
        // Stores the new Home in home, and the started intent in createIntent, for later result
        // hand-offs.
        home = Robolectric.buildActivity(HomeActivity.class, signIn(email, password)).setup().get();
        home.findViewById(R.id.fab_create_ticket).performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        createIntent = intent;
        NewCreateTicketActivityy create = Robolectric.buildActivity(NewCreateTicketActivityy.class, intent).setup().get();
        RecyclerView form = create.findViewById(R.id.rv_content);
        // More than three form rows shows the form has been built from its data.
        waitFor(() -> rows(form).size() > 3);
        return create;
    }

    /** Taps the form row labelled with the label key and picks the choice in the selection sheet. */
    private void pick(FragmentActivity screen, String label, String choice) {
        // The form row is found by its label key, then its selector opens a selection sheet.
        RecyclerView form = screen.findViewById(R.id.rv_content);
        waitFor(() -> rowWith(form, label) != null);
        rowWith(form, label).findViewById(R.id.layout_select_type).performClick();
        DialogFragment sheet = shownDialog(screen);
        RecyclerView choices = sheet.requireView().findViewById(R.id.rv_view);
        // Waits for the choice to load in the sheet before tapping it.
        waitFor(() -> rowWith(choices, choice) != null);
        rowWith(choices, choice).findViewById(R.id.item_layout).performClick();
        // Idling lets the choice reach the form before the next step.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Lays the list out at 1080 by 20000 pixels so every row of these short lists is bound, then
     * returns the first row whose texts contain the label looked up for the text, or null if none
     * does.
     */
    private View rowWith(RecyclerView list, String text) {
        // tall enough for every row of the short lists here
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(label(text))) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    /**
     * Signs in as the customer and opens the details of the ticket with this id, passed as JSON;
     * id "1003" gives {"id":"1003"}.
     */
    private TicketsViewActivity openDetails(String id) {
        signIn("customer@innomaint.test", "customer123");
        return Robolectric.buildActivity(TicketsViewActivity.class,
                new Intent(app, TicketsViewActivity.class).putExtra("ticket_id", "{\"id\":\"" + id + "\"}")).setup().get();
    }

    /** The engineer's row of the details, scrolled into view (each row fills the list's height). */
    private View engineerRow(TicketsViewActivity details, String name) {
        // Each row fills the list's height, so only the scrolled-to position is laid out; each
        // position is scrolled to and its holder checked in turn.
        RecyclerView engineers = details.findViewById(R.id.recycle_se);
        View[] row = new View[1];
        waitFor(() -> {
            // The loop ends at once while the adapter is still null, and the wait keeps polling
            // until a row with the name is bound.
            for (int p = 0; engineers.getAdapter() != null && p < engineers.getAdapter().getItemCount(); p++) {
                engineers.scrollToPosition(p);
                layOut(engineers);
                RecyclerView.ViewHolder holder = engineers.findViewHolderForAdapterPosition(p);
                if (holder != null && texts(holder.itemView).contains(name)) {
                    row[0] = holder.itemView;
                    return true;
                }
            }
            return false;
        });
        return row[0];
    }

    /**
     * The store's engineer row of the given ticket whose id matches, or null when the ticket has
     * none with that id.
     */
    private JsonObject engineer(String ticket, int id) {
        for (com.google.gson.JsonElement row : server.store().list("ticket_engineers")) {
            JsonObject item = row.getAsJsonObject();
            if (item.get("fk_ticket_id").getAsString().equals(ticket) && item.get("id").getAsInt() == id) {
                return item;
            }
        }
        return null;
    }
}
