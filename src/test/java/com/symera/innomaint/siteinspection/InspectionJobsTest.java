/*
 * Exercises the site-inspection work of quote users and engineers against the test server. It
 * covers confirming and reassigning inspections from a quote, rejecting them and listing them by
 * tab, checking in and out with a location, and submitting inspections with an image or a
 * document, plus the screens' refusals of incomplete input. tapRow is the shared entry point: it
 * opens a More entry, switches the pager to a tab, taps a view in the matching row and returns the
 * started intent, which openQuote and openSite turn into activities. Outcomes are read from the
 * server store through service(id), and results of activities started for a result are handed back
 * with receiveResult.
 */
package com.symera.innomaint.siteinspection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.location.Location;
import android.net.Uri;
import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;
import com.symera.innomaint.R;
import com.symera.innomaint.assist.AssistHelper;
import com.symera.innomaint.amc.AmcFlowTest;
import com.symera.innomaint.feature.amc.activity.AMCQuoteActivity;
import com.symera.innomaint.feature.amc.activity.AMCQuoteServiceTaskItemsActivity;
import com.symera.innomaint.feature.amc.activity.AmcAssignServiceEnggActivity;
import com.symera.innomaint.feature.home.activity.HomeActivity;
import com.symera.innomaint.feature.siteinspection.activity.SiteInsViewActivity;
import com.symera.innomaint.feature.siteinspection.activity.SiteInspectionStartActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class InspectionJobsTest extends AmcFlowTest {

    /** The service of the stand-in's store that the field names. */
    private JsonObject service(int customerAmcServiceId) {
        // A one-element array lets the lambda store its match, since a captured local must be
        // effectively final.
        JsonObject[] found = new JsonObject[1];
        // Every service of every contract is scanned: with duplicate ids the last match wins, and
        // an id with no match returns null.
        server.store().list("amc_contracts").forEach(contract -> contract.getAsJsonObject().getAsJsonArray("service").forEach(service -> {
            if (service.getAsJsonObject().get("customer_amc_service_id").getAsInt() == customerAmcServiceId) {
                found[0] = service.getAsJsonObject();
            }
        }));
        return found[0];
    }

    /** Opens the list page of the More entry's tab host, waits for the row and taps the view in it. */
    private Intent tapRow(String email, String password, String title, int tab, String text, int viewId) {
        HomeActivity home = openFromMore(email, password, title);
        Fragment host = home.getSupportFragmentManager().findFragmentById(R.id.content_frame);
        // The pages are taken from the host's child fragments, and the list is read from the page
        // at the tab index after the pager moves there.
        List<Fragment> pages = host.getChildFragmentManager().getFragments();
        ((ViewPager) host.requireView().findViewById(R.id.viewpager)).setCurrentItem(tab);
        // Idling 300 ms lets the pager switch and the page build its list.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        RecyclerView list = listOf(pages.get(tab));
        waitFor(() -> list.getAdapter() != null && anyRowContains(rows(list), text));
        // the list loads its page twice: its rows settle before one is tapped
        settle();
        rows(list);
        // Only attached child views are searched, so the row must be on screen; the first child
        // whose texts contain the text is used.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(text)) {
                // The click goes to the row itself when its id is viewId, otherwise to its
                // descendant with that id.
                View row = list.getChildAt(i);
                (row.getId() == viewId ? row : row.findViewById(viewId)).performClick();
                shadowOf(Looper.getMainLooper()).idle();
                return shadowOf(home).getNextStartedActivity();
            }
        }
        // Reached only when no visible row holds the text; the error carries that text.
        throw new AssertionError(text);
    }

    private AMCQuoteActivity openQuote(String service) {
        // The quote user works on the second tab (index 1) and opens a row by its parent layout.
        Intent intent = tapRow("quote@innomaint.test", "quote123", "Service quote", 1, service, R.id.parent_layout);
        AMCQuoteActivity quote = Robolectric.buildActivity(AMCQuoteActivity.class, intent).setup().get();
        RecyclerView services = quote.findViewById(R.id.rv_service_quote);
        waitFor(() -> services.getAdapter() != null);
        layout(services);
        return quote;
    }

    private SiteInsViewActivity openSite(String request) {
        // The engineer's list, second tab; the wait for the request number on the view screen
        // shows its details have loaded.
        Intent intent = tapRow("engineer@innomaint.test", "engineer123", "Site inspection", 1, request, R.id.cv_parent);
        SiteInsViewActivity site = Robolectric.buildActivity(SiteInsViewActivity.class, intent).setup().get();
        waitFor(() -> ((TextView) site.findViewById(R.id.tv_requestno)).getText().toString().contains(request));
        return site;
    }

    /**
     * A "gps"-provider location with only latitude and longitude set, passed to the activity as a
     * location update.
     */
    private static Location at(double lat, double lng) {
        Location location = new Location("gps");
        location.setLatitude(lat);
        location.setLongitude(lng);
        return location;
    }

    @Test
    public void quoteUserConfirmsTheInspectionThenSubmitsTheQuote() {
        AMCQuoteActivity quote = openQuote("Pump");
        RecyclerView tasks = quote.findViewById(R.id.rv_servicetask);
        layout(tasks);
        assertTrue(texts(tasks).contains("Pump inspection"));
        // The first task's checklist icon opens the checklist screen, which is built from the
        // recorded intent to check its first row.
        tasks.getChildAt(0).findViewById(R.id.iv_checklist).performClick();
        Intent items = shadowOf(quote).getNextStartedActivity();
        RecyclerView checklist = Robolectric.buildActivity(AMCQuoteServiceTaskItemsActivity.class, items).setup().get().findViewById(R.id.rv_checklist);
        assertTrue(texts(checklist), rows(checklist).get(0).contains("Pump inspection check"));
        TextView confirm = quote.findViewById(R.id.tv_reassign);
        // Before the inspection is confirmed, the bottom actions are hidden.
        assertEquals(View.GONE, quote.findViewById(R.id.cl_bottom).getVisibility());
        // the checklist was started with startActivity, which is also kept as a start for result
        while (shadowOf(quote).getNextStartedActivityForResult() != null) {
        }
        // With the queue drained, the next recorded start for result is the one this click causes.
        confirm.performClick();
        // The start is waited for, not read at once, because it follows asynchronous work.
        waitFor(() -> shadowOf(quote).peekNextStartedActivityForResult() != null);
        Intent start = shadowOf(quote).getNextStartedActivityForResult().intent;
        SiteInspectionStartActivity inspection = Robolectric.buildActivity(SiteInspectionStartActivity.class, start).setup().get();
        // The wait for the prefilled description shows the inspection's details have loaded before
        // submit.
        waitFor(() -> "Pump checked, seals worn".equals(((EditText) inspection.findViewById(R.id.edt_desc)).getText().toString()));
        inspection.findViewById(R.id.btn_submit).performClick();
        waitFor(inspection::isFinishing);
        // Submitting sets service 21 to site status 3.
        assertEquals(3, service(21).get("site_status").getAsInt());
        shadowOf(quote).receiveResult(start, Activity.RESULT_OK, shadowOf(inspection).getResultIntent());
        // Once the result is received, the bottom actions appear, so the quote can be submitted.
        waitFor(() -> quote.findViewById(R.id.cl_bottom).getVisibility() == View.VISIBLE);

        quote.findViewById(R.id.btn_submit).performClick();
        waitFor(() -> "The quote has been submitted".equals(latestToast()));
        // Submitting the quote stores quote status 3 and a total price read back as the string
        // "700".
        assertEquals(3, service(21).get("quote_status").getAsInt());
        assertEquals("700", service(21).get("service_total_price").getAsString());
    }

    @Test
    public void quoteUserReassignsARejectedInspectionToAnotherEngineer() {
        AMCQuoteActivity quote = openQuote("Boiler");
        quote.findViewById(R.id.tv_reassign).performClick();
        Intent assign = shadowOf(quote).getNextStartedActivityForResult().intent;
        AmcAssignServiceEnggActivity engineers = Robolectric.buildActivity(AmcAssignServiceEnggActivity.class, assign).setup().get();
        RecyclerView list = engineers.findViewById(R.id.rv_view);
        waitFor(() -> list.getAdapter() != null);
        List<String> rows = rows(list);
        assertEquals(2, rows.size());
        // The second of two engineers is picked; its id 8 must reach both the store and the result
        // intent, the latter as a string extra.
        list.getChildAt(1).findViewById(R.id.layout_engineer_row).performClick();
        engineers.findViewById(R.id.btn_assign).performClick();
        waitFor(engineers::isFinishing);
        assertEquals(8, service(22).get("amc_service_site_users_id").getAsInt());
        assertEquals(1, service(22).get("site_status").getAsInt());
        Intent back = shadowOf(engineers).getResultIntent();
        assertEquals("8", back.getStringExtra("technician_id"));
        shadowOf(quote).receiveResult(assign, Activity.RESULT_OK, back);
        // The list is laid out again after the result so the new engineer's name can be read.
        layout(quote.findViewById(R.id.rv_service_quote));
        assertTrue(texts(quote.findViewById(R.id.rv_service_quote)).contains("Eli Engineer"));
    }

    @Test
    public void engineerRejectsANewInspectionAndTheTabsShowTheirRows() {
        HomeActivity home = openFromMore("engineer@innomaint.test", "engineer123", "Site inspection");
        Fragment host = home.getSupportFragmentManager().findFragmentById(R.id.content_frame);
        List<Fragment> pages = host.getChildFragmentManager().getFragments();
        RecyclerView first = listOf(pages.get(0));
        // The first tab must hold exactly two rows, and the second one is rejected.
        waitFor(() -> first.getAdapter() != null && first.getAdapter().getItemCount() == 2);
        first.getChildAt(1).findViewById(R.id.tv_label_reject).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The reject click shows a dialog fragment as the page's first child fragment, and its
        // accept button confirms.
        DialogFragment dialog = (DialogFragment) pages.get(0).getChildFragmentManager().getFragments().get(0);
        dialog.requireView().findViewById(R.id.btn_accept).performClick();
        waitFor(() -> "The site inspection has been rejected".equals(latestToast()));
        // Rejection stores site status 6 on service 2.
        assertEquals(6, service(2).get("site_status").getAsInt());

        ((ViewPager) host.requireView().findViewById(R.id.viewpager)).setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        RecyclerView progress = listOf(pages.get(1));
        waitFor(() -> progress.getAdapter() != null && progress.getAdapter().getItemCount() > 0);
        List<String> inProgress = rows(progress);
        assertTrue(anyRowContains(inProgress, "AMC-123"));
        // The in-progress tab lists AMC-123 but neither AMC-105 nor AMC-103; the last tab holds
        // only AMC-103.
        assertTrue(!anyRowContains(inProgress, "AMC-105") && !anyRowContains(inProgress, "AMC-103"));
        ((ViewPager) host.requireView().findViewById(R.id.viewpager)).setCurrentItem(2);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        RecyclerView done = listOf(pages.get(2));
        waitFor(() -> done.getAdapter() != null && done.getAdapter().getItemCount() > 0);
        assertEquals(1, rows(done).size());
        assertTrue(rows(done).get(0).contains("AMC-103"));
    }

    @Test
    public void engineerChecksInAndOutOfAnAcceptedSiteWithTheLocation() {
        SiteInsViewActivity site = openSite("AMC-123");
        RecyclerView services = site.findViewById(R.id.rv_service_quote);
        layout(services);
        assertTrue(texts(services), texts(services).contains("Generator"));
        // The location is pushed into the activity's listener before check in, so the check in has
        // coordinates to send.
        site.onLocationChanged(at(12.97, 77.59));
        site.findViewById(R.id.btn_check_in).performClick();
        waitFor(() -> "You have checked in".equals(latestToast()));
        // The check in creates the first tracking record, whose latitude must be 12.97 within
        // 0.001.
        JsonObject tracking = server.store().list("site_trackings").get(0).getAsJsonObject();
        assertEquals(12.97, tracking.get("check_in_lat").getAsDouble(), 0.001);
        assertEquals(View.VISIBLE, site.findViewById(R.id.txt_start_inspection).getVisibility());

        site.findViewById(R.id.btn_check_out).performClick();
        waitFor(() -> "You have checked out".equals(latestToast()));
        // Check out writes its longitude into the same record and hides the start-inspection
        // action again.
        assertEquals(77.59, tracking.get("check_out_long").getAsDouble(), 0.001);
        assertEquals(View.GONE, site.findViewById(R.id.txt_start_inspection).getVisibility());
    }

    @Test
    public void engineerSubmitsAnInspectionWithAnUploadedImage() throws IOException {
        SiteInspectionStartActivity inspection = startInspection();
        ((EditText) inspection.findViewById(R.id.edt_desc)).setText("Generator runs; filter replaced");
        // An asset row is added and its id typed with spaces around it; the stored id must be
        // trimmed to GEN-7.
        inspection.findViewById(R.id.tv_add_assets).performClick();
        RecyclerView assets = inspection.findViewById(R.id.rv_asset);
        layout(assets);
        ((EditText) assets.getChildAt(0).findViewById(R.id.edt_asset_id)).setText(" GEN-7 ");

        inspection.findViewById(R.id.iv_upload).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The upload icon opens a dialog whose photo choice starts the camera for a result.
        ShadowDialog.getLatestDialog().findViewById(R.id.txt_dia_select_photo).performClick();
        Intent camera = shadowOf(inspection).getNextStartedActivityForResult().intent;
        // The test writes a 20 by 20 JPEG under the app's external files folder, named by the last
        // path segment of the EXTRA_OUTPUT uri, and then reports RESULT_OK with no data.
        Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        try (OutputStream out = new FileOutputStream(new File(inspection.getExternalFilesDir(null), output.getLastPathSegment()))) {
            Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 80, out);
        }
        shadowOf(inspection).receiveResult(camera, Activity.RESULT_OK, null);
        inspection.findViewById(R.id.btn_submit).performClick();
        waitFor(inspection::isFinishing);
        JsonObject service = service(23);
        // Submitting stores site status 2, the asset and an image path containing "/files/", and
        // the result intent also carries site status 2.
        assertEquals(2, service.get("site_status").getAsInt());
        assertEquals("GEN-7", service.getAsJsonArray("asset").get(0).getAsJsonObject().get("asset_id").getAsString());
        assertTrue(service.get("inspection_img_document").getAsString().contains("/files/"));
        assertEquals(2, shadowOf(inspection).getResultIntent().getIntExtra("site_status", 0));
    }

    @Test
    public void aDocumentUnderTheAppsFolderIsSentNamedByItsOwnExtension() throws IOException {
        SiteInspectionStartActivity inspection = startInspection();
        ((EditText) inspection.findViewById(R.id.edt_desc)).setText("Generator checked");
        inspection.findViewById(R.id.tv_doc_upload).performClick();
        Intent picker = shadowOf(inspection).getNextStartedActivityForResult().intent;
        // A small PDF is written to the cache folder and returned from the picker as a file uri.
        File pdf = new File(app.getCacheDir(), "report.pdf");
        java.nio.file.Files.write(pdf.toPath(), "%PDF-1.4 report".getBytes());
        shadowOf(inspection).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(pdf)));
        // settle runs inside each wait so handling of the picked file can finish; the remove
        // button appearing and the field showing the file name mean it was accepted.
        waitFor(() -> { settle(); return inspection.findViewById(R.id.btn_doc_remvoe).getVisibility() == View.VISIBLE; });
        assertEquals("report.pdf", ((TextView) inspection.findViewById(R.id.tv_doc_upload)).getText().toString());
        inspection.findViewById(R.id.btn_submit).performClick();
        waitFor(inspection::isFinishing);
        String name = service(23).getAsJsonObject("inspection_pdf_details_info").get("files_name").getAsString();
        // The stored name is "DOC" plus digits with the picked file's extension, not the file's
        // own name.
        assertTrue(name, name.matches("DOC\\d+\\.pdf"));
        assertTrue(service(23).get("inspection_pdf_document").getAsString().contains("/files/"));
    }

    /** The engineer checks into AMC-123's site and starts its inspection. */
    private SiteInspectionStartActivity startInspection() {
        // Checks in without a location update; the start action, visible only once checked in,
        // opens the inspection screen for a result.
        SiteInsViewActivity site = openSite("AMC-123");
        site.findViewById(R.id.btn_check_in).performClick();
        waitFor(() -> site.findViewById(R.id.txt_start_inspection).getVisibility() == View.VISIBLE);
        site.findViewById(R.id.txt_start_inspection).performClick();
        Intent start = shadowOf(site).getNextStartedActivityForResult().intent;
        return Robolectric.buildActivity(SiteInspectionStartActivity.class, start).setup().get();
    }

    @Test
    public void assigningWithoutPickingAnEngineerIsRefusedOnTheScreen() {
        AMCQuoteActivity quote = openQuote("Boiler");
        quote.findViewById(R.id.tv_reassign).performClick();
        Intent assign = shadowOf(quote).getNextStartedActivityForResult().intent;
        AmcAssignServiceEnggActivity engineers = Robolectric.buildActivity(AmcAssignServiceEnggActivity.class, assign).setup().get();
        waitFor(() -> engineers.findViewById(R.id.btn_assign).isShown());
        // Clicking assign with no engineer selected only shows a toast: the screen stays open and
        // service 22 keeps status 6.
        engineers.findViewById(R.id.btn_assign).performClick();
        // The expected message comes from AssistHelper's localized string for the key and is not
        // hard-coded.
        assertEquals(AssistHelper.Companion.getLocalizedString(engineers, "ASSIST_PLEASE_SELECT_ONE_ENGINEER"), latestToast());
        assertTrue(!engineers.isFinishing());
        assertEquals(6, service(22).get("site_status").getAsInt());
    }

    @Test
    public void anInspectionNeedsADescriptionAndAnAttachmentBeforeItIsSent() {
        SiteInspectionStartActivity inspection = startInspection();
        // Save with an empty description asks to fill all fields, and submit with a description
        // but no attachment asks for attachments; neither finishes the screen or changes status 4
        // of service 23.
        inspection.findViewById(R.id.btn_save).performClick();
        assertEquals(AssistHelper.Companion.getLocalizedString(inspection, "ASSIST_PLEASE_FILL_ALL_THE_FIELDS"), latestToast());
        ((EditText) inspection.findViewById(R.id.edt_desc)).setText("Generator checked");
        inspection.findViewById(R.id.btn_submit).performClick();
        assertEquals(AssistHelper.Companion.getLocalizedString(inspection, "ASSIST_PLEASE_ADD_ANY_ATTACHMENTS"), latestToast());
        settle();
        assertTrue(!inspection.isFinishing());
        assertEquals(4, service(23).get("site_status").getAsInt());
    }

    @Test
    public void anotherSiteCannotBeCheckedIntoWhileCheckedInElsewhere() {
        SiteInsViewActivity first = openSite("AMC-123");
        first.findViewById(R.id.btn_check_in).performClick();
        waitFor(() -> "You have checked in".equals(latestToast()));
        // While checked in at AMC-123, opening AMC-124 shows a notice naming AMC-123, and its
        // check in adds no tracking record and leaves service 24 at status 5.
        SiteInsViewActivity other = openSite("AMC-124");
        TextView already = other.findViewById(R.id.tv_already_check_in);
        assertEquals(View.VISIBLE, already.getVisibility());
        assertTrue(already.getText().toString().contains("AMC-123"));
        other.findViewById(R.id.btn_check_in).performClick();
        settle();
        assertEquals(1, server.store().list("site_trackings").size());
        assertEquals(5, service(24).get("site_status").getAsInt());
    }

    @Test
    public void aQuoteWithoutAServiceCountIsRefusedAndAFilledOneIsSaved() {
        AMCQuoteActivity quote = openQuote("Fan");
        // For this service the bottom actions show at once, with no inspection step.
        assertEquals(View.VISIBLE, quote.findViewById(R.id.cl_bottom).getVisibility());
        EditText services = quote.findViewById(R.id.edt_nooffreq);
        // An empty count is refused with a toast and the stored count stays 2; a count of 3 is
        // saved with a total of 1050 and quote status 2.
        services.setText("");
        quote.findViewById(R.id.btn_save).performClick();
        assertEquals(AssistHelper.Companion.getLocalizedString(quote, "ASSIST_PLEASE_FILL_NO_OF_FREQUENCY"), latestToast());
        settle();
        assertEquals(2, service(25).get("no_of_service").getAsInt());

        services.setText("3");
        quote.findViewById(R.id.btn_save).performClick();
        waitFor(() -> "The quote has been saved".equals(latestToast()));
        assertEquals(3, service(25).get("no_of_service").getAsInt());
        assertEquals(1050.0, service(25).get("service_total_price").getAsDouble(), 0.01);
        assertEquals(2, service(25).get("quote_status").getAsInt());
    }
}
