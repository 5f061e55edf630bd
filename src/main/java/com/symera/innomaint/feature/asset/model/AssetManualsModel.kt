/*
 * Attachment record that can pass through an Android Parcel: writeToParcel writes the six fields
 * in a fixed order, and ManualsParcelCreator, reached through CREATOR, reads them back in that
 * order.
 */
package com.symera.innomaint.feature.asset.model

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class AssetManualsModel(
    val id: Any? = 0,
    val manual_file_name: String? = "",
    val attachment_file_path: String? = "",
    val attachmentfilepath: String? = "",
    val attach_type: String? = "",
    val attachmenttype: Int = 0
) : Parcelable {
    override fun describeContents(): Int = 0

    /**
     * The write order must match the read order in createFromParcel; swapping either side misreads
     * every later field.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        this.writeValue(id)
        this.writeString(manual_file_name)
        this.writeString(attachment_file_path)
        this.writeString(attachmentfilepath)
        this.writeString(attach_type)
        this.writeInt(attachmenttype)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AssetManualsModel> = ManualsParcelCreator()
    }

    class ManualsParcelCreator : Parcelable.Creator<AssetManualsModel> {
        override fun createFromParcel(source: Parcel): AssetManualsModel = with(source) {
            AssetManualsModel(
                this.readValue(Any::class.java.classLoader),
                this.readString(),
                this.readString(),
                this.readString(),
                this.readString(),
                this.readInt()
            )
        }

        override fun newArray(size: Int): Array<AssetManualsModel?> = arrayOfNulls(size)

    }
}
