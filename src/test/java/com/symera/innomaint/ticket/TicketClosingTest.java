package com.symera.innomaint.ticket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.symera.innomaint.R;
import com.symera.innomaint.ServerTestCase;
import com.symera.innomaint.feature.ticket.activity.TicketCloseActivity;
import com.symera.innomaint.feature.ticket.activity.TicketsViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Closing tickets (issues 7 and 8): confirming a fix, closing it, marking it fixed, its details. */
@RunWith(RobolectricTestRunner.class)
public class TicketClosingTest extends ServerTestCase {

    @Test
    public void theCustomerConfirmsAFixFromTheDetails() {
        signIn("customer@innomaint.test", "customer123");
        TicketsViewActivity details = openDetails("1004");
        TicketCloseActivity close = openClose(details, R.id.txt_fixed);
        ((EditText) close.findViewById(R.id.edt_comments)).setText("Hot water is back");
        close.findViewById(R.id.btn_close).performClick();
        waitFor(close::isFinishing);
        assertEquals(3, ticket("1004").get("ticket_status").getAsInt());
        assertEquals("Hot water is back", ticket("1004").get("feedback_comments").getAsString());
        assertEquals("Thank you for confirming the fix", latestToast());
    }

    private TicketCloseActivity openClose(TicketsViewActivity details, int button) {
        waitFor(() -> details.findViewById(button).getVisibility() == View.VISIBLE && details.findViewById(button).hasOnClickListeners());
        details.findViewById(button).performClick();
        Intent open = shadowOf(details).getNextStartedActivity();
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        TicketCloseActivity close = Robolectric.buildActivity(TicketCloseActivity.class, open).setup().get();
        RecyclerView notes = close.findViewById(R.id.rv_notes);
        waitFor(() -> notes.getAdapter() != null && notes.getAdapter().getItemCount() == 1);
        return close;
    }

    private TicketsViewActivity openDetails(String id) {
        return Robolectric.buildActivity(TicketsViewActivity.class,
                new Intent(app, TicketsViewActivity.class).putExtra("ticket_id", "{\"id\":\"" + id + "\"}")).setup().get();
    }

    JsonObject ticket(String id) {
        return server.store().find("tickets", "id", id);
    }
}
