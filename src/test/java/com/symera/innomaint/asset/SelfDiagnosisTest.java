/*
 * Drives the self-diagnosis screen against the test server, reached from an asset's details as a
 * signed-in customer through openSelfDiagnosis. Each test types into the defect field and fires
 * the "defect not found" link with clickLink, then uses nextScreen to see which screen, if any,
 * the diagnosis started. The cases are the listed defects, a custom defect carried to RaiseTickets
 * and on to a stored ticket, an empty defect refused on the spot, and a defect the server reports
 * as already ticketed.
 */
package com.symera.innomaint.asset;

import static com.symera.innomaint.asset.AssetListTest.rows;
import static com.symera.innomaint.asset.AssetListTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.symera.innomaint.R;
import com.symera.innomaint.feature.asset.activity.AssetDetailsActivity;
import com.symera.innomaint.feature.asset.activity.RaiseTickets;
import com.symera.innomaint.feature.asset.activity.SelfDiagnosisActivity;
import com.symera.innomaint.feature.ticket.activity.TicketsViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/** Self-diagnosis, from an asset's "Create ticket". */
@RunWith(RobolectricTestRunner.class)
public class SelfDiagnosisTest extends AssetTestCase {

    @Test
    public void theModelsDefectsAreListedAndACustomDefectGoesOnToRaiseATicket() {
        SelfDiagnosisActivity diagnosis = openSelfDiagnosis();
        RecyclerView defects = diagnosis.findViewById(R.id.exp_list);
        // The list fills from a server reply, so the test polls until both rows arrive; rows gives
        // each row as a list of its texts, here one text per row.
        waitFor(() -> rows(defects).size() == 2);
        assertEquals(Arrays.asList(Arrays.asList("Not cooling"), Arrays.asList("Loud noise")), rows(defects));

        ((EditText) diagnosis.findViewById(R.id.tv_auto_compl)).setText("Refrigerant leak");
        // The link is offered for typed text that matches no listed defect.
        assertEquals(View.VISIBLE, diagnosis.findViewById(R.id.txt_defect_not_found).getVisibility());
        clickLink(diagnosis.findViewById(R.id.txt_defect_not_found));
        // A one-slot array lets the polling lambda keep what it found, since a lambda can only
        // read effectively final locals; each nextScreen call also removes the intent from the
        // queue, so it must be kept on the first hit.
        Intent[] raise = new Intent[1];
        waitFor(() -> (raise[0] = nextScreen(diagnosis)) != null);
        assertEquals(RaiseTickets.class.getName(), raise[0].getComponent().getClassName());
        assertEquals("Refrigerant leak", raise[0].getStringExtra("custom_defect"));
    }

    @Test
    public void aTicketRaisedForACustomDefectShowsTheAssetsSerialCategoryAndState() {
        SelfDiagnosisActivity diagnosis = openSelfDiagnosis();
        ((EditText) diagnosis.findViewById(R.id.tv_auto_compl)).setText("Refrigerant leak");
        clickLink(diagnosis.findViewById(R.id.txt_defect_not_found));
        Intent[] raise = new Intent[1];
        waitFor(() -> (raise[0] = nextScreen(diagnosis)) != null);
        // Built from the captured intent so RaiseTickets receives the "custom_defect" extra.
        RaiseTickets screen = Robolectric.buildActivity(RaiseTickets.class, raise[0]).setup().get();
        ((EditText) screen.findViewById(R.id.edt_comments)).setText("Oil under the unit");
        screen.findViewById(R.id.btn_submit).performClick();
        // Submitting finishes the screen; the saved ticket is then looked up by its defect text
        // and opened by its ticket_id.
        waitFor(screen::isFinishing);
        TicketsViewActivity details = openTicket(server.store().find("tickets", "defect", "Refrigerant leak").get("ticket_id").getAsString());
        RecyclerView rows = details.findViewById(R.id.recycler_details);
        waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() > 0);
        // the serial's state (running) names the ticket's type
        assertEquals("Working : Refrigerant leak", ((TextView) details.findViewById(R.id.txt_defect_type)).getText().toString());
        // An exact 1080 by 20000 pixel measure and layout give the list room to bind every row, so
        // texts can read the serial and category from them.
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 20000);
        assertTrue(texts(rows).toString(), texts(rows).containsAll(Arrays.asList("SN-CH-001", "HVAC")));
    }

    @Test
    public void anEmptyCustomDefectIsRefusedBeforeAnyRequest() {
        SelfDiagnosisActivity diagnosis = openSelfDiagnosis();
        clickLink(diagnosis.findViewById(R.id.txt_defect_not_found));
        // Checked at once, without waiting, so the refusal must happen on the click itself, before
        // any server reply could arrive.
        assertEquals(label("ASSIST_PLEASE_ENTER_THE_DEFECT"), latestToast());
        assertNull(nextScreen(diagnosis));
    }

    @Test
    public void aDefectWithAnOpenTicketOnTheAssetIsReportedAsTheServerSays() {
        SelfDiagnosisActivity diagnosis = openSelfDiagnosis();
        RecyclerView defects = diagnosis.findViewById(R.id.exp_list);
        waitFor(() -> rows(defects).size() == 2);
        ((EditText) diagnosis.findViewById(R.id.tv_auto_compl)).setText("Not cooling");
        clickLink(diagnosis.findViewById(R.id.txt_defect_not_found));
        waitFor(() -> latestToast() != null);
        // "Not cooling" is one of the listed defects, and the toast carries the server's message
        // as received, ticket number included.
        assertEquals("Ticket TK-1002 is already open for this defect", latestToast());
        assertNull(nextScreen(diagnosis));
    }

    private SelfDiagnosisActivity openSelfDiagnosis() {
        AssetDetailsActivity details = openDetails("customer@innomaint.test", "customer123");
        details.findViewById(R.id.txt_create_ticket).performClick();
        // Building the diagnosis from the intent the create-ticket click started keeps whatever
        // extras the details screen put in it.
        Intent intent = shadowOf(details).getNextStartedActivity();
        assertEquals(SelfDiagnosisActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(SelfDiagnosisActivity.class, intent).setup().get();
    }

    /** The next screen the activity opened, past the location permission request its base class makes. */
    private static Intent nextScreen(android.app.Activity activity) {
        Intent next;
        // Intents with no component are passed over; the loop stops at the first one naming a
        // screen, or at null once nothing is left.
        do {
            next = shadowOf(activity).getNextStartedActivity();
        } while (next != null && next.getComponent() == null);
        return next;
    }

    private static void clickLink(TextView view) {
        Spanned text = (Spanned) view.getText();
        // Only the first clickable span is fired; text that is not Spanned, or has no such span,
        // throws here.
        text.getSpans(0, text.length(), ClickableSpan.class)[0].onClick(view);
    }
}
