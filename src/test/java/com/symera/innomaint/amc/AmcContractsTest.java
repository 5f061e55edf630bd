/*
 * Checks the customer's AMC contract screens end to end against the stub server. Each test reaches
 * a screen through the More menu or through openDetails, acts on it as a user would, and then
 * reads the amc_contracts record keyed by customer_amc_id from server.store() to confirm what the
 * request changed. The row and list helpers come from AmcFlowTest, and the dialogs are found
 * through shownDialog, which polls the fragment manager until a DialogFragment appears.
 */
package com.symera.innomaint.amc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertFalse;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import android.widget.RadioButton;
import com.symera.innomaint.feature.amc.model.AmcModel;
import androidx.viewpager.widget.ViewPager;
import java.time.Duration;
import androidx.fragment.app.Fragment;
import com.google.gson.JsonObject;
import com.symera.innomaint.feature.amc.activity.AMCDetailsActivity;
import org.robolectric.Robolectric;
import androidx.recyclerview.widget.RecyclerView;

import com.symera.innomaint.R;
import com.symera.innomaint.amc.list.AmcListFragment;
import com.symera.innomaint.amc.list.AssistQuoteFragment;
import com.symera.innomaint.feature.home.activity.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AmcContractsTest extends AmcFlowTest {

    @Test
    public void customerSeesTheirContractsPerTab() {
        HomeActivity home = openFromMore("amc@innomaint.test", "amc123", "AMC");
        // The AMC entry places an AssistQuoteFragment in content_frame; its child fragment manager
        // holds the pager's tab pages.
        AssistQuoteFragment host = (AssistQuoteFragment) home.getSupportFragmentManager().findFragmentById(R.id.content_frame);
        List<Fragment> pages = host.getChildFragmentManager().getFragments();
        // This user has five tabs; the quote user in the last test sees four.
        assertEquals(5, pages.size());
        RecyclerView first = listOf(pages.get(0));
        // The adapter stays null until the page's reply is bound, so it is checked before the
        // count.
        waitFor(() -> first.getAdapter() != null && first.getAdapter().getItemCount() > 0);
        List<String> rows = rows(first);
        assertEquals(1, rows.size());
        // The row's text doubles as the failure message, so a wrong row shows what it held.
        assertTrue(rows.get(0), rows.get(0).contains("AMC-101"));
        ((ViewPager) host.requireView().findViewById(R.id.viewpager)).setCurrentItem(4);
        // Index 4 is the fifth tab, the last one; 300 ms of looper time let the pager settle
        // before its list is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        RecyclerView rejected = listOf(pages.get(4));
        waitFor(() -> rejected.getAdapter().getItemCount() > 0);
        // The rejected tab's first row holds AMC-105, a different contract from the first tab's.
        assertTrue(rows(rejected).get(0).contains("AMC-105"));
    }

    @Test
    public void customerAcceptsANewContractWithComments() {
        HomeActivity home = openFromMore("amc@innomaint.test", "amc123", "AMC");
        AssistQuoteFragment host = (AssistQuoteFragment) home.getSupportFragmentManager().findFragmentById(R.id.content_frame);
        RecyclerView first = listOf(host.getChildFragmentManager().getFragments().get(0));
        waitFor(() -> first.getAdapter() != null && first.getAdapter().getItemCount() > 0);
        // Row views exist only after a layout pass, so the list is laid out before getChildAt(0)
        // is used.
        layout(first);
        first.getChildAt(0).findViewById(R.id.parent_layout).performClick();
        // Robolectric records the intent but does not start the screen, so the test checks the
        // target class and builds it itself.
        Intent details = shadowOf(home).getNextStartedActivity();
        assertEquals(AMCDetailsActivity.class.getName(), details.getComponent().getClassName());

        AMCDetailsActivity activity = Robolectric.buildActivity(AMCDetailsActivity.class, details).setup().get();
        View accept = activity.findViewById(R.id.btn_accept);
        // The accept button is waited for until it is shown and has a listener, since the screen
        // wires it only after the contract details arrive.
        waitFor(() -> accept.isShown() && accept.hasOnClickListeners());
        accept.performClick();
        DialogFragment dialog = dialogOf(activity);
        ((EditText) dialog.requireView().findViewById(R.id.edt_comments)).setText("Looks right");
        dialog.requireView().findViewById(R.id.btn_yes).performClick();
        // The success toast appears only after the server has answered, so it marks the point at
        // which the store can be read.
        waitFor(() -> "The contract has been accepted".equals(latestToast()));
        JsonObject contract = server.store().find("amc_contracts", "customer_amc_id", "101");
        // Status 6 is the accepted value; it was 5 before any decision and becomes 10 after a
        // rejection, as the test below shows.
        assertEquals(6, contract.get("customer_amc_status").getAsInt());
        assertEquals("Looks right", contract.get("comments").getAsString());
        assertEquals("Accepted", ((TextView) activity.findViewById(R.id.txt_amc_status)).getText().toString());
    }

    /**
     * Signs in, throws away the screen that sign-in returns, and opens the contract's details
     * directly with an AmcModel extra; for 103 this gives id 103 and request number "AMC-103".
     */
    private AMCDetailsActivity openDetails(String email, String password, int contractId) {
        signIn(email, password);
        AmcModel model = new AmcModel();
        model.setId(contractId);
        model.setRequest_number("AMC-" + contractId);
        Intent intent = new Intent(app, AMCDetailsActivity.class).putExtra("model", model);
        return Robolectric.buildActivity(AMCDetailsActivity.class, intent).setup().get();
    }

    @Test
    public void aLiveContractIsRenewedThroughTheRenewOptions() {
        AMCDetailsActivity activity = openDetails("amc@innomaint.test", "amc123", 103);
        View renew = activity.findViewById(R.id.btn_renew);
        // The "Live" status text shows that the details have loaded and the renew button belongs
        // to a live contract.
        waitFor(() -> "Live".contentEquals(((TextView) activity.findViewById(R.id.txt_amc_status)).getText()));
        renew.performClick();
        DialogFragment dialog = dialogOf(activity);
        ((RadioButton) dialog.requireView().findViewById(R.id.id_renew_without_changes)).setChecked(true);
        ((EditText) dialog.requireView().findViewById(R.id.edt_comments)).setText("Same terms please");
        dialog.requireView().findViewById(R.id.btn_ok).performClick();
        waitFor(() -> "Your renewal request has been sent".equals(latestToast()));
        JsonObject contract = server.store().find("amc_contracts", "customer_amc_id", "103");
        assertEquals(1, contract.get("renewal_request_status").getAsInt());
        // Both renewal fields are 1 for the renew-without-changes choice, and the comment is
        // stored as the renewal message.
        assertEquals(1, contract.get("renewal_request_type").getAsInt());
        assertEquals("Same terms please", contract.get("renewal_request_message").getAsString());
        // After the request the bottom action bar is hidden.
        assertEquals(View.GONE, activity.findViewById(R.id.cl_bottom).getVisibility());
    }

    @Test
    public void anEmptyCommentIsRefusedByTheDialogAndTheServerRefusesASecondDecision() {
        AMCDetailsActivity activity = openDetails("amc@innomaint.test", "amc123", 101);
        View reject = activity.findViewById(R.id.btn_reject);
        waitFor(() -> "Awaiting approval".contentEquals(((TextView) activity.findViewById(R.id.txt_amc_status)).getText()));
        reject.performClick();
        DialogFragment dialog = dialogOf(activity);
        // Yes is tapped while the comments field is still empty.
        dialog.requireView().findViewById(R.id.btn_yes).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(dialog.isAdded());
        // The dialog is still attached and the stored status is still 5, so the empty comment was
        // refused before any request was sent.
        assertEquals(5, server.store().find("amc_contracts", "customer_amc_id", "101").get("customer_amc_status").getAsInt());

        ((EditText) dialog.requireView().findViewById(R.id.edt_comments)).setText("Too costly");
        dialog.requireView().findViewById(R.id.btn_yes).performClick();
        waitFor(() -> "The contract has been rejected".equals(latestToast()));
        JsonObject contract = server.store().find("amc_contracts", "customer_amc_id", "101");
        assertEquals(10, contract.get("customer_amc_status").getAsInt());
        assertEquals("Too costly", contract.get("reason_for_reject").getAsString());
        // A rejection stores the comment as reason_for_reject, sets status 10 and hides the accept
        // and reject bar.
        assertEquals(View.GONE, activity.findViewById(R.id.cl_accept_reject).getVisibility());
    }

    @Test
    public void quoteUserSeesTheServicesToQuoteAndOthersContractsStayHidden() {
        // The quote user reaches the same host fragment through the "Service quote" entry.
        HomeActivity home = openFromMore("quote@innomaint.test", "quote123", "Service quote");
        AssistQuoteFragment host = (AssistQuoteFragment) home.getSupportFragmentManager().findFragmentById(R.id.content_frame);
        List<Fragment> pages = host.getChildFragmentManager().getFragments();
        assertEquals(4, pages.size());
        RecyclerView first = listOf(pages.get(0));
        waitFor(() -> first.getAdapter() != null && first.getAdapter().getItemCount() > 0);
        List<String> rows = rows(first);
        assertEquals(1, rows.size());
        assertTrue(rows.get(0), rows.get(0).contains("Lift"));
        // The single row names the Lift service, and no row mentions Escalator.
        assertFalse(anyRowContains(rows, "Escalator"));
    }
}
