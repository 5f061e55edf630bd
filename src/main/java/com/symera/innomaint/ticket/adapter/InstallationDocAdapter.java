/*
 * Shows a list of installation documents, each row holding a localized document name and a
 * horizontal strip of that document's attachments. onCreateViewHolder stores the parent's Context
 * in the public context field, and both onBindViewHolder and the removal dialog read it back, so
 * binding depends on RecyclerView creating a holder before binding it. Tapping an attachment's
 * close icon asks for confirmation, then deletes that attachment straight from the shared
 * documents list and rebinds every row. Taps on a row's icVidio view go to the OnItemClickListener
 * with the row position.
 */
package com.symera.innomaint.ticket.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.symera.innomaint.R;
import com.symera.innomaint.assist.AssistHelper;
import com.symera.innomaint.databinding.InstallationTicketListItemBinding;
import com.symera.innomaint.feature.attachment.adapter.HorizontalAttachmentAdapter;
import com.symera.innomaint.feature.attachment.model.AttachmentsModel;
import com.symera.innomaint.feature.ticket.model.InstallationDocModel;

import java.util.ArrayList;

public final class InstallationDocAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Null until the first onCreateViewHolder call; after that it holds the Context of the
     * RecyclerView that the rows are inflated into.
     */
    public Context context;
    /**
     * The caller's list itself rather than a copy, so attachment removals made here change the
     * caller's data too.
     */
    private final ArrayList<InstallationDocModel> documents;
    private final OnItemClickListener itemClickListener;

    public InstallationDocAdapter(ArrayList<InstallationDocModel> installationDocList, OnItemClickListener onItemClickListener) {
        this.documents = installationDocList;
        this.itemClickListener = onItemClickListener;
    }

    public final Context getContext() {
        return context;
    }

    public final ArrayList<InstallationDocModel> getDocuments() {
        return documents;
    }

    public final OnItemClickListener getItemClickListener() {
        return itemClickListener;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // onCreateViewHolder only ever returns InstallationDocViewHolder, so this check passes and
        // just guards the cast.
        if (holder instanceof InstallationDocViewHolder) {
            InstallationDocViewHolder docHolder = (InstallationDocViewHolder) holder;
            AssistHelper.Companion assistHelper = AssistHelper.Companion;
            TextView tvDocName = docHolder.getFeatureInstallationTicketListItemBinding().tvDocName;
            // The document name serves as the lookup key for getLocalizedString instead of being
            // shown as is.
            tvDocName.setText(assistHelper.getLocalizedString(context, documents.get(position).getDocumentName()));
            RecyclerView rvDoc = docHolder.getFeatureInstallationTicketListItemBinding().rvDoc;
            // A new horizontal, non-reversed layout manager is set on each bind, replacing
            // whatever a recycled row had.
            rvDoc.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
            ArrayList<AttachmentsModel> attachmentsList = documents.get(position).getAttachmentsList();
            // A fresh attachment adapter is built on each bind around the document's own
            // attachment list, so a rebind after a removal shows the shortened list.
            HorizontalAttachmentAdapter horizontalAttachmentAdapter = new HorizontalAttachmentAdapter(attachmentsList,
                    new HorizontalAttachmentAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick2(int attachmentPosition, View view) {
                            // Only taps on the close icon open the confirmation; any other view id
                            // reported by the attachment adapter is ignored.
                            if (view.getId() == R.id.ic_close) {
                                AlertDialog.Builder builder = new AlertDialog.Builder(InstallationDocAdapter.this.getContext());
                                AssistHelper.Companion helper = AssistHelper.Companion;
                                builder.setMessage(
                                        helper.getLocalizedString(
                                                InstallationDocAdapter.this.getContext(),
                                                "ASSIST_ARE_YOU_SURE_YOU_WANT_TO_REMOVE_THIS_FILE"
                                        )
                                );
                                builder.setPositiveButton(
                                        helper.getLocalizedString(
                                                InstallationDocAdapter.this.getContext(),
                                                "ASSIST_YES"
                                        ),
                                        (dialog, which) -> {
                                            dialog.cancel();
                                            // position is the row index captured when this row was
                                            // bound, and attachmentPosition indexes into that
                                            // document's attachments; for example, confirming on
                                            // the second attachment of row 0 removes index 1 from
                                            // the first document's list.
                                            InstallationDocAdapter.this.getDocuments().get(position).getAttachmentsList().remove(attachmentPosition);
                                            // A full data-set refresh rebinds every row, which
                                            // recreates each row's HorizontalAttachmentAdapter
                                            // from its current list.
                                            InstallationDocAdapter.this.notifyDataSetChanged();
                                        }
                                );
                                builder.setNegativeButton(
                                        helper.getLocalizedString(
                                                InstallationDocAdapter.this.getContext(),
                                                "ASSIST_NO"
                                        ),
                                        (dialog, which) -> dialog.cancel()
                                );
                                builder.show();
                            }
                        }
                    });

            docHolder.getFeatureInstallationTicketListItemBinding().rvDoc.setAdapter(horizontalAttachmentAdapter);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Saved here because onBindViewHolder and the dialog builder read context, and
        // RecyclerView creates a holder before it binds one.
        context = parent.getContext();
        InstallationTicketListItemBinding rowViewBinding = DataBindingUtil.inflate(
                LayoutInflater.from(parent.getContext()),
                R.layout.feature_installation_ticket_list_item, parent, false
        );

        OnItemClickListener itemClickListener = this.itemClickListener;
        return new InstallationDocViewHolder(rowViewBinding, itemClickListener);
    }

    @Override
    public int getItemCount() {
        return documents.size();
    }

    public final class InstallationDocViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private final InstallationTicketListItemBinding featureInstallationTicketListItemBinding;
        private final OnItemClickListener listener;

        public InstallationDocViewHolder(InstallationTicketListItemBinding featureInstallationTicketListItemBinding,
                                         OnItemClickListener listener) {
            super(featureInstallationTicketListItemBinding.getRoot());
            this.featureInstallationTicketListItemBinding = featureInstallationTicketListItemBinding;
            this.listener = listener;
            // Only icVidio is wired to onClick; the name text and the attachment strip get no
            // row-level click handling here.
            featureInstallationTicketListItemBinding.icVidio.setOnClickListener(this);
        }

        public final InstallationTicketListItemBinding getFeatureInstallationTicketListItemBinding() {
            return featureInstallationTicketListItemBinding;
        }

        @Override
        public void onClick(View view) {
            OnItemClickListener itemClickListener = InstallationDocAdapter.this.getItemClickListener();
            // The value passed on can be RecyclerView.NO_POSITION (-1) while the adapter's data is
            // being refreshed.
            int adapterPosition = getAdapterPosition();
            itemClickListener.onItemClick(adapterPosition, view);
        }
    }

    /**
     * Receives the tapped row's position and the view that was clicked.
     */
    public interface OnItemClickListener {
        void onItemClick(int position, View view);
    }
}
