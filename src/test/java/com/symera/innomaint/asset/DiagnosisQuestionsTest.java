/*
 * Tests the self-diagnosis flow as the customer. openQuestions goes from the asset's details
 * through Create ticket to the chosen defect and returns the questions screen. Answering "Loud
 * noise" node by node and raising a ticket checks the question–answer pairs on the raise screen,
 * the stored ticket and its two diagnosis rows. Another test reopens such a ticket to view its
 * saved diagnosis. Others check the rating kept when the issue is fixed, the server's message for
 * a defect with an open ticket, and the toasts for a missing or non-numeric answer and for missing
 * comments.
 */
package com.symera.innomaint.asset;

import static com.symera.innomaint.asset.AssetListTest.layOut;
import static com.symera.innomaint.asset.AssetListTest.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.symera.innomaint.R;
import com.symera.innomaint.feature.asset.activity.AssetDetailsActivity;
import com.symera.innomaint.feature.asset.activity.QuestionsActivity;
import com.symera.innomaint.feature.asset.activity.RaiseTickets;
import com.symera.innomaint.feature.asset.activity.SelfDiagnosisActivity;
import com.symera.innomaint.feature.ticket.activity.TicketViewSelfDiagnosis;
import com.symera.innomaint.feature.ticket.activity.TicketsViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;

import java.util.Arrays;

/** Self-diagnosis's questions, the rating and the ticket raised with what was diagnosed. */
@RunWith(RobolectricTestRunner.class)
public class DiagnosisQuestionsTest extends AssetTestCase {

    @Test
    public void questionsAnsweredNodeByNodeRaiseATicketWithTheDiagnosis() {
        // The first question offers options. Option 0 is the one the raise screen later shows as
        // "Yes".
        QuestionsActivity questions = openQuestions("Loud noise");
        assertEquals("Is the fan guard loose?", text(questions, R.id.txt_question));
        option(questions, 0).findViewById(R.id.rb_option).performClick();
        questions.findViewById(R.id.btn_next).performClick();
        // Answering Yes leads to a question that takes a typed number.
        assertEquals("How loud is it in dB?", text(questions, R.id.txt_question));
        ((EditText) option(questions, 0).findViewById(R.id.edt_answer)).setText("85");
        questions.findViewById(R.id.btn_next).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Intent[] raise = new Intent[1];
        // The assignment inside the lambda keeps the intent found. next is polled because the
        // screen first starts a component-less request.
        waitFor(() -> (raise[0] = next(questions)) != null);
        assertEquals(RaiseTickets.class.getName(), raise[0].getComponent().getClassName());

        RaiseTickets screen = Robolectric.buildActivity(RaiseTickets.class, raise[0]).setup().get();
        // Each raise-screen row holds a question and then its answer, in the order asked.
        assertEquals(Arrays.asList(Arrays.asList("Is the fan guard loose?", "Yes"), Arrays.asList("How loud is it in dB?", "85")),
                rows(screen.findViewById(R.id.rv_content)));
        ((EditText) screen.findViewById(R.id.edt_comments)).setText("Rattles at start-up");
        screen.findViewById(R.id.btn_submit).performClick();
        // The screen finishes only after a submit that is accepted.
        waitFor(screen::isFinishing);
        JsonObject ticket = server.store().find("tickets", "defect", "Loud noise");
        // Fields the raise screen sends for this asset, checked as stored.
        assertEquals(101, ticket.get("fk_equipment_traceability_id").getAsInt());
        assertEquals(1, ticket.get("asset_type").getAsInt());
        // Two diagnosis rows are stored, one per answered question, each keyed by the new ticket's
        // id.
        assertEquals(2, rowsOf("ticket_self_diagnosis", ticket.get("id").getAsString()));
        assertEquals("Ticket raised", latestToast());
    }

    @Test
    public void theRaisedTicketsSelfDiagnosisShowsTheQuestionWithTheOptionPicked() {
        QuestionsActivity questions = openQuestions("Loud noise");
        // Option 1 shows as "No". Tapping that the issue still exists then raises a ticket with
        // this single answer.
        option(questions, 1).findViewById(R.id.rb_option).performClick();
        questions.findViewById(R.id.txt_issue_still_exist).performClick();
        Intent[] raise = new Intent[1];
        waitFor(() -> (raise[0] = next(questions)) != null);
        RaiseTickets screen = Robolectric.buildActivity(RaiseTickets.class, raise[0]).setup().get();
        ((EditText) screen.findViewById(R.id.edt_comments)).setText("Rattles at start-up");
        screen.findViewById(R.id.btn_submit).performClick();
        waitFor(screen::isFinishing);
        // The ticket is found by the store's ticket_id and opened from its row on Home, as a user
        // would open it.
        TicketsViewActivity details = openTicket(server.store().find("tickets", "defect", "Loud noise").get("ticket_id").getAsString());
        // The more button is clicked on every poll until a popup menu has appeared, since the
        // details may still be loading.
        waitFor(() -> {
            details.findViewById(R.id.tv_more).performClick();
            return ShadowPopupMenu.getLatestPopupMenu() != null;
        });
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        // The listener is called directly with the item whose id is 2, which starts the
        // self-diagnosis view.
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(2));
        Activity view = Robolectric.buildActivity(TicketViewSelfDiagnosis.class, shadowOf(details).getNextStartedActivity()).setup().get();
        RecyclerView answered = view.findViewById(R.id.rv_view);
        // Exactly one answered question is expected.
        waitFor(() -> answered.getAdapter() != null && answered.getAdapter().getItemCount() == 1);
        assertEquals(Arrays.asList(Arrays.asList("Is the fan guard loose?", "No")), rows(answered));
    }

    @Test
    public void fixedByTheAnswersTheDefectsRatingIsKept() {
        QuestionsActivity questions = openQuestions("Loud noise");
        // Tapping that the issue is fixed with no option chosen only toasts, and the screen stays
        // open.
        questions.findViewById(R.id.txt_issue_fixed).performClick();
        assertEquals(label("ASSIST_PLEASE_CHOOSE_ANY_ONE_QUESTION"), latestToast());
        option(questions, 1).findViewById(R.id.rb_option).performClick();
        questions.findViewById(R.id.txt_issue_fixed).performClick();
        waitFor(questions::isFinishing);
        assertEquals(1, server.store().list("asset_defect_ratings").size());
        // One rating is kept, and its defect type id is stored as the text "62".
        assertEquals("62", server.store().list("asset_defect_ratings").get(0).getAsJsonObject().get("defect_types_id").getAsString());
    }

    @Test
    public void aDefectWithAnOpenTicketIsReportedAsTheServerSaysAndNoQuestionsAreSaid() {
        // This defect has no questions, so openQuestions skips its wait for a question text.
        QuestionsActivity questions = openQuestions("Not cooling");
        waitFor(() -> label("ASSIST_NO_QUESTIONS_FOUND").equals(latestToast()));
        questions.findViewById(R.id.txt_issue_still_exist).performClick();
        // The toast text comes from the server's reply, which names the ticket already open.
        waitFor(() -> latestToast().startsWith("Ticket"));
        assertEquals("Ticket TK-1002 is already open for this defect", latestToast());
        // No raise screen was started.
        assertNull(next(questions));
    }

    @Test
    public void anAnswerOutsideTheNumbersIsAskedAgainAndRaisingNeedsComments() {
        QuestionsActivity questions = openQuestions("Loud noise");
        // Next with no option chosen is refused with a toast.
        questions.findViewById(R.id.btn_next).performClick();
        assertEquals(label("ASSIST_CHOOSE_YOUR_ANSWER"), latestToast());
        option(questions, 0).findViewById(R.id.rb_option).performClick();
        questions.findViewById(R.id.btn_next).performClick();
        ((EditText) option(questions, 0).findViewById(R.id.edt_answer)).setText("loud");
        questions.findViewById(R.id.btn_next).performClick();
        assertEquals(label("ASSIST_ENTER_YOUR_ANSWER"), latestToast());

        // Raising still proceeds after the refused answer, and the raise screen opens.
        questions.findViewById(R.id.txt_issue_still_exist).performClick();
        Intent[] raise = new Intent[1];
        waitFor(() -> (raise[0] = next(questions)) != null);
        RaiseTickets screen = Robolectric.buildActivity(RaiseTickets.class, raise[0]).setup().get();
        // The ticket count taken before submitting shows that empty comments add no ticket.
        int tickets = server.store().list("tickets").size();
        screen.findViewById(R.id.btn_submit).performClick();
        assertEquals(label("ASSIST_PLEASE_ENTER_YOUR_COMMENTS"), latestToast());
        assertEquals(tickets, server.store().list("tickets").size());
    }

    /** Self-diagnosis from the asset's "Create ticket", then the defect's row. */
    private QuestionsActivity openQuestions(String defect) {
        AssetDetailsActivity details = openDetails("customer@innomaint.test", "customer123");
        details.findViewById(R.id.txt_create_ticket).performClick();
        SelfDiagnosisActivity diagnosis = Robolectric.buildActivity(SelfDiagnosisActivity.class,
                shadowOf(details).getNextStartedActivity()).setup().get();
        RecyclerView defects = diagnosis.findViewById(R.id.exp_list);
        // Each defect row has one text, so a defect is found by its one-element text list. A
        // missing defect gives index -1, getChildAt returns null and the click throws.
        waitFor(() -> rows(defects).size() == 2);
        int index = rows(defects).indexOf(Arrays.asList(defect));
        defects.getChildAt(index).performClick();
        // The defect click starts the questions screen. next skips any component-less intent
        // started before it.
        Intent intent = next(diagnosis);
        QuestionsActivity questions = Robolectric.buildActivity(QuestionsActivity.class, intent).setup().get();
        // Only defects that have questions wait for the first question's text.
        if (!defect.equals("Not cooling")) {
            waitFor(() -> text(questions, R.id.txt_question).length() > 0);
        }
        return questions;
    }

    /**
     * Lays out the options so the child at the index exists. It returns null for an index past the
     * laid-out rows.
     */
    private static android.view.View option(QuestionsActivity questions, int index) {
        RecyclerView options = questions.findViewById(R.id.recycler_options);
        layOut(options);
        return options.getChildAt(index);
    }

    /**
     * Counts the store rows whose fk_ticket_id equals the id as text. A row without that field
     * would throw.
     */
    private int rowsOf(String list, String ticketId) {
        int count = 0;
        for (com.google.gson.JsonElement row : server.store().list(list)) {
            count += row.getAsJsonObject().get("fk_ticket_id").getAsString().equals(ticketId) ? 1 : 0;
        }
        return count;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The next screen the activity opened, past the location permission request its base class makes. */
    private static Intent next(Activity activity) {
        Intent next;
        // Each call removes an intent from the shadow's queue, so skipped intents cannot be read
        // later. Null means none is left.
        do {
            next = shadowOf(activity).getNextStartedActivity();
        } while (next != null && next.getComponent() == null);
        return next;
    }
}
