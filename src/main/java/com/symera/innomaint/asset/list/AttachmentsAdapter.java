/*
 * Shows a list of attachments in a RecyclerView, grouped under sticky headers by document type,
 * with picture files drawn as image rows and every other file as a document row. The adapter keeps
 * one list, the caller's own instance, which getItemViewType, onBindViewHolder and the row click
 * handlers all read by position. updateList replaces the list's contents in place and dispatches a
 * diff. Clicks on either kind of row go to the single AttachmentClickListener given at
 * construction, together with the model at that position.
 */
package com.symera.innomaint.asset.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.symera.innomaint.R;
import com.symera.innomaint.assist.AssetAssistHelper;
import com.symera.innomaint.assist.AssistHelper;
import com.symera.innomaint.databinding.AttachmentImageListItemBinding;
import com.symera.innomaint.databinding.AttachmentItemBinding;
import com.symera.innomaint.databinding.DetailsHeaderItemBinding;
import com.symera.innomaint.feature.attachment.model.AttachmentsModel;
import com.symera.innomaint.feature.attachment.model.diff.AttachmentDiffCallback;
import com.symera.innomaint.feature.utils.RingProgressBar;
import com.symera.innomaint.utils.database.DocTypeHelper;
import com.symera.innomaint.utils.image_utils.ImageUtils;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.ArrayList;
import java.util.Objects;

public final class AttachmentsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
        implements StickyRecyclerHeadersAdapter<AttachmentsAdapter.DetailsHeaderViewHolder> {

    /**
     * These are plain view-type codes that only need to differ from each other, since
     * onCreateViewHolder tests for the image code and treats any other value as a document row.
     */
    private int imageViewType = 1;
    private int documentViewType = 4;

    /**
     * The list is held by reference, not copied, so the clear and addAll in updateList also change
     * the list the caller passed in.
     */
    private final ArrayList<AttachmentsModel> attachments;
    private AttachmentClickListener listener;
    /**
     * Set in onCreateViewHolder(), not in onCreateHeaderViewHolder(). Header binding in onBindHeaderViewHolder() therefore needs at least one
     * row holder to exist first.
     */
    private Context context;

    public AttachmentsAdapter(@NotNull ArrayList<AttachmentsModel> assetDocList,
                               @NotNull AttachmentClickListener onItemClickListener) {
        this.attachments = assetDocList;
        this.listener = onItemClickListener;
    }

    /**
     * Header id of a row: its document type.
     */
    @Override
    public long getHeaderId(int i) {
        // The sticky-header library gives adjacent rows with the same id one shared header, so
        // rows of one type show a single header only when they sit next to each other; the id is
        // the type number itself.
        return this.attachments.get(i).getDocument_type();
    }

    /**
     * Binds the localized document type name to the header.
     */
    @Override
    public void onBindHeaderViewHolder(@NotNull DetailsHeaderViewHolder holder, int position) {
        Context ctx = this.context;
        TextView txtLabel = holder.getBinding().txtLabel;
        AssistHelper.Companion assistHelper = AssistHelper.companion;
        // The numeric document type is first turned into a name key by DocTypeHelper, and that key
        // is then passed through the localization helper before it is displayed.
        String docTypeName = DocTypeHelper.getValueByKey(ctx, this.attachments.get(position).getDocument_type());
        txtLabel.setText(assistHelper.getLocalizedString(ctx, docTypeName));
    }

    @NotNull
    @Override
    public DetailsHeaderViewHolder onCreateHeaderViewHolder(@Nullable ViewGroup parent) {
        // Fails fast with a NullPointerException when no parent is supplied, rather than inflating
        // the header without one.
        Objects.requireNonNull(parent);
        DetailsHeaderItemBinding detailsHeaderItemBinding = (DetailsHeaderItemBinding) DataBindingUtil.inflate(
                LayoutInflater.from(parent.getContext()), R.layout.details_header_item, parent, false);
        return this.new DetailsHeaderViewHolder(detailsHeaderItemBinding);
    }

    public final void updateList(@NotNull ArrayList<AttachmentsModel> list) {
        // The diff must be computed before the list is cleared, because the callback compares the
        // old contents still held in attachments with the new list. After the copy,
        // dispatchUpdatesTo sends specific insert, remove, move and change notifications instead
        // of a full refresh.
        DiffUtil.DiffResult result = DiffUtil.calculateDiff(new AttachmentDiffCallback(this.attachments, list));
        this.attachments.clear();
        this.attachments.addAll(list);
        result.dispatchUpdatesTo(this);
    }

    @Override
    public int getItemCount() {
        return this.attachments.size();
    }

    @Override
    public long getItemId(int position) {
        // Ids follow positions, so a row's id changes when rows before it are added or removed.
        return (long) position;
    }

    /**
     * Uses the image layout for .jpg and .png files and the document layout otherwise.
     */
    @Override
    public int getItemViewType(int position) {
        String filePath = this.attachments.get(position).getFile_path();
        // The file path wins when it is non-empty, and the internal storage path is checked
        // otherwise. If both are null or empty, temp stays empty and the row becomes a document
        // row.
        String temp = "";
        if (filePath != null && !"".equals(this.attachments.get(position).getFile_path())) {
            temp = Objects.requireNonNull(this.attachments.get(position).getFile_path());
        } else if (this.attachments.get(position).getInternal_storage_path() != null && !"".equals(this.attachments.get(position).getInternal_storage_path())) {
            temp = Objects.requireNonNull(this.attachments.get(position).getInternal_storage_path());
        }

        // The suffix test is case-sensitive: photo.jpg and scan.png give the image type, while
        // photo.JPG or photo.jpeg give the document type.
        return !temp.endsWith(".jpg") && !temp.endsWith(".png") ? this.documentViewType : this.imageViewType;
    }

    @Override
    public void onBindViewHolder(@NotNull RecyclerView.ViewHolder holder, int position) {
        // Document rows show the file name and one status widget. Every branch sets the visibility
        // of both the progress ring and the icon because holders are recycled, and a holder last
        // used for a pending row would otherwise keep its ring showing.
        if (holder instanceof InstallationDocViewHolder) {
            InstallationDocViewHolder docHolder = (InstallationDocViewHolder) holder;
            TextView txtFileName = docHolder.getBinding().txtFileName;
            txtFileName.setText(this.attachments.get(position).getFiles_name());
            AssetAssistHelper.Companion assistHelper = AssetAssistHelper.instance;
            View progressView;
            ImageView view;
            if (assistHelper.isPendingStatus(this.attachments.get(position).getDownloading_status())) {
                progressView = docHolder.getBinding().progressBar;
                progressView.setVisibility(View.VISIBLE);
                view = docHolder.getBinding().imgView;
                view.setVisibility(View.GONE);
                RingProgressBar progressBar = docHolder.getBinding().progressBar;
                // A pending count of 0 is drawn as 1 so the ring shows a sliver of progress; a
                // count of 40 is passed through unchanged.
                progressBar.setProgress(this.attachments.get(position).getProgress_count() == 0 ? 1 : this.attachments.get(position).getProgress_count());
            } else if (assistHelper.isAmcRequested(this.attachments.get(position).getInternal_storage_path(), this.attachments.get(position).getDownloading_status())) {
                docHolder.getBinding().imgView.setImageResource(R.drawable.ic_manual_view);
                view = docHolder.getBinding().imgView;
                view.setVisibility(View.VISIBLE);
                progressView = docHolder.getBinding().progressBar;
                progressView.setVisibility(View.GONE);
            } else {
                view = docHolder.getBinding().imgView;
                view.setVisibility(View.VISIBLE);
                progressView = docHolder.getBinding().progressBar;
                progressView.setVisibility(View.GONE);
                docHolder.getBinding().imgView.setImageResource(R.drawable.new_ic_download);
            }

        } else if (holder instanceof ImageViewHolder) {
            // Image rows only load the picture from files_location; the name and status fields
            // used by document rows are not shown here.
            ImageUtils.loadImage(this.attachments.get(position).getFiles_location(), ((ImageViewHolder) holder).getBinding().ivImage);
        }

    }

    @NotNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
        this.context = parent.getContext();
        if (viewType == this.imageViewType) {
            AttachmentImageListItemBinding imageListItemBinding = (AttachmentImageListItemBinding) DataBindingUtil.inflate(
                    LayoutInflater.from(parent.getContext()), R.layout.attachment_image_list_item, parent, false);
            return this.new ImageViewHolder(imageListItemBinding, this.listener);
        }

        AttachmentItemBinding installationDocListItemBinding = (AttachmentItemBinding) DataBindingUtil.inflate(
                LayoutInflater.from(parent.getContext()), R.layout.installation_doc_list_item, parent, false);
        return this.new InstallationDocViewHolder(installationDocListItemBinding, this.listener);
    }

    public final class DetailsHeaderViewHolder extends RecyclerView.ViewHolder {
        private final DetailsHeaderItemBinding binding;

        public DetailsHeaderViewHolder(@NotNull DetailsHeaderItemBinding detailsHeaderItemBinding) {
            super(detailsHeaderItemBinding.getRoot());
            this.binding = detailsHeaderItemBinding;
        }

        public final DetailsHeaderItemBinding getBinding() {
            return this.binding;
        }
    }

    /**
     * The holder is an inner class, not a static one, so onClick can read the adapter's current
     * attachments through AttachmentsAdapter.this.
     */
    public final class InstallationDocViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private AttachmentItemBinding binding;
        private final AttachmentClickListener listener;

        public InstallationDocViewHolder(@NotNull AttachmentItemBinding installationDocListItemBinding,
                                         @NotNull AttachmentClickListener listener) {
            super(installationDocListItemBinding.getRoot());
            this.binding = installationDocListItemBinding;
            this.listener = listener;

            // Only the container view triggers the click, and the holder itself is the handler.
            installationDocListItemBinding.container.setOnClickListener(this);
        }

        public final AttachmentItemBinding getBinding() {
            return this.binding;
        }

        @Override
        public void onClick(@NotNull View view) {
            int position = this.getAdapterPosition();
            // getAdapterPosition returns NO_POSITION while the row is being removed or the adapter
            // has pending changes; returning here avoids calling get(-1) on the list.
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            this.listener.onItemClick(view, AttachmentsAdapter.this.attachments.get(position));
        }
    }

    public final class ImageViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private final AttachmentImageListItemBinding binding;
        private final AttachmentClickListener listener;

        public ImageViewHolder(@NotNull AttachmentImageListItemBinding imageListItemBinding,
                               @NotNull AttachmentClickListener listener) {
            super(imageListItemBinding.getRoot());
            this.binding = imageListItemBinding;
            this.listener = listener;

            imageListItemBinding.container.setOnClickListener(this);
            ImageView icClose = imageListItemBinding.icClose;
            // The close icon is hidden once, at creation. onBindViewHolder never shows it, so it
            // stays hidden when holders are reused.
            icClose.setVisibility(View.GONE);
        }

        public final AttachmentImageListItemBinding getBinding() {
            return this.binding;
        }

        @Override
        public void onClick(@NotNull View view) {
            int position = this.getAdapterPosition();
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            this.listener.onItemClick(view, AttachmentsAdapter.this.attachments.get(position));
        }
    }

    /**
     * Receives the clicked view and the attachment at that row's adapter position.
     */
    public interface AttachmentClickListener {
        void onItemClick(@NotNull View view, @NotNull AttachmentsModel attachmentsModel);
    }
}
