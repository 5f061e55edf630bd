/*
 * Holds a user id, an optional username and a mutable selection flag, and flattens them into a
 * Parcel so the object can travel between Android components.
 */
package com.symera.innomaint.feature.amc.model

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class AmcAssignEnggModel(
        val user_id: Int = 0,
        val username: String? = "",
        var select_status: Boolean = false
) : Parcelable {
    /**
     * Reads the fields in the same order writeToParcel writes them; any nonzero byte becomes true,
     * so the 1 written for a true flag comes back as true.
     */
    constructor(parcel: Parcel) : this(
            parcel.readInt(),
            parcel.readString(),
            parcel.readByte() != 0.toByte()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(user_id)
        parcel.writeString(username)
        parcel.writeByte(if (select_status) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AmcAssignEnggModel> {
        override fun createFromParcel(parcel: Parcel): AmcAssignEnggModel {
            return AmcAssignEnggModel(parcel)
        }

        override fun newArray(size: Int): Array<AmcAssignEnggModel?> {
            return arrayOfNulls(size)
        }
    }
}
