/*
 * Holds one calendar day's display strings, status, selection state and date, and lets it travel
 * between Android components as a Parcelable. The write and read methods work on one shared field
 * order, so the two must be changed together.
 */
package com.symera.innomaint.feature.utils.calendar.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import java.util.Date

@Keep
data class MonthModel(
    var selectedValue: String = "",
    var unSelectedValue: String = "",
    var status: String = "",
    var date: Date = Date(),
    var daySelectStatus: String = ""
) : Parcelable {
    override fun describeContents(): Int = 0

    /**
     * The order of writes here is the contract that createFromParcel reads back. Date goes through
     * Java serialization rather than as a long.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(selectedValue)
        parcel.writeString(unSelectedValue)
        parcel.writeString(status)
        parcel.writeSerializable(date)
        parcel.writeString(daySelectStatus)
    }

    companion object CREATOR : Parcelable.Creator<MonthModel> {
        override fun createFromParcel(source: Parcel): MonthModel {

            // The non-null assertions hold because every string field was written from a non-null
            // property.
            val month = MonthModel(
                source.readString()!!,
                source.readString()!!,
                source.readString()!!,
                source.readSerializable() as Date,
                source.readString()!!
            )



            return month
        }

        override fun newArray(size: Int): Array<MonthModel?> {
            return arrayOfNulls(size)
        }
    }
}
