/*
 * Shows schedules in a RecyclerView with sticky date headers from the stickyheadersrecyclerview
 * library. Rows with a non-zero id are schedule items bound into MoScheduleListItemBinding, while
 * rows whose id is 0 get a progress spinner row. getHeaderId groups item rows by their parsed
 * schedule date, and onBindHeaderViewHolder writes that date as the header text.
 * onCreateViewHolder stores the parent's Context, which item binding needs for canAcceptSchedule,
 * so a holder must be created before any bind. Taps on a row, its confirm text or its reschedule
 * text all reach one ScheduleClickListener with the row's model and the view tapped.
 */
package com.symera.innomaint.adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.symera.innomaint.R;
import com.symera.innomaint.assist.AppHelper;
import com.symera.innomaint.assist.AssistHelper;
import com.symera.innomaint.assist.ScheduleTextHelper;
import com.symera.innomaint.assist.TaskActions;
import com.symera.innomaint.databinding.ListitemScheduleHeaderBinding;
import com.symera.innomaint.databinding.MoScheduleListItemBinding;
import com.symera.innomaint.feature.schedule.model.ScheduleModel;
import com.symera.innomaint.feature.schedule.model.diff.ScheduleDiffCallback;
import com.symera.innomaint.feature.adapter.ProgressViewHolder;

import java.util.ArrayList;
import java.util.Date;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.json.JSONException;

public final class ScheduleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements StickyRecyclerHeadersAdapter<ScheduleAdapter.ScheduleHeaderViewHolder> {

    /**
     * View type for real schedule rows; getItemViewType returns it for any model whose id is not
     * 0.
     */
    private final int itemViewType = 1;
    /**
     * Never assigned in this class, so it keeps the default 0 and stays distinct from
     * itemViewType, which is 1; onCreateViewHolder gives this type a progress row.
     */
    private int headerViewType;
    /**
     * The same list object is kept for the adapter's lifetime when updateList receives a different
     * list, since it refills this list in place.
     */
    private ArrayList<ScheduleModel> scheduleList;
    private final ScheduleClickListener listener;
    private int displayMode;
    /**
     * Assigned in onCreateViewHolder from the parent view and read during item binding.
     */
    public Context context;


    public ScheduleAdapter(@NotNull ArrayList<ScheduleModel> scheduleList, @NotNull ScheduleClickListener onItemClickListener, int displayMode) {
        Intrinsics.checkParameterIsNotNull(scheduleList, "scheduleList");
        Intrinsics.checkParameterIsNotNull(onItemClickListener, "onItemClickListener");
        this.scheduleList= scheduleList;
        this.listener= onItemClickListener;
        this.displayMode=displayMode;
    }

    /**
     * Rows with id 0 or an empty schedule date get -1 as their header id. Other rows use the time
     * of their parsed date, so rows whose dates parse to the same Date share one header id and
     * therefore one sticky header.
     */
    @Override
    public long getHeaderId(int position) {
        if (!Intrinsics.areEqual(scheduleList.get(position).getId(), 0)
                && !Intrinsics.areEqual(AppHelper.Companion
                .defaultIfEmpty(scheduleList.get(position).getSchedule_date()), "--")) {
            Date headerDate = AppHelper.Companion.parseDate(scheduleList.get(position).getSchedule_date(),
                    "yyyy-MM-dd HH:mm:ss", "dd-MMM-yyyy");

            // If the date string cannot be parsed into a Date, the call fails with a
            // NullPointerException instead of returning an id.
            if(headerDate!=null){
                return headerDate.getTime();
            }
            else {
                Intrinsics.throwNpe();
                throw null;
            }
        } else {
            return -1;
        }
    }

    /**
     * Returns the live list, not a copy; changing it directly changes what the adapter shows
     * without any notify call.
     */
    @NotNull
    public final ArrayList<ScheduleModel> getScheduleList() {
        return this.scheduleList;
    }


    /**
     * Returns the same live list object as getScheduleList.
     */
    @NotNull
    public final ArrayList<ScheduleModel> getScheduleList2() {
        return this.scheduleList;
    }

    /**
     * The diff is calculated before the list is cleared, since ScheduleDiffCallback reads both
     * lists. The adapter then refills its own list object. Its own list, edited in place, has no
     * old contents left to diff against, so all its rows are redrawn.
     */
    public final void updateList(@NotNull ArrayList<ScheduleModel> list) {
        Intrinsics.checkParameterIsNotNull(list, "list");
        if (list == this.scheduleList) {
            notifyDataSetChanged();
            return;
        }
        DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new ScheduleDiffCallback(scheduleList, list));
        Intrinsics.checkExpressionValueIsNotNull(diffResult, "DiffUtil.calculateDiff(S\u2026this.scheduleList, list))");
        this.scheduleList.clear();
        this.scheduleList.addAll(list);
        diffResult.dispatchUpdatesTo(this);
    }

    /**
     * The header text is the schedule date reparsed from yyyy-MM-dd HH:mm:ss and shown as month,
     * day and weekday name.
     */
    @Override
    public void onBindHeaderViewHolder(@NotNull ScheduleHeaderViewHolder holder, int position) {
        Intrinsics.checkParameterIsNotNull(holder, "holder");
        TextView itemTextView = holder.getBinding().itemTextView;
        Intrinsics.checkExpressionValueIsNotNull(itemTextView, "holder.listItemScheduleHeaderBinding.itemTextView");
        itemTextView.setText( AppHelper.Companion
                .convertDateFormat(scheduleList.get(position).getSchedule_date(), "yyyy-MM-dd"
                        + " HH:mm:ss", "MMM dd, EEEE"));
    }

    @NotNull
    @Override
    public ScheduleHeaderViewHolder onCreateHeaderViewHolder(@Nullable ViewGroup parent) {
        // The parent's Context is used for the inflater when a parent is given.
        ListitemScheduleHeaderBinding listitemScheduleHeaderBinding = DataBindingUtil.inflate(LayoutInflater.from(parent != null ? parent.getContext() : null), R.layout.listitem_schedule_header, parent, false);
        Intrinsics.checkExpressionValueIsNotNull(listitemScheduleHeaderBinding, "listitemScheduleHeaderBinding");
        return new ScheduleHeaderViewHolder(listitemScheduleHeaderBinding);
    }


    @Override
    public int getItemCount() {
        return scheduleList.size();
    }

    /**
     * Decides between a schedule row and a progress row by the model id alone; for example, a
     * model with id 0 added at the end of the list is drawn as a loading spinner.
     */
    @Override
    public int getItemViewType(int position) {
        return !Intrinsics.areEqual(scheduleList.get(position).getId(), 0) ? itemViewType : headerViewType;
    }

    @Override
    public void onBindViewHolder(@NotNull RecyclerView.ViewHolder holder, int position) {
        Intrinsics.checkParameterIsNotNull(holder, "holder");
        // Only ScheduleViewHolder rows get data; any other holder is treated as a
        // ProgressViewHolder and just has its bar set to indeterminate.
        if (holder instanceof ScheduleViewHolder) {

            ScheduleModel model= scheduleList.get(position);
            // Visibility is set in both branches because holders are reused, so a row without an
            // appointment date must hide a label that a previous row may have shown.
            if (!Intrinsics.areEqual( AppHelper.Companion
                    .defaultIfEmpty(model.getAppointment_date()) ,"--")) {
                TextView appointmentDateView = ((ScheduleViewHolder)holder).getBinding().tvAppointmentDate;
                Intrinsics.checkExpressionValueIsNotNull(appointmentDateView, "holder.scheduleListItemBinding.tvAppointmentDate");
                appointmentDateView.setVisibility(View.VISIBLE);
                TextView appointmentDateTextView = ((ScheduleViewHolder)holder).getBinding().tvAppointmentDate;
                Intrinsics.checkExpressionValueIsNotNull(appointmentDateTextView, "holder.scheduleListItemBinding.tvAppointmentDate");
                appointmentDateTextView.setText(model.getAppointment_date_text());
            } else {
                TextView appointmentDateView = ((ScheduleViewHolder)holder).getBinding().tvAppointmentDate;
                Intrinsics.checkExpressionValueIsNotNull(appointmentDateView, "holder.scheduleListItemBinding.tvAppointmentDate");
                appointmentDateView.setVisibility(View.GONE);
            }
            // context is assigned in onCreateViewHolder, which RecyclerView runs before it binds
            // any holder it creates.
            if (context == null) {
                Intrinsics.throwUninitializedPropertyAccessException("context");
                throw null;
            }

            // The options layout holds the confirm and reschedule texts, which are shown only when
            // canAcceptSchedule allows it for the appointment-required flag and the appointment
            // status.
            if (ScheduleTextHelper.formatter.canAcceptSchedule(context, model.getSchedule_appointment_required(),
                    model.getAppointment_status())) {
                ViewGroup optionsLayout = ((ScheduleViewHolder)holder).getBinding().llOptions;
                Intrinsics.checkExpressionValueIsNotNull(optionsLayout, "holder.scheduleListItemBinding.llOptions");
                optionsLayout.setVisibility(View.VISIBLE);
            } else {
                ViewGroup optionsLayout = ((ScheduleViewHolder)holder).getBinding().llOptions;
                Intrinsics.checkExpressionValueIsNotNull(optionsLayout, "holder.scheduleListItemBinding.llOptions");
                optionsLayout.setVisibility(View.GONE);
            }

            TextView textViewEquipments = ((ScheduleViewHolder)holder).getBinding().tvEquipName;
            Intrinsics.checkExpressionValueIsNotNull(textViewEquipments, "holder.scheduleListItemBinding.tvEquipName");
            textViewEquipments.setText(model.getEquipments_name_text());
            TextView textViewID = ((ScheduleViewHolder)holder).getBinding().tvSchId;
            Intrinsics.checkExpressionValueIsNotNull(textViewID, "holder.scheduleListItemBinding.tvSchId");
            textViewID.setText(model.getSchedule_id_text());
            TextView textViewName = ((ScheduleViewHolder)holder).getBinding().txtSchName;
            Intrinsics.checkExpressionValueIsNotNull(textViewName, "holder.scheduleListItemBinding.txtSchName");
            textViewName.setText(model.getMaintenance_name());
            // The status text is coloured with the model's colour code string when it is
            // non-empty, and black otherwise.
            TextView textViewStatus = ((ScheduleViewHolder)holder).getBinding().txtStatus;
            Intrinsics.checkExpressionValueIsNotNull(textViewStatus, "holder.scheduleListItemBinding.txtStatus");
            textViewStatus.setText(model.getSchedule_status_text());
            ((ScheduleViewHolder)holder).getBinding().txtStatus.setTextColor(model.getStatus_color_code_text().length() > 0 ? Color.parseColor(model.getStatus_color_code_text()) : Color.BLACK);
            ImageView imageViewPdf = ((ScheduleViewHolder)holder).getBinding().imgPdfView;
            Intrinsics.checkExpressionValueIsNotNull(imageViewPdf, "holder.scheduleListItemBinding.imgPdfView");
            // The PDF icon is hidden on every bind, in every display mode.
            imageViewPdf.setVisibility(View.GONE);
            // In display modes other than 1 and 3 the reassign and not-assigned icons are left
            // untouched, so they keep their layout visibility or whatever a previous bind in mode
            // 1 or 3 set.
            if (displayMode == 1 || displayMode == 3) {
                ImageView iconView;
                if (model.getTaskRejected() == 1) {
                    iconView = ((ScheduleViewHolder)holder).getBinding().ivReassign;
                    Intrinsics.checkExpressionValueIsNotNull(iconView, "holder.scheduleListItemBinding.ivReassign");
                    iconView.setVisibility(View.VISIBLE);
                    iconView = ((ScheduleViewHolder)holder).getBinding().ivNotAssigned;
                    Intrinsics.checkExpressionValueIsNotNull(iconView, "holder.scheduleListItemBinding.ivNotAssigned");
                } else {
                    if (model.getAlltaskassigned()== 0) {
                        iconView = ((ScheduleViewHolder)holder).getBinding().ivNotAssigned;
                        Intrinsics.checkExpressionValueIsNotNull(iconView, "holder.scheduleListItemBinding.ivNotAssigned");
                        iconView.setVisibility(View.VISIBLE);
                    } else {
                        iconView = ((ScheduleViewHolder)holder).getBinding().ivNotAssigned;
                        Intrinsics.checkExpressionValueIsNotNull(iconView, "holder.scheduleListItemBinding.ivNotAssigned");
                        iconView.setVisibility(View.GONE);
                    }
                    iconView = ((ScheduleViewHolder)holder).getBinding().ivReassign;
                    Intrinsics.checkExpressionValueIsNotNull(iconView, "holder.scheduleListItemBinding.ivReassign");
                }
                // At this point iconView holds ivNotAssigned for a rejected task and ivReassign
                // otherwise. A rejected task therefore shows only ivReassign, and an unrejected
                // one never shows ivReassign.
                iconView.setVisibility(View.GONE);

            }

            // The time and company texts are set for every row with no empty-value check.
            TextView textViewTime = ((ScheduleViewHolder)holder).getBinding().txtTime;
            Intrinsics.checkExpressionValueIsNotNull(textViewTime, "holder.scheduleListItemBinding.txtTime");
            textViewTime.setText(model.getTime_text());
            TextView textViewCompany = ((ScheduleViewHolder)holder).getBinding().txtCompanyName;
            Intrinsics.checkExpressionValueIsNotNull(textViewCompany, "holder.scheduleListItemBinding.txtCompanyName");
            textViewCompany.setText(model.getCompany_name_text());
            // The remaining bind steps each handle one view, and each sets visibility in both
            // branches so recycled holders carry no state from an earlier row.
            bindLocation(model,(ScheduleViewHolder)holder);
            bindAttachmentIcon(model,(ScheduleViewHolder)holder);
            bindOverdueIcon(model,(ScheduleViewHolder)holder);
            bindWarrantyIcon(model,(ScheduleViewHolder)holder);

        } else {
            ((ProgressViewHolder)holder).getProgressBar().setIndeterminate(true);
        }

    }

    /**
     * When defaultIfEmpty of the asset location gives "--" (case ignored), the location line is
     * hidden; otherwise it is shown with the raw location text.
     */
    private void bindLocation(ScheduleModel model, ScheduleViewHolder holder){
        if(!StringsKt.equals(AppHelper.Companion.defaultIfEmpty(model.getAsset_location_text()),"--",true)) {
            TextView textViewLocation = holder.getBinding().txtAssetLocation;
            Intrinsics.checkExpressionValueIsNotNull(textViewLocation, "holder.scheduleListItemBinding.txtAssetLocation");
            textViewLocation.setVisibility(View.VISIBLE);
            textViewLocation = holder.getBinding().txtAssetLocation;
            Intrinsics.checkExpressionValueIsNotNull(textViewLocation, "holder.scheduleListItemBinding.txtAssetLocation");
            textViewLocation.setText(model.getAsset_location_text());
        }
        else {
            TextView textViewLocation = holder.getBinding().txtAssetLocation;
            Intrinsics.checkExpressionValueIsNotNull(textViewLocation, "holder.scheduleListItemBinding.txtAssetLocation");
            textViewLocation.setVisibility(View.GONE);
        }
    }

    /**
     * The attachment icon shows only when has_attachment equals 1; any other value hides it.
     */
    private void bindAttachmentIcon(ScheduleModel model, ScheduleViewHolder holder){
        ImageView imageView;
        if (model.getHas_attachment() == 1) {
            imageView = holder.getBinding().ivAttachment;
            Intrinsics.checkExpressionValueIsNotNull(imageView, "holder.scheduleListItemBinding.ivAttachment");
            imageView.setVisibility(View.VISIBLE);
        } else {
            imageView = holder.getBinding().ivAttachment;
            Intrinsics.checkExpressionValueIsNotNull(imageView, "holder.scheduleListItemBinding.ivAttachment");
            imageView.setVisibility(View.GONE);
        }
    }

    /**
     * Follows the model's boolean overdue flag directly.
     */
    private void bindOverdueIcon(ScheduleModel model, ScheduleViewHolder holder){
        ImageView imageView;
        if ((model.getShowOverDueIcon())) {
            imageView = holder.getBinding().ivOverdue;
            Intrinsics.checkExpressionValueIsNotNull(imageView, "holder.scheduleListItemBinding.ivOverdue");
            imageView.setVisibility(View.VISIBLE);
        } else {
            imageView = holder.getBinding().ivOverdue;
            Intrinsics.checkExpressionValueIsNotNull(imageView, "holder.scheduleListItemBinding.ivOverdue");
            imageView.setVisibility(View.GONE);
        }
    }

    /**
     * The same image view shows either the warranty drawable or the AMC drawable, chosen by
     * maintenance_based_on, and is hidden when neither check matches.
     */
    private void bindWarrantyIcon(ScheduleModel model, ScheduleViewHolder holder){

        if(TaskActions.companion.isStatusEight(model.getMaintenance_based_on())) {
            ImageView imageView = holder.getBinding().ivWarranty;
            Intrinsics.checkExpressionValueIsNotNull(imageView, "holder.scheduleListItemBinding.ivWarranty");
            imageView.setVisibility(View.VISIBLE);
            holder.getBinding().ivWarranty.setImageResource(R.drawable.ic_warranty);
        }
        else if(TaskActions.companion.isCompletedStatus(model.getMaintenance_based_on())){
            ImageView imageView = holder.getBinding().ivWarranty;
            Intrinsics.checkExpressionValueIsNotNull(imageView, "holder.scheduleListItemBinding.ivWarranty");
            imageView.setVisibility(View.VISIBLE);
            holder.getBinding().ivWarranty.setImageResource(R.drawable.ic_amc);
        }
        else{
            ImageView imageView = holder.getBinding().ivWarranty;
            Intrinsics.checkExpressionValueIsNotNull(imageView, "holder.scheduleListItemBinding.ivWarranty");
            imageView.setVisibility(View.GONE);
        }
    }

    @NotNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
        Intrinsics.checkParameterIsNotNull(parent, "parent");
        // This Context is kept in the field for later binds, so the most recent parent's Context
        // is the one in use.
        Context context = parent.getContext();
        Intrinsics.checkExpressionValueIsNotNull(context, "parent.context");
        this.context = context;
        RecyclerView.ViewHolder viewHolder;
        // Any view type other than itemViewType gets the progress layout, which matches the else
        // branch in onBindViewHolder.
        if (viewType == itemViewType) {
            MoScheduleListItemBinding scheduleItemBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.mo_schedule_list_item, parent, false);
            Intrinsics.checkExpressionValueIsNotNull(scheduleItemBinding, "ticketListItemBinding");
            viewHolder = new ScheduleViewHolder(scheduleItemBinding, this.listener);
        } else {
            View progressView = LayoutInflater.from(parent.getContext()).inflate(R.layout.progress_list_item, parent, false);
            Intrinsics.checkExpressionValueIsNotNull(progressView, "v");
            viewHolder = new ProgressViewHolder(progressView);
        }

        return viewHolder;
    }

    /**
     * Static because it needs only its binding and no state from the adapter.
     */
    public static final class ScheduleHeaderViewHolder extends RecyclerView.ViewHolder {

        private final ListitemScheduleHeaderBinding binding;

        @NotNull
        public final ListitemScheduleHeaderBinding getBinding() {
            return this.binding;
        }

        public ScheduleHeaderViewHolder(ListitemScheduleHeaderBinding listItemScheduleHeaderBinding) {
            super(listItemScheduleHeaderBinding.getRoot());
            Intrinsics.checkParameterIsNotNull(listItemScheduleHeaderBinding, "listItemScheduleHeaderBinding");
            this.binding = listItemScheduleHeaderBinding;
        }

    }


    /**
     * Inner class so onClick can read the adapter's current scheduleList at the time of the tap,
     * not at the time the holder was created.
     */
    public final class ScheduleViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private final ScheduleClickListener listener;

        @NotNull
        private final MoScheduleListItemBinding binding;

        @NotNull
        public final MoScheduleListItemBinding getBinding() {
            return this.binding;
        }

        /**
         * One handler serves the whole row, the confirm text and the reschedule text; the listener
         * tells them apart by the view it receives.
         */
        @Override
        public void onClick(@NotNull View view) {
            Intrinsics.checkParameterIsNotNull(view, "p0");

            try {
                // Any exception from the listener, including its declared JSONException, or from
                // reading the list at a position outside it, is logged and not rethrown, so a
                // failing click never crashes the list.
                listener.onItemClick(scheduleList.get(getLayoutPosition()), view);
            } catch (Exception e) {
                AssistHelper.Companion.logException(e);
            }
        }

        public ScheduleViewHolder(@NotNull MoScheduleListItemBinding scheduleListItemBinding, @NotNull ScheduleClickListener listener) {
            super(scheduleListItemBinding.getRoot());
            Intrinsics.checkParameterIsNotNull(scheduleListItemBinding, "scheduleListItemBinding");
            Intrinsics.checkParameterIsNotNull(listener, "listener");
            binding = scheduleListItemBinding;
            this.listener = listener;
            // All three click targets are wired once at creation, so rebinding a recycled holder
            // needs no new listeners.
            scheduleListItemBinding.itemLayout.setOnClickListener(this);
            binding.txtConfirm.setOnClickListener(this);
            binding.txtReschedule.setOnClickListener(this);
        }
    }

    /**
     * The callback may throw JSONException; ScheduleViewHolder.onClick catches and logs it.
     */
    public interface ScheduleClickListener {
        void onItemClick(ScheduleModel model, View v) throws JSONException;
    }

}
