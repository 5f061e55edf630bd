/*
 * Shows a request-for-support form for one ticket and submits it. onCreate rebuilds the ticket
 * from the JSON string in the "json_object" intent extra, fills in the header and the localized
 * labels, and loads two options into the spinner. Tapping submit checks that a comment was typed,
 * then submitTicket builds a JSON body from the ticket, the inherited latitude and longitude, the
 * comment and the spinner choice. The first non-null reply shows its message, returns RESULT_OK to
 * the caller and closes the screen.
 */
package com.symera.innomaint.feature.ticket.activity.attend;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.symera.innomaint.R;
import com.symera.innomaint.assist.AppHelper;
import com.symera.innomaint.assist.AssistHelper;
import com.symera.innomaint.assist.TicketRules;
import com.symera.innomaint.ticketassist.TicketAssistViewModel;
import com.symera.innomaint.databinding.TechTicketRequestBinding;
import com.symera.innomaint.feature.ticket.model.SETicketsModel;
import com.symera.innomaint.utils.NullToDashAdapterFactory;
import com.symera.innomaint.utils.location.LocationUpdateListener;

import kotlin.jvm.internal.Intrinsics;

import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.Type;

public final class TicketReqForSupportActivity extends LocationUpdateListener implements View.OnClickListener {

    /**
     * Bound in onCreate; onClick and submitTicket read the comment box and spinner through it.
     */
    private TechTicketRequestBinding binding;
    private TicketAssistViewModel viewModel;
    /**
     * Parsed once in onCreate and read again in submitTicket for the id and check-in flag.
     */
    private SETicketsModel ticketModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setShowToolbar(true);
        setTitle(AssistHelper.Companion.getLocalizedString(this,
                "ASSIST_REQUEST_FOR_SUPPORT"));

        // NewInstanceFactory just constructs the class, so the view model is not kept in the
        // activity's ViewModelStore and a new one is made on every onCreate.
        viewModel = new ViewModelProvider.NewInstanceFactory().create(TicketAssistViewModel.class);

        Gson gson = new GsonBuilder()
                .registerTypeAdapterFactory(new NullToDashAdapterFactory())
                .create();
        Type type = new TicketsTypeToken().getType();
        String responseString = getIntent().getStringExtra("json_object");
        ticketModel = gson.fromJson(responseString, type);

        // The layout must be set before any binding field below is touched.
        binding = (TechTicketRequestBinding) DataBindingUtil.setContentView(this,
                R.layout.tech_ticket_request_for_support_layout);

        // Tickets of the "other" type show their defect text as the header name; all other tickets
        // show the equipment name.
        if (TicketRules.Companion.isOtherTicketType(ticketModel.getTicket_type())) {
            binding.inHeader.txtName.setText(ticketModel.getDefect());
        } else {
            binding.inHeader.txtName.setText(ticketModel.getEquipments_name());
        }
        binding.inHeader.labelTicketId.setText(AssistHelper.Companion.
                getLocalizedString(this, "ASSIST_TICKET_ID"));
        binding.inHeader.txtId.setText(ticketModel.getTicket_id());

        binding.inHeader.labelRaisedDate.setText(AssistHelper.Companion.
                getLocalizedString(this, "ASSIST_RAISED_DATE"));
        binding.inHeader.txtDate.setText(AppHelper.Companion.convertDateFormat(
                ticketModel.getAssigned_date(), "yyyy-MM-dd HH:mm:ss",
                "dd-MMM-yyyy HH:mm:ss"));

        binding.tvCompletionStatus.setText(AssistHelper.Companion.
                getLocalizedString(this, "ASSIST_COMPLETION_STATUS"));
        binding.btnSubmit.setText(AssistHelper.Companion.
                getLocalizedString(this, "ASSIST_SUBMIT"));
        binding.btnSubmit.setOnClickListener(this);

        binding.spinnerReqForSupport.setBackgroundResource(R.drawable.textview_normal_bg);
        // Item order here fixes the completed_status values that submitTicket sends.
        binding.spinnerReqForSupport.setItems(AssistHelper.Companion.
                getLocalizedString(this, "ASSIST_PARTIAL_COMPLETE"),
                AssistHelper.Companion.
                        getLocalizedString(this, "ASSIST_INCOMPLETE"));

    }

    @Override
    public void onClick(View v) {
        // A null view yields a null id, so the click is ignored.
        final Integer viewId = v != null ? v.getId() : null;
        if (viewId != null && viewId == R.id.btn_submit) {
            // Only an exactly empty comment is rejected; a comment made only of spaces passes and
            // is submitted.
            if (Intrinsics.areEqual(String.valueOf(binding.edtComments.getText()), "")) {
                AppHelper.Companion.showToast(this,
                        AssistHelper.Companion.
                                getLocalizedString(this, "ASSIST_PLEASE_ENTER_YOUR_COMMENTS"));
            } else {
                submitTicket();
            }
        }
    }

    private void submitTicket() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("id", ticketModel.getId());
            jsonObject.put("ticket_status", 4);
            jsonObject.put("check_lat", getLatitude());
            jsonObject.put("check_long", getLongitude());
            jsonObject.put("checkin_id", ticketModel.isAlreadyCheckedIn());
            jsonObject.put("comments",
                    String.valueOf(binding.edtComments.getText()));
            // 1 = partial complete, 2 = incomplete, following the spinner items
            jsonObject.put("completed_status", binding.spinnerReqForSupport.getSelectedIndex() + 1);

            // The reply is observed with this activity as owner; a null result leaves the screen
            // open with no message.
            viewModel.fetchStatusReport(this, jsonObject).
                    observe(this, result -> {
                        try {
                            if (result != null) {
                                AppHelper.Companion.showToast(this, result.getString("message"));
                                Intent returnIntent = new Intent();
                                // assign_status is copied only when the reply contains it, so
                                // callers must treat it as optional.
                                if (result.has("assign_status"))
                                    returnIntent.putExtra("assign_status", result.getInt("assign_status"));
                                returnIntent.putExtra("ticket_status", 4);
                                setResult(Activity.RESULT_OK, returnIntent);
                                finish();
                            }
                        } catch (JSONException e) {
                            // A reply without a "message" key throws here, and the exception
                            // leaves the observer unwrapped.
                            throw rethrow(e);
                        }

                    });
        } catch (JSONException e) {
            // A failed put is only logged; no request is sent and the screen stays open.
            AssistHelper.Companion.logException(e);
        }
    }

    // Rethrows a checked exception unchanged, without wrapping it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
