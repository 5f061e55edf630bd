/*
 * Shows a list of appointments in a RecyclerView, mixing appointment rows with a loading row that
 * is marked by an item whose id is the empty string. The adapter keeps, and changes in place, the
 * list handed to its constructor: updateList swaps its contents through DiffUtil, and
 * getAppointmentItems returns that same list. onCreateViewHolder looks up localized labels and
 * builds format strings, which onBindViewHolder later fills with each item's values, so creation
 * must come before binding, as RecyclerView ensures. Taps on a row's views go through
 * AppointmentViewHolder to the AppointmentClickListener, together with the tapped item and view.
 */
package com.symera.innomaint.appointment.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.symera.innomaint.R;
import com.symera.innomaint.assist.AppHelper;
import com.symera.innomaint.assist.AssistHelper;
import com.symera.innomaint.assist.ScheduleTextHelper;
import com.symera.innomaint.databinding.AppointmentListItemBinding;
import com.symera.innomaint.feature.adapter.ProgressViewHolder;
import com.symera.innomaint.feature.appointment.model.AppointmentModel;
import com.symera.innomaint.feature.appointment.model.diff.AppointmentDiffCallback;

import java.util.ArrayList;
import java.util.Arrays;

import org.json.JSONException;

public final class AppointmentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final ArrayList<AppointmentModel> appointmentList;
    private final int appointmentViewType = 1;
    /**
     * Never assigned, so it keeps the int default of 0, which differs from appointmentViewType
     * (1); getItemViewType and onCreateViewHolder rely on that difference to tell the two row
     * kinds apart.
     */
    private int progressViewType;
    private final AppointmentClickListener onItemClickListener;
    private Context context;
    /**
     * Each holds a localized label followed by ": %s" once onCreateViewHolder has run; before that
     * they are empty, and String.format on an empty pattern gives an empty string.
     */
    private String scheduleIdFormat="",appointmentNumberFormat="",appointmentDateFormat="";
    private String raisedByFormat="", approvedDateFormat="";
    public AppointmentAdapter(ArrayList<AppointmentModel> appointmentList, AppointmentClickListener onItemClickListener) {
        this.appointmentList = appointmentList;
        this.onItemClickListener = onItemClickListener;

    }


    public final ArrayList<AppointmentModel> getAppointmentItems() {
        return this.appointmentList;
    }
    /**
     * The diff is computed while appointmentList still holds the old contents, since clearing
     * first would make DiffUtil compare against an empty list and report the wrong changes. The
     * contents are then replaced in place, so the list object shared with the caller stays the
     * same, and dispatchUpdatesTo tells RecyclerView which rows were inserted, removed, moved or
     * changed according to AppointmentDiffCallback.
     */
    public final void updateList(ArrayList<AppointmentModel> list) {
        DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new AppointmentDiffCallback(this.appointmentList, list));
        this.appointmentList.clear();
        this.appointmentList.addAll(list);
        diffResult.dispatchUpdatesTo(this);
    }

    @Override
    public int getItemCount() {
        return this.appointmentList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // An item with an empty id stands for the loading row
        return "".equals(this.appointmentList.get(position).getId()) ? this.progressViewType : this.appointmentViewType;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof AppointmentViewHolder) {
            AppointmentModel appointmentModel = this.appointmentList.get(position);
            AppointmentModel schedule = appointmentModel;
            TextView appointmentNumberView = ((AppointmentViewHolder)holder).getBinding().txtAppointmentNumber;
            // Arrays.copyOf wraps the one value in a one-element array, which String.format takes
            // as its varargs, so the text reads as the label, a colon and the reference number.
            String appointmentNumber = String.format(this.appointmentNumberFormat, Arrays.copyOf(new Object[]{schedule.getAppointment_reference_number()}, 1));
            appointmentNumberView.setText(appointmentNumber);

            TextView scheduleIdView = ((AppointmentViewHolder)holder).getBinding().txtScheduleId;
            String scheduleId = String.format(this.scheduleIdFormat, Arrays.copyOf(new Object[]{schedule.getSchedule_reference_id()}, 1));
            scheduleIdView.setText(scheduleId);


            TextView raisedByView = ((AppointmentViewHolder)holder).getBinding().txtRaisedBy;
            String raisedBy = String.format(this.raisedByFormat, Arrays.copyOf(new Object[]{schedule.getRequestedusername()}, 1));
            raisedByView.setText(raisedBy);

            // Each branch sets the date text and the visibility of both the date view and the
            // reschedule layout, because a recycled holder keeps whatever a previous item set.
            // Status 2 shows the approved date, status 3 shows the appointment date together with
            // the reschedule layout, and any other status shows the appointment date without it.
            int status=schedule.getAppointment_status();
            if (status==2)
            {
                TextView dateView = ((AppointmentViewHolder)holder).getBinding().txtAppointmentDate;
                // The stored date is parsed with the pattern dd/MM/yyyy and rewritten as
                // abbreviated month name, two-digit day and full weekday name.
                String dateText = String.format(this.approvedDateFormat, Arrays.copyOf(new Object[]{AppHelper.utils.convertDateFormat(schedule.getAppointment_approved_date(), "dd/MM/yyyy", "MMM dd, EEEE")}, 1));
                dateView.setText(dateText);
                TextView txtAppdt = ((AppointmentViewHolder)holder).getBinding().txtAppointmentDate;
                txtAppdt.setVisibility(View.VISIBLE);
                LinearLayout linductLyt=((AppointmentViewHolder)holder).getBinding().layoutReschedule;
                linductLyt.setVisibility(View.GONE);

            }
            else if(status==3 )
            {
                TextView dateView = ((AppointmentViewHolder)holder).getBinding().txtAppointmentDate;
                String dateText = String.format(this.appointmentDateFormat, Arrays.copyOf(new Object[]{AppHelper.utils.convertDateFormat(schedule.getAppointment_date(), "dd/MM/yyyy", "MMM dd, EEEE")}, 1));
                dateView.setText(dateText);
                TextView txtAppdt = ((AppointmentViewHolder)holder).getBinding().txtAppointmentDate;
                txtAppdt.setVisibility(View.VISIBLE);
                LinearLayout linductLyt=((AppointmentViewHolder)holder).getBinding().layoutReschedule;
                linductLyt.setVisibility(View.VISIBLE);
            }
            else
            {
                TextView dateView = ((AppointmentViewHolder)holder).getBinding().txtAppointmentDate;
                String dateText = String.format(this.appointmentDateFormat, Arrays.copyOf(new Object[]{AppHelper.utils.convertDateFormat(schedule.getAppointment_date(), "dd/MM/yyyy", "MMM dd, EEEE")}, 1));
                dateView.setText(dateText);
                TextView txtAppdt = ((AppointmentViewHolder)holder).getBinding().txtAppointmentDate;
                txtAppdt.setVisibility(View.VISIBLE);
                LinearLayout linductLyt=((AppointmentViewHolder)holder).getBinding().layoutReschedule;
                linductLyt.setVisibility(View.GONE);
            }


            // context is set in onCreateViewHolder, which always runs before a holder is bound.
            // The options row is shown or hidden on both paths for the same recycling reason as
            // the date views.
            if (ScheduleTextHelper.formatter.isAssignableTask(this.context, schedule.getAppointment_status())) {
                ViewGroup optionsLayout = ((AppointmentViewHolder)holder).getBinding().llOptions;
                optionsLayout.setVisibility(View.VISIBLE);
            } else {
                ViewGroup optionsLayout = ((AppointmentViewHolder)holder).getBinding().llOptions;
                optionsLayout.setVisibility(View.GONE);
            }
        } else {
            ((ProgressViewHolder)holder).getProgressBar().setIndeterminate(true);
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context parentContext = parent.getContext();
        this.context = parentContext;
        // These lookups run for every new holder, so the formats are rebuilt each time and all
        // holders read the latest values.
        approvedDateFormat="" + AssistHelper.companion.getLocalizedString(this.context, "ASSIST_APPROVED_DATE") + ": %s";
        // The approved-by label is looked up but not shown
        AssistHelper.companion.getLocalizedString(this.context, "ASSIST_APPROVED_BY");
        scheduleIdFormat = "" + AssistHelper.companion.getLocalizedString(this.context, "ASSIST_SCHEDULE_ID") + ": %s";
        appointmentNumberFormat = "" + AssistHelper.companion.getLocalizedString(this.context, "ASSIST_APPOINTMENT_NUMBER") + ": %s";
        appointmentDateFormat = "" + AssistHelper.companion.getLocalizedString(this.context, "ASSIST_APPOINTMENT_DATE") + ": %s";
        raisedByFormat = "" + AssistHelper.companion.getLocalizedString(this.context, "ASSIST_RAISED_BY") + ": %s";

        RecyclerView.ViewHolder holder;
        // Any view type other than 1, including the progress type 0, gets a plain progress row.
        if (viewType == this.appointmentViewType) {
            // attachToParent is false because RecyclerView attaches the row to the parent itself.
            AppointmentListItemBinding appointmentListItemBinding = (AppointmentListItemBinding) DataBindingUtil.inflate(LayoutInflater.from(this.context), R.layout.appointment_list_item, parent, false);
            AppointmentClickListener clickListener = this.onItemClickListener;
            holder = new AppointmentViewHolder(appointmentListItemBinding, clickListener);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.progress_list_item, parent, false);
            holder = new ProgressViewHolder(view);
        }

        return holder;
    }

    public final class AppointmentViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private final AppointmentListItemBinding binding;

        private final AppointmentClickListener clickListener;

        public AppointmentViewHolder(AppointmentListItemBinding appointmentListItemBinding, AppointmentClickListener listener) {
           super(appointmentListItemBinding.getRoot());
            this.binding = appointmentListItemBinding;
            this.clickListener = listener;
            // All four views report to the same onClick, and the listener tells them apart by the
            // view it receives.
            appointmentListItemBinding.layoutAppointment.setOnClickListener(this);
            appointmentListItemBinding.actionPrimary.setOnClickListener(this);
            appointmentListItemBinding.actionSecondary.setOnClickListener(this);
            appointmentListItemBinding.layoutReschedule.setOnClickListener(this);
        }

        public final AppointmentListItemBinding getBinding() {
            return this.binding;
        }

        @Override
        public void onClick( View view) {
            try {
                AppointmentClickListener listener = this.clickListener;
                // getLayoutPosition can return RecyclerView.NO_POSITION (-1) while a row is being
                // removed or laid out, so get would throw. That exception, and a JSONException
                // from the listener, are caught and logged rather than propagated out of the click
                // handler.
                AppointmentModel appointment = appointmentList.get(this.getLayoutPosition());
                listener.onItemClick(appointment, view);
            } catch (Exception e) {
                AssistHelper.companion.logException(e);

            }
        }
    }


    /**
     * onItemClick may throw JSONException; the holder's onClick catches it.
     */
    public interface AppointmentClickListener {

        void onItemClick(AppointmentModel appointment, View view) throws JSONException;


    }
}
