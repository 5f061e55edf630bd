/*
 * Raises a generic ticket as the customer, attaching a small PDF through the attachment screen and
 * its file picker. The test then checks that the server stores a file row whose path points at the
 * uploaded bytes, and that the ticket's detail screen passes that same attachment on. Each started
 * screen is built from its recorded intent, and each result is sent back by hand with
 * receiveResult. The helpers has, rowWith and pick find list rows by their visible text, after
 * laying the list out tall enough that its rows exist as views. pick uses them to fill the form's
 * selector fields.
 */
package com.symera.innomaint.ticket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.symera.innomaint.R;
import com.symera.innomaint.ServerTestCase;
import com.symera.innomaint.feature.attachment.activity.AttachmentAddActivity;
import com.symera.innomaint.feature.attachment.model.AttachmentsModel;
import com.symera.innomaint.feature.home.activity.HomeActivity;
import com.symera.innomaint.feature.ticket.activity.NewCreateTicketActivityy;
import com.symera.innomaint.feature.ticket.activity.TicketsViewActivity;
import com.symera.innomaint.ticket.list.TicketsFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;

/** a ticket raised from Home with a document attached; the stored ticket carries it. */
@RunWith(RobolectricTestRunner.class)
public class RaiseWithAttachmentTest extends ServerTestCase {

    /**
     * Checks the view and then, depth-first, every descendant, and returns true on the first
     * TextView whose whole text equals the given text.
     */
    private static boolean has(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (has(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    private View rowWith(RecyclerView list, String text) {
        // Measures and lays out the list at exactly 1080 by 20000, so that even a long list has
        // its rows as child views to search.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        for (int i = 0; i < list.getChildCount(); i++) {
            // Each child is matched against label(text), not against text itself.
            if (has(list.getChildAt(i), label(text))) {
                return list.getChildAt(i);
            }
        }
        // Returns null while no row matches yet; callers poll with waitFor.
        return null;
    }

    /**
     * Opens the form field whose row shows the label, then clicks the option in the bottom sheet
     * that appears. The result is used by later steps, so idling afterwards lets the choice be
     * applied before the next field is picked.
     */
    private void pick(FragmentActivity screen, String label, String choice) {
        RecyclerView form = screen.findViewById(R.id.rv_content);
        waitFor(() -> rowWith(form, label) != null);
        rowWith(form, label).findViewById(R.id.layout_select_type).performClick();
        DialogFragment sheet = shownDialog(screen);
        RecyclerView choices = sheet.requireView().findViewById(R.id.rv_view);
        waitFor(() -> rowWith(choices, choice) != null);
        rowWith(choices, choice).findViewById(R.id.item_layout).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aGenericTicketIsRaisedWithADocumentAttached() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, signIn("customer@innomaint.test", "customer123")).setup().get();
        // The storage, camera and audio permissions are granted before the attachment screens
        // open.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        home.findViewById(R.id.fab_create_ticket).performClick();
        NewCreateTicketActivityy create = Robolectric.buildActivity(NewCreateTicketActivityy.class, shadowOf(home).getNextStartedActivity()).setup().get();
        pick(create, "ASSIST_SERVICE_TYPE", "ASSIST_GENERIC_TICKET");
        pick(create, "ASSIST_SEVERITY", "High");
        ((EditText) create.findViewById(R.id.edt_task_title)).setText("Door jammed");
        ((EditText) create.findViewById(R.id.edt_comments)).setText("Back door");

        create.findViewById(R.id.cl_attachments).performClick();
        // The request is kept so that the attachment screen's result can be handed back to the
        // same intent later.
        ShadowActivity.IntentForResult toAdd = shadowOf(create).getNextStartedActivityForResult();
        AttachmentAddActivity add = Robolectric.buildActivity(AttachmentAddActivity.class, toAdd.intent).setup().get();
        // Choosing source 6 starts the picker whose intent is read on the next line.
        add.handleSourceSelection(6);
        Intent picker = shadowOf(add).getNextStartedActivityForResult().intent;
        File pdf = new File(app.getCacheDir(), "door.pdf");
        Files.write(pdf.toPath(), "%PDF-1.4 door".getBytes());
        // Returns the written file's Uri as the picked document.
        shadowOf(add).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(pdf)));
        RecyclerView added = add.findViewById(R.id.rv_view);
        // The picked file is shown as the list's single entry before the attachment is submitted.
        waitFor(() -> added.getAdapter().getItemCount() == 1);
        add.findViewById(R.id.btn_submit).performClick();
        // Robolectric does not pass results between activities built separately, so the attachment
        // screen's result is handed to the create screen by hand.
        shadowOf(create).receiveResult(toAdd.intent, Activity.RESULT_OK, shadowOf(add).getResultIntent());

        create.findViewById(R.id.btn_submit).performClick();
        // Settles pending work on every poll, so the submit's upload and create requests can
        // complete.
        waitFor(() -> { settle(); return server.store().find("tickets", "defect", "Door jammed") != null; });
        String id = server.store().find("tickets", "defect", "Door jammed").get("id").getAsString();
        JsonObject file = null;
        // Keeps the last file row whose ticket id matches the new ticket.
        for (JsonElement row : server.store().list("ticket_files")) {
            if (row.getAsJsonObject().get("fk_ticket_id").getAsString().equals(id)) {
                file = row.getAsJsonObject();
            }
        }
        String path = file.get("file_path").getAsString();
        // The stored path is under the server's files/ URL, and its last path segment names the
        // stored bytes, which must equal what was written.
        assertTrue(path.startsWith(server.baseUrl() + "files/"));
        assertEquals("%PDF-1.4 door", new String(server.store().file(path.substring(path.lastIndexOf('/') + 1))));

        // the new ticket's details, opened from Home's ticket list, show the attachment
        ((BottomNavigationView) home.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.menu_ticket);
        settle();
        TicketsFragment tickets = (TicketsFragment) home.getSupportFragmentManager().findFragmentById(R.id.content_frame);
        // The first child fragment of the ticket tab holds the list.
        RecyclerView list = tickets.getChildFragmentManager().getFragments().get(0).requireView().findViewById(R.id.rv_view);
        // The row shows the generic-ticket label and the title joined by " : ".
        waitFor(() -> rowWith(list, label("ASSIST_GENERIC_TICKET") + " : Door jammed") != null);
        rowWith(list, label("ASSIST_GENERIC_TICKET") + " : Door jammed").findViewById(R.id.ll_container).performClick();
        TicketsViewActivity details = Robolectric.buildActivity(TicketsViewActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        // A click listener on the cancel button shows that the ticket's details have loaded.
        waitFor(() -> details.findViewById(R.id.txt_cancel_ticket).hasOnClickListeners());
        details.findViewById(R.id.tv_attachments).performClick();
        // The attachments reach the next screen as a parcelable list extra, so the test checks its
        // first entry's location and name against the stored file row.
        ArrayList<AttachmentsModel> shown = shadowOf(details).getNextStartedActivity().getParcelableArrayListExtra("attachments");
        assertEquals(path, shown.get(0).getFiles_location());
        assertEquals(file.get("file_name").getAsString(), shown.get(0).getFiles_name());
    }
}
