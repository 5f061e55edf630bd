/*
 * Binds a list of AssignEnggListModel engineers into rows showing name, skill set, team, ticket
 * and task counts and an availability badge, and lets the user pick engineers. The constructor
 * flag sets one row kind for the whole list. When checkable is false, rows use
 * ticket_assign_user_list_item and a tap toggles that engineer's select_status, so several can be
 * picked. When it is true, rows use ticket_reassign_user_list_item and a tap moves the single pick
 * kept in selectedPosition. onCreateViewHolder must run before onBindViewHolder, because it stores
 * the Context and the localized labels that binding reads.
 */
package com.symera.innomaint.ticket.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.symera.innomaint.R;
import com.symera.innomaint.databinding.TicketAssignUserListItemBinding;
import com.symera.innomaint.databinding.TicketReassignUserListItemBinding;
import com.symera.innomaint.feature.ticket.model.AssignEnggListModel;
import com.symera.innomaint.assist.AssistHelper;

import java.util.ArrayList;
import java.util.Arrays;

public final class AssignEngineerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
   /**
    * Set from the parent in onCreateViewHolder and null until then, so every bind relies on a
    * holder having been created first.
    */
   private Context context;
   /**
    * The caller's own list, stored by reference, so the select_status changes made by the click
    * handlers land in the caller's models.
    */
   private ArrayList<AssignEnggListModel> assignEngineers;
   private String availableText;
   /**
    * Fixed for the adapter's life: true gives single-choice rows with a radio button, false gives
    * rows whose selection toggles.
    */
   private final boolean checkable;
   private final OnEngineerClickListener onItemClickListener;
   private String partiallyAvailableText;
   // index of the engineer picked in the single-choice list, -1 when none
   private int selectedPosition;
   /**
    * The label prefixes and status texts start empty and are filled from localized strings in
    * onCreateViewHolder.
    */
   private String skillsetPrefix;
   private String teamPrefix;
   /**
    * Constant view-type ids; getItemViewType returns the same one for every row, so a list never
    * mixes the two row kinds.
    */
   private final int viewTypeCheckbox;
   private final int viewTypeRadio;

   public AssignEngineerAdapter(ArrayList<AssignEnggListModel> assignServiceEnggList, OnEngineerClickListener onItemClickListener, boolean checkable) {
      super();
      this.assignEngineers = assignServiceEnggList;
      this.onItemClickListener = onItemClickListener;
      this.checkable = checkable;
      this.viewTypeCheckbox = 1;
      this.viewTypeRadio = 2;
      this.skillsetPrefix = "";
      this.teamPrefix = "";
      this.availableText = "";
      this.partiallyAvailableText = "";
      this.selectedPosition = -1;
   }

   @Override
   public int getItemCount() {
      return this.assignEngineers.size();
   }

   @Override
   public int getItemViewType(int position) {
      return this.checkable ? this.viewTypeCheckbox : this.viewTypeRadio;
   }

   @Override
   public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
      // The branch is picked by holder class, because the two generated bindings are distinct
      // types even though their field names match.
      if (holder instanceof AssignEngineerAdapter.AssignEngineerViewHolder) {
         AssignEngineerAdapter.AssignEngineerViewHolder assignHolder = (AssignEngineerAdapter.AssignEngineerViewHolder)holder;
         TextView textView = assignHolder.getBinding().idEngineer;
         String format = this.context.getResources().getString(R.string.dashboard_username_concat);
         // Fname and Lname fill the two arguments of the dashboard_username_concat format;
         // Arrays.copyOf with the array's own length only gives an equal array.
         String text = String.format(format, Arrays.copyOf(new Object[]{this.assignEngineers.get(position).getFname(), this.assignEngineers.get(position).getLname()}, 2));
         textView.setText(text);
         textView = assignHolder.getBinding().idSkillset;
         format = this.context.getResources().getString(R.string.asset_manuals_concat);
         // The skill set follows the localized skill-set prefix, which onCreateViewHolder builds
         // with a trailing ": ".
         text = String.format(format, Arrays.copyOf(new Object[]{this.skillsetPrefix, this.assignEngineers.get(position).getSkillset()}, 2));
         textView.setText(text);
         textView = assignHolder.getBinding().idTeam;
         format = this.context.getResources().getString(R.string.asset_manuals_concat);
         text = String.format(format, Arrays.copyOf(new Object[]{this.teamPrefix, this.assignEngineers.get(position).getTeam()}, 2));
         textView.setText(text);
         textView = assignHolder.getBinding().txtTicketCount;
         format = this.context.getResources().getString(R.string.integer_concat);
         // Ticket and task counts go through the integer_concat format, one argument each.
         text = String.format(format, Arrays.copyOf(new Object[]{this.assignEngineers.get(position).getTicketcount()}, 1));
         textView.setText(text);
         textView = assignHolder.getBinding().txtScheduleCount;
         format = this.context.getResources().getString(R.string.integer_concat);
         text = String.format(format, Arrays.copyOf(new Object[]{this.assignEngineers.get(position).getTaskcount()}, 1));
         textView.setText(text);
         View indicator;
         Drawable background;
         // An engineer counts as available only when both counts are zero or less; for example, 0
         // tickets and 2 tasks still gives the partially available text on a red background.
         if (this.assignEngineers.get(position).getTicketcount() <= 0 && this.assignEngineers.get(position).getTaskcount() <= 0) {
            textView = assignHolder.getBinding().tvUserStatus;
            textView.setText(this.availableText);
            indicator = assignHolder.getBinding().vAvailableIndication;
            background = ContextCompat.getDrawable(this.context, R.drawable.view_round_bg_green);
         } else {
            textView = assignHolder.getBinding().tvUserStatus;
            textView.setText(this.partiallyAvailableText);
            indicator = assignHolder.getBinding().vAvailableIndication;
            background = ContextCompat.getDrawable(this.context, R.drawable.view_round_bg_red);
         }

         indicator.setBackground(background);
         textView = assignHolder.getBinding().tvTentativeTime;
         // Hidden with GONE, so this row never shows the tentative time.
         textView.setVisibility(View.GONE);
         CheckBox checkBox = assignHolder.getBinding().chkEngineer;
         // The box is not clickable, so it cannot toggle on its own; the layoutEngineer handler
         // changes select_status and the rebind sets the box from it.
         checkBox.setClickable(false);
         checkBox = assignHolder.getBinding().chkEngineer;
         // The checked state is read from the model on every bind, so a recycled row never keeps a
         // previous engineer's tick.
         checkBox.setChecked(this.assignEngineers.get(position).getSelect_status());
      } else if (holder instanceof AssignEngineerAdapter.ReassignEngineerViewHolder) {
         AssignEngineerAdapter.ReassignEngineerViewHolder reassignHolder = (AssignEngineerAdapter.ReassignEngineerViewHolder)holder;
         TextView textView = reassignHolder.getBinding().idEngineer;
         String text = this.context.getResources().getString(R.string.dashboard_username_concat);
         text = String.format(text, Arrays.copyOf(new Object[]{this.assignEngineers.get(position).getFname(), this.assignEngineers.get(position).getLname()}, 2));
         textView.setText(text);
         textView = reassignHolder.getBinding().idSkillset;
         text = this.context.getResources().getString(R.string.asset_manuals_concat);
         text = String.format(text, Arrays.copyOf(new Object[]{this.skillsetPrefix, this.assignEngineers.get(position).getSkillset()}, 2));
         textView.setText(text);
         textView = reassignHolder.getBinding().idTeam;
         text = this.context.getResources().getString(R.string.asset_manuals_concat);
         text = String.format(text, Arrays.copyOf(new Object[]{this.teamPrefix, this.assignEngineers.get(position).getTeam()}, 2));
         textView.setText(text);
         textView = reassignHolder.getBinding().txtTicketCount;
         text = this.context.getResources().getString(R.string.integer_concat);
         text = String.format(text, Arrays.copyOf(new Object[]{this.assignEngineers.get(position).getTicketcount()}, 1));
         textView.setText(text);
         textView = reassignHolder.getBinding().txtScheduleCount;
         text = this.context.getResources().getString(R.string.integer_concat);
         text = String.format(text, Arrays.copyOf(new Object[]{this.assignEngineers.get(position).getTaskcount()}, 1));
         textView.setText(text);
         View indicator;
         Drawable background;
         if (this.assignEngineers.get(position).getTicketcount() <= 0 && this.assignEngineers.get(position).getTaskcount() <= 0) {
            textView = reassignHolder.getBinding().tvUserStatus;
            textView.setText(this.availableText);
            indicator = reassignHolder.getBinding().vAvailableIndication;
            background = ContextCompat.getDrawable(this.context, R.drawable.view_round_bg_green);
         } else {
            textView = reassignHolder.getBinding().tvUserStatus;
            textView.setText(this.partiallyAvailableText);
            indicator = reassignHolder.getBinding().vAvailableIndication;
            background = ContextCompat.getDrawable(this.context, R.drawable.view_round_bg_red);
         }

         indicator.setBackground(background);
         RadioButton radioButton = reassignHolder.getBinding().chkEngineer;
         // As with the checkbox, the radio ignores taps itself; the row handler moves
         // selectedPosition and then rebinds.
         radioButton.setClickable(false);
         radioButton = reassignHolder.getBinding().chkEngineer;
         boolean checked;
         // The radio follows selectedPosition alone, not the model's select_status, so at most one
         // row shows as checked.
         if (this.selectedPosition == position) {
            checked = true;
         } else {
            checked = false;
         }

         radioButton.setChecked(checked);
      }

   }

   @Override
   public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      // Saved here for onBindViewHolder, which uses it for string resources and drawables.
      this.context = parent.getContext();
      // localized labels shared by all rows
      StringBuilder builder = new StringBuilder();
      AssistHelper.Companion helper = AssistHelper.Companion;
      // The labels are reloaded every time a holder is created, and every row bound afterwards
      // reads the latest values.
      this.skillsetPrefix = builder.append(helper.getLocalizedString(this.context, "ASSIST_SKILL_SET")).append(": ").toString();
      builder = new StringBuilder();
      this.teamPrefix = builder.append(helper.getLocalizedString(this.context, "ASSIST_TEAM")).append(": ").toString();
      this.availableText = helper.getLocalizedString(this.context, "ASSIST_AVAILABLE");
      this.partiallyAvailableText = helper.getLocalizedString(this.context, "ASSIST_PARTIALLY_AVAILABLE");
      RecyclerView.ViewHolder viewHolder;
      // The radio view type (checkable false) inflates the assign layout with toggle behaviour,
      // and the checkbox type (checkable true) inflates the reassign layout with single-choice
      // behaviour.
      if (viewType == this.viewTypeRadio) {
         TicketAssignUserListItemBinding rowViewBinding = DataBindingUtil.inflate(LayoutInflater.from(this.context), R.layout.ticket_assign_user_list_item, parent, false);
         viewHolder = new AssignEngineerViewHolder(rowViewBinding, this.onItemClickListener);
      } else {
         TicketReassignUserListItemBinding ticketListItemBinding = DataBindingUtil.inflate(LayoutInflater.from(this.context), R.layout.ticket_reassign_user_list_item, parent, false);
         viewHolder = new ReassignEngineerViewHolder(ticketListItemBinding, this.onItemClickListener);
      }

      return viewHolder;
   }

   /**
    * Row for the non-checkable mode, where any number of engineers can be selected at once.
    */
   public final class AssignEngineerViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
      private final TicketAssignUserListItemBinding binding;
      private final OnEngineerClickListener listener;

      public AssignEngineerViewHolder(TicketAssignUserListItemBinding assignUserBinding, OnEngineerClickListener listener) {
         super(assignUserBinding.getRoot());
         this.binding = assignUserBinding;
         this.listener = listener;

         assignUserBinding.viewDetails.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
               // getLayoutPosition is read when the tap happens, so the index reported matches
               // where the row sits now, not where it was when created.
               AssignEngineerViewHolder.this.getListener().onItemClick(AssignEngineerViewHolder.this.getLayoutPosition(), it);
            }
         });
         // toggles the selection of this engineer
         assignUserBinding.layoutEngineer.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
               // Flips select_status on the model at the tapped position; notifyDataSetChanged
               // then rebinds every row, so the checkbox shows the new value.
               boolean newStatus = !assignEngineers.get(AssignEngineerViewHolder.this.getLayoutPosition()).getSelect_status();
               assignEngineers.get(AssignEngineerViewHolder.this.getLayoutPosition()).setSelect_status(newStatus);
               AssignEngineerAdapter.this.notifyDataSetChanged();
            }
         });
      }

      public final TicketAssignUserListItemBinding getBinding() {
         return this.binding;
      }

      public final OnEngineerClickListener getListener() {
         return this.listener;
      }

      @Override
      public void onClick(View view) {
         this.listener.onItemClick(this.getLayoutPosition(), view);
      }
   }

   /**
    * Row for the checkable mode, where at most one engineer is selected at a time.
    */
   public final class ReassignEngineerViewHolder extends RecyclerView.ViewHolder {
      private final TicketReassignUserListItemBinding binding;
      private final OnEngineerClickListener listener;

      public ReassignEngineerViewHolder(TicketReassignUserListItemBinding binding, OnEngineerClickListener listener) {
         super(binding.getRoot());
         this.binding = binding;
         this.listener = listener;

         binding.viewDetails.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
               ReassignEngineerViewHolder.this.getListener().onItemClick(ReassignEngineerViewHolder.this.getLayoutPosition(), it);
            }
         });
         // single choice: clears the previous pick and selects this engineer
         binding.layoutEngineer.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
               // A value of -1 means nothing has been picked yet, so there is no earlier model to
               // reset. Example: tapping row 3 after row 1 sets row 1 to false, row 3 to true, and
               // selectedPosition to 3.
               if (AssignEngineerAdapter.this.selectedPosition != -1) {
                  assignEngineers.get(AssignEngineerAdapter.this.selectedPosition).setSelect_status(false);
               }

               assignEngineers.get(ReassignEngineerViewHolder.this.getLayoutPosition()).setSelect_status(true);
               // Tapping the row that is already picked leaves it selected; the full rebind then
               // checks only this row's radio.
               AssignEngineerAdapter.this.selectedPosition = ReassignEngineerViewHolder.this.getLayoutPosition();
               AssignEngineerAdapter.this.notifyDataSetChanged();
            }
         });
      }

      public final TicketReassignUserListItemBinding getBinding() {
         return this.binding;
      }

      public final OnEngineerClickListener getListener() {
         return this.listener;
      }
   }

   /**
    * Called for taps on a row's details view, with the row's layout position and the view that was
    * tapped.
    */
   public interface OnEngineerClickListener {
      void onItemClick(int position, View view);
   }
}
