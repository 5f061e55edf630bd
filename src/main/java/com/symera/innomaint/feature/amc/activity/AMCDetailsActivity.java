/*
 * Shows one AMC contract passed in through the intent, fetches its details from the server and
 * offers status-dependent actions on them. onCreate reads the parcelable model (or an empty one),
 * fills the header texts and calls loadDetails, which parses the JSON "response" object with Gson
 * into amcDetailsModel. That model backs the service list and updateViews. This activity attaches
 * its click listener to the action buttons only in updateViews, so dialogs open only after a load.
 * Each dialog callback sends a request whose reply goes through handleResponse, which changes the
 * in-memory models and the local Room rows through TicketDao and then redraws.
 */
package com.symera.innomaint.feature.amc.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.symera.innomaint.R;
import com.symera.innomaint.assist.AppHelper;
import com.symera.innomaint.assist.AssistHelper;
import com.symera.innomaint.assist.AssistStatus;
import com.symera.innomaint.databinding.ActivityAmcDetailsBinding;
import com.symera.innomaint.feature.amc.model.AmcModel;
import com.symera.innomaint.feature.amc.model.AMCDetailsModel;
import com.symera.innomaint.feature.amc.adapter.AmcServiceAdapter;
import com.symera.innomaint.feature.amc.repository.AmcRepository;
import com.symera.innomaint.data.dao.TicketDao;
import com.symera.innomaint.dialog.AmcRenewOptionsDialog;
import com.symera.innomaint.dialog.CancelDialogFragment;
import com.symera.innomaint.utils.BaseActivity;
import com.symera.innomaint.utils.NullToDashAdapterFactory;
import com.symera.innomaint.utils.database.room.InnomaintDatabase;

import java.lang.reflect.Type;

import org.json.JSONException;
import org.json.JSONObject;

public final class AMCDetailsActivity extends BaseActivity implements AmcServiceAdapter.ItemClickListener,
        View.OnClickListener, CancelDialogFragment.DialogCloseListener, AmcRenewOptionsDialog.RenewOptionListener {
    /**
     * Set in onCreate from DataBindingUtil; every view read or write in this class goes through
     * it.
     */
    private ActivityAmcDetailsBinding activityBinding;
    /**
     * Each request method's result is observed with this activity as lifecycle owner, so replies
     * arrive on the activity's callbacks.
     */
    private AmcRepository amcViewModel;
    /**
     * Never null after onCreate; its ids build the load request, and its getId() keys every local
     * database update.
     */
    private AmcModel amcModel;
    /**
     * Null until the first successful load, and replaced on each reload; updateViews and every
     * submit method dereference it.
     */
    private AMCDetailsModel amcDetailsModel;
    private AmcServiceAdapter amcServiceAdapter;

    /**
     * With assist enabled the body holds only customer_amc_id taken from getId(); otherwise it
     * carries five ids read from the intent model.
     */
    private void loadDetails() {
        JSONObject body = new JSONObject();
        try {
            if (AssistStatus.Companion.isAssistEnabled(this)) {
                body.put("customer_amc_id", amcModel.getId());
            } else {
                body.put("customer_amc_service_users_id", amcModel.getCustomer_amc_service_users_id());
                body.put("customer_amc_service_id", amcModel.getCustomer_amc_service_id());
                body.put("customer_amc_id", amcModel.getCustomer_amc_id());
                body.put("amc_service_id", amcModel.getAmc_service_id());
                body.put("service_id", amcModel.getService_id());
            }
        } catch (JSONException e) {
            // The JSONException is rethrown unchecked, so no request is sent when building the
            // body fails.
            throw rethrow(e);
        }

        amcViewModel.requestAmcSearch(this, body).observe(this, amcResponseJSON -> {
            // A null reply is ignored and leaves the screen and the previous model unchanged.
            if (amcResponseJSON == null) {
                return;
            }
            try {
                // A missing "response" key throws here, and the exception is logged below without
                // touching the current model.
                JSONObject response = amcResponseJSON.getJSONObject("response");
                Gson gson = new GsonBuilder().registerTypeAdapterFactory(new NullToDashAdapterFactory()).create();
                // The Guava token resolves to AMCDetailsModel, which is what makes the cast below
                // hold.
                Type type = new AmcDetailsTypeToken().getType();
                Object o = gson.fromJson(response.toString(), type);
                this.amcDetailsModel = (AMCDetailsModel) o;

                activityBinding.rvServiceQuote.setHasFixedSize(true);
                RecyclerView rvServiceQuote = activityBinding.rvServiceQuote;
                rvServiceQuote.setLayoutManager(new LinearLayoutManager(this));

                // Every successful load gets a new adapter over the model just loaded, so the
                // service list shows the same data as the field.
                this.amcServiceAdapter = new AmcServiceAdapter(amcDetailsModel, false, this);
                activityBinding.rvServiceQuote.setAdapter(amcServiceAdapter);

                // Runs only after amcDetailsModel is assigned, because updateViews reads its
                // status and scheduling flag.
                updateViews();
            } catch (Exception e2) {
                // Parse and view errors are logged, not rethrown, so a bad reply leaves the
                // previous state on screen.
                AssistHelper.Companion.logException(e2);
            }
        });
    }

    /**
     * The reply goes through handleResponse with status 0, so the AMC status stays as it is. A
     * non-zero option marks the renewal as requested, while option 0 would only redraw and toast.
     */
    private void submitRenewalRequest(int selectedRenewOption, String message) {
        try {
            JSONObject body = new JSONObject();
            body.put("customer_amc_id", amcDetailsModel.getCustomerAmcId());
            body.put("renewal_request_type", selectedRenewOption);
            body.put("renewal_request_message", message);
            amcViewModel.requestAmcCancel(this, body).observe(this,
                    responseJSON -> handleResponse(0, responseJSON, selectedRenewOption));
        } catch (JSONException e) {
            throw rethrow(e);
        }
    }

    private void submitStopRequest(String message) {
        try {
            JSONObject body = new JSONObject();
            body.put("customer_amc_id", amcDetailsModel.getCustomerAmcId());
            // The stop request reuses the renewal call with type 3; passing 3 on to handleResponse
            // also sets the renewal flag to 1.
            body.put("renewal_request_type", 3);
            body.put("renewal_request_message", message);
            amcViewModel.requestAmcCancel(this, body).observe(this,
                    responseJSON -> handleResponse(0, responseJSON, 3));
        } catch (JSONException e) {
            throw rethrow(e);
        }
    }

    /**
     * Reached from the accept dialog (code 7); on reply, status 6 is written to the model and the
     * database.
     */
    private void submitComments(String comment) {
        try {
            JSONObject body = new JSONObject();
            body.put("customer_amc_id", amcDetailsModel.getCustomerAmcId());
            body.put("comments", comment);
            amcViewModel.requestAssistDetail(this, body).observe(this,
                    responseJSON -> handleResponse(6, responseJSON, 0));
        } catch (JSONException e) {
            throw rethrow(e);
        }
    }

    /**
     * Reached from the reject dialog (code 8); on reply, status 10 is written.
     */
    private void submitRejection(String reason) {
        try {
            JSONObject body = new JSONObject();
            body.put("customer_amc_id", amcDetailsModel.getCustomerAmcId());
            body.put("reason_for_reject", reason);
            amcViewModel.requestAmcHistory(this, body).observe(this,
                    responseJSON -> handleResponse(10, responseJSON, 0));
        } catch (JSONException e) {
            throw rethrow(e);
        }
    }

    // A non-zero status updates the AMC status; a non-zero renewal option marks a renewal as requested.
    private void handleResponse(int status, JSONObject response, int selectedRenewalStatus) {
        // A null reply changes nothing, and no toast is shown.
        if (response == null) {
            return;
        }
        try {
            if (status != 0) {
                // updateStatus already redraws; the branches below redraw again after any change
                // to the renewal flag.
                updateStatus(status);
            }

            // Example: submitComments passes (6, reply, 0), so status 6 is stored, the views
            // refresh and the server message is toasted, with the renewal flag untouched.
            if (selectedRenewalStatus == 0) {
                updateViews();
                // If "message" is missing, getString throws after the state changes above were
                // made; the catch only logs it.
                AppHelper.Companion.showToast(this, response.getString("message"));
                return;
            }

            // Both models are set, because updateViews reads the renewal flag from amcModel while
            // the details model keeps its own copy.
            amcDetailsModel.setRenewalRequestStatus(1);
            amcModel.setRenewal_request_status(1);
            InnomaintDatabase database = InnomaintDatabase.Companion.getInstance(this);
            if (database != null) {
                TicketDao ticketDao = database.ticketDao();
                if (ticketDao != null) {
                    Integer renewalRequestStatus = amcModel.getRenewal_request_status();
                    // The flag was just set to 1, so the fallback matches it; the row is found by
                    // amcModel.getId().
                    int renewalStatus = renewalRequestStatus != null ? renewalRequestStatus : 1;
                    ticketDao.updateRenewalStatus(renewalStatus, amcModel.getId());
                }
            }

            updateViews();
            AppHelper.Companion.showToast(this, response.getString("message"));
        } catch (Exception e2) {
            AssistHelper.Companion.logException(e2);
        }
    }

    /**
     * Picks one of three bottom layouts: accept and reject for status 5, renew with or without
     * stop otherwise, or nothing when isAssistVisible says no.
     */
    private void updateViews() {
        TextView txtAmcStatus = activityBinding.txtAmcStatus;
        txtAmcStatus.setText(AppHelper.Companion.getLocalizedItemName(this, amcDetailsModel.getCustomerAmcStatus()));
        activityBinding.txtAmcStatus.setTextColor(
                Color.parseColor(AppHelper.Companion.getColorLabel(this, amcDetailsModel.getCustomerAmcStatus())));

        Button button;
        if (amcDetailsModel.getCustomerAmcStatus() == 5) {
            activityBinding.clBottom.setVisibility(View.VISIBLE);
            activityBinding.clAcceptReject.setVisibility(View.VISIBLE);
            activityBinding.btnAccept.setText(AssistHelper.Companion.getLocalizedString(this, "ASSIST_ACCEPT"));
            activityBinding.btnReject.setText(AssistHelper.Companion.getLocalizedString(this, "ASSIST_REJECT"));
            activityBinding.btnAccept.setOnClickListener(this);
            button = activityBinding.btnReject;
        } else {
            int status = amcDetailsModel.getCustomerAmcStatus();
            Integer renewalRequestStatus = amcModel.getRenewal_request_status();
            // A null renewal flag counts as 0 for both visibility checks.
            int renewalStatus = renewalRequestStatus != null ? renewalRequestStatus : 0;
            if (!AssistStatus.Companion.isAssistVisible(this, status, renewalStatus, amcDetailsModel.getIsScheduled())) {
                // Returning here hides every action, and no listener is attached in this case.
                activityBinding.clBottom.setVisibility(View.GONE);
                activityBinding.clRenewOptions.setVisibility(View.GONE);
                activityBinding.clAcceptReject.setVisibility(View.GONE);
                return;
            }

            activityBinding.clBottom.setVisibility(View.VISIBLE);
            activityBinding.clRenewOptions.setVisibility(View.VISIBLE);
            activityBinding.btnRenew.setVisibility(View.VISIBLE);
            activityBinding.btnRenew.setText(AssistHelper.Companion.getLocalizedString(this, "ASSIST_RENEW"));
            activityBinding.btnRenew.setOnClickListener(this);

            int currentStatus = amcDetailsModel.getCustomerAmcStatus();
            Integer currentRenewalRequestStatus = amcModel.getRenewal_request_status();
            int currentRenewalStatus = currentRenewalRequestStatus != null ? currentRenewalRequestStatus : 0;
            if (!AssistStatus.Companion.isAmcVisible(this, currentStatus, currentRenewalStatus, amcDetailsModel.getIsScheduled())) {
                // Returning here skips the shared listener line, but the renew button already has
                // its listener from above.
                activityBinding.vwLine.setVisibility(View.GONE);
                activityBinding.btnStopAmc.setVisibility(View.GONE);
                return;
            }

            activityBinding.vwLine.setVisibility(View.VISIBLE);
            activityBinding.btnStopAmc.setVisibility(View.VISIBLE);
            activityBinding.btnStopAmc.setText(AssistHelper.Companion.getLocalizedString(this, "ASSIST_STOP_SERVICE"));
            button = activityBinding.btnStopAmc;
        }
        // Shared tail: attaches the listener to the reject button in the status 5 branch and to
        // the stop button otherwise.
        button.setOnClickListener(this);
    }

    private void updateStatus(int statusCode) {
        // The in-memory model changes first, then the local row keyed by amcModel.getId(), then
        // the views. A missing database or DAO skips only the local write.
        amcDetailsModel.setCustomerAmcStatus(statusCode);
        InnomaintDatabase database = InnomaintDatabase.Companion.getInstance(this);
        if (database != null) {
            TicketDao ticketDao = database.ticketDao();
            if (ticketDao != null) {
                ticketDao.updateCustomerAmcStatus(statusCode, amcModel.getId());
            }
        }

        updateViews();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK for request code 12 refetches the details; other results are ignored.
        if (resultCode == RESULT_OK && requestCode == 12) {
            this.loadDetails();
        }
    }

    // Request codes match the ones passed to CancelDialogFragment in onClick.
    @Override
    public void onDialogConfirmed(int requestCode, String reason) {
        // Codes other than 7, 8 and 9 are ignored.
        switch (requestCode) {
            case 7:
                submitComments(reason);
                break;
            case 8:
                submitRejection(reason);
                break;
            case 9:
                submitStopRequest(reason);
                break;
            default:
                break;
        }
    }

    @Override
    public void onRenewOptionSubmitted(String reason, int renewOption) {
        // The listener hands over (reason, option), but submitRenewalRequest takes (option,
        // message), hence the swapped order.
        submitRenewalRequest(renewOption, reason);
    }

    @Override
    public void onClick(View view) {
        DialogFragment dialog;
        // Accept maps to code 7 and comments, reject to 8 and rejection, stop to 9 and the stop
        // request; renew opens the options dialog. Any other view returns without a dialog.
        switch (view.getId()) {
            case R.id.btn_accept:
                // The dialog is built with this activity as its listener, so confirmation comes
                // back through onDialogConfirmed.
                dialog = new CancelDialogFragment(this).newInstance(7);
                break;
            case R.id.btn_reject:
                dialog = new CancelDialogFragment(this).newInstance(8);
                break;
            case R.id.btn_renew:
                dialog = new AmcRenewOptionsDialog(this).newInstance();
                break;
            case R.id.btn_stop_amc:
                dialog = new CancelDialogFragment(this).newInstance(9);
                break;
            default:
                return;
        }
        // All dialogs share an empty tag in the support fragment manager.
        dialog.show(getSupportFragmentManager(), "");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setShowToolbar(true);
        setTitle(AssistHelper.Companion.getLocalizedString(this, "ASSIST_SERVICE_QUOTE"));
        ViewDataBinding dataBinding = DataBindingUtil.setContentView(this, R.layout.activity_amc_details);
        this.activityBinding = (ActivityAmcDetailsBinding) dataBinding;
        // Calling NewInstanceFactory.create directly bypasses the ViewModelStore, so every
        // onCreate, including after a configuration change, gets a fresh repository.
        ViewModel viewModel = new ViewModelProvider.NewInstanceFactory().create(AmcRepository.class);
        this.amcViewModel = (AmcRepository) viewModel;

        Intent intent = getIntent();
        AmcModel model;
        // A missing intent or extra falls back to an empty AmcModel, whose getters then feed the
        // header texts and the request body.
        if (intent == null || (model = (AmcModel) intent.getParcelableExtra("model")) == null) {
            model = new AmcModel();
        }
        this.amcModel = model;

        TextView tvRequestno = activityBinding.tvRequestno;
        // details_concat is a format string filled with a localized label and the model's value;
        // the contract name below loads the same format again.
        String format = getResources().getString(R.string.details_concat);
        tvRequestno.setText(String.format(format,
                AssistHelper.Companion.getLocalizedString(this, "ASSIST_REQUEST_NUMBER"), amcModel.getRequest_number()));

        TextView tvContractname = activityBinding.tvContractname;
        String contractFormat = getResources().getString(R.string.details_concat);
        tvContractname.setText(String.format(contractFormat,
                AssistHelper.Companion.getLocalizedString(this, "ASSIST_CONTRACT_NAME"), amcModel.getContract_name()));

        activityBinding.tvCustomername.setText(amcModel.getCusotomer_name());
        activityBinding.tvLocation.setText(amcModel.getLocation_name());
        // Loading comes last because the request body reads amcModel, which is set just above.
        this.loadDetails();
    }

    // Rethrows a checked exception without wrapping it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased and unchecked, so the original exception object is thrown
        // unchanged. The RuntimeException return type lets callers write throw rethrow(e) so the
        // compiler sees that path end.
        throw (T) thrown;
    }
}
