package com.symera.innomaint.ticket;

import static com.symera.innomaint.asset.AssetListTest.layOut;
import static com.symera.innomaint.asset.AssetListTest.rows;
import static com.symera.innomaint.asset.AssetListTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.JsonObject;
import com.symera.innomaint.R;
import com.symera.innomaint.ServerTestCase;
import com.symera.innomaint.feature.home.activity.HomeActivity;
import com.symera.innomaint.feature.ticket.activity.NewCreateTicketActivityy;
import com.symera.innomaint.feature.ticket.activity.TicketsViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** Raising a ticket from Home, and the per-engineer actions of a raised ticket (issue 7, r3a). */
@RunWith(RobolectricTestRunner.class)
public class RaisedTicketActionsTest extends ServerTestCase {

    @Test
    public void homesCreateButtonRaisesAGenericTicketThatTheListThenShows() {
        NewCreateTicketActivityy create = openCreateTicket();
        pick(create, "ASSIST_SERVICE_TYPE", "ASSIST_GENERIC_TICKET");
        pick(create, "ASSIST_SEVERITY", "High");
        ((EditText) create.findViewById(R.id.edt_task_title)).setText("Lobby lights flicker");
        ((EditText) create.findViewById(R.id.edt_comments)).setText("Since this morning");
        create.findViewById(R.id.btn_submit).performClick();
        waitFor(() -> server.store().find("tickets", "defect", "Lobby lights flicker") != null);
        JsonObject ticket = server.store().find("tickets", "defect", "Lobby lights flicker");
        assertEquals("3", ticket.get("priority").getAsString());
        assertEquals("Harbour Mall", ticket.get("customer_name").getAsString());
        assertEquals(2, ticket.get("raised_by").getAsInt());
    }

    @Test
    public void anEngineerFixedOnTrialIsMarkedFixed() {
        TicketsViewActivity details = openDetails("1003");
        View row = engineerRow(details, "Sam Fixer");
        row.findViewById(R.id.txt_issue_fixed).performClick();
        waitFor(() -> "Issue marked as fixed".equals(latestToast()));
        assertEquals(12, engineer("1003", 1).get("service_engineer_ticket_status").getAsInt());
    }

    /** Opens the create-ticket screen as Home's button does, once its form is built. */
    private NewCreateTicketActivityy openCreateTicket() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, signIn("customer@innomaint.test", "customer123")).setup().get();
        home.findViewById(R.id.fab_create_ticket).performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        NewCreateTicketActivityy create = Robolectric.buildActivity(NewCreateTicketActivityy.class, intent).setup().get();
        RecyclerView form = create.findViewById(R.id.rv_content);
        waitFor(() -> rows(form).size() > 3);
        return create;
    }

    /** Taps the form row labelled with the label key and picks the choice in the selection sheet. */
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

    private static View rowWith(RecyclerView list, String text) {
        layOut(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    private TicketsViewActivity openDetails(String id) {
        signIn("customer@innomaint.test", "customer123");
        return Robolectric.buildActivity(TicketsViewActivity.class,
                new Intent(app, TicketsViewActivity.class).putExtra("ticket_id", "{\"id\":\"" + id + "\"}")).setup().get();
    }

    private View engineerRow(TicketsViewActivity details, String name) {
        RecyclerView engineers = details.findViewById(R.id.recycle_se);
        waitFor(() -> engineers.getAdapter() != null && rowWith(engineers, name) != null);
        return rowWith(engineers, name);
    }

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
