/*
 * Supplies DiffUtil with the rules for comparing two snapshots of attachment rows, so a
 * RecyclerView adapter applies only the changes between them. DiffUtil first asks areItemsTheSame
 * for each pair, and calls areContentsTheSame only for pairs it matched; both methods index
 * straight into the two lists kept here.
 */
package com.symera.innomaint.feature.attachment.model.diff;

import androidx.recyclerview.widget.DiffUtil;

import com.symera.innomaint.feature.attachment.model.AttachmentsModel;

import java.util.List;
import java.util.Objects;

public final class AttachmentDiffCallback extends DiffUtil.Callback {
    private final List<AttachmentsModel> oldList;
    private final List<AttachmentsModel> newList;

    public AttachmentDiffCallback(List<AttachmentsModel> attachmentModelOldList, List<AttachmentsModel> attachmentModelNewList) {
        this.oldList = attachmentModelOldList;
        this.newList = attachmentModelNewList;
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        return Objects.equals(this.oldList.get(oldItemPosition), this.newList.get(newItemPosition));
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        return this.oldList.get(oldItemPosition).getProgress_count() == this.newList.get(newItemPosition).getProgress_count() && Objects.equals(this.oldList.get(oldItemPosition).getFile_path(), this.newList.get(newItemPosition).getFile_path()) && Objects.equals(this.oldList.get(oldItemPosition).getThumb_image(), this.newList.get(newItemPosition).getThumb_image()) && this.oldList.get(oldItemPosition).getDownloading_status() == this.newList.get(newItemPosition).getDownloading_status() && Objects.equals(this.oldList.get(oldItemPosition).getInternal_storage_path(), this.newList.get(newItemPosition).getInternal_storage_path());
    }

    @Override
    public Object getChangePayload(int oldItemPosition, int newItemPosition) {
        return super.getChangePayload(oldItemPosition, newItemPosition);
    }

    @Override
    public int getNewListSize() {
        return this.newList.size();
    }

    @Override
    public int getOldListSize() {
        return this.oldList.size();
    }
}
