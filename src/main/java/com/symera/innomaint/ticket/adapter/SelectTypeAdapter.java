/*
 * Shows a list of SelectModel entries as rows, each with a type label and either the chosen name
 * or, while the name is empty, the model's hint. A tap on a row's select area goes to
 * SelectItemClickListener.onItemClick2 with the row's position. replaceItems swaps the contents in
 * place and rebinds the whole list.
 */
package com.symera.innomaint.ticket.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.symera.innomaint.R;
import com.symera.innomaint.databinding.CreateTicketListItemBinding;
import com.symera.innomaint.feature.common.model.SelectModel;

import java.util.ArrayList;

public final class SelectTypeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
   /**
    * The caller's list, stored by reference; replaceItems clears and refills this same object, so
    * the caller sees the change.
    */
   private ArrayList<SelectModel> items;
   private final SelectItemClickListener listener;

   public SelectTypeAdapter(ArrayList<SelectModel> arrayList, SelectItemClickListener onItemClickListener) {
      super();
      this.items = arrayList;
      this.listener = onItemClickListener;
   }

   public final SelectItemClickListener getListener() {
      return this.listener;
   }

   @Override
   public int getItemCount() {
      return this.items.size();
   }

   @Override
   public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
      if (holder instanceof SelectTypeAdapter.SelectTypeViewHolder) {
         SelectTypeAdapter.SelectTypeViewHolder typeHolder = (SelectTypeAdapter.SelectTypeViewHolder)holder;
         TextView textView = typeHolder.getBinding().tvType;
         textView.setText(this.items.get(position).getType());
         // no selection yet: show the hint instead of a value
         if ("".equals(this.items.get(position).getName())) {
            textView = typeHolder.getBinding().tvSelectType;
            textView.setHint(this.items.get(position).getHint());
            textView = typeHolder.getBinding().tvSelectType;
            textView.setText("");
         } else {
            textView = typeHolder.getBinding().tvSelectType;
            textView.setText(this.items.get(position).getName());
         }
      }

   }

   @Override
   public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      CreateTicketListItemBinding rowViewBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.create_ticket_list_item, parent, false);
      SelectItemClickListener itemClickListener = this.listener;
      return new SelectTypeAdapter.SelectTypeViewHolder(rowViewBinding, itemClickListener);
   }

   public final void replaceItems(ArrayList<SelectModel> list) {
      // Clearing comes first, so the argument must be a different list object from items, or
      // nothing is left to copy.
      this.items.clear();
      this.items.addAll(list);
      this.notifyDataSetChanged();
   }

   public interface SelectItemClickListener {
      void onItemClick2(int position, View view);
   }

   public final class SelectTypeViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
      private final CreateTicketListItemBinding binding;
      private final SelectItemClickListener listener;

      public SelectTypeViewHolder(CreateTicketListItemBinding createTicketListItemBinding, SelectItemClickListener listener) {
         super(createTicketListItemBinding.getRoot());
         this.binding = createTicketListItemBinding;
         this.listener = listener;
         // The holder handles taps on layoutSelectType only, not on the whole row.
         createTicketListItemBinding.layoutSelectType.setOnClickListener(this);
      }

      public final CreateTicketListItemBinding getBinding() {
         return this.binding;
      }

      @Override
      public void onClick(View view) {
         SelectItemClickListener itemClickListener = SelectTypeAdapter.this.getListener();
         // The position is read at tap time, so it matches where the row sits now.
         int layoutPosition = this.getLayoutPosition();
         itemClickListener.onItemClick2(layoutPosition, view);
      }
   }
}
