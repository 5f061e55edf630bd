/*
 * Describes one ticket priority option with its label, colour code and a mutable selection flag,
 * and implements Parcelable by hand so the flag travels with it.
 */
package com.symera.innomaint.feature.ticket.model

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class PriorityModel(
    val ticket_priority_id: Int = 0,
    val priority_label: String = "",
    val color_code: String = "",
    var selected_status: Boolean = false
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(ticket_priority_id)
        parcel.writeString(priority_label)
        parcel.writeString(color_code)
        // The flag is stored as 1 or 0; createFromParcel turns any nonzero int back into true.
        parcel.writeInt(if (selected_status) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PriorityModel> {
        override fun createFromParcel(parcel: Parcel): PriorityModel {
            return PriorityModel(
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<PriorityModel?> {
            return arrayOfNulls(size)
        }
    }
}
