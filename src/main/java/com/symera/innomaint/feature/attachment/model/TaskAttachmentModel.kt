/*
 * Parcels one task attachment as six nullable strings followed by file_type and is_before. The
 * secondary constructor reads the values in the same order that writeToParcel writes them, and
 * CREATOR builds instances through that constructor.
 */
package com.symera.innomaint.feature.attachment.model

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class TaskAttachmentModel (
    var id: String?,
    var item_files_location: String?,
    var item_files_name: String?,
    var item_files_size: String?,
    var item_files_duration: String?,
    var thumb_image: String?,
    var file_type: Int = 0,
    var is_before: Int = 0
):Parcelable {
    /**
     * Reads by position, so any field added to or reordered in writeToParcel must change here too;
     * null strings come back as null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readInt()) {
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(item_files_location)
        parcel.writeString(item_files_name)
        parcel.writeString(item_files_size)
        parcel.writeString(item_files_duration)
        parcel.writeString(thumb_image)
        parcel.writeInt(file_type)
        parcel.writeInt(is_before)
    }

    /**
     * Named CREATOR, as Android requires of a Parcelable, so the runtime can find it to rebuild
     * instances.
     */
    companion object CREATOR : Parcelable.Creator<TaskAttachmentModel> {
        override fun createFromParcel(parcel: Parcel): TaskAttachmentModel {
            return TaskAttachmentModel(parcel)
        }

        override fun newArray(size: Int): Array<TaskAttachmentModel?> {
            return arrayOfNulls(size)
        }
    }
}
