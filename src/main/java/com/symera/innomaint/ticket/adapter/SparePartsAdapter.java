/*
 * Shows spare-part requests in a RecyclerView, one row per item in a shared list, each row with an
 * approve/reject radio group. onCreateViewHolder loads localized labels into fields that
 * onBindViewHolder then formats into each row's text. Choosing approve updates the model at once,
 * while choosing reject opens a dialog and updates the model only if it is confirmed. Both paths
 * rebind the row and report to the selection listener whether no item is marked rejected. The
 * bindingInProgress flag keeps the radio listener from acting on checks made while a row is being
 * bound.
 */
package com.symera.innomaint.ticket.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.symera.innomaint.R;
import com.symera.innomaint.assist.AssistHelper;
import com.symera.innomaint.assist.TicketRules;
import com.symera.innomaint.assist.AppHelper;
import com.symera.innomaint.databinding.SparePartsListItemBinding;
import com.symera.innomaint.feature.ticket.model.SparePartsModell;
import com.symera.innomaint.dialog.CancelDialogFragment;
import com.symera.innomaint.utils.AppPreferences;
import com.symera.innomaint.utils.LookupKeys;
import com.symera.innomaint.utils.database.DatabaseUtils;
import com.symera.innomaint.utils.image_utils.ImageUtils;

import java.util.ArrayList;
import java.util.Arrays;

public final class SparePartsAdapter extends RecyclerView.Adapter<SparePartsAdapter.ViewHolder> {
    /**
     * Stays true for the whole of onBindViewHolder, so the setChecked and clearCheck calls made
     * there do not reach the radio listener; without it, binding a row whose flag is 0 would open
     * the reject dialog again.
     */
    private boolean bindingInProgress;
    private final Activity context;
    private final FragmentManager childFragmentManager;
    /**
     * Held by reference and changed in place by the radio listener and the dialog callback, so the
     * caller's list sees each approve or reject; setItems replaces it.
     */
    private ArrayList<SparePartsModell> items;
    private OnItemClickListener onItemClickListener;
    private String requestIdLabel;

    /**
     * When 1 or 3, the approve/reject group is hidden on every row, whatever the status or role.
     */
    private final int mode;
    /**
     * This label and the others below start empty in the constructor and are filled on each
     * onCreateViewHolder call, before any row is bound.
     */
    private String dateLabel;
    private String quantityLabel;
    private String costLabel;
    private String currencyLabel;
    private OnSelectionChangedListener onCheckedChangeListener;
    private String unitCostLabel;

    public interface OnItemClickListener {
        void onItemClick(int pos);
    }

    public interface OnSelectionChangedListener {
        void onSelectionChanged(boolean allSelected);
    }

    /**
     * Returns false at the first item whose flag is 0, meaning rejected; items flagged 1 or -1
     * both pass, and an empty list gives true.
     */
    private boolean allItemsSelected() {
        for (SparePartsModell item : items) {
            if (item.isSelected() == 0) {
                return false;
            }
        }
        return true;
    }

    /**
     * Radio texts are set once per holder, not per bind, because they depend only on the user's
     * role: supervisors see the acknowledge text on the approve button.
     */
    public final class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private final SparePartsListItemBinding binding;

        public ViewHolder(SparePartsListItemBinding sparePartsListItemBinding) {
            super(sparePartsListItemBinding.getRoot());
            binding = sparePartsListItemBinding;
            itemView.setOnClickListener(this);

            if (TicketRules.Companion.isSupervisor(context)) {
                binding.rbApprove.setText(
                        AssistHelper.Companion.getLocalizedString(context, "ASSIST_ACKNOWLEDGE"));
            } else {
                binding.rbApprove.setText(
                        AssistHelper.Companion.getLocalizedString(context, "ASSIST_APPROVE"));
            }

            binding.rbReject.setText(
                    AssistHelper.Companion.getLocalizedString(context, "ASSIST_REJECT"));

            // Registered once per holder and always reads items at the holder's current layout
            // position, so a recycled holder acts on whichever item it is showing.
            binding.rgApproveReject.setOnCheckedChangeListener(
                    (group, checkedId) -> {
                        if (!bindingInProgress) {
                            if (checkedId == R.id.rb_approve) {
                                // The reason is cleared before the flag is set to 1, so the rebind
                                // below hides any earlier rejected comment.
                                items.get(getLayoutPosition()).setReject_reason("");
                                items.get(getLayoutPosition()).setSelected(1);
                                // Rebinding runs with bindingInProgress set, so it redraws the row
                                // without calling this listener again.
                                getOuterAdapter().notifyItemChanged(getLayoutPosition());
                                if (onCheckedChangeListener != null) {
                                    onCheckedChangeListener.onSelectionChanged(allItemsSelected());
                                }
                            } else if (checkedId == R.id.rb_reject) {
                                // Reject does not change the model here. The flag and reason are
                                // set only when the dialog is confirmed; the rebind shows the
                                // model's state until then.
                                getOuterAdapter().notifyItemChanged(getLayoutPosition());
                                getOuterAdapter().showRejectDialog(getLayoutPosition());
                            }
                        }
                    });
        }

        public final SparePartsListItemBinding getBinding() {
            return binding;
        }

        @Override
        public void onClick(View v) {
            // Passes the layout position to the listener set through setOnItemClickListener.
            onItemClickListener.onItemClick(getLayoutPosition());
        }

        /**
         * Lets the lambda in the constructor reach adapter methods such as notifyItemChanged and
         * showRejectDialog.
         */
        SparePartsAdapter getOuterAdapter() {
            return SparePartsAdapter.this;
        }
    }

    /**
     * Takes the list without copying it and keeps the fragment manager for showing the reject
     * dialog.
     */
    public SparePartsAdapter(
            Activity context,
            ArrayList<SparePartsModell> list,
            int mode,
            FragmentManager childFragmentManager) {
        super();
        requestIdLabel = "";
        dateLabel = "";
        quantityLabel = "";
        costLabel = "";
        currencyLabel = "";
        unitCostLabel = "";
        this.context = context;
        items = list;
        this.mode = mode;
        this.childFragmentManager = childFragmentManager;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        // Ids follow the position, not the item, so an item moved in the list gets a new id.
        return position;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        bindingInProgress = true;

        SparePartsModell item = items.get(position);
        // A placeholder drawable is used when defaultIfEmpty yields "--" for the image path;
        // otherwise the path goes to ImageUtils.
        if (!AppHelper.Companion.defaultIfEmpty(item.getEquipment_spareparts_image()).equals("--")) {
            ImageUtils.loadImage(
                    item.getEquipment_spareparts_image(), holder.getBinding().imgSparePart);
        } else {
            holder.getBinding().imgSparePart.setImageResource(R.drawable.se_ic_no_img);
        }
        holder.getBinding().txtSpareName.setText(item.getSpareparts_name());
        // Each detail line uses the details_concat resource as a format with two arguments, the
        // label and the value.
        String requestIdText = String.format(context.getResources().getString(R.string.details_concat), Arrays.copyOf(new Object[]{requestIdLabel, item.getSpareparts_request_id()}, 2));
        holder.getBinding().txtRequestId.setText(requestIdText);
        // The quantity is turned into a Double and printed with no decimals, which rounds half up
        // in Java, so 2.4 shows as "2" and 2.5 as "3".
        String quantityText = String.format(context.getResources().getString(R.string.details_concat), Arrays.copyOf(new Object[]{quantityLabel, String.format("%.0f", Arrays.copyOf(new Object[]{Double.valueOf(item.getRequested_quantity())}, 1))}, 2));
        holder.getBinding().txtQuantity.setText(quantityText);
        String unitCostText = String.format(context.getResources().getString(R.string.details_concat), Arrays.copyOf(new Object[]{unitCostLabel, Double.valueOf(item.getPer_unit_cost())}, 2));
        holder.getBinding().txtUnitCost.setText(unitCostText);
        // The request date is parsed as yyyy-MM-dd HH:mm:ss and shown as day, short month name and
        // year.
        String requestDateText = String.format(context.getResources().getString(R.string.details_concat), Arrays.copyOf(new Object[]{dateLabel, AppHelper.Companion.convertDateFormat(item.getSpareparts_requested_date(), "yyyy-MM-dd HH:mm:ss", "dd-MMM-yyyy")}, 2));
        holder.getBinding().txtRequestDate.setText(requestDateText);
        // The total is prefixed with the currency label and a space, both placed into the value
        // argument.
        String totalCostText = String.format(context.getResources().getString(R.string.details_concat), Arrays.copyOf(new Object[]{costLabel, currencyLabel + " " + item.getTotal_cost()}, 2));
        holder.getBinding().txtTotalCost.setText(totalCostText);
        StringBuilder sb;
        // Status 1 labels the engineer as the one who replaced the part; any other status labels
        // them as the requester.
        if (item.getSpareparts_request_status() == 1) {
            sb = new StringBuilder();
            sb.append(
                    AssistHelper.Companion.getLocalizedString(context, "ASSIST_REPLACED_BY"));
        } else {
            sb = new StringBuilder();
            sb.append(
                    AssistHelper.Companion.getLocalizedString(context, "ASSIST_REQUESTED_BY"));
        }
        sb.append(" : ");
        sb.append(item.getServiceengineername());
        holder.getBinding().txtRequestBy.setText(sb.toString());

        // The status number is turned into a display label through the spare-parts request status
        // lookup.
        String sparePartsRequestStatus = DatabaseUtils.getLookUpLabel(context,LookupKeys.INSTANCE.getSparePartsRequestStatus(),String.valueOf(item.getSpareparts_request_status()));
        holder.getBinding().txtStatus.setText(sparePartsRequestStatus);

        // The radio state mirrors the model: 0 checks reject, 1 checks approve, -1 clears the
        // group.
        switch (item.isSelected()) {
            case 0:
                holder.getBinding().rbReject.setChecked(true);
                break;
            case 1:
                holder.getBinding().rbApprove.setChecked(true);
                break;
            case -1:
                holder.getBinding().rgApproveReject.clearCheck();
                break;
        }
        // Approve/reject is hidden in modes 1 and 3 and otherwise shown only for eligible status and role combinations
        if (mode == 1 ||
                mode == 3
                || !((item.getSpareparts_request_status() == 3
                        && AssistHelper.Companion.isRoleType5(context))
                || ((item.getSpareparts_request_status() == 4
                || item.getSpareparts_request_status() == 3)
                && (AssistHelper.Companion.isRoleType3(context) ||
                AssistHelper.Companion.isRoleType15(context))))) {
            // Hidden in modes 1 and 3, and otherwise unless status 3 meets role type 5, or status
            // 3 or 4 meets role type 3 or 15; for example status 4 with only role type 5 hides it,
            // while status 3 with role type 5 shows it.
            holder.getBinding().rgApproveReject.setVisibility(View.GONE);
            holder.getBinding().viBreakLinesTwo.setVisibility(View.GONE);
        } else {
            holder.getBinding().rgApproveReject.setVisibility(View.VISIBLE);
            holder.getBinding().viBreakLinesTwo.setVisibility(View.VISIBLE);
        }
        // The rejected comment line appears only when the reason is not turned into "--" by
        // defaultIfEmpty.
        if (!AppHelper.Companion.defaultIfEmpty(item.getReject_reason()).equals("--")) {
            holder.getBinding().txtRejectedComments.setVisibility(View.VISIBLE);
            String rejectedCommentsText = String.format(context.getResources().getString(R.string.details_concat), Arrays.copyOf(new Object[]{AssistHelper.Companion.getLocalizedString(context, "ASSIST_REJECTED_COMMENTS"), item.getReject_reason()}, 2));
            holder.getBinding().txtRejectedComments.setText(rejectedCommentsText);
        } else {
            holder.getBinding().txtRejectedComments.setVisibility(View.GONE);
        }
        bindingInProgress = false;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Labels are read again for every new holder; the currency label comes from a lookup keyed
        // by the currency type stored in AppPreferences.
        currencyLabel = DatabaseUtils.getLookUpLabel(context, LookupKeys.INSTANCE.getCurrencyType(),String.valueOf(new AppPreferences(context).getCurrencyType()));
        requestIdLabel = AssistHelper.Companion.getLocalizedString(context, "ASSIST_REQUEST_ID");
        dateLabel = AssistHelper.Companion.getLocalizedString(context, "ASSIST_DATE");
        quantityLabel = AssistHelper.Companion.getLocalizedString(context, "ASSIST_QUANTITY");
        costLabel = AssistHelper.Companion.getLocalizedString(context, "ASSIST_COST");
        unitCostLabel = AssistHelper.Companion.getLocalizedString(context, "ASSIST_UNIT_COST");
        // attachToRoot is false because RecyclerView attaches the row view itself.
        SparePartsListItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.spare_parts_list_item, parent, false);
        return new ViewHolder(binding);
    }

    /**
     * Despite its name, this listener gets the result of allItemsSelected after each approve or
     * confirmed reject, not the checked radio id.
     */
    public final void setOnCheckedChangeListener(OnSelectionChangedListener onCheckedChangeListener) {
        this.onCheckedChangeListener = onCheckedChangeListener;
    }

    public final void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * The callback keeps the position given when the dialog opens and, on confirm, stores the
     * reason and sets the flag to 0, which makes allItemsSelected false.
     */
    public final void showRejectDialog(int position) {
        CancelDialogFragment dialog = new CancelDialogFragment(new CancelDialogFragment.DialogCloseListener() {

            @Override
            public void onDialogConfirmed(int ticketId, String reason) {
                items.get(position).setReject_reason(reason);
                items.get(position).setSelected(0);
                // The rebind checks reject for this row and shows the new reason as a rejected
                // comment.
                notifyItemChanged(position);
                if (onCheckedChangeListener != null) {
                    onCheckedChangeListener.onSelectionChanged(allItemsSelected());
                }
            }
        }).newInstance(9);
        // Shown through the fragment manager passed to the constructor, with an empty tag.
        dialog.show(childFragmentManager, "");
    }

    /**
     * Swaps the list reference and rebinds every row; the new list is then the one changed by
     * later approve and reject actions.
     */
    public final void setItems(ArrayList<SparePartsModell> list) {
        items = list;
        notifyDataSetChanged();
    }
}
