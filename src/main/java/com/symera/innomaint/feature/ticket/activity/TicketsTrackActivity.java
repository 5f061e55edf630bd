/*
 * Shows a ticket's progress as a vertical timeline of status steps. onCreate reads the ticket from
 * the launching intent, fills the header, binds a RecyclerView adapter to the shared trackingList
 * and asks the view model for the ticket's status log. fetchTracking turns the first non-null
 * response into timeline rows: buildTrackingList merges the logged statuses with pending
 * placeholders in a fixed order, and addDefaultTrackingSteps shows only placeholders when the log
 * is empty or unreadable. Rows are always appended to trackingList and then handed to the adapter.
 */
package com.symera.innomaint.feature.ticket.activity;

import android.os.Bundle;
import android.util.SparseArray;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.symera.innomaint.R;
import com.symera.innomaint.assist.AppHelper;
import com.symera.innomaint.assist.AssistHelper;
import com.symera.innomaint.assist.TicketRules;
import com.symera.innomaint.databinding.TicketTrackLayoutBinding;
import com.symera.innomaint.feature.ticket.model.TicketTrackingModel;
import com.symera.innomaint.feature.ticket.model.TicketsModel;
import com.symera.innomaint.ticket.adapter.TicketTrackingAdapter;
import com.symera.innomaint.ticketassist.TicketViewModel;
import com.symera.innomaint.utils.BaseActivity;
import com.symera.innomaint.utils.LookupKeys;
import com.symera.innomaint.utils.NullToDashAdapterFactory;
import com.symera.innomaint.utils.database.DatabaseUtils;
import com.symera.innomaint.utils.views.DividerItemDecoration;

import java.util.ArrayList;
import java.util.Arrays;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class TicketsTrackActivity extends BaseActivity {

    private TicketTrackingAdapter ticketTrackingAdapter;
    private TicketViewModel ticketsViewModel;
    private TicketTrackLayoutBinding ticketTrackBinding;
    private TicketsModel ticketsModel;
    /**
     * The same list instance is given to the adapter in onCreate and passed again to
     * updateTickets; the methods here only append to it and never clear it.
     */
    private ArrayList<TicketTrackingModel> trackingList = new ArrayList<>();

    // Adds the logged entry for the status, or a pending placeholder when it was not logged.
    private void addStatusEntry(
            SparseArray<TicketTrackingModel> statusModel, int statusKey) {
        if (statusModel.get(statusKey) != null) {
            // Status 3 gets its lookup label rebuilt with the tentative time appended in
            // parentheses, reformatted from "yyyy-MM-dd HH:mm:ss" to "dd-MMM-yyyy HH:mm:ss".
            if (statusKey == 3) {
                statusModel.get(statusKey)
                        .setStatus(
                                DatabaseUtils.getLookUpLabel(
                                        this,
                                        LookupKeys.INSTANCE.getServiceEngineerTicketStatus(),
                                        String.valueOf(statusKey))
                                        + " ("
                                        + AppHelper.utils.convertDateFormat(
                                        statusModel.get(statusKey).getTentativeTime(),
                                        "yyyy-MM-dd HH:mm:ss",
                                        "dd-MMM-yyyy HH:mm:ss")
                                        + ") ");
                trackingList.add(statusModel.get(statusKey));
            } else {
                trackingList.add(statusModel.get(statusKey));
            }
        } else {
            // A missing status 2 takes its label from the overall ticket status lookup, while
            // every other placeholder uses the service-engineer lookup. Placeholders pass false
            // where logged rows from buildTrackingList pass true.
            if (statusKey == 2) {
                trackingList.add(new TicketTrackingModel("", "",
                        DatabaseUtils.getLookUpLabel(this, LookupKeys.INSTANCE.getOverallTicketStatus(),
                                String.valueOf(statusKey)), false, ""));
            } else {
                trackingList.add(new TicketTrackingModel("", "",
                        DatabaseUtils.getLookUpLabel(this, LookupKeys.INSTANCE.getServiceEngineerTicketStatus(),
                                String.valueOf(statusKey)), false, ""));
            }
        }
    }


    private void fetchTracking(JSONObject jsonObject) {
        ticketsViewModel.fetchAssignments(this, jsonObject).observe(this, new Observer<JSONObject>() {
            @Override
            public void onChanged(JSONObject object) {
                // A null emission is ignored, so the refresh spinner started in onCreate keeps
                // spinning until a non-null response arrives.
                if (object != null) {
                    ticketTrackBinding.inTicketTrack.swipeRefresh.setRefreshing(false);
                    // Pull-to-refresh is switched off after the first answer, so the timeline is
                    // built once per activity.
                    ticketTrackBinding.inTicketTrack.swipeRefresh.setEnabled(false);
                    JSONArray list = null;
                    try {
                        // A response without "response" or "list" throws a JSONException, which
                        // falls back to the default pending steps.
                        list = object.getJSONObject("response").getJSONArray("list");
                        // An empty log is treated the same as a malformed one: only the pending
                        // default steps are shown.
                        if (list.length() > 0) {
                            buildTrackingList(list);
                        } else {
                            addDefaultTrackingSteps();
                        }
                    } catch (JSONException e) {
                        addDefaultTrackingSteps();
                    }
                }
            }
        });


    }

    private void buildTrackingList(JSONArray array) {
        // Rows are keyed by status code, so if a status appears twice, the later entry replaces
        // the earlier one. Codes that are not asked for below, apart from 6, are dropped from the
        // timeline.
        SparseArray<TicketTrackingModel> trackingModels = new SparseArray<>();
        for (int i = 0; i < array.length(); i++) {
            try {
                JSONObject object = array.getJSONObject(i);
                trackingModels.put(object.getInt("service_engineer_ticket_status"),
                        new TicketTrackingModel("", object.getString("log_date"),
                                DatabaseUtils.getLookUpLabel(
                                        this,
                                        LookupKeys.INSTANCE.getServiceEngineerTicketStatus(),
                                        String.valueOf(object.getInt("service_engineer_ticket_status"))),
                                true,
                                ""));
            } catch (JSONException e) {
                // The rethrown JSONException leaves this method before anything is added to
                // trackingList. It is caught in fetchTracking, which then shows the default steps
                // instead.
                throw sneakyThrow(e);
            }
        }
        // Logged rows are shown in the fixed order 1, 2, 12, 13, 14, whatever order the log
        // arrives in.
        addStatusEntry(trackingModels, 1);
        // A logged status 6 does not get its own row. When both 6 and 2 are present, it relabels
        // row 2 with the overall-status label plus the spare-parts label. This must happen before
        // addStatusEntry(2) adds that same object to the list.
        if (trackingModels.get(6) != null
                && trackingModels.get(2) != null) {
            trackingModels.get(2)
                    .setStatus(DatabaseUtils.getLookUpLabel(this, LookupKeys.INSTANCE.getOverallTicketStatus(),
                            String.valueOf(2))
                            + "(" + AssistHelper.companion.getLabel(this, "ASSIST_SPARE_PARTS_REQUESTED") + ")");
        }
        addStatusEntry(trackingModels, 2);
        addStatusEntry(trackingModels, 12);
        addStatusEntry(trackingModels, 13);
        // Status 14 is handled inline and gets the same result addStatusEntry gives any code other
        // than 2 or 3: the logged row, or a service-engineer placeholder.
        if (trackingModels.get(14) != null) {
            trackingList.add(trackingModels.get(14));
        } else {
            trackingList.add(new TicketTrackingModel("", "",
                    DatabaseUtils.getLookUpLabel(this, LookupKeys.INSTANCE.getServiceEngineerTicketStatus(),
                            String.valueOf(14)), false, ""));
        }
        ticketTrackingAdapter.updateTickets(trackingList);
    }

    /**
     * Used when there is no usable log. It adds eight unlogged placeholders for statuses 1, 2, 3,
     * 5, 12, 13, 16 and 14, all labelled from the service-engineer lookup.
     */
    private void addDefaultTrackingSteps() {
        LookupKeys lookupKeys = LookupKeys.INSTANCE;
        trackingList.add(new TicketTrackingModel("", "",
                DatabaseUtils.getLookUpLabel(
                        this, lookupKeys.getServiceEngineerTicketStatus(),
                        String.valueOf(1)), false, ""));

        trackingList.add(new TicketTrackingModel("", "",
                DatabaseUtils.getLookUpLabel(this, lookupKeys.getServiceEngineerTicketStatus(),
                        String.valueOf(2)), false, ""));

        trackingList.add(new TicketTrackingModel("", "",
                DatabaseUtils.getLookUpLabel(this, lookupKeys.getServiceEngineerTicketStatus(),
                        String.valueOf(3)), false, ""));

        trackingList.add(new TicketTrackingModel("", "",
                DatabaseUtils.getLookUpLabel(this, lookupKeys.getServiceEngineerTicketStatus(),
                        String.valueOf(5)), false, ""));

        trackingList.add(new TicketTrackingModel("", "",
                DatabaseUtils.getLookUpLabel(this, lookupKeys.getServiceEngineerTicketStatus(),
                        String.valueOf(12)), false, ""));

        trackingList.add(new TicketTrackingModel("", "",
                DatabaseUtils.getLookUpLabel(this, lookupKeys.getServiceEngineerTicketStatus(),
                        String.valueOf(13)), false, ""));

        trackingList.add(new TicketTrackingModel("", "",
                DatabaseUtils.getLookUpLabel(this, lookupKeys.getServiceEngineerTicketStatus(),
                        String.valueOf(16)), false, ""));

        trackingList.add(new TicketTrackingModel("", "",
                DatabaseUtils.getLookUpLabel(this, lookupKeys.getServiceEngineerTicketStatus(),
                        String.valueOf(14)), false, ""));

        ticketTrackingAdapter.updateTickets(trackingList);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setShowToolbar(true);
        setTitle(AssistHelper.companion.getLabel(this, "ASSIST_TICKET_TRACKING"));
        ticketsViewModel = new ViewModelProvider.NewInstanceFactory().create(TicketViewModel.class);
        // The binding must exist before the header and list views below are touched.
        ticketTrackBinding = DataBindingUtil.setContentView(this, R.layout.ticket_track_layout);
        // Expects the launching intent to carry the ticket serialized as JSON under the
        // "json_object" extra.
        String jsonObject = (String) getIntent().getStringExtra("json_object");
        GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.registerTypeAdapterFactory(new NullToDashAdapterFactory());
        Gson gson = gsonBuilder.create();
        // The type token supplies the target type for parsing into TicketsModel. The registered
        // factory changes how the custom Gson instance reads values.
        ticketsModel = gson.fromJson(jsonObject, new TicketsModelTypeToken().getType());
        ticketTrackBinding.header.txtId.setText(ticketsModel.getTicket_id());
        ticketTrackBinding.header.txtDate.setText(AppHelper.utils.convertDateFormat(ticketsModel.getTicket_date(), "yyyy-MM-dd HH:mm:ss", "dd-MMM-yyyy"));
        // The header name is the defect text for ticket types that isOtherTicketType accepts.
        // Otherwise it is the equipment name and model filled into the two-argument
        // dashboard_string_concat format.
        if (TicketRules.companion.isOtherTicketType(ticketsModel.getTicket_type())) {
            ticketTrackBinding.header.txtName.setText(ticketsModel.getDefect());
        } else {
            String format = getResources().getString(R.string.dashboard_string_concat);
            String s = String.format("" + format, Arrays.copyOf(new Object[]{ticketsModel.getEquipments_name(), ticketsModel.getEquipment_model_name()}, 2));
            ticketTrackBinding.header.txtName.setText(s);
        }
        ticketTrackBinding.inTicketTrack.rvView.setLayoutManager(new LinearLayoutManager(this));
        ticketTrackBinding.inTicketTrack.rvView.setHasFixedSize(true);
        DividerItemDecoration.Builder dividerBuilder = new DividerItemDecoration.Builder(this);
        // The divider is transparent, so it only adds a size_5 gap between timeline rows.
        dividerBuilder.color(ContextCompat.getColor(this, android.R.color.transparent));
        dividerBuilder.sizeResId(R.dimen.size_5);
        ticketTrackBinding.inTicketTrack.rvView.addItemDecoration(dividerBuilder.build());
        ticketTrackingAdapter = new TicketTrackingAdapter(this, trackingList);
        ticketTrackBinding.inTicketTrack.rvView.setAdapter(ticketTrackingAdapter);
        // The spinner shows while the status log is loading. It is stopped only in the observer in
        // fetchTracking.
        ticketTrackBinding.inTicketTrack.swipeRefresh.setRefreshing(true);
        // The request body carries only the ticket's id, which the view model's fetchAssignments
        // receives.
        JSONObject jsonObject1 = new JSONObject();
        try {
            jsonObject1.put("id", ticketsModel.getId());
        } catch (JSONException e) {
            throw sneakyThrow(e);
        }
        fetchTracking(jsonObject1);
    }

    // Rethrows a checked exception unchanged without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
