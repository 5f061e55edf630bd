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

/**
 * Adapter for the AMC list. Rows with a nonzero customer_amc_type get the AMC item layout, and all
 * other rows get the progress row.
 */
public final class AmcListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final int amcViewType;
    // Never assigned, so it stays 0; rows of this type show the progress item.
    private int normalViewType;
    private final int listType;
    private final OnItemClickListener itemClickListener;

    /**
     * Taken from the parent in onCreateViewHolder. Binding reads it, which relies on RecyclerView
     * creating a holder before it binds one.
     */
    private Context context;
    private ArrayList<AmcModel> amcList;


    /**
     * The caller's list is kept by reference, so replaceList changes that same list in place.
     */
    public AmcListAdapter(ArrayList<AmcModel> amcList, OnItemClickListener onItemClickListener, int listType) {
        super();
        this.amcViewType = 1;
        this.amcList = amcList;
        this.itemClickListener = onItemClickListener;
        this.listType = listType;

    }

    public final ArrayList<AmcModel> getAmcList() {
        return this.amcList;
    }

    /**
     * Returns the same list as getAmcList.
     */
    public final ArrayList<AmcModel> getAmcItems() {
        return this.amcList;
    }

    /**
     * The diff is computed while amcList still holds the old rows. The updates are dispatched only
     * after the new rows are copied in, so the reported counts match what getItemCount returns.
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
        // A type of 0 maps to normalViewType, which is also 0, so those rows become progress rows.
        return this.amcList.get(position).getCustomer_amc_type() != 0 ? amcViewType : normalViewType;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof AmcViewHolder) {
            AmcModel amcModel = this.amcList.get(position);
            TextView textView = ((AmcViewHolder) holder).getBinding().txtAmcReqno;
            textView.setText(amcModel.getRequest_number());
            TextView textView2 = ((AmcViewHolder) holder).getBinding().txtPackagename;
            Context context = this.context;
            // Each detail line is the details_concat format filled with a localized label and the
            // model's value.
            String string = context.getResources().getString(R.string.details_concat);
            Object[] objArr = new Object[2];

            AssistHelper.Companion companion = AssistHelper.companion;
            Context context2 = this.context;
            objArr[0] = companion.getLocalizedString(context2, "ASSIST_PACKAGE_NAME");

            objArr[1] = amcModel.getContract_name();
            String format = String.format(string, Arrays.copyOf(objArr, 2));
            textView2.setText(format);
            TextView textView3 = ((AmcViewHolder) holder).getBinding().txtCustomerName;
            Context context3 = this.context;
            String string2 = context3.getResources().getString(R.string.details_concat);
            Object[] objArr2 = new Object[2];

            Context context4 = this.context;
            objArr2[0] = companion.getLocalizedString(context4, "ASSIST_CUSTOMER_NAME");
            objArr2[1] = amcModel.getCusotomer_name();
            String format2 = String.format(string2, Arrays.copyOf(objArr2, 2));
            textView3.setText(format2);
            TextView textView4 = ((AmcViewHolder) holder).getBinding().txtLocation;
            Context context5 = this.context;
            String string3 = context5.getResources().getString(R.string.details_concat);
            Object[] objArr3 = new Object[2];
            Context context6 = this.context;
            objArr3[0] = companion.getLocalizedString(context6, "ASSIST_LOCATION");

            objArr3[1] = amcModel.getLocation_name();
            String format3 = String.format(string3, Arrays.copyOf(objArr3, 2));
            textView4.setText(format3);
            // Any exception from here on is only logged. Views not yet set keep what the recycled
            // holder showed for an earlier row.
            try {
                TextView textView5 = ((AmcViewHolder) holder).getBinding().txtDuration;
                Context context7 = this.context;
                String string4 = context7.getResources().getString(R.string.details_concat);
                Object[] objArr4 = new Object[2];
                Context context8 = this.context;
                objArr4[0] = companion.getLocalizedString(context8, "ASSIST_DURATION");


                // Shows the duration number, a space, then the attribute value for the interval.
                // For example, 12 and "Months" give "12 Months".
                StringBuilder sb = new StringBuilder();
                sb.append("");
                sb.append(amcModel.getCustomer_contract_duration());
                sb.append(" ");
                AppHelper.Utils companion2 = AppHelper.utils;
                Context context9 = this.context;
                sb.append(companion2.getAttributeValue(context9, amcModel.getCustomer_contract_interval()));
                objArr4[1] = sb.toString();
                String format4 = String.format(string4, Arrays.copyOf(objArr4, 2));
                textView5.setText(format4);
                AssistStatus.Companion companion3 = AssistStatus.instance;
                Context context10 = this.context;
                // With assist enabled, the row has no service name and no time. It shows the
                // requested date and a status from customer_amc_status and the renewal fields.
                if (companion3.isAssistEnabled(context10)) {
                    TextView textView6 = ((AmcViewHolder) holder).getBinding().txtServicename;
                    textView6.setVisibility(View.GONE);
                    ((AmcViewHolder) holder).getBinding().txtDate.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_date_range_black_24dp, 0, 0, 0);
                    TextView textView7 = ((AmcViewHolder) holder).getBinding().txtDate;
                    // The requested date arrives as dd/MM/yyyy and is shown as dd-MMM-yyyy.
                    textView7.setText(companion2.convertDateFormat(amcModel.getRequested_date(), "dd/MM/yyyy", "dd-MMM-yyyy"));
                    TextView textView8 = ((AmcViewHolder) holder).getBinding().txtTime;
                    textView8.setVisibility(View.GONE);
                    TextView textView9 = ((AmcViewHolder) holder).getBinding().txtAmcStatus;
                    Context context11 = this.context;
                    int customer_amc_status = amcModel.getCustomer_amc_status();
                    int i4 = this.listType;
                    Integer renewal_request_type = amcModel.getRenewal_request_type();
                    // A null renewal type or status is passed as 0.
                    int intValue = renewal_request_type != null ? renewal_request_type.intValue() : 0;
                    Integer renewal_request_status = amcModel.getRenewal_request_status();
                    textView9.setText(companion2.getServiceActionName(context11, customer_amc_status, i4, intValue, renewal_request_status != null ? renewal_request_status.intValue() : 0));
                    TextView textView10 = ((AmcViewHolder) holder).getBinding().txtAmcStatus;
                    Context context12 = this.context;
                    // Color.parseColor throws IllegalArgumentException for a string it cannot
                    // read. The catch below logs it, and the status view keeps its old colour.
                    textView10.setTextColor(Color.parseColor(companion2.getColorLabel(context12, amcModel.getCustomer_amc_status())));
                    View view = ((AmcViewHolder) holder).getBinding().viewStatus;
                    Context context13 = this.context;
                    view.setBackgroundColor(Color.parseColor(companion2.getColorLabel(context13, amcModel.getCustomer_amc_status())));
                    // Returning here keeps the non-assist settings below from overwriting this
                    // row.
                    return;
                }
                TextView textView11 = ((AmcViewHolder) holder).getBinding().txtServicename;
                // The view must be shown again because a recycled holder may have
                // hidden it in the assist branch.
                textView11.setVisibility(View.VISIBLE);
                TextView textView12 = ((AmcViewHolder) holder).getBinding().txtServicename;
                Context context14 = this.context;
                String string5 = context14.getResources().getString(R.string.details_concat);
                Object[] objArr5 = new Object[2];

                Context context15 = this.context;
                objArr5[0] = companion.getLocalizedString(context15, "ASSIST_SERVICE_NAME");


                objArr5[1] = amcModel.getService_name();
                String format5 = String.format(string5, Arrays.copyOf(objArr5, 2));
                textView12.setText(format5);
                ((AmcViewHolder) holder).getBinding().txtDate.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_date_range_black_24dp, 0, 0, 0);
                TextView textView13 = ((AmcViewHolder) holder).getBinding().txtDate;
                // One "yyyy-MM-dd HH:mm:ss" timestamp feeds both the date view and the time view.
                // The time view uses a 12-hour clock with AM/PM.
                textView13.setText(companion2.convertDateFormat(amcModel.getService_assigned_date(), "yyyy-MM-dd HH:mm:ss", "dd-MMM-yyyy"));
                ((AmcViewHolder) holder).getBinding().txtTime.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_schedule_time, 0, 0, 0);
                TextView textView14 = ((AmcViewHolder) holder).getBinding().txtTime;
                textView14.setText(companion2.convertDateFormat(amcModel.getService_assigned_date(), "yyyy-MM-dd HH:mm:ss", "hh:mm a"));
                TextView textView15 = ((AmcViewHolder) holder).getBinding().txtAmcStatus;
                Context context16 = this.context;
                // In this branch the status text and colours come from quote_status, not
                // customer_amc_status.
                textView15.setText(companion2.getLocalizedItemName(context16, amcModel.getQuote_status()));
                TextView textView16 = ((AmcViewHolder) holder).getBinding().txtAmcStatus;
                Context context17 = this.context;
                textView16.setTextColor(Color.parseColor(companion2.getColorLabel(context17, amcModel.getQuote_status())));
                View view2 = ((AmcViewHolder) holder).getBinding().viewStatus;
                Context context18 = this.context;
                view2.setBackgroundColor(Color.parseColor(companion2.getColorLabel(context18, amcModel.getQuote_status())));
            } catch (Exception e) {
                AssistHelper.companion.logException(e);
            }
        } else {
            // Loading row
            ((ProgressViewHolder) holder).getProgressBar().setIndeterminate(true);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        Context context = viewGroup.getContext();
        this.context = context;
        LayoutInflater from = LayoutInflater.from(viewGroup.getContext());
        // Any type other than amcViewType gets the progress layout.
        if (viewType == this.amcViewType) {
            AmcListItemBinding ticketListItemBinding = DataBindingUtil.inflate(from, R.layout.amc_list_item, viewGroup, false);
            OnItemClickListener onItemClickListener = this.itemClickListener;
            return new AmcViewHolder(ticketListItemBinding, onItemClickListener);
        }
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.progress_list_item, viewGroup, false);
        return new ProgressViewHolder(inflate);
    }

    public interface OnItemClickListener {

        public abstract void onItemClick(AmcModel amcModel, View view);
    }

    /**
     * Holder for one AMC row. A tap anywhere on the item layout reports that row's model.
     */
    public final class AmcViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private final AmcListItemBinding binding;
        private final AmcListAdapter.OnItemClickListener listener;

        public AmcViewHolder(AmcListItemBinding amcListItemBinding, AmcListAdapter.OnItemClickListener onItemClickListener) {
            super(amcListItemBinding.getRoot());
            this.binding = amcListItemBinding;
            this.listener = onItemClickListener;
            amcListItemBinding.layoutAmcItem.setOnClickListener(this);
        }

        public final AmcListItemBinding getBinding() {
            return this.binding;
        }

        @Override
        public void onClick(View view) {
            try {
                OnItemClickListener onItemClickListener = this.listener;
                // getLayoutPosition can fall outside the list while a layout change is pending.
                // The get then throws, and the exception is logged instead of crashing.
                AmcModel amcModel = AmcListAdapter.this.getAmcList().get(getLayoutPosition());
                onItemClickListener.onItemClick(amcModel, view);
            } catch (Exception e) {
                AssistHelper.companion.logException(e);
            }
        }

    }


}
