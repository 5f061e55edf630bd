/*
 * Carries one ticket comment with its author's name, image and type codes, and implements
 * Parcelable by hand so it can be written to and rebuilt from a Parcel.
 */
package com.symera.innomaint.feature.ticket.model

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class CommentsModel(
    val id: String = "",
    val comment_type: Int = 0,
    val comments: String = "",
    val created_date: String = "",
    val user_type: Int = 0,
    val username: String = "",
    val profile_image: String = ""
) : Parcelable {

    /**
     * Fields are written in declaration order; createFromParcel must read them back in the same
     * order and type, or values land in the wrong fields.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeInt(comment_type)
        parcel.writeString(comments)
        parcel.writeString(created_date)
        parcel.writeInt(user_type)
        parcel.writeString(username)
        parcel.writeString(profile_image)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CommentsModel> {
        override fun createFromParcel(parcel: Parcel): CommentsModel {
            // Arguments are read positionally in write order; a null string in the parcel makes !!
            // throw instead of using the empty default.
            return CommentsModel(
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<CommentsModel?> {
            return arrayOfNulls(size)
        }
    }
}
