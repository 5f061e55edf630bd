/*
 * Binds VMModel requests to rows inflated from vm_my_request_list_item through ItemProfileBinding,
 * each text built from a format string and a localized label. The adapter keeps the list it was
 * given and changes it in place: updateItems diffs old against new with VisitorDiffCallback,
 * copies the new rows in, then dispatches the changes. Row clicks look up the model at the
 * holder's position in that same list, so the list and the drawn rows have to stay in step.
 */
package com.symera.innomaint.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.symera.innomaint.R;
import com.symera.innomaint.assist.AppHelper;
import com.symera.innomaint.assist.AssistHelper;
import com.symera.innomaint.databinding.ItemProfileBinding;
import com.symera.innomaint.diff.VisitorDiffCallback;
import com.symera.innomaint.feature.visitor_management.model.VMModel;
import com.symera.innomaint.taskactions.filter.TaskFilters;
import com.symera.innomaint.utils.image_utils.ImageUtils;

import java.util.ArrayList;

/**
 * Lists the user's own visitor requests: visitor, whom to meet, purpose, status and the meeting
 * date and times. A tap on a row reports its request to the listener.
 */
public final class VMMyRequestAdapter extends RecyclerView.Adapter<VMMyRequestAdapter.RequestViewHolder> {
    /**
     * Held by reference, never replaced; updateItems, onBindViewHolder and the holder's onClick
     * all read this one list.
     */
    private final ArrayList<VMModel> list;
    private final ItemClickListener itemClickListener;

    public interface ItemClickListener {
        void onItemClick(VMModel vmModel, View view);
    }

    public VMMyRequestAdapter(ArrayList<VMModel> list, ItemClickListener itemClickListener) {
        this.list = list;
        this.itemClickListener = itemClickListener;
    }

    @Override
    public int getItemCount() {
        return this.list.size();
    }

    @Override
    public RequestViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemProfileBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.vm_my_request_list_item, parent, false);
        return new RequestViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(RequestViewHolder holder, int position) {
        Context context = holder.itemView.getContext();
        VMModel model = this.list.get(position);
        ItemProfileBinding binding = holder.getBinding();
        ImageUtils.loadImage(model.getPhoto(), binding.avatarImage);
        // dashboard_username_concat receives the first name and then the last name, in that order.
        binding.titleText.setText(String.format(context.getString(R.string.dashboard_username_concat), model.getFirst_name(), model.getLast_name()));
        binding.subtitleText.setText(String.format(context.getString(R.string.details_concat),
                AssistHelper.companion.getLocalizedString(context, "ASSIST_TO_MEET"), model.getWhom_to_meet()));
        binding.valueText.setText(String.format(context.getString(R.string.details_concat),
                AssistHelper.companion.getLocalizedString(context, "ASSIST_PURPOSE"), model.getPurpose_name()));
        // The status code is mapped to a label key; a code missing from the map gives null, and
        // the empty key is passed instead so getLocalizedString never receives null.
        String statusKey = TaskFilters.companion.getStatusCodeMap().get(model.getStatus());
        binding.statusText.setText(String.format(context.getString(R.string.details_concat),
                AssistHelper.companion.getLocalizedString(context, "ASSIST_STATUS"),
                AssistHelper.companion.getLocalizedString(context, statusKey == null ? "" : statusKey)));
        // The meeting date comes as yyyy-MM-dd and is shown as dd MMM yyyy with the two times.
        binding.dateText.setText(String.format(context.getString(R.string.vm_time_concat),
                AppHelper.utils.convertDateFormat(model.getMeeting_date(), "yyyy-MM-dd", "dd-MMM-yyyy").replace("-", " "),
                model.getTime_from(), model.getTime_to()));
        binding.detailText.setText(String.format(context.getString(R.string.details_concat),
                AssistHelper.companion.getLocalizedString(context, "ASSIST_VISIT_REQUEST_ID"), model.getRequest_id()));
    }

    /**
     * Replaces the rows with newList; newList must not be the list this adapter holds.
     */
    public final void updateItems(ArrayList<VMModel> newList) {
        // The diff must be computed before the clear, because the callback reads this.list, which
        // the next two lines overwrite.
        DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new VisitorDiffCallback(this.list, newList));
        this.list.clear();
        this.list.addAll(newList);
        // Dispatching after the copy makes the insert, remove and change notifications match the
        // list that getItemCount and onBindViewHolder now read.
        diffResult.dispatchUpdatesTo(this);
    }

    public final class RequestViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private final ItemProfileBinding binding;

        public RequestViewHolder(ItemProfileBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            // The listener is set once per holder rather than per bind, so the row it acts on is
            // found from the holder's position at click time.
            binding.getRoot().setOnClickListener(this);
        }

        public final ItemProfileBinding getBinding() {
            return this.binding;
        }

        @Override
        public void onClick(View view) {
            // The position is read when the click happens and looked up in the shared list, and
            // the clicked view is passed along with the model.
            itemClickListener.onItemClick(list.get(getLayoutPosition()), view);
        }
    }
}
