/*
 * Binds a list of AMC records to a RecyclerView. Each record whose customer_amc_type is non-zero
 * is shown as a detail card, and each record whose type is zero as an indeterminate progress row.
 * onCreateViewHolder stores the parent's Context in a shared field that onBindViewHolder then uses
 * for string resources and localized labels, so binding depends on a holder having been created
 * first. Card content follows one of two layouts, chosen on each bind by whether assist mode is
 * enabled. A tap on a card is resolved back to its record through the adapter's live list and
 * passed to the supplied listener, while replaceList swaps the contents in place and reports the
 * changes through a DiffUtil result.
 */
package com.symera.innomaint.feature.amc.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.symera.innomaint.R;
import com.symera.innomaint.assist.AppHelper;
import com.symera.innomaint.assist.AssistHelper;
import com.symera.innomaint.assist.AssistStatus;
import com.symera.innomaint.databinding.AmcListItemBinding;
import com.symera.innomaint.amc.adapter.diff.AmcDiffCallback;
import com.symera.innomaint.feature.amc.model.AmcModel;
import com.symera.innomaint.feature.adapter.ProgressViewHolder;

import java.util.ArrayList;
import java.util.Arrays;

public final class AmcListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Type code 1 marks detail cards; onCreateViewHolder treats every other code, including the 0
     * held by normalViewType, as a progress row.
     */
    private final int amcViewType;
    // Never assigned, so it stays 0; rows of this type show the progress item.
    private int normalViewType;
    /**
     * Passed unchanged to getServiceActionName in the assist branch of binding; nothing else in
     * the adapter reads it.
     */
    private final int listType;
    private final OnItemClickListener itemClickListener;

    /**
     * Set from the parent view group each time a holder is created and read by onBindViewHolder;
     * it is null until the first onCreateViewHolder call.
     */
    private Context context;
    private ArrayList<AmcModel> amcList;


    public AmcListAdapter(ArrayList<AmcModel> amcList, OnItemClickListener onItemClickListener, int listType) {
        super();
        this.amcViewType = 1;
        this.amcList = amcList;
        this.itemClickListener = onItemClickListener;
        this.listType = listType;

    }

    /**
     * Returns the adapter's own list object rather than a copy, so a caller that changes it must
     * also notify the adapter or the displayed rows fall out of step.
     */
    public final ArrayList<AmcModel> getAmcList() {
        return this.amcList;
    }

    /**
     * Returns the same list object as getAmcList.
     */
    public final ArrayList<AmcModel> getAmcItems() {
        return this.amcList;
    }

    /**
     * The diff must be computed before the in-place clear because the callback is handed
     * this.amcList itself; clearing first would compare the new rows against an empty list. The
     * list object is kept rather than replaced, so references handed out by getAmcList stay
     * current, and updates are dispatched only once the contents match the new list.
     */
    public final void replaceList(ArrayList<AmcModel> list) {
        DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new AmcDiffCallback(this.amcList, list));
        this.amcList.clear();
        this.amcList.addAll(list);
        diffResult.dispatchUpdatesTo(this);
    }

    @Override
    public int getItemCount() {
        return this.amcList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Example: a record with customer_amc_type 3 yields type 1 and gets a card, while a type
        // of 0 yields normalViewType, also 0, and gets a progress row.
        return this.amcList.get(position).getCustomer_amc_type() != 0 ? amcViewType : normalViewType;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        // Any holder that is not a card is cast to ProgressViewHolder in the else branch.
        if (holder instanceof AmcViewHolder) {
            AmcModel amcModel = this.amcList.get(position);
            ((AmcViewHolder) holder).getBinding().txtAmcReqno.setText(amcModel.getRequest_number());
            TextView packageNameView = ((AmcViewHolder) holder).getBinding().txtPackagename;
            // Every label row uses the same two-argument details_concat format, with the localized
            // label first and the record's value second.
            String packageNameFormat = this.context.getResources().getString(R.string.details_concat);
            Object[] packageNameArgs = new Object[2];
            packageNameArgs[0] = AssistHelper.companion.getLocalizedString(this.context, "ASSIST_PACKAGE_NAME");
            packageNameArgs[1] = amcModel.getContract_name();
            packageNameView.setText(String.format(packageNameFormat, Arrays.copyOf(packageNameArgs, 2)));
            TextView customerNameView = ((AmcViewHolder) holder).getBinding().txtCustomerName;
            String customerNameFormat = this.context.getResources().getString(R.string.details_concat);
            Object[] customerNameArgs = new Object[2];
            customerNameArgs[0] = AssistHelper.companion.getLocalizedString(this.context, "ASSIST_CUSTOMER_NAME");
            customerNameArgs[1] = amcModel.getCusotomer_name();
            customerNameView.setText(String.format(customerNameFormat, Arrays.copyOf(customerNameArgs, 2)));
            TextView locationView = ((AmcViewHolder) holder).getBinding().txtLocation;
            String locationFormat = this.context.getResources().getString(R.string.details_concat);
            Object[] locationArgs = new Object[2];
            locationArgs[0] = AssistHelper.companion.getLocalizedString(this.context, "ASSIST_LOCATION");
            locationArgs[1] = amcModel.getLocation_name();
            locationView.setText(String.format(locationFormat, Arrays.copyOf(locationArgs, 2)));
            // The fields above are set outside the try, so a failure there propagates. From here
            // on, any exception, such as Color.parseColor rejecting a color label, is logged and
            // the rest of the card keeps whatever it held, possibly values from a recycled row.
            try {
                TextView durationView = ((AmcViewHolder) holder).getBinding().txtDuration;
                String durationFormat = this.context.getResources().getString(R.string.details_concat);
                Object[] durationArgs = new Object[2];
                durationArgs[0] = AssistHelper.companion.getLocalizedString(this.context, "ASSIST_DURATION");
                StringBuilder sb = new StringBuilder();
                sb.append("");
                sb.append(amcModel.getCustomer_contract_duration());
                sb.append(" ");
                // Example: a duration of 6 gives "6 " followed by whatever getAttributeValue
                // returns for the interval code.
                sb.append(AppHelper.utils.getAttributeValue(this.context, amcModel.getCustomer_contract_interval()));
                durationArgs[1] = sb.toString();
                durationView.setText(String.format(durationFormat, Arrays.copyOf(durationArgs, 2)));
                // Assist mode is checked on every bind, so a change of mode takes effect as rows
                // are rebound.
                if (AssistStatus.instance.isAssistEnabled(this.context)) {
                    ((AmcViewHolder) holder).getBinding().txtServicename.setVisibility(View.GONE);
                    ((AmcViewHolder) holder).getBinding().txtDate.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_date_range_black_24dp, 0, 0, 0);
                    ((AmcViewHolder) holder).getBinding().txtDate.setText(AppHelper.utils.convertDateFormat(amcModel.getRequested_date(), "dd/MM/yyyy", "dd-MMM-yyyy"));
                    ((AmcViewHolder) holder).getBinding().txtTime.setVisibility(View.GONE);
                    // In assist mode the status text comes from the AMC status combined with the
                    // list type and renewal fields, and its color from the AMC status. The service
                    // name and time rows are hidden, and the date shows the requested date parsed
                    // as dd/MM/yyyy.
                    TextView statusView = ((AmcViewHolder) holder).getBinding().txtAmcStatus;
                    int customer_amc_status = amcModel.getCustomer_amc_status();
                    Integer renewal_request_type = amcModel.getRenewal_request_type();
                    // A missing renewal type, like a missing renewal status below, is passed as 0.
                    int renewalType = renewal_request_type != null ? renewal_request_type.intValue() : 0;
                    Integer renewal_request_status = amcModel.getRenewal_request_status();
                    statusView.setText(AppHelper.utils.getServiceActionName(this.context, customer_amc_status, this.listType, renewalType, renewal_request_status != null ? renewal_request_status.intValue() : 0));
                    ((AmcViewHolder) holder).getBinding().txtAmcStatus.setTextColor(Color.parseColor(AppHelper.utils.getColorLabel(this.context, amcModel.getCustomer_amc_status())));
                    ((AmcViewHolder) holder).getBinding().viewStatus.setBackgroundColor(Color.parseColor(AppHelper.utils.getColorLabel(this.context, amcModel.getCustomer_amc_status())));
                    // Returning here skips the service-name, time and quote-status binding that
                    // follows.
                    return;
                }
                // The view must be shown again because a recycled holder may have
                // hidden it in the assist branch.
                ((AmcViewHolder) holder).getBinding().txtServicename.setVisibility(View.VISIBLE);
                // Outside assist mode both the date and time rows come from the service assigned
                // date, parsed as yyyy-MM-dd HH:mm:ss. The status label and its colors come from
                // the quote status instead of the AMC status.
                TextView serviceNameView = ((AmcViewHolder) holder).getBinding().txtServicename;
                String serviceNameFormat = this.context.getResources().getString(R.string.details_concat);
                Object[] serviceNameArgs = new Object[2];
                serviceNameArgs[0] = AssistHelper.companion.getLocalizedString(this.context, "ASSIST_SERVICE_NAME");
                serviceNameArgs[1] = amcModel.getService_name();
                serviceNameView.setText(String.format(serviceNameFormat, Arrays.copyOf(serviceNameArgs, 2)));
                ((AmcViewHolder) holder).getBinding().txtDate.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_date_range_black_24dp, 0, 0, 0);
                ((AmcViewHolder) holder).getBinding().txtDate.setText(AppHelper.utils.convertDateFormat(amcModel.getService_assigned_date(), "yyyy-MM-dd HH:mm:ss", "dd-MMM-yyyy"));
                ((AmcViewHolder) holder).getBinding().txtTime.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_schedule_time, 0, 0, 0);
                ((AmcViewHolder) holder).getBinding().txtTime.setText(AppHelper.utils.convertDateFormat(amcModel.getService_assigned_date(), "yyyy-MM-dd HH:mm:ss", "hh:mm a"));
                ((AmcViewHolder) holder).getBinding().txtAmcStatus.setText(AppHelper.utils.getLocalizedItemName(this.context, amcModel.getQuote_status()));
                ((AmcViewHolder) holder).getBinding().txtAmcStatus.setTextColor(Color.parseColor(AppHelper.utils.getColorLabel(this.context, amcModel.getQuote_status())));
                ((AmcViewHolder) holder).getBinding().viewStatus.setBackgroundColor(Color.parseColor(AppHelper.utils.getColorLabel(this.context, amcModel.getQuote_status())));
            } catch (Exception e) {
                // The exception is only logged and does not reach RecyclerView.
                AssistHelper.companion.logException(e);
            }
        } else {
            // Loading row
            ((ProgressViewHolder) holder).getProgressBar().setIndeterminate(true);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Stored for onBindViewHolder, which receives no view group to take a Context from.
        this.context = viewGroup.getContext();
        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
        // Only type 1 gets the data-bound card; the progress layout is inflated as a plain view.
        if (viewType == this.amcViewType) {
            AmcListItemBinding itemBinding = DataBindingUtil.inflate(inflater, R.layout.amc_list_item, viewGroup, false);
            return new AmcViewHolder(itemBinding, this.itemClickListener);
        }
        View progressView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.progress_list_item, viewGroup, false);
        return new ProgressViewHolder(progressView);
    }

    public interface OnItemClickListener {

        public abstract void onItemClick(AmcModel amcModel, View view);
    }

    /**
     * An inner, non-static holder, so its click handler can read the enclosing adapter's current
     * list.
     */
    public final class AmcViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private final AmcListItemBinding binding;
        private final AmcListAdapter.OnItemClickListener listener;

        public AmcViewHolder(AmcListItemBinding amcListItemBinding, AmcListAdapter.OnItemClickListener onItemClickListener) {
            super(amcListItemBinding.getRoot());
            this.binding = amcListItemBinding;
            this.listener = onItemClickListener;
            // Only the layoutAmcItem view reports clicks, and this holder is its listener.
            amcListItemBinding.layoutAmcItem.setOnClickListener(this);
        }

        public final AmcListItemBinding getBinding() {
            return this.binding;
        }

        @Override
        public void onClick(View view) {
            try {
                // The record is looked up at click time by layout position, so it reflects the
                // list as currently laid out. An invalid position, such as -1 for a holder no
                // longer laid out, throws and is logged instead of crashing.
                AmcModel amcModel = AmcListAdapter.this.getAmcList().get(getLayoutPosition());
                this.listener.onItemClick(amcModel, view);
            } catch (Exception e) {
                AssistHelper.companion.logException(e);
            }
        }

    }


}
