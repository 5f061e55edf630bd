/*
 * Shows attachment choices in a bottom sheet, one text row per AttachmentBottomSheetModel, and
 * reports taps through OnItemClickListener with the row's type and the tapped view. Each view
 * holder receives the listener when it is created and registers itself as the click handler of its
 * container. A tap reads the type from the adapter's list at the holder's current layout position.
 * The list is kept by reference, and the adapter sends no change notifications of its own.
 */
package com.symera.innomaint.feature.attachment.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.symera.innomaint.R;
import com.symera.innomaint.databinding.SimpleRowBinding;
import com.symera.innomaint.feature.attachment.model.AttachmentBottomSheetModel;

import java.util.ArrayList;

public final class AttachmentBottomSheetAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * getAttachmentList returns this same object, so a caller who changes it must notify the
     * adapter before the row count or texts match again.
     */
    private ArrayList<AttachmentBottomSheetModel> attachmentList;
    private OnItemClickListener onItemClickListener;

    private Context context;

    public final ArrayList<AttachmentBottomSheetModel> getAttachmentList() {
        return this.attachmentList;
    }

    @Override
    public int getItemCount() {
        return this.attachmentList.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof AttachmentViewHolder) {
            TextView txtView = ((AttachmentViewHolder)holder).getBinding().titleText;
            txtView.setText(attachmentList.get(position).getText());
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The context is refreshed from the parent each time a holder is created.
        this.context = parent.getContext();
        Context inflaterContext = this.context;
        SimpleRowBinding appointmentListItemBinding = DataBindingUtil.inflate(LayoutInflater.from(inflaterContext), R.layout.attachment_list_items, parent, false);
        OnItemClickListener listener = this.onItemClickListener;
        return (RecyclerView.ViewHolder)(new AttachmentViewHolder(appointmentListItemBinding, listener));
    }


    public AttachmentBottomSheetAdapter(ArrayList<AttachmentBottomSheetModel> attachmentList, OnItemClickListener onItemClickListener) {
        super();
        this.attachmentList = attachmentList;
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        /**
         * type is the model type of the tapped row, and view is the container that received the
         * click.
         */
        void onItemClick(int type,View view);
    }

    public final class AttachmentViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private final SimpleRowBinding binding;
        private final OnItemClickListener listener;

        public final SimpleRowBinding getBinding() {
            return this.binding;
        }

        @Override
        public void onClick(View view) {
            // The type is looked up when the click happens, not when the row was bound, so a
            // recycled holder reports the item now at its layout position.
            this.listener.onItemClick(attachmentList.get(this.getLayoutPosition()).getType(),view);
        }

        public AttachmentViewHolder(SimpleRowBinding attachmentListItemsBinding, OnItemClickListener listener) {
            super(attachmentListItemsBinding.getRoot());

            this.binding = attachmentListItemsBinding;
            this.listener = listener;

            // Only the container is clickable, so taps on other child views reach the listener
            // only if they pass through the container.
            attachmentListItemsBinding.container.setOnClickListener(this);
        }
    }
}
