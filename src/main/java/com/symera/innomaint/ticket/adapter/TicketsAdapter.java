/*
 * Binds a list of TicketsModel objects to ticket cards in a RecyclerView and shows progress rows
 * for entries with an empty ticket id. onCreateViewHolder stores the parent's Context, which
 * onBindViewHolder and the three icon helpers then use for TicketRules, AssistHelper and resource
 * lookups. Binding fills the text fields from the model and shows or hides icons, labels and
 * sections according to TicketRules. updateTickets swaps the list contents through DiffUtil.
 * TicketViewHolder forwards taps on four views to OnTicketClickListener, together with the tapped
 * position and ticket.
 */
package com.symera.innomaint.ticket.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.symera.innomaint.R;
import com.symera.innomaint.assist.AppHelper;
import com.symera.innomaint.assist.AssistHelper;
import com.symera.innomaint.assist.TicketRules;
import com.symera.innomaint.databinding.DetailCardBinding;
import com.symera.innomaint.feature.ticket.model.TicketsModel;
import com.symera.innomaint.feature.ticket.model.diff.TicketsDiffCallback;
import com.symera.innomaint.feature.adapter.ProgressViewHolder;
import com.symera.innomaint.utils.views.TextViewFont;

import java.util.ArrayList;

import org.json.JSONException;

public final class TicketsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private ArrayList<TicketsModel> tickets;
    /**
     * Set to 1 in the constructor; onCreateViewHolder treats only this value as a ticket card and
     * every other view type as a progress row.
     */
    private final int ticketViewType;
    // Never assigned, so progress rows use view type 0
    private int progressViewType;
    private final TicketsAdapter.OnTicketClickListener onItemClickListener;
    /**
     * Assigned from the parent in onCreateViewHolder, so it is null until the first holder is
     * created; binding depends on it being set.
     */
    public Context context;

    /**
     * Shows iconFirst and starts it blinking when TicketRules.canUpdateStatus accepts the ticket's
     * rejected count, support-request count and status; otherwise the icon is hidden.
     */
    private final void bindNotAssignedIcon(TicketsModel ticketModel, TicketsAdapter.TicketViewHolder holder) {
        if (TicketRules.companion.canUpdateStatus(this.context, ticketModel.getRejected_count(), ticketModel.getRequest_support_count(), ticketModel.getTicket_status())) {
            ImageView notAssignedIcon = holder.getBinding().iconFirst;
            notAssignedIcon.setVisibility(View.VISIBLE);
            AppCompatImageView blinkingIcon = holder.getBinding().iconFirst;
            AppHelper.utils.blinkView(blinkingIcon);
        } else {
            ImageView notAssignedIcon = holder.getBinding().iconFirst;
            notAssignedIcon.setVisibility(View.GONE);
        }

    }

    private final void bindOverdueIcon(TicketsModel ticketModel, TicketsAdapter.TicketViewHolder holder) {
        ImageView overdueIcon;
        int visibility;
        // iconSecond is shown only when TicketRules.isOpenForEdit accepts the overdue value
        // together with the status.
        if (TicketRules.companion.isOpenForEdit(ticketModel.getTicket_overdue(), ticketModel.getTicket_status())) {
            overdueIcon = holder.getBinding().iconSecond;
            visibility = View.VISIBLE;
        } else {
            overdueIcon = holder.getBinding().iconSecond;
            visibility = View.GONE;
        }
        overdueIcon.setVisibility(visibility);

    }

    /**
     * iconThird serves two drawables, both chosen from is_under_amc. isStatusFour is checked first
     * and selects ic_warranty; isNewStatus then selects ic_amc. If both would match, ic_warranty
     * wins. The drawable is set before the view is made visible.
     */
    private final void bindWarrantyIcon(TicketsModel ticketModel, TicketsAdapter.TicketViewHolder holder) {
        if (TicketRules.companion.isStatusFour(ticketModel.is_under_amc())) {
            holder.getBinding().iconThird.setImageResource(R.drawable.ic_warranty);
            ImageView warrantyIcon = holder.getBinding().iconThird;
            warrantyIcon.setVisibility(View.VISIBLE);
        } else if (TicketRules.companion.isNewStatus(ticketModel.is_under_amc())) {
            holder.getBinding().iconThird.setImageResource(R.drawable.ic_amc);
            ImageView warrantyIcon = holder.getBinding().iconThird;
            warrantyIcon.setVisibility(View.VISIBLE);
        } else {
            ImageView warrantyIcon = holder.getBinding().iconThird;
            warrantyIcon.setVisibility(View.GONE);
        }

    }

    /**
     * Both getters return the same list object the adapter displays, so changes made through them
     * alter the rows without notifying the adapter.
     */
    public final ArrayList<TicketsModel> getTickets() {
        return this.tickets;
    }

    public final ArrayList<TicketsModel> getTicketList() {
        return this.tickets;
    }

    @Override
    public int getItemCount() {
        return this.tickets.size();
    }

    @Override
    public int getItemViewType(int position) {
        // A ticket whose id is empty gets progressViewType; any other id gets ticketViewType,
        // which onCreateViewHolder maps to the card layout.
        return !"".equals(this.tickets.get(position).getTicket_id()) ? this.ticketViewType : this.progressViewType;
    }

    public final void updateTickets(ArrayList<TicketsModel> list) {
        // The diff runs before the clear so that it still sees the old rows in this.tickets. The
        // contents are then replaced in place, which modifies the list object given to the
        // constructor. dispatchUpdatesTo then issues the matching insert, remove, move and change
        // notifications.
        DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new TicketsDiffCallback(this.tickets, list));
        this.tickets.clear();
        this.tickets.addAll(list);
        diffResult.dispatchUpdatesTo(this);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof TicketsAdapter.TicketViewHolder) {
            TicketsModel ticketModel = this.tickets.get(position);
            TicketsAdapter.TicketViewHolder ticketViewHolder = (TicketsAdapter.TicketViewHolder) holder;
            TextView ticketTypeText = ticketViewHolder.getBinding().valueFourth;
            ticketTypeText.setText(ticketModel.getDefect_type_text());
            TextView textView;
            // Other ticket types hide valueThird. The else branch must set VISIBLE again, because
            // a recycled holder may have hidden it while showing an earlier row.
            if (TicketRules.companion.isOtherTicketType(ticketModel.getTicket_type())) {
                textView = ticketViewHolder.getBinding().valueThird;
                textView.setVisibility(View.GONE);
            } else {
                textView = ticketViewHolder.getBinding().valueThird;
                textView.setVisibility(View.VISIBLE);
                textView = ticketViewHolder.getBinding().valueThird;
                textView.setText(ticketModel.getTicket_title_text());
            }

            textView = ticketViewHolder.getBinding().labelSecond;
            textView.setText(ticketModel.getCompany_name_text());
            textView = ticketViewHolder.getBinding().valueFirst;
            textView.setText(ticketModel.getAssigned_date_text());
            textView = ticketViewHolder.getBinding().valueFifth;
            textView.setText(ticketModel.getAssigned_time_text());
            textView = ticketViewHolder.getBinding().valueSecond;
            textView.setText(ticketModel.getRaised_by_text());
            textView = ticketViewHolder.getBinding().labelThird;
            // The request number is inserted into the asset_concat format string through
            // String.format, so the final text depends on that resource's placeholders.
            String format = this.context.getResources().getString(R.string.asset_concat);
            String requestNo = String.format(format, ticketModel.getRequest_no_text());
            textView.setText(requestNo);
            textView = ticketViewHolder.getBinding().labelFourth;
            textView.setText(ticketModel.getStatus_value_text());
            ImageView pdfIcon = ticketViewHolder.getBinding().logoImage;
            // logoImage is hidden on every bind; nothing in this adapter shows it.
            pdfIcon.setVisibility(View.GONE);

            try {
                // The color code gets a '#' prefix and is then parsed. Color.parseColor throws
                // IllegalArgumentException for text it cannot parse; the exception is logged here
                // and the divider keeps whatever background it already had.
                DetailCardBinding binding = ((TicketsAdapter.TicketViewHolder) holder).getBinding();
                binding.bottomDivider.setBackgroundColor(Color.parseColor("#" + ticketModel.getColor_code()));
            } catch (Exception e) {
                AssistHelper.companion.logException(e);
            }

            // When defaultIfEmpty yields '--' for the status color text, the label goes back to
            // the colors captured in the holder's constructor, which clears any color set for a
            // previous row.
            if (!"--".equals(AppHelper.utils.defaultIfEmpty(ticketModel.getTicket_status_color_text()))) {
                ticketViewHolder.getBinding().labelFourth.setTextColor(Color.parseColor(ticketModel.getTicket_status_color_text()));
            } else {
                ticketViewHolder.getBinding().labelFourth.setTextColor(ticketViewHolder.defaultStatusColors);
            }

            // Each helper sets its icon's visibility in every branch, so a recycled card never
            // keeps an icon from an earlier ticket.
            this.bindNotAssignedIcon(ticketModel, ticketViewHolder);
            this.bindOverdueIcon(ticketModel, ticketViewHolder);
            this.bindWarrantyIcon(ticketModel, ticketViewHolder);
            AssistHelper.Companion assistHelper = AssistHelper.companion;
            // The call label labelFirst is shown only when AssistHelper.isTypeTwo returns true for
            // the stored context.
            if (assistHelper.isTypeTwo(this.context)) {
                TextView callLabel = ticketViewHolder.getBinding().labelFirst;
                callLabel.setVisibility(View.VISIBLE);
            } else {
                TextView callLabel = ticketViewHolder.getBinding().labelFirst;
                callLabel.setVisibility(View.GONE);
            }

            // sectionLayout is visible only for statuses that TicketRules.isActiveStatus accepts;
            // in every other case it is hidden.
            if (TicketRules.companion.isActiveStatus(ticketModel.getTicket_status())) {
                ViewGroup optionsLayout = ticketViewHolder.getBinding().sectionLayout;
                optionsLayout.setVisibility(View.VISIBLE);
            } else {
                ViewGroup optionsLayout = ticketViewHolder.getBinding().sectionLayout;
                optionsLayout.setVisibility(View.GONE);
            }
        } else {
            ((ProgressViewHolder) holder).getProgressBar().setIndeterminate(true);
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // RecyclerView creates a holder before binding it, so storing the context here makes it
        // available to onBindViewHolder; the most recent parent overwrites any earlier one.
        this.context = parent.getContext();
        RecyclerView.ViewHolder viewHolder;
        // Only view type 1 produces a card. progressViewType stays 0, so progress rows take the
        // else branch and inflate progress_list_item.
        if (viewType == this.ticketViewType) {
            DetailCardBinding ticketListItemBinding = (DetailCardBinding) DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.tickets_list_item, parent, false);
            TicketsAdapter.OnTicketClickListener listener = this.onItemClickListener;
            viewHolder = new TicketsAdapter.TicketViewHolder(ticketListItemBinding, listener);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.progress_list_item, parent, false);
            viewHolder = new ProgressViewHolder(view);
        }

        return viewHolder;
    }

    public TicketsAdapter(ArrayList<TicketsModel> ticketModelList, TicketsAdapter.OnTicketClickListener onItemClickListener) {
        super();
        this.tickets = ticketModelList;
        this.onItemClickListener = onItemClickListener;
        this.ticketViewType = 1;
    }

    public interface OnTicketClickListener {
        /**
         * May throw JSONException; TicketViewHolder.onClick catches it, along with any other
         * exception, and logs it.
         */
        void onItemClick(int position, View view, TicketsModel ticket) throws JSONException;
    }

    public final class TicketViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private final DetailCardBinding binding;
        private final TicketsAdapter.OnTicketClickListener listener;
        /**
         * Text colors of labelFourth as first inflated; onBindViewHolder uses them to undo a
         * status color left by an earlier ticket.
         */
        private final ColorStateList defaultStatusColors;
        private View rootView;

        @Override
        public void onClick(View view) {
            try {
                TicketsAdapter.OnTicketClickListener clickListener = this.listener;
                // getLayoutPosition returns RecyclerView.NO_POSITION (-1) while the row is not
                // laid out; the list lookup then throws IndexOutOfBoundsException, which the catch
                // logs. The clicked view is passed on so the listener can tell which of the four
                // views was tapped.
                int layoutPosition = this.getLayoutPosition();
                TicketsModel ticket = TicketsAdapter.this.getTicketList().get(this.getLayoutPosition());
                clickListener.onItemClick(layoutPosition, view, ticket);
            } catch (Exception e) {
                AssistHelper.companion.logException(e);
            }

        }

        public final DetailCardBinding getBinding() {
            return this.binding;
        }

        /**
         * The views are looked up by id in the inflated root of tickets_list_item and cast to
         * TextViewFont or LinearLayout.
         */
        public TicketViewHolder(DetailCardBinding ticketListItemBinding, TicketsAdapter.OnTicketClickListener listener) {
            super(ticketListItemBinding.getRoot());
            this.binding = ticketListItemBinding;
            // Read before any binding changes the color, so it holds the layout's own status
            // colors.
            this.defaultStatusColors = ticketListItemBinding.labelFourth.getTextColors();
            this.listener = listener;
            this.rootView = this.itemView;
            ((TextViewFont) this.rootView.findViewById(R.id.value_first)).setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_ticket_calendar, 0, 0, 0);
            // value_first, txt_confirmed, txt_date and label_first get calendar, map, comments and
            // call icons on their left side; the same ids are reused below to wire up clicks.
            int mapId = R.id.txt_confirmed;
            ((TextViewFont) this.rootView.findViewById(mapId)).setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_new_map, 0, 0, 0);
            int commentsId = R.id.txt_date;
            ((TextViewFont) this.rootView.findViewById(commentsId)).setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_tickets_comments, 0, 0, 0);
            // ll_container, the call label, the map view and the comments view all send taps to
            // onClick, which passes the tapped view on to the listener.
            int callId = R.id.label_first;
            ((TextViewFont) this.rootView.findViewById(callId)).setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_new_call, 0, 0, 0);
            ((LinearLayout) this.rootView.findViewById(R.id.ll_container)).setOnClickListener(this);
            ((TextViewFont) this.rootView.findViewById(callId)).setOnClickListener(this);
            ((TextViewFont) this.rootView.findViewById(mapId)).setOnClickListener(this);
            ((TextViewFont) this.rootView.findViewById(commentsId)).setOnClickListener(this);
        }
    }
}
