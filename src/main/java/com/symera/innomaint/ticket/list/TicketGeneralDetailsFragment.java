/*
 * Fills the General tab of a closed ticket from a JSON report given as the "response_json"
 * argument. onViewCreated parses the report, takes its "ticketDetails" object and builds a fixed
 * series of label and value rows. Labels are localized by key, and the raised and assigned dates
 * are reformatted. The rows go to a private read-only adapter. Parsing errors are logged rather
 * than thrown, so the screen still opens with whatever rows were built before the failure.
 * Instances are made through Companion.newInstance, which stores the report string.
 */
package com.symera.innomaint.ticket.list;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.symera.innomaint.R;
import com.symera.innomaint.assist.AppHelper;
import com.symera.innomaint.assist.AssistHelper;
import com.symera.innomaint.bean.GeneralDetailItem;
import com.symera.innomaint.databinding.TicketGeneralDetailsBinding;
import com.symera.innomaint.databinding.TicketGeneralDetailsListItemBinding;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * The General tab of a closed ticket: label and value rows read from the "ticketDetails" object
 * of the report passed as "response_json".
 */
public final class TicketGeneralDetailsFragment extends Fragment {
    /**
     * The fragment is created only through this holder, since the factory's constructor is
     * private.
     */
    public static final TicketGeneralDetailsFactory Companion = new TicketGeneralDetailsFactory();
    private TicketGeneralDetailsBinding binding;

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        binding = (TicketGeneralDetailsBinding) DataBindingUtil.inflate(layoutInflater, R.layout.ticket_general_details, viewGroup, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        binding.txtLabel.setText(AssistHelper.companion.getLocalizedString(requireActivity(), "ASSIST_GENERAL"));
        ArrayList<GeneralDetailItem> rows = new ArrayList<>();
        try {
            Bundle arguments = getArguments();
            String responseJson = arguments != null ? arguments.getString("response_json") : null;
            // A missing argument becomes "{}", which has no "ticketDetails"; getJSONObject then
            // throws a JSONException, the catch below handles it, and the list stays empty.
            // Malformed JSON takes the same path.
            JSONObject ticketDetails = new JSONObject(responseJson == null ? "{}" : responseJson).getJSONObject("ticketDetails");
            // optString returns an empty string for a missing key instead of throwing, so absent
            // fields still give a row.
            addRow(rows, "ASSIST_TICKET_ID", ticketDetails.optString("ticket_id"));
            addRow(rows, "ASSIST_ASSET_NAME", ticketDetails.optString("equipments_name"));
            addRow(rows, "ASSIST_MODEL_NAME", ticketDetails.optString("equipment_model_name"));
            addRow(rows, "ASSIST_DEFECT", ticketDetails.optString("defect"));
            // The server timestamp pattern is rewritten for display with the month as an
            // abbreviated name; the result depends on convertDateFormat.
            addRow(rows, "ASSIST_RAISED_DATE", AppHelper.utils.convertDateFormat(ticketDetails.optString("created_date"), "yyyy-MM-dd HH:mm:ss", "dd-MMM-yyyy HH:mm:ss"));
            addRow(rows, "ASSIST_ASSIGNED_DATE", AppHelper.utils.convertDateFormat(ticketDetails.optString("assigned_date"), "yyyy-MM-dd HH:mm:ss", "dd-MMM-yyyy HH:mm:ss"));
            addRow(rows, "ASSIST_CUSTOMER_NAME", ticketDetails.optString("customer_name"));
            addRow(rows, "ASSIST_LOCATION", ticketDetails.optString("location_name"));
            addRow(rows, "ASSIST_BUILDING", ticketDetails.optString("building_name"));
            addRow(rows, "ASSIST_DEPARTMENT", ticketDetails.optString("department_name"));
        } catch (Exception exception) {
            // A report without "ticketDetails" shows an empty list.
            AssistHelper.companion.logException(exception);
        }
        // The adapter is attached even when rows is empty, so a failed parse shows an empty list
        // rather than a blank view.
        RecyclerView rvView = binding.rvView;
        rvView.setLayoutManager(new LinearLayoutManager(requireActivity()));
        rvView.setAdapter(new GeneralRowsAdapter(rows));
    }

    private void addRow(ArrayList<GeneralDetailItem> rows, String labelKey, String value) {
        // The label is looked up through the host activity on each call, so this must run only
        // while the fragment is attached.
        rows.add(new GeneralDetailItem(AssistHelper.companion.getLocalizedString(requireActivity(), labelKey), AppHelper.utils.defaultIfEmpty(value), false));
    }

    /**
     * Static, so it holds no reference to the fragment. The rows never change after construction,
     * which is why it has no update method.
     */
    private static final class GeneralRowsAdapter extends RecyclerView.Adapter<GeneralRowsAdapter.RowViewHolder> {
        private final ArrayList<GeneralDetailItem> rows;

        GeneralRowsAdapter(ArrayList<GeneralDetailItem> rows) {
            this.rows = rows;
        }

        @Override
        public int getItemCount() {
            return rows.size();
        }

        @Override
        public RowViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            TicketGeneralDetailsListItemBinding itemBinding = (TicketGeneralDetailsListItemBinding) DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.ticket_general_details_list_item, parent, false);
            return new RowViewHolder(itemBinding);
        }

        @Override
        public void onBindViewHolder(RowViewHolder holder, int position) {
            GeneralDetailItem row = rows.get(position);
            // The holder is reused, so both texts are set on every bind.
            holder.binding.labelFirst.setText(row.getLabel());
            holder.binding.labelSecond.setText(row.getValue());
        }

        static final class RowViewHolder extends RecyclerView.ViewHolder {
            final TicketGeneralDetailsListItemBinding binding;

            RowViewHolder(TicketGeneralDetailsListItemBinding binding) {
                super(binding.getRoot());
                this.binding = binding;
            }
        }
    }

    public static final class TicketGeneralDetailsFactory {
        private TicketGeneralDetailsFactory() {
        }

        /**
         * The JSON string is stored unparsed; a null value is accepted here and handled as "{}" in
         * onViewCreated.
         */
        public final TicketGeneralDetailsFragment newInstance(String responseJson) {
            TicketGeneralDetailsFragment fragment = new TicketGeneralDetailsFragment();
            Bundle bundle = new Bundle();
            bundle.putString("response_json", responseJson);
            fragment.setArguments(bundle);
            return fragment;
        }
    }
}
