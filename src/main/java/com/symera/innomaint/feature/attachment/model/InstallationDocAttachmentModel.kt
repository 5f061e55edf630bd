/*
 * Carries an issue type, a document type and a list of AttachmentsModel across a Parcel.
 * writeToParcel writes the two fields, then the list size, then each item through its own
 * writeToParcel. createFromParcel reads them back in that same order.
 */
package com.symera.innomaint.feature.attachment.model

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class InstallationDocAttachmentModel(
    var issue_type: String = "",
    var documentyType: Int = 0,
    var attachmentList: ArrayList<AttachmentsModel>
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(issue_type)
        dest.writeInt(documentyType)
        // The count tells the reader how many nested records follow; a list of 3 writes 3 here,
        // then three records.
        dest.writeInt(attachmentList.size)
        attachmentList.forEach {
            it.writeToParcel(dest, 0)
        }
    }

    companion object CREATOR : Parcelable.Creator<InstallationDocAttachmentModel> {
        override fun createFromParcel(parcel: Parcel): InstallationDocAttachmentModel {
            val string_issue_type = parcel.readString() ?: ""
            val int_documentyType = parcel.readInt()
            val size = parcel.readInt()
            val attachmentList: ArrayList<AttachmentsModel> = ArrayList<AttachmentsModel>(size)
            // Runs size times (3, 2, 1 for size 3); a size of 0 leaves the list empty.
            for (i in size downTo 1 step 1) {
                attachmentList.add(AttachmentsModel.CREATOR.createFromParcel(parcel))
            }
            return InstallationDocAttachmentModel(string_issue_type, int_documentyType, attachmentList)
        }

        override fun newArray(size: Int): Array<InstallationDocAttachmentModel?> {
            return arrayOfNulls<InstallationDocAttachmentModel?>(size)
        }
    }
}
