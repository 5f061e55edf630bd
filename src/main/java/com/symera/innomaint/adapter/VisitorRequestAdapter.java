/*
 * Shows visitor approval requests in a RecyclerView and picks a row layout from each item's
 * meeting date. Items whose date is empty get a progress row, and the rest get a data-bound row
 * that fills name, contact, company, meeting time and requester through localized format strings.
 * onCreateViewHolder captures the context and two localized labels that onBindViewHolder later
 * relies on. updateList replaces the list contents in place and dispatches DiffUtil changes, and
 * row clicks hand the current model back to the listener.
 */
package com.symera.innomaint.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.symera.innomaint.R;
import com.symera.innomaint.databinding.VmApprovalRequestListItemBinding;
import com.symera.innomaint.diff.VisitorDiffCallback;
import com.symera.innomaint.feature.adapter.ProgressViewHolder;
import com.symera.innomaint.feature.visitor_management.model.VMModel;
import com.symera.innomaint.assist.AppHelper;
import com.symera.innomaint.assist.AssistHelper;

import java.util.ArrayList;
import java.util.Arrays;

public final class VisitorRequestAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    /**
     * Set to 1 in the constructor; emptyViewType is never assigned and keeps Java's default of 0,
     * so the two types differ.
     */
    private final int dataViewType;
    // Used for rows without a meeting date (progress row)
    private int emptyViewType;
    /**
     * Start empty and are replaced with localized labels each time a holder is created, before any
     * binding reads them.
     */
    private String companyName;
    private ArrayList<VMModel> list;
    private final OnRequestClickListener onItemClickListener;
    private String requestedBy;

    public interface OnRequestClickListener {
        void onItemClick(VMModel vMModel, View view);
    }

    public final ArrayList<VMModel> getList() {
        return this.list;
    }

    @Override
    public int getItemCount() {
        return this.list.size();
    }

    @Override
    public int getItemViewType(int position) {
        // A meeting date that defaultIfEmpty renders as "--" selects the progress row. Any other
        // value selects the data row.
        return !"--".equals(AppHelper.utils.defaultIfEmpty(this.list.get(position).getMeeting_date())) ? this.dataViewType : this.emptyViewType;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Binding uses this context for its resources, so it works only because RecyclerView
        // always creates a holder before binding one.
        this.context = parent.getContext();
        RecyclerView.ViewHolder holder;
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        this.requestedBy = AssistHelper.companion.getLocalizedString(this.context, "ASSIST_REQUEST_BY");
        this.companyName = AssistHelper.companion.getLocalizedString(this.context, "ASSIST_COMPANY_NAME");
        // Any view type other than dataViewType, including the progress type 0, gets the progress
        // row.
        if (viewType == this.dataViewType) {
            VmApprovalRequestListItemBinding approvalListItemBinding = DataBindingUtil.inflate(layoutInflater, R.layout.vm_approval_request_list_item, parent, false);
            holder = new RequestViewHolder(approvalListItemBinding, this.onItemClickListener);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.progress_list_item, parent, false);
            holder = new ProgressViewHolder(view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        // Progress rows have nothing to fill, so only request rows are bound.
        if (holder instanceof RequestViewHolder) {
            TextView usernameText = ((RequestViewHolder) holder).getBinding().txtRequestedUsername;
            String usernameFormat = this.context.getResources().getString(R.string.dashboard_username_concat);
            // copyOf with the same length just passes the two names as the format arguments, first
            // name then last.
            String username = String.format(usernameFormat, Arrays.copyOf(new Object[]{this.list.get(i).getFirst_name(), this.list.get(i).getLast_name()}, 2));
            usernameText.setText(username);
            TextView emailText = ((RequestViewHolder) holder).getBinding().txtEmail;
            String emailFormat = this.context.getResources().getString(R.string.vm_email_concat);
            String emailAndMobile = String.format(emailFormat, Arrays.copyOf(new Object[]{this.list.get(i).getEmail_id(), this.list.get(i).getMobile_no()}, 2));
            emailText.setText(emailAndMobile);
            TextView companyText = ((RequestViewHolder) holder).getBinding().txtCompanyName;
            String companyFormat = this.context.getResources().getString(R.string.details_concat);
            // The company row pairs the localized company label with the item's company through
            // the shared two-part details format.
            String companyDetails = String.format(companyFormat, Arrays.copyOf(new Object[]{this.companyName, this.list.get(i).getCompany()}, 2));
            companyText.setText(companyDetails);
            TextView dateText = ((RequestViewHolder) holder).getBinding().txtRequestedDate;
            String timeFormat = this.context.getResources().getString(R.string.vm_time_concat);
            // The yyyy-MM-dd meeting date is converted to dd-MMM-yyyy and its hyphens are then
            // replaced with spaces, so day, month abbreviation and year show space-separated; the
            // start and end times fill the other two placeholders.
            String meetingTime = String.format(timeFormat, Arrays.copyOf(new Object[]{AppHelper.utils.convertDateFormat(this.list.get(i).getMeeting_date(), "yyyy-MM-dd", "dd-MMM-yyyy").replace("-", " "), this.list.get(i).getTime_from(), this.list.get(i).getTime_to()}, 3));
            dateText.setText(meetingTime);
            TextView raisedByText = ((RequestViewHolder) holder).getBinding().txtRaisedBy;
            String raisedByFormat = this.context.getResources().getString(R.string.details_concat);
            // Uses the same details format as the company line, with the localized request label
            // before the requester.
            String raisedByDetails = String.format(raisedByFormat, Arrays.copyOf(new Object[]{this.requestedBy, this.list.get(i).getRequest_by()}, 2));
            raisedByText.setText(raisedByDetails);
        }
    }

    /**
     * The whole row's root layout is the click target, and clicks pass the model itself rather
     * than a position.
     */
    public final class RequestViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private final VmApprovalRequestListItemBinding binding;
        private final OnRequestClickListener listener;

        public RequestViewHolder(VmApprovalRequestListItemBinding vmApprovalRequestListItemBinding, OnRequestClickListener onRequestClickListener) {
            super(vmApprovalRequestListItemBinding.getRoot());
            this.binding = vmApprovalRequestListItemBinding;
            this.listener = onRequestClickListener;
            vmApprovalRequestListItemBinding.rootLayout.setOnClickListener(this);
        }

        public final VmApprovalRequestListItemBinding getBinding() {
            return this.binding;
        }

        @Override
        public void onClick(View view) {
            // The adapter position matches the row in the current list, even before the next
            // layout pass.
            int position = getAdapterPosition();
            // NO_POSITION happens when the row is no longer backed by adapter data, so such clicks
            // are dropped.
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            // The item is read from the live list at click time, so it reflects any updateList
            // call made after binding.
            VMModel item = VisitorRequestAdapter.this.getList().get(position);
            if (view != null) {
                this.listener.onItemClick(item, view);
            } else {
                throw new NullPointerException();
            }
        }
    }

    public final void updateList(ArrayList<VMModel> listNew) {
        // The diff must be computed before the list is cleared, because the adapter's list object
        // is the old list the callback compares against.
        DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new VisitorDiffCallback(this.list, listNew));
        this.list.clear();
        this.list.addAll(listNew);
        // Updates are dispatched only after the contents are replaced, so the animated changes
        // match what later binds read.
        diffResult.dispatchUpdatesTo(this);
    }

    public VisitorRequestAdapter(ArrayList<VMModel> vMModelList, OnRequestClickListener onRequestClickListener) {
        // The caller's list object is used directly, so updateList's in-place clear and add also
        // change the caller's list.
        this.list = vMModelList;
        this.onItemClickListener = onRequestClickListener;
        this.dataViewType = 1;
        this.companyName = "";
        this.requestedBy = "";
    }
}
