/*
 * Wraps a single Date so it can travel between Android components as a Parcelable, writing it as a
 * Serializable and reading it back through the Parcel constructor that CREATOR calls.
 */
package com.symera.innomaint.feature.common.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import java.util.Date

@Keep
data class CalendarModel(
    var date: Date
) : Parcelable {
    /**
     * The cast fails if the parcel's next value is not a Date.
     */
    constructor(parcel: Parcel) : this(
        parcel.readSerializable() as Date
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {

        parcel.writeSerializable(date)

    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CalendarModel> {
        override fun createFromParcel(parcel: Parcel): CalendarModel {
            return CalendarModel(
                parcel
            )
        }

        override fun newArray(size: Int): Array<CalendarModel?> {
            return arrayOfNulls(size)
        }
    }
}
