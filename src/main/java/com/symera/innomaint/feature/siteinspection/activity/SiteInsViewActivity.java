/*
 * Shows one inspection site and moves it through accept or reject, check-in, check-out and the
 * hand-off to the inspection screen. onCreate reads the launching site, and loadSiteDetails
 * fetches the details and builds the task adapter before calling refreshStatusView.
 * refreshStatusView sets up the buttons from siteInsModel's site_status. Each request method sends
 * JSON through siteInsViewModel and, on a response whose status is true, updates the shared
 * models, the local database, the button state and the adapter's editability. siteInsDetailModel
 * and adapter are only set once the details have loaded, and the status-4 branch of
 * refreshStatusView uses both.
 */
package com.symera.innomaint.feature.siteinspection.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.GsonBuilder;
import com.symera.innomaint.R;
import com.symera.innomaint.assist.AppHelper;
import com.symera.innomaint.assist.AssistHelper;
import com.symera.innomaint.databinding.SiteInsViewBinding;
import com.symera.innomaint.feature.siteinspection.model.SiteInsDetailModel;
import com.symera.innomaint.feature.siteinspection.model.SiteInsModel;
import com.symera.innomaint.siteinspection.adapter.ServiceTaskAdapter;
import com.symera.innomaint.siteinspection.dialog.SiteInsAcceptRejectDialog;
import com.symera.innomaint.siteinspection.SiteInsViewModel;
import com.symera.innomaint.data.dao.TicketDao;
import com.symera.innomaint.utils.database.room.InnomaintDatabase;
import com.symera.innomaint.utils.location.LocationUpdateListener;
import com.symera.innomaint.utils.NullToDashAdapterFactory;

import org.json.JSONException;
import org.json.JSONObject;

// Site inspection details screen for a single site.
// Lets the user accept / reject the site, check in, check out
// and open the inspection (Start Inspection).
public final class SiteInsViewActivity extends LocationUpdateListener implements ServiceTaskAdapter.ServiceItemClickListener, SiteInsAcceptRejectDialog.AcceptRejectListener {
    // List adapter rendering the site's service tasks; made editable once checked in.
    private ServiceTaskAdapter adapter;
    // True once this site has an active check-in for this user. Drives editability of
    // the service task list.
    private boolean checkedIn;
    // Data binding for the screen's layout.
    private SiteInsViewBinding layoutBinding;
    // Detail model loaded from API; populated by loadSiteDetails().
    private SiteInsDetailModel siteInsDetailModel;
    // Site passed in the launching intent.
    private SiteInsModel siteInsModel;
    // ViewModel that performs the site inspection requests.
    private SiteInsViewModel siteInsViewModel;

    // Checks in at the site with the current location; on success switches the
    // buttons to the checked-in state and makes the service task list editable.
    private void sendCheckIn() {
        // Latitude and longitude come from the LocationUpdateListener superclass at the moment of
        // the tap, so the check-in is sent with whatever fix it holds then.
        try {
            JSONObject requestJSON = new JSONObject();
            requestJSON.put("customer_amc_service_site_id", this.siteInsModel.getCustomer_amc_service_site_id());
            requestJSON.put("check_lat", getLatitude());
            requestJSON.put("check_long", getLongitude());
            // Each call observes the LiveData that requestSiteInsCreate returns, so the callback
            // below runs once per check-in request that gets a result.
            this.siteInsViewModel.requestSiteInsCreate(this, requestJSON).observe(this, new Observer<JSONObject>() {
                @Override
                public final void onChanged(JSONObject responseJSON) {
                    try {
                        // A null response, or one whose status is false, does nothing at all, with
                        // no toast and no state change. A missing "status" key raises
                        // JSONException, which is rethrown unchecked.
                        if (responseJSON != null && responseJSON.getBoolean("status")) {
                            String message = responseJSON.getJSONObject("response").getString("message");
                            AppHelper.utils.showToast(SiteInsViewActivity.this, AssistHelper.companion.getLocalizedString(SiteInsViewActivity.this, message));
                            // tracking_id and checkin_time are copied only when the response
                            // carries tracking_id. Otherwise the old tracking id stays; if that is
                            // 0, updateCheckButtons below keeps the Check In state even though
                            // checkedIn becomes true.
                            if (responseJSON.getJSONObject("response").has("tracking_id")) {
                                siteInsDetailModel.setSitetrackingId(responseJSON.getJSONObject("response").getInt("tracking_id"));
                                siteInsDetailModel.setCheckin_time(responseJSON.getJSONObject("response").getString("checkin_time"));
                            }
                            updateCheckButtons(siteInsDetailModel.getSitetrackingId());
                            // Check Out and Start Inspection are bound only after a successful
                            // check-in, so they do nothing on screens that never reached the
                            // checked-in state.
                            layoutBinding.btnCheckOut.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public final void onClick(View view) {
                                    sendCheckOut();
                                }
                            });
                            layoutBinding.txtStartInspection.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public final void onClick(View view) {
                                    // Request code 11 is the one onActivityResult checks to take
                                    // the site status back from the inspection screen.
                                    SiteInsViewActivity.this.startActivityForResult(new Intent(SiteInsViewActivity.this, SiteInspectionStartActivity.class).putExtra("siteInsDetailModel", siteInsDetailModel), 11);
                                }
                            });
                            // The status moves from 5 to 4 in both models and in the database.
                            if (siteInsDetailModel.getSite_status() == 5) {
                                siteInsDetailModel.setSite_status(4);
                                siteInsModel.setSite_status(4);
                                // updateSiteStatus ends in refreshStatusView, which now sees
                                // status 4 in siteInsModel and takes the status-4 branch to
                                // rebuild the buttons.
                                updateSiteStatus(siteInsModel.getCustomer_amc_service_site_id(), 4);
                            }
                            // Makes the task list editable for the rest of the visit; sendCheckOut
                            // turns it back off.
                            checkedIn = true;
                            adapter.setEditable(checkedIn);
                        }
                    } catch (JSONException ex) {
                        throw sneakyThrow(ex);
                    }
                }
            });
        } catch (JSONException ex) {
            throw sneakyThrow(ex);
        }
    }

    // Checks out of the tracking record opened at check-in (tracking id set via sendCheckIn).
    private void sendCheckOut() {
        // tracking_id is the one stored by sendCheckIn or loaded by loadSiteDetails; check-out
        // sends it with the current position.
        try {
            JSONObject requestJSON = new JSONObject();
            requestJSON.put("customer_amc_service_site_id", this.siteInsModel.getCustomer_amc_service_site_id());
            requestJSON.put("tracking_id", this.siteInsDetailModel.getSitetrackingId());
            requestJSON.put("check_lat", getLatitude());
            requestJSON.put("check_long", getLongitude());
            // The request goes through requestSiteInsDelete with the site id, the tracking id and
            // the current coordinates.
            this.siteInsViewModel.requestSiteInsDelete(this, requestJSON).observe(this, new Observer<JSONObject>() {
                @Override
                public final void onChanged(JSONObject responseJSON) {
                    try {
                        if (responseJSON != null && responseJSON.getBoolean("status")) {
                            String message = responseJSON.getJSONObject("response").getString("message");
                            AppHelper.utils.showToast(SiteInsViewActivity.this, AssistHelper.companion.getLocalizedString(SiteInsViewActivity.this, message));
                            // Passing 0 forces the checked-out layout: Check In live, Check Out
                            // dimmed, Start Inspection hidden. The site status is left as it is.
                            updateCheckButtons(0);
                            // Check In is rebound here so the next tap opens a new check-in
                            // without reloading the screen.
                            layoutBinding.btnCheckIn.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public final void onClick(View it) {
                                    sendCheckIn();
                                }
                            });
                            // siteInsDetailModel keeps its old tracking id; only the buttons and
                            // the adapter flag go back to the checked-out state.
                            checkedIn = false;
                            adapter.setEditable(checkedIn);
                        }
                    } catch (JSONException ex) {
                        throw sneakyThrow(ex);
                    }
                }
            });
        } catch (JSONException ex) {
            throw sneakyThrow(ex);
        }
    }

    // Centralized layout transition. With an open tracking id, Check Out is live and
    // Start Inspection becomes visible. Without one, only Check In is live and
    // Start Inspection is hidden.
    private final void updateCheckButtons(int tracking_id) {
        // 0 means no open tracking record. Example: sendCheckOut passes 0, which takes the else
        // branch; a check-in response with tracking_id 42 takes the first branch.
        if (tracking_id != 0) {
            AssistHelper.companion.enableButton(this.layoutBinding.btnCheckOut);
            // disableButton is given 0.5f for the dimmed button, and the live button gets the
            // gradient background while the other's is cleared with resource 0.
            AssistHelper.companion.disableButton(this.layoutBinding.btnCheckIn, 0.5f);
            this.layoutBinding.btnCheckIn.setBackgroundResource(0);
            this.layoutBinding.btnCheckOut.setBackgroundResource(R.drawable.new_switch_bg_gradient);
            // The selected flags follow the active button, so any state-based drawable matches the
            // gradient swap.
            this.layoutBinding.btnCheckIn.setSelected(false);
            this.layoutBinding.btnCheckOut.setSelected(true);
            this.layoutBinding.txtStartInspection.setVisibility(View.VISIBLE);
        } else {
            AssistHelper.companion.enableButton(this.layoutBinding.btnCheckIn);
            AssistHelper.companion.disableButton(this.layoutBinding.btnCheckOut, 0.5f);
            this.layoutBinding.btnCheckIn.setBackgroundResource(R.drawable.new_switch_bg_gradient);
            this.layoutBinding.btnCheckOut.setBackgroundResource(0);
            this.layoutBinding.btnCheckIn.setSelected(true);
            this.layoutBinding.btnCheckOut.setSelected(false);
            // The "already checked in" note is cleared only in this branch.
            this.layoutBinding.tvAlreadyCheckIn.setVisibility(View.GONE);
            this.layoutBinding.txtStartInspection.setVisibility(View.GONE);
        }
    }

    // Loads the full site details (service tasks, status, check-in tracking id) and
    // primes the adapter. Called once on screen launch.
    private final void loadSiteDetails() {
        try {
            JSONObject requestJSON = new JSONObject();
            // The details request names both the service and the site; both ids come from the
            // model in the launching intent.
            requestJSON.put("customer_amc_service_id", this.siteInsModel.getCustomer_amc_service_id());
            requestJSON.put("customer_amc_service_site_id", this.siteInsModel.getCustomer_amc_service_site_id());
            this.siteInsViewModel.requestSiteInsStatus(this, requestJSON).observe(this, new Observer<JSONObject>() {
                @Override
                public final void onChanged(JSONObject responseJSON) {
                    if (responseJSON != null) {
                        try {
                            JSONObject response = responseJSON.getJSONObject("response");
                            // Parses the "response" object into SiteInsDetailModel through Gson
                            // with NullToDashAdapterFactory registered. The Guava TypeToken
                            // subclass supplies the target Type for fromJson.
                            siteInsDetailModel = new GsonBuilder().registerTypeAdapterFactory(new NullToDashAdapterFactory()).create().fromJson(response.toString(), new SiteInsDetailTypeToken().getType());
                            layoutBinding.tvRequestno.setText(AssistHelper.companion.getLocalizedString(SiteInsViewActivity.this, "ASSIST_REQUEST_NUMBER") + " : " + siteInsDetailModel.getRequest_number());
                            layoutBinding.tvContractname.setText(AssistHelper.companion.getLocalizedString(SiteInsViewActivity.this, "ASSIST_CONTRACT_NAME") + " : " + siteInsDetailModel.getContract_name());
                            layoutBinding.tvCustomername.setText(siteInsDetailModel.getCusotomer_name());
                            layoutBinding.tvLocation.setText(siteInsDetailModel.getLocation_name());
                            // The adapter starts with the current checkedIn value, which is still
                            // false on first load, and this activity as its item click listener.
                            adapter = new ServiceTaskAdapter(siteInsDetailModel, checkedIn, SiteInsViewActivity.this);
                            layoutBinding.rvServiceQuote.setAdapter(adapter);
                            // Must run after the adapter exists, because the status-4 branch of
                            // refreshStatusView calls adapter.setEditable.
                            refreshStatusView();
                        } catch (Exception e) {
                            // Any parse or binding failure is only logged. The header then stays
                            // empty and no adapter is attached.
                            AssistHelper.companion.logException(e);
                        }
                    }
                }
            });
        } catch (JSONException ex) {
            throw sneakyThrow(ex);
        }
    }

    // Opens the reject confirmation dialog for the current site.
    private final void showRejectDialog() {
        // The dialog gets the "Reject" label, the localized question and siteInsModel. Its result
        // comes back through onAcceptReject.
        new SiteInsAcceptRejectDialog(this).newInstance("Reject", AssistHelper.companion.getLocalizedString(this, "ASSIST_DO_YOU_REALLY_WANT_TO_REJECT_THIS_INSPECTION"), siteInsModel).show(getSupportFragmentManager(), "");
    }

    // Sends the reject request; on success stores site status 6.
    private final void sendReject(String comments, SiteInsModel model) {
        try {
            JSONObject requestJSON = new JSONObject();
            requestJSON.put("customer_amc_service_id", model.getCustomer_amc_service_id());
            requestJSON.put("customer_amc_service_site_id", model.getCustomer_amc_service_site_id());
            requestJSON.put("comments", comments);
            // Rejection goes through requestSiteInsExtra with the comments from the dialog.
            this.siteInsViewModel.requestSiteInsExtra(this, requestJSON).observe(this, new Observer<JSONObject>() {
                @Override
                public final void onChanged(JSONObject responseJSON) {
                    try {
                        if (responseJSON != null && responseJSON.getBoolean("status")) {
                            String message = responseJSON.getJSONObject("response").getString("message");
                            AppHelper.utils.showToast(SiteInsViewActivity.this, AssistHelper.companion.getLocalizedString(SiteInsViewActivity.this, message));
                            // The status is written to the model the dialog returned. The view is
                            // refreshed from siteInsModel, which hides every action button when
                            // its status is 6, because 6 is not 1, 4 or 5.
                            model.setSite_status(6);
                            updateSiteStatus(model.getCustomer_amc_service_site_id(), 6);
                        }
                    } catch (JSONException ex) {
                        throw sneakyThrow(ex);
                    }
                }
            });
        } catch (JSONException ex) {
            throw sneakyThrow(ex);
        }
    }

    // Stores a site status change in the local database and refreshes the status view.
    private final void updateSiteStatus(int customer_amc_service_site_id, int siteStatus) {
        // Either the database or its DAO may come back null; each check skips only the write.
        InnomaintDatabase innomaintDatabase = InnomaintDatabase.Companion.getInstance(this);
        if (!(innomaintDatabase == null)) {
            TicketDao ticketDao = innomaintDatabase.ticketDao();
            if (!(ticketDao == null)) {
                ticketDao.updateSiteStatus(customer_amc_service_site_id, siteStatus);
            }
        }
        // Runs even when nothing was stored, so the screen always follows the in-memory status.
        refreshStatusView();
    }

    // Refreshes the status label/color and the action buttons for the cached site_status:
    //   1       Accept / Reject
    //   4, 5    Check In / Check Out, or the "already checked in" note when another
    //           site inspection is checked in
    //   other   buttons hidden
    private final void refreshStatusView() {
        // Label and colour come from siteInsModel, the intent copy, not from siteInsDetailModel.
        this.layoutBinding.tvStatus.setText(AppHelper.utils.getLocalizedStatusName(this, this.siteInsModel.getSite_status()));
        this.layoutBinding.tvStatus.setTextColor(Color.parseColor(AppHelper.utils.getColorCode(this, this.siteInsModel.getSite_status())));
        this.layoutBinding.txtStartInspection.setText(AssistHelper.companion.getLocalizedString(this, "ASSIST_START_INSPECTION"));
        // Every optional view is hidden first, so each branch only turns on what it needs; any
        // status other than 1, 4 or 5 returns with all of them hidden.
        this.layoutBinding.txtStartInspection.setVisibility(View.GONE);
        this.layoutBinding.clCheckLayout.setVisibility(View.GONE);
        this.layoutBinding.tvAlreadyCheckIn.setVisibility(View.GONE);
        int siteStatus = this.siteInsModel.getSite_status();
        TextView clickTarget;
        View.OnClickListener listener;
        // The branches that do not return each choose one clickTarget and listener, attached at
        // the end: Reject on btnCheckOut for status 1, and Check In on btnCheckIn for statuses 4
        // and 5.
        if (siteStatus != 1) {
            if (siteStatus != 4) {
                if (siteStatus != 5) {
                    return;
                }
                this.layoutBinding.clCheckLayout.setVisibility(View.VISIBLE);
                this.layoutBinding.btnCheckIn.setText(AssistHelper.companion.getLocalizedString(this, "ASSIST_CHECK_IN"));
                this.layoutBinding.btnCheckOut.setText(AssistHelper.companion.getLocalizedString(this, "ASSIST_CHECK_OUT"));
                // The note shows only when the reference number is something other than the "--"
                // the helper returns and the two ids differ. Both buttons are then dimmed and the
                // method returns before any click binding.
                if (!"--".equals(AppHelper.utils.defaultIfEmpty(this.siteInsDetailModel.getCheckedin_reference_number()))) {
                    if (this.siteInsDetailModel.getFk_customer_amc_service_site_users_id() != this.siteInsDetailModel.getCustomer_amc_service_site_id()) {
                        this.layoutBinding.tvAlreadyCheckIn.setVisibility(View.VISIBLE);
                        StringBuilder sb = new StringBuilder();
                        sb.append(getResources().getString(R.string.already_checkedin_another_siteinspection));
                        sb.append(" : ");
                        sb.append(this.siteInsDetailModel.getCheckedin_reference_number());
                        this.layoutBinding.tvAlreadyCheckIn.setText(sb.toString());
                        AssistHelper.companion.disableButton(this.layoutBinding.btnCheckIn, 0.5f);
                        AssistHelper.companion.disableButton(this.layoutBinding.btnCheckOut, 0.5f);
                        return;
                    }
                }
                // With status 5 the Check Out and Start Inspection buttons are bound here, as in
                // sendCheckIn's success path.
                updateCheckButtons(this.siteInsDetailModel.getSitetrackingId());
                this.layoutBinding.btnCheckOut.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View it) {
                        sendCheckOut();
                    }
                });
                this.layoutBinding.txtStartInspection.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View it) {
                        SiteInsViewActivity.this.startActivityForResult(new Intent(SiteInsViewActivity.this, SiteInspectionStartActivity.class).putExtra("siteInsDetailModel", siteInsDetailModel), 11);
                    }
                });
                // With status 5, Check In is bound last through the shared clickTarget and
                // listener path at the end.
                clickTarget = this.layoutBinding.btnCheckIn;
                listener = new View.OnClickListener() {
                    @Override
                    public final void onClick(View it) {
                        sendCheckIn();
                    }
                };
            } else {
                this.layoutBinding.clCheckLayout.setVisibility(View.VISIBLE);
                this.layoutBinding.btnCheckIn.setText(AssistHelper.companion.getLocalizedString(this, "ASSIST_CHECK_IN"));
                this.layoutBinding.btnCheckOut.setText(AssistHelper.companion.getLocalizedString(this, "ASSIST_CHECK_OUT"));
                // Equal ids are treated as this site being checked in: Check Out and Start
                // Inspection are bound, the list becomes editable, and the method returns without
                // binding Check In.
                if (this.siteInsDetailModel.getCustomer_amc_service_site_id() == this.siteInsDetailModel.getFk_customer_amc_service_site_users_id()) {
                    updateCheckButtons(this.siteInsDetailModel.getSitetrackingId());
                    this.layoutBinding.btnCheckOut.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public final void onClick(View it) {
                            sendCheckOut();
                        }
                    });
                    checkedIn = true;
                    // adapter must already exist here, which loadSiteDetails ensures by creating
                    // it before its refreshStatusView call.
                    adapter.setEditable(true);
                    this.layoutBinding.txtStartInspection.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public final void onClick(View it) {
                            SiteInsViewActivity.this.startActivityForResult(new Intent(SiteInsViewActivity.this, SiteInspectionStartActivity.class).putExtra("siteInsDetailModel", siteInsDetailModel), 11);
                        }
                    });
                    return;
                }
                // Same "already checked in elsewhere" test as the status-5 branch, reached only
                // when the ids above differ.
                if (!"--".equals(AppHelper.utils.defaultIfEmpty(this.siteInsDetailModel.getCheckedin_reference_number()))) {
                    if (this.siteInsDetailModel.getFk_customer_amc_service_site_users_id() != this.siteInsDetailModel.getCustomer_amc_service_site_id()) {
                        this.layoutBinding.tvAlreadyCheckIn.setVisibility(View.VISIBLE);
                        StringBuilder sb = new StringBuilder();
                        sb.append(getResources().getString(R.string.already_checkedin_another_siteinspection));
                        sb.append(" : ");
                        sb.append(this.siteInsDetailModel.getCheckedin_reference_number());
                        this.layoutBinding.tvAlreadyCheckIn.setText(sb.toString());
                        AssistHelper.companion.disableButton(this.layoutBinding.btnCheckIn, 0.5f);
                        AssistHelper.companion.disableButton(this.layoutBinding.btnCheckOut, 0.5f);
                        return;
                    }
                }
                // The tracking id picks the layout. With 0 only Check In is live, and it is bound
                // below to sendCheckIn.
                updateCheckButtons(this.siteInsDetailModel.getSitetrackingId());
                clickTarget = this.layoutBinding.btnCheckIn;
                listener = new View.OnClickListener() {
                    @Override
                    public final void onClick(View it) {
                        sendCheckIn();
                    }
                };
            }
        } else {
            this.layoutBinding.clCheckLayout.setVisibility(View.VISIBLE);
            // In status 1 the same two buttons are relabeled Accept and Reject instead of Check In
            // and Check Out.
            this.layoutBinding.btnCheckIn.setText(AssistHelper.companion.getLocalizedString(this, "ASSIST_ACCEPT"));
            this.layoutBinding.btnCheckOut.setText(AssistHelper.companion.getLocalizedString(this, "ASSIST_REJECT"));
            this.layoutBinding.btnCheckIn.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View it) {
                    // Accept from this button skips the dialog and sends empty comments for the
                    // site from the intent.
                    sendAccept("", siteInsModel);
                }
            });
            clickTarget = this.layoutBinding.btnCheckOut;
            listener = new View.OnClickListener() {
                @Override
                public final void onClick(View it) {
                    showRejectDialog();
                }
            };
        }
        clickTarget.setOnClickListener(listener);
    }

    // Sends the accept request; on success stores site status 5.
    private final void sendAccept(String comments, SiteInsModel model) {
        try {
            JSONObject requestJSON = new JSONObject();
            requestJSON.put("customer_amc_service_id", model.getCustomer_amc_service_id());
            requestJSON.put("customer_amc_service_site_id", model.getCustomer_amc_service_site_id());
            requestJSON.put("comments", comments);
            // Acceptance goes through requestSiteInsInfo. On success the status becomes 5, so
            // refreshStatusView switches the buttons to Check In and Check Out.
            this.siteInsViewModel.requestSiteInsInfo(this, requestJSON).observe(this, new Observer<JSONObject>() {
                @Override
                public final void onChanged(JSONObject responseJSON) {
                    try {
                        if (responseJSON != null && responseJSON.getBoolean("status")) {
                            String message = responseJSON.getJSONObject("response").getString("message");
                            AppHelper.utils.showToast(SiteInsViewActivity.this, AssistHelper.companion.getLocalizedString(SiteInsViewActivity.this, message));
                            // From this button the model is siteInsModel itself, so the refresh
                            // that follows reads the new status 5.
                            model.setSite_status(5);
                            updateSiteStatus(model.getCustomer_amc_service_site_id(), 5);
                        }
                    } catch (JSONException ex) {
                        throw sneakyThrow(ex);
                    }
                }
            });
        } catch (JSONException ex) {
            throw sneakyThrow(ex);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 11 is the request code used for Start Inspection.
        if (resultCode == Activity.RESULT_OK && requestCode == 11) {
            // Missing extras default to 0. Example: a result without "site_status" stores 0, and
            // refreshStatusView then hides all action buttons.
            int siteStatus = data.getIntExtra("site_status", 0);
            int siteId = data.getIntExtra("customer_amc_service_site_id", 0);
            this.siteInsModel.setSite_status(siteStatus);
            // The database row is chosen by the site id returned in the result, not by
            // siteInsModel's id.
            updateSiteStatus(siteId, siteStatus);
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The title and the screen texts are looked up through
        // AssistHelper.companion.getLocalizedString rather than Android string resources.
        setShowToolbar(true);
        setTitle(AssistHelper.companion.getLocalizedString(this, "ASSIST_SITE_INSPECTION"));
        this.layoutBinding = DataBindingUtil.setContentView(this, R.layout.activity_siteins_view_details);
        // The factory instantiates the ViewModel directly, without a ViewModelStore, so every
        // onCreate gets a new instance.
        siteInsViewModel = new ViewModelProvider.NewInstanceFactory().create(SiteInsViewModel.class);
        try {
            // A failure reading the "model" extra is only logged, and launch continues into
            // loadSiteDetails.
            siteInsModel = getIntent().getParcelableExtra("model");
        } catch (Exception e) {
            AssistHelper.companion.logException(e);
        }
        // A vertical LinearLayoutManager is set before loadSiteDetails attaches the adapter.
        this.layoutBinding.rvServiceQuote.setHasFixedSize(true);
        this.layoutBinding.rvServiceQuote.setLayoutManager(new LinearLayoutManager(this));
        loadSiteDetails();
    }

    // Result of the accept / reject dialog.
    @Override
    public void onAcceptReject(String reason, String accept_reject_button, SiteInsModel model) {
        // The label must match "Accept" exactly. Any other value, null included, sends a rejection
        // with the given reason.
        if ("Accept".equals(accept_reject_button)) {
            sendAccept(reason, model);
        } else {
            sendReject(reason, model);
        }
    }

    // Rethrows a checked exception unchanged, without declaring or wrapping it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Because of erasure the cast is not checked at run time, and callers let T be inferred as
        // an unchecked type, so the checked exception escapes undeclared. The RuntimeException
        // return type lets call sites write "throw sneakyThrow(ex)".
        throw (T) thrown;
    }
}
