/*
 * Shows attachments in a RecyclerView using the same extension-based type codes, diff-based update
 * and Glide loading as AttachmentAdapter, but inflating the horizontal row layouts. Audio rows use
 * an ImageTextRowBinding and show the duration in its label. Each holder sends taps on its
 * container and its image view to this class's own OnItemClickListener through onItemClick2, so a
 * listener written for the other adapter's interface does not fit here. The audio, image and
 * document holders report getLayoutPosition, while the video holder reports getAdapterPosition.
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
import com.symera.innomaint.databinding.AttachmentDocHorizontalListItemBinding;
import com.symera.innomaint.databinding.AttachmentImageHorizontalListItemBinding;
import com.symera.innomaint.databinding.AttachmentVideoHorizontalListItemBinding;
import com.symera.innomaint.databinding.ImageTextRowBinding;
import com.symera.innomaint.feature.attachment.model.AttachmentsModel;
import com.symera.innomaint.feature.attachment.model.diff.AttachmentDiffCallback;

import java.io.File;
import java.util.ArrayList;

public final class HorizontalAttachmentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The same 1 image, 2 audio, 3 video, 4 document codes as the vertical adapter. They link
     * getItemViewType to onCreateViewHolder and must stay distinct.
     */
    private int imageType;
    private int audioType;
    private int videoType;
    private int docType;
    /**
     * The caller's list object, shared rather than copied, and mutated in place by
     * updateAttachments.
     */
    private ArrayList<AttachmentsModel> attachments;
    private OnItemClickListener listener;
    /**
     * Set on each onCreateViewHolder call and read by Glide in onBindViewHolder, which
     * RecyclerView only calls on holders it has already created.
     */
    private Context context;

    public HorizontalAttachmentAdapter(ArrayList<AttachmentsModel> attachmentsModel, OnItemClickListener onItemClickListener) {

        super();
        this.imageType = 1;
        this.audioType = 2;
        this.videoType = 3;
        this.docType = 4;
        this.attachments = attachmentsModel;
        this.listener = onItemClickListener;
    }

    public final void updateAttachments(ArrayList<AttachmentsModel> attachmentsModel) {

        // calculateDiff walks both lists synchronously, so it must finish before the old items are
        // cleared out of this.attachments.
        DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new AttachmentDiffCallback(this.attachments, attachmentsModel));
        this.attachments.clear();
        // Refilling the existing list, rather than assigning the new one, keeps the caller's
        // reference in step with what is displayed.
        this.attachments.addAll(attachmentsModel);
        // Sends the computed inserts, moves and changes to RecyclerView after the data is in
        // place, so rebinding reads the new items.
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

        // Any viewType other than audio, image or document ends in the video branch. With codes 1
        // to 4 from getItemViewType, that is videoType (3).
        if (viewType == audioType) {
            // The binding is typed as ImageTextRowBinding even though the layout is
            // attachment_audio_horizontal_list_item. The holder and bind code rely on its
            // container, image and label views.
            ImageTextRowBinding audioListItemBinding = DataBindingUtil.inflate(
                    LayoutInflater.from(parent.getContext()),
                    R.layout.attachment_audio_horizontal_list_item,
                    parent,
                    false
            );

            OnItemClickListener audioListener = this.listener;
            viewHolder = new AudioViewHolder(audioListItemBinding, audioListener);
        } else if (viewType == imageType) {
            AttachmentImageHorizontalListItemBinding imageListItemBinding = DataBindingUtil.inflate(
                    LayoutInflater.from(parent.getContext()),
                    R.layout.attachment_image_horizontal_list_item,

                    parent,
                    false
            );

            OnItemClickListener imageListener = this.listener;
            viewHolder = new ImageViewHolder(imageListItemBinding, imageListener);
        } else if (viewType == docType) {
            AttachmentDocHorizontalListItemBinding docListItemBinding = DataBindingUtil.inflate(
                    LayoutInflater.from(parent.getContext()),
                    R.layout.attachment_document_horizontal_list_item,
                    parent, false
            );

            OnItemClickListener docListener = this.listener;
            viewHolder = new DocViewHolder(docListItemBinding, docListener);
        } else {
            AttachmentVideoHorizontalListItemBinding videoListItemBinding = DataBindingUtil.inflate(
                    LayoutInflater.from(parent.getContext()),
                    R.layout.attachment_video_horizontal_list_item,
                    parent, false
            );

            OnItemClickListener videoListener = this.listener;
            viewHolder = new VideoViewHolder(videoListItemBinding, videoListener);
        }

        return viewHolder;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // Matching by holder class means a DocViewHolder falls through every branch and its row
        // shows only what its layout holds.
        if (holder instanceof AudioViewHolder) {
            TextView durationText = ((AudioViewHolder) holder).getBinding().label;
            // Duration text goes into the label view here, where the vertical adapter uses
            // txtDuration.
            durationText.setText(this.attachments.get(position).getFile_duration());
        } else if (holder instanceof ImageViewHolder) {
            // Null is replaced by an empty string because new File(null) throws
            // NullPointerException.
            String imagePath = attachments.get(position).getInternal_storage_path();
            Glide.with(this.context)
                    .load(new File(imagePath != null ? imagePath : ""))
                    .into(((ImageViewHolder) holder).getBinding().ivImage
                    );
        } else if (holder instanceof VideoViewHolder) {
            // Video rows load the stored thumbnail path, guarded against null the same way as
            // image paths.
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
        // Evaluated top to bottom with case-sensitive endsWith. For example "note.m4a" gives 2,
        // "sheet.xlsx" fails ".xls" and matches ".xlsx" giving 4, and "voice.M4A" matches nothing
        // and gives 1.
        return attachments.get(position).getInternal_storage_path().endsWith(".m4a") ? this.audioType : (attachments.get(position).getInternal_storage_path().endsWith(".mp4") ? this.videoType : (attachments.get(position).getInternal_storage_path().endsWith(".3gp") ? this.videoType : (attachments.get(position).getInternal_storage_path().endsWith(".pdf") ? this.docType : (attachments.get(position).getInternal_storage_path().endsWith(".doc") ? this.docType : (attachments.get(position).getInternal_storage_path().endsWith(".docx") ? this.docType : (attachments.get(position).getInternal_storage_path().endsWith(".xls") ? this.docType : (attachments.get(position).getInternal_storage_path().endsWith(".xlsx") ? this.docType : this.imageType)))))));
    }


    /**
     * Audio row holder over an ImageTextRowBinding. Taps on the container and the image view both
     * go to onItemClick2.
     */
    public final class AudioViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private final ImageTextRowBinding binding;
        private final OnItemClickListener listener;

        public final ImageTextRowBinding getBinding() {
            return this.binding;
        }

        public AudioViewHolder(ImageTextRowBinding audioListItemBinding, OnItemClickListener listener) {
            super(audioListItemBinding.getRoot());
            this.binding = audioListItemBinding;
            this.listener = listener;
            this.binding.container.setOnClickListener(this);
            this.binding.image.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // getLayoutPosition gives the position as of the last layout pass. It can differ from
            // the adapter position while updates dispatched by updateAttachments are still
            // pending.
            this.listener.onItemClick2(this.getLayoutPosition(), view);
        }
    }

    /**
     * Exposes ivImage for the Glide load in onBindViewHolder. Container and image taps are
     * forwarded with the layout position.
     */
    public final class ImageViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private final AttachmentImageHorizontalListItemBinding binding;
        private final OnItemClickListener listener;

        public final AttachmentImageHorizontalListItemBinding getBinding() {
            return this.binding;
        }

        public ImageViewHolder(AttachmentImageHorizontalListItemBinding imageListItemBinding, OnItemClickListener listener) {
            super(imageListItemBinding.getRoot());
            this.binding = imageListItemBinding;
            this.listener = listener;
            this.binding.container.setOnClickListener(this);
            this.binding.image.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            this.listener.onItemClick2(this.getLayoutPosition(), view);
        }
    }

    /**
     * Exposes ivVideo for the thumbnail load. Unlike the other three holders, it reports taps with
     * the adapter position.
     */
    public final class VideoViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private final AttachmentVideoHorizontalListItemBinding binding;
        private final OnItemClickListener listener;

        public final AttachmentVideoHorizontalListItemBinding getBinding() {
            return this.binding;
        }

        public VideoViewHolder(AttachmentVideoHorizontalListItemBinding videoListItemBinding, OnItemClickListener listener) {
            super(videoListItemBinding.getRoot());
            this.binding = videoListItemBinding;
            this.listener = listener;
            this.binding.container.setOnClickListener(this);
            this.binding.image.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // getAdapterPosition reflects pending updates and returns RecyclerView.NO_POSITION
            // (-1) for a row being removed, so the listener can receive -1 here.
            this.listener.onItemClick2(this.getAdapterPosition(), view);
        }
    }

    /**
     * Stores no binding since document rows receive no per-item data. Container and image taps are
     * forwarded with the layout position.
     */
    public final class DocViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private final OnItemClickListener listener;

        public DocViewHolder(AttachmentDocHorizontalListItemBinding attachmentDocListItemBinding, OnItemClickListener listener) {
            super(attachmentDocListItemBinding.getRoot());
            this.listener = listener;
            attachmentDocListItemBinding.container.setOnClickListener(this);
            attachmentDocListItemBinding.image.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            this.listener.onItemClick2(this.getLayoutPosition(), view);
        }
    }

    /**
     * A separate interface from AttachmentAdapter.OnItemClickListener, with the method named
     * onItemClick2, so one class can implement both and tell which list a tap came from.
     */
    public interface OnItemClickListener {
        void onItemClick2(int position, View view);
    }
}
