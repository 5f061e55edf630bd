/*
 * Lays out asset attachments as image, video, audio or document rows, grouped under sticky headers
 * by document type. getItemViewType picks a row kind from the file extension of the path,
 * onCreateViewHolder inflates the matching layout, and onBindViewHolder dispatches on the holder
 * class to fill thumbnails, durations or download state. Every holder forwards taps on its
 * container to one OnAttachmentClickListener, passing the model at the holder's adapter position.
 * The list passed in is the adapter's own backing list, and updateList replaces its contents in
 * place after diffing so the RecyclerView receives fine-grained change events. Image and video
 * binding use the context that onCreateViewHolder stores.
 */
package com.symera.innomaint.feature.attachment.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.symera.innomaint.R;
import com.symera.innomaint.assist.AppHelper;
import com.symera.innomaint.assist.AssetAssistHelper;
import com.symera.innomaint.assist.AssistHelper;
import com.symera.innomaint.databinding.AttachmentAudioListItemBinding;
import com.symera.innomaint.databinding.AttachmentImageListItemBinding;
import com.symera.innomaint.databinding.AttachmentItemBinding;
import com.symera.innomaint.databinding.AttachmentVideoListItemBinding;
import com.symera.innomaint.databinding.DetailsHeaderItemBinding;
import com.symera.innomaint.feature.attachment.model.AttachmentsModel;
import com.symera.innomaint.feature.attachment.model.diff.AttachmentDiffCallback;
import com.symera.innomaint.feature.utils.RingProgressBar;
import com.symera.innomaint.utils.database.DocTypeHelper;
import com.symera.innomaint.utils.image_utils.ImageUtils;

import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter;

import kotlin.jvm.internal.Intrinsics;

import java.io.File;
import java.util.ArrayList;

public final class AttachmentListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements StickyRecyclerHeadersAdapter<AttachmentListAdapter.DetailsHeaderViewHolder> {

    /**
     * This is the single source for every position lookup. It is final but mutable: updateList
     * refills it in place, and getAttachmentList hands the same object to callers.
     */
    private final ArrayList<AttachmentsModel> attachmentList;
    private OnAttachmentClickListener onItemClickListener;
    private Context context;

    /**
     * The view type codes returned by getItemViewType and compared in onCreateViewHolder are set
     * once in the constructor to 1 through 4. TYPE_DOCUMENT is the fallback.
     */
    private int TYPE_IMAGE;

    private int TYPE_AUDIO;

    private int TYPE_VIDEO;

    private int TYPE_DOCUMENT;

    public AttachmentListAdapter(ArrayList<AttachmentsModel> attachmentList, OnAttachmentClickListener onItemClickListener) {
        super();
        // The list is kept by reference, not copied, so changes a caller makes appear only after
        // the RecyclerView is notified.
        this.attachmentList = attachmentList;
        this.onItemClickListener = onItemClickListener;
        this.TYPE_IMAGE = 1;
        this.TYPE_AUDIO = 2;
        this.TYPE_VIDEO = 3;
        this.TYPE_DOCUMENT = 4;
    }

    /**
     * Shows the file name and one of three states: a ring progress bar while the download status
     * is pending, a view icon when isAmcRequested holds for the stored path and status, and a
     * download icon otherwise. Each branch sets the visibility of both the bar and the icon,
     * because holders are recycled and may still show another row's state.
     */
    private final void bindInstallationDoc(InstallationDocViewHolder holder, int position) {
        TextView txtFileName = holder.getBinding().txtFileName;
        txtFileName.setText(this.attachmentList.get(position).getFiles_name());
        if (AssetAssistHelper.instance.isPendingStatus(this.attachmentList.get(position).getDownloading_status())) {
            View progressView = holder.getBinding().progressBar;
            progressView.setVisibility(View.VISIBLE);
            ImageView imgView = holder.getBinding().imgView;
            imgView.setVisibility(View.GONE);
            RingProgressBar progressBar = holder.getBinding().progressBar;
            // A progress count of 0 is shown as 1, so a pending download never displays 0. For
            // example, a count of 0 shows 1 and a count of 40 shows 40.
            progressBar.setProgress(this.attachmentList.get(position).getProgress_count() == 0 ? 1 : this.attachmentList.get(position).getProgress_count());
        } else if (AssetAssistHelper.instance.isAmcRequested(this.attachmentList.get(position).getInternal_storage_path(), this.attachmentList.get(position).getDownloading_status())) {
            ImageView imgView = holder.getBinding().imgView;
            imgView.setVisibility(View.VISIBLE);
            holder.getBinding().progressBar.setVisibility(View.GONE);
            holder.getBinding().imgView.setImageResource(R.drawable.ic_manual_view);
        } else {
            ImageView imgView = holder.getBinding().imgView;
            imgView.setVisibility(View.VISIBLE);
            holder.getBinding().progressBar.setVisibility(View.GONE);
            holder.getBinding().imgView.setImageResource(R.drawable.new_ic_download);
        }
    }

    /**
     * Loads the preview from file_path. When defaultIfEmpty yields "--", the path counts as
     * missing and the no-image drawable is set instead.
     */
    private final void bindImage(ImageViewHolder holder, int position) {
        File file;
        if (!Intrinsics.areEqual(AppHelper.Companion.defaultIfEmpty(this.attachmentList.get(position).getFile_path()), "--")) {
            String filePath = this.attachmentList.get(position).getFile_path();
            // A path that contains "http" or "https" goes through
            // ImageUtils.loadImage. Any other path is loaded by Glide as a local file.
            if (filePath.contains("http") || filePath.contains("https")) {
                ImageUtils.loadImage(this.attachmentList.get(position).getFile_path(), holder.getBinding().ivImage);
            } else {
                Context context = this.context;

                String path;
                file = new File((path = this.attachmentList.get(position).getFile_path()) != null ? path : "");
                Glide.with(context).load(file).into(holder.getBinding().ivImage);
            }
        } else {
            // Setting the placeholder explicitly also replaces any image left in a recycled
            // holder.
            holder.getBinding().ivImage.setImageResource(R.drawable.se_ic_no_img);
        }

    }

    /**
     * Chooses the video preview in this order. First comes thumb_image, loaded through ImageUtils
     * when it contains "http" or "https" and otherwise by Glide as a local file. Next comes
     * thumb_image_file_location, always loaded as a local file. Last is the no-image drawable. A
     * "--" result from defaultIfEmpty means that source is missing.
     */
    private final void bindVideo(VideoViewHolder holder, int position) {
        AppHelper.Utils appHelper = AppHelper.Companion;
        File file;
        if (!Intrinsics.areEqual(appHelper.defaultIfEmpty(this.attachmentList.get(position).getThumb_image()), "--")) {
            String thumbImage = this.attachmentList.get(position).getThumb_image();

            if (thumbImage.contains("http")) {
                ImageUtils.loadImage(this.attachmentList.get(position).getThumb_image(), holder.getBinding().ivVideo);
            } else {
                thumbImage = this.attachmentList.get(position).getThumb_image();

                if (thumbImage.contains("https")) {
                    ImageUtils.loadImage(this.attachmentList.get(position).getThumb_image(), holder.getBinding().ivVideo);
                } else {
                    Context context = this.context;

                    RequestManager requestManager = Glide.with(context);
                    String path;
                    file = new File((path = this.attachmentList.get(position).getThumb_image()) != null ? path : "");
                    requestManager.load(file).into(holder.getBinding().ivVideo);
                }
            }
        } else if (!Intrinsics.areEqual(appHelper.defaultIfEmpty(this.attachmentList.get(position).getThumb_image_file_location()), "--")) {
            Context context = this.context;

            RequestManager requestManager = Glide.with(context);
            String location;
            // A null location becomes an empty path so the File constructor never receives null.
            file = new File((location = this.attachmentList.get(position).getThumb_image_file_location()) != null ? location : "");
            requestManager.load(file).into(holder.getBinding().ivVideo);
        } else {
            holder.getBinding().ivVideo.setImageResource(R.drawable.se_ic_no_img);
        }

    }

    // Header id: attachments are grouped under a header per document type.
    @Override
    public long getHeaderId(int position) {
        // The sticky header library starts a new header wherever this id differs between
        // neighbouring rows. Attachments of one type therefore need to be adjacent in the list to
        // appear under a single header.
        return (long)(this.attachmentList.get(position)).getDocument_type();
    }

    public final ArrayList<AttachmentsModel> getAttachmentList() {
        return this.attachmentList;
    }

    // Binds the header label for the document type of the given position.
    @Override
    public void onBindHeaderViewHolder(DetailsHeaderViewHolder holder, int position) {
        AssistHelper.Companion assistHelper = AssistHelper.companion;
        Context context = this.context;

        TextView txtLabel = holder.getBinding().txtLabel;
        String label;
        // Document type 0 has its own label key. Any other type is first mapped by DocTypeHelper
        // to a key, and that key is then localized.
        if ((this.attachmentList.get(position)).getDocument_type() == 0) {
            label = assistHelper.getLocalizedString(context, "ASSIST_ISSUE");
        } else {
            assistHelper = AssistHelper.companion;

            String docTypeKey = DocTypeHelper.getValueByKey(context, (this.attachmentList.get(position)).getDocument_type());
            label = assistHelper.getLocalizedString(context, docTypeKey);
        }

        txtLabel.setText((CharSequence)label);
    }

    // Creates the header view holder.
    @Override
    public AttachmentListAdapter.DetailsHeaderViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        DetailsHeaderItemBinding detailsHeaderItemBinding = (DetailsHeaderItemBinding)DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.details_header_item, parent, false);
        return new DetailsHeaderViewHolder(detailsHeaderItemBinding);
    }

    @Override
    public int getItemCount() {
        return this.attachmentList.size();
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so they name a slot rather than an attachment and shift when
        // rows are inserted or removed.
        return (long)position;
    }

    // The view type is chosen from the file extension of the attachment path.
    @Override
    public int getItemViewType(int position) {
        // file_path wins whenever it is non-null and non-empty. internal_storage_path is used only
        // otherwise, and with neither set the empty string falls through to TYPE_DOCUMENT.
        String val = "";
        if (this.attachmentList.get(position).getFile_path() != null && !Intrinsics.areEqual(this.attachmentList.get(position).getFile_path(), "")) {
            val = this.attachmentList.get(position).getFile_path();
        } else if (this.attachmentList.get(position).getInternal_storage_path() != null && !Intrinsics.areEqual(this.attachmentList.get(position).getInternal_storage_path(), "")) {
            val = this.attachmentList.get(position).getInternal_storage_path();
        }

        int type = this.TYPE_DOCUMENT;
        // The checks are case-sensitive substring matches in this order. For example,
        // "clip.m4a.mp4" becomes audio, "photo.png" becomes image, and "IMG.JPG" or "manual.pdf"
        // becomes TYPE_DOCUMENT.
        if (val.contains(".m4a")) {
            type = this.TYPE_AUDIO;
        } else if (val.contains(".mp4") || val.contains(".3gp")) {
            type = this.TYPE_VIDEO;
        } else if (val.contains(".jpg") || val.contains(".png")) {
            type = this.TYPE_IMAGE;
        }

        return type;
    }

    public final void updateList(ArrayList<AttachmentsModel> list) {
        // calculateDiff finishes before the clear, so the old contents are compared before they
        // are replaced. list must not be the same object as attachmentList, or clear would empty
        // it before addAll copies from it.
        DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new AttachmentDiffCallback(this.attachmentList, list));
        this.attachmentList.clear();
        this.attachmentList.addAll(list);
        // Dispatching after the data swap keeps the adapter's contents consistent with the insert,
        // remove, move and change events the RecyclerView receives.
        diffResult.dispatchUpdatesTo(this);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Dispatch is by holder class rather than by view type. Audio rows only get their duration
        // text, and document rows go through bindInstallationDoc.
        if (holder instanceof InstallationDocViewHolder) {
            this.bindInstallationDoc((InstallationDocViewHolder)holder, position);
        } else if (holder instanceof AudioViewHolder) {
            TextView txtDuration = ((AudioViewHolder)holder).getBinding().txtDuration;
            txtDuration.setText(this.attachmentList.get(position).getFile_duration());
        } else if (holder instanceof ImageViewHolder) {
            this.bindImage((ImageViewHolder)holder, position);
        } else if (holder instanceof VideoViewHolder) {
            this.bindVideo((VideoViewHolder)holder, position);
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // bindImage and bindVideo pass this stored context to Glide.with, so binding depends on at
        // least one holder having been created.
        this.context = parent.getContext();
        Object viewHolder;
        AttachmentAudioListItemBinding audioListItemBinding;
        OnAttachmentClickListener listener;
        if (viewType == this.TYPE_AUDIO) {
            audioListItemBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.attachment_audio_list_item, parent, false);
            listener = this.onItemClickListener;
            viewHolder = new AudioViewHolder(audioListItemBinding, listener);
        } else if (viewType == this.TYPE_IMAGE) {
            AttachmentImageListItemBinding imageListItemBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.attachment_image_list_item, parent, false);
            listener = this.onItemClickListener;
            viewHolder = new ImageViewHolder(imageListItemBinding, listener);
        } else if (viewType == this.TYPE_VIDEO) {
            AttachmentVideoListItemBinding videoListItemBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.attachment_video_list_item, parent, false);
            listener = this.onItemClickListener;
            viewHolder = new VideoViewHolder(videoListItemBinding, listener);
        } else {
            // Any view type other than audio, image or video, including TYPE_DOCUMENT, gets the
            // installation document row.
            AttachmentItemBinding installationDocListItemBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.installation_doc_list_item, parent, false);
            listener = this.onItemClickListener;
            viewHolder = new InstallationDocViewHolder(installationDocListItemBinding, listener);
        }

        return (RecyclerView.ViewHolder)viewHolder;
    }

    public interface OnAttachmentClickListener {
        /**
         * Called with the tapped container and the model found at the holder's adapter position at
         * click time.
         */
        void onItemClick(View view, AttachmentsModel attachment);
    }

    public final class AudioViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private final AttachmentAudioListItemBinding binding;
        private final OnAttachmentClickListener listener;

        public final AttachmentAudioListItemBinding getBinding() {
            return this.binding;
        }

        @Override
        public void onClick(View view) {
            OnAttachmentClickListener clickListener = this.listener;
            int position = this.getAdapterPosition();
            // getAdapterPosition returns NO_POSITION while a row is being removed or before a
            // pending layout pass. Such taps are dropped so the list is never indexed with -1.
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            Object item = AttachmentListAdapter.this.attachmentList.get(position);
            clickListener.onItemClick(view, (AttachmentsModel)item);
        }

        public AudioViewHolder(AttachmentAudioListItemBinding audioListItemBinding, OnAttachmentClickListener listener) {
            super(audioListItemBinding.getRoot());

            this.binding = audioListItemBinding;
            this.listener = listener;
            audioListItemBinding.container.setOnClickListener(this);
            ImageView icClose = audioListItemBinding.icClose;
            // The close icon is hidden once at creation and nothing in this adapter shows it
            // again, so recycled audio rows keep it hidden.
            icClose.setVisibility(View.GONE);
        }
    }

    public final class ImageViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private final AttachmentImageListItemBinding binding;
        private final OnAttachmentClickListener listener;

        public final AttachmentImageListItemBinding getBinding() {
            return this.binding;
        }

        @Override
        public void onClick(View view) {
            OnAttachmentClickListener clickListener = this.listener;
            int position = this.getAdapterPosition();
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            Object item = AttachmentListAdapter.this.attachmentList.get(position);
            clickListener.onItemClick(view, (AttachmentsModel)item);
        }

        public ImageViewHolder(AttachmentImageListItemBinding imageListItemBinding, OnAttachmentClickListener listener) {
            super(imageListItemBinding.getRoot());
            this.binding = imageListItemBinding;
            this.listener = listener;
            imageListItemBinding.container.setOnClickListener(this);
            ImageView icClose = imageListItemBinding.icClose;
            // As with audio rows, the close icon is hidden for the holder's whole life, and only
            // container taps reach the listener.
            icClose.setVisibility(View.GONE);
        }
    }

    public final class VideoViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private final AttachmentVideoListItemBinding binding;
        private final OnAttachmentClickListener listener;

        public final AttachmentVideoListItemBinding getBinding() {
            return this.binding;
        }

        @Override
        public void onClick(View view) {
            OnAttachmentClickListener clickListener = this.listener;
            int position = this.getAdapterPosition();
            // Same guard as the other holders: a tap on a row without a valid adapter position is
            // ignored.
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            Object item = AttachmentListAdapter.this.attachmentList.get(position);
            clickListener.onItemClick(view, (AttachmentsModel)item);
        }

        public VideoViewHolder(AttachmentVideoListItemBinding videoListItemBinding, OnAttachmentClickListener listener) {
            super(videoListItemBinding.getRoot());

            this.binding = videoListItemBinding;
            this.listener = listener;
            videoListItemBinding.container.setOnClickListener(this);
            ImageView icClose = videoListItemBinding.icClose;
            // The close icon stays hidden for every video row this holder ever binds.
            icClose.setVisibility(View.GONE);
        }
    }

    public final class InstallationDocViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private AttachmentItemBinding binding;
        private final OnAttachmentClickListener listener;

        public final AttachmentItemBinding getBinding() {
            return this.binding;
        }

        @Override
        public void onClick(View view) {
            // Taps on document rows go to the same listener as the media rows, so the receiver
            // tells them apart from the model, not from the callback.
            OnAttachmentClickListener clickListener = this.listener;
            int position = this.getAdapterPosition();
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            Object item = AttachmentListAdapter.this.attachmentList.get(position);
            clickListener.onItemClick(view, (AttachmentsModel)item);
        }

        public InstallationDocViewHolder(AttachmentItemBinding installationDocListItemBinding, OnAttachmentClickListener listener) {
            super(installationDocListItemBinding.getRoot());

            this.binding = installationDocListItemBinding;
            this.listener = listener;
            // Unlike the media holders, this one hides nothing. Only the container click is wired.
            installationDocListItemBinding.container.setOnClickListener(this);
        }
    }

    /**
     * Holds the label binding that onBindHeaderViewHolder fills with the localized document type
     * name.
     */
    public final class DetailsHeaderViewHolder extends RecyclerView.ViewHolder {
        private final DetailsHeaderItemBinding binding;

        public final DetailsHeaderItemBinding getBinding() {
            return this.binding;
        }

        public DetailsHeaderViewHolder(DetailsHeaderItemBinding detailsHeaderItemBinding) {
            super(detailsHeaderItemBinding.getRoot());

            this.binding = detailsHeaderItemBinding;
        }
    }
}
