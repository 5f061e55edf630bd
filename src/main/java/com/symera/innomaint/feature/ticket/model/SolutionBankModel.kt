/*
 * Holds one solution-bank entry and lets Android copy it across components through a Parcel.
 * writeToParcel writes the seven fields in declaration order, and createFromParcel reads them back
 * in that same order, so any field change must update both.
 */
package com.symera.innomaint.feature.ticket.model

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class SolutionBankModel (
    var id: String = "",
    var defect_type: String = "",
    var solution_type: Int = 0,
    var rootcase: String = "",
    var solution: String = "",
    var status: Boolean = false,
    var sno: String = ""
): Parcelable{

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(defect_type)
        parcel.writeInt(solution_type)
        parcel.writeString(rootcase)
        parcel.writeString(solution)
        // status is written as an int, 1 for true and 0 for false.
        parcel.writeInt(if (status) 1 else 0)
        parcel.writeString(sno)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SolutionBankModel> {
        override fun createFromParcel(parcel: Parcel): SolutionBankModel {
            // Arguments are read in write order; a null string from the parcel makes !! throw
            // instead of building the entry, and any nonzero int becomes status true.
            return SolutionBankModel(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readString()!!
            )
        }

        /**
         * Returns an all-null array of the requested size.
         */
        override fun newArray(size: Int): Array<SolutionBankModel?> {
            return arrayOfNulls(size)
        }
    }

}
