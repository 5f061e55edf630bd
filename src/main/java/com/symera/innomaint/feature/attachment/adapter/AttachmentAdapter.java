/*
 * Shows a list of attachments in a RecyclerView, with four row layouts (audio, image, video,
 * document) chosen from the file extension of each item's stored path. getItemViewType picks a
 * type code, onCreateViewHolder inflates the matching data-binding layout and wraps it in one of
 * the nested holders, and onBindViewHolder fills in the duration text or loads a picture with
 * Glide. Each holder sends taps on its row container and on one more control to the single
 * OnItemClickListener given to the constructor, with the adapter position and the tapped view. The
 * item list is the caller's own list object, which updateAttachments empties and refills in place.
 */
package com.symera.innomaint.feature.attachment.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.symera.innomaint.R;
import com.symera.innomaint.databinding.AttachmentAudioListItemBinding;
import com.symera.innomaint.databinding.AttachmentImageListItemBinding;
import com.symera.innomaint.databinding.AttachmentDocListItemBinding;
import com.symera.innomaint.databinding.AttachmentVideoListItemBinding;
import com.symera.innomaint.feature.attachment.model.AttachmentsModel;
import com.symera.innomaint.feature.attachment.model.diff.AttachmentDiffCallback;

import java.io.File;
import java.util.ArrayList;

public final class AttachmentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Type codes returned by getItemViewType and matched in onCreateViewHolder: 1 image, 2 audio,
     * 3 video, 4 document. They are set only in the constructor, and the four values must stay
     * distinct for the branches to tell rows apart.
     */
    private int imageType;
    private int audioType;
    private int videoType;
    private int docType;
    /**
     * Held by reference, not copied, so the caller's list is what the rows show and what
     * updateAttachments later clears and refills.
     */
    private ArrayList<AttachmentsModel> attachments;
    private OnItemClickListener listener;
    /**
     * Taken from the parent in onCreateViewHolder and used by onBindViewHolder for Glide.
     * RecyclerView creates a holder before it binds one, so the field is set by the time any bind
     * runs.
     */
    private Context context;

    public AttachmentAdapter(ArrayList<AttachmentsModel> attachmentsModel, OnItemClickListener onItemClickListener) {

        super();
        this.imageType = 1;
        this.audioType = 2;
        this.videoType = 3;
        this.docType = 4;
        this.attachments = attachmentsModel;
        this.listener = onItemClickListener;
    }

    public final void updateAttachments(ArrayList<AttachmentsModel> attachmentsModel) {

        // The diff has to be computed here, while this.attachments still holds the old items,
        // because calculateDiff reads both lists during the call. Clearing first would compare an
        // empty list with the new one.
        DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new AttachmentDiffCallback(this.attachments, attachmentsModel));
        // Clear and addAll replace the contents but keep the same list object, so the list the
        // caller passed to the constructor sees the new items too.
        this.attachments.clear();
        this.attachments.addAll(attachmentsModel);
        // Dispatching only after the list is refilled means that when RecyclerView reacts to the
        // insert, remove and change notices, getItemCount and onBindViewHolder already read the
        // new data.
        diffResult.dispatchUpdatesTo(this);
    }

    @Override
    public int getItemCount() {
        return this.attachments.size();
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        Context parentContext = parent.getContext();
        this.context = parentContext;
        RecyclerView.ViewHolder viewHolder;

        // The final else covers every viewType not matched here. getItemViewType returns only 1 to
        // 4, so that branch is reached for videoType (3).
        if (viewType == audioType) {
            // attachToParent is false because RecyclerView attaches the row itself; the parent is
            // passed only so the layout params resolve against it.
            AttachmentAudioListItemBinding audioListItemBinding = DataBindingUtil.inflate(
                    LayoutInflater.from(parent.getContext()),
                    R.layout.attachment_audio_list_item,
                    parent,
                    false
            );

            OnItemClickListener audioListener = this.listener;
            viewHolder = new AudioViewHolder(audioListItemBinding, audioListener);
        } else if (viewType == imageType) {
            AttachmentImageListItemBinding imageListItemBinding = DataBindingUtil.inflate(
                    LayoutInflater.from(parent.getContext()),
                    R.layout.attachment_image_list_item,
                    parent,
                    false
            );

            OnItemClickListener imageListener = this.listener;
            viewHolder = new ImageViewHolder(imageListItemBinding, imageListener);
        } else if (viewType == docType) {
            AttachmentDocListItemBinding docListItemBinding = DataBindingUtil.inflate(
                    LayoutInflater.from(parent.getContext()),
                    R.layout.attachment_document_list_item,
                    parent, false
            );

            OnItemClickListener docListener = this.listener;
            viewHolder = new DocViewHolder(docListItemBinding, docListener);
        } else {
            AttachmentVideoListItemBinding videoListItemBinding = DataBindingUtil.inflate(
                    LayoutInflater.from(parent.getContext()),
                    R.layout.attachment_video_list_item,
                    parent, false
            );

            OnItemClickListener videoListener = this.listener;
            viewHolder = new VideoViewHolder(videoListItemBinding, videoListener);
        }

        return viewHolder;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // Holders are told apart by class, not by view type. A DocViewHolder matches none of the
        // branches, so document rows get no per-item data.
        if (holder instanceof AudioViewHolder) {
            TextView durationText = ((AudioViewHolder) holder).getBinding().txtDuration;
            durationText.setText(this.attachments.get(position).getFile_duration());
        } else if (holder instanceof ImageViewHolder) {
            // A null path is swapped for an empty string before building the File, since the File
            // constructor throws NullPointerException on null.
            String imagePath = attachments.get(position).getInternal_storage_path();
            Glide.with(this.context)
                    .load(new File(imagePath != null ? imagePath : ""))
                    .into(((ImageViewHolder) holder).getBinding().ivImage
                    );
        } else if (holder instanceof VideoViewHolder) {
            // Video rows show the stored thumbnail image rather than the video file, with the same
            // null guard as images.
            String thumbImage = attachments.get(position).getThumb_image();
            Glide.with(this.context)
                    .load(new File(thumbImage != null ? thumbImage : ""))
                    .into((((VideoViewHolder) holder).getBinding().ivVideo)
                    );
        }

    }

    // The view type follows the extension of the stored file; anything unknown is shown as an image.
    @Override
    public int getItemViewType(int position) {
        // The checks run in order on the stored path using case-sensitive endsWith. For example
        // "a/report.docx" fails ".doc", matches ".docx" and gives 4; "clip.3gp" gives 3;
        // "clip.MP4" matches nothing and gives 1 (image).
        return attachments.get(position).getInternal_storage_path().endsWith(".m4a") ? this.audioType : (attachments.get(position).getInternal_storage_path().endsWith(".mp4") ? this.videoType : (attachments.get(position).getInternal_storage_path().endsWith(".3gp") ? this.videoType : (attachments.get(position).getInternal_storage_path().endsWith(".pdf") ? this.docType : (attachments.get(position).getInternal_storage_path().endsWith(".doc") ? this.docType : (attachments.get(position).getInternal_storage_path().endsWith(".docx") ? this.docType : (attachments.get(position).getInternal_storage_path().endsWith(".xls") ? this.docType : (attachments.get(position).getInternal_storage_path().endsWith(".xlsx") ? this.docType : this.imageType)))))));
    }


    /**
     * Exposes its binding so onBindViewHolder can set txtDuration, and routes taps on both
     * container and icClose to the listener.
     */
    public final class AudioViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private final AttachmentAudioListItemBinding binding;
        private final OnItemClickListener listener;

        public final AttachmentAudioListItemBinding getBinding() {
            return this.binding;
        }

        public AudioViewHolder(AttachmentAudioListItemBinding audioListItemBinding, OnItemClickListener listener) {
            super(audioListItemBinding.getRoot());
            this.binding = audioListItemBinding;
            this.listener = listener;
            this.binding.container.setOnClickListener(this);
            this.binding.icClose.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // getAdapterPosition returns RecyclerView.NO_POSITION (-1) if the row is removed
            // before the tap is handled, so the listener can receive -1. The view argument tells
            // it whether the container or icClose was tapped.
            this.listener.onItemClick(this.getAdapterPosition(), view);
        }
    }

    /**
     * Exposes ivImage to onBindViewHolder for the Glide load, and routes taps on container and
     * icClose to the listener.
     */
    public final class ImageViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private final AttachmentImageListItemBinding binding;
        private final OnItemClickListener listener;

        public final AttachmentImageListItemBinding getBinding() {
            return this.binding;
        }

        public ImageViewHolder(AttachmentImageListItemBinding imageListItemBinding, OnItemClickListener listener) {
            super(imageListItemBinding.getRoot());
            this.binding = imageListItemBinding;
            this.listener = listener;
            this.binding.container.setOnClickListener(this);
            this.binding.icClose.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            this.listener.onItemClick(this.getAdapterPosition(), view);
        }
    }

    /**
     * Exposes ivVideo so onBindViewHolder can load the thumbnail into it, and routes taps on
     * container and icClose to the listener.
     */
    public final class VideoViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private final AttachmentVideoListItemBinding binding;
        private final OnItemClickListener listener;

        public final AttachmentVideoListItemBinding getBinding() {
            return this.binding;
        }

        public VideoViewHolder(AttachmentVideoListItemBinding videoListItemBinding, OnItemClickListener listener) {
            super(videoListItemBinding.getRoot());
            this.binding = videoListItemBinding;
            this.listener = listener;
            this.binding.container.setOnClickListener(this);
            this.binding.icClose.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            this.listener.onItemClick(this.getAdapterPosition(), view);
        }
    }

    /**
     * Keeps no binding because onBindViewHolder sets nothing on document rows. Taps come from the
     * container and the image view.
     */
    public final class DocViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private final OnItemClickListener listener;

        public DocViewHolder(AttachmentDocListItemBinding attachmentDocListItemBinding, OnItemClickListener listener) {
            super(attachmentDocListItemBinding.getRoot());
            this.listener = listener;
            attachmentDocListItemBinding.container.setOnClickListener(this);
            attachmentDocListItemBinding.image.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            this.listener.onItemClick(this.getAdapterPosition(), view);
        }
    }

    /**
     * One callback shared by all four holder types. The receiver tells actions apart by the
     * position and by which view was tapped.
     */
    public interface OnItemClickListener {
        void onItemClick(int position, View view);
    }
}
