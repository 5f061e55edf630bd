/*
 * Holds a schedule entry's id, status, maintenance name, date and reference ID, and packs it into
 * a Parcel, with writeToParcel and the private constructor keeping the same field order.
 */
package com.symera.innomaint.feature.schedule.model

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class ChildScheduleModel(var id:Any,var schedule_status:Int = 0,var maintenance_name:String = "",var schedule_date: String ="",var schedule_reference_id:String = "") : Parcelable {
    private constructor(parcel: Parcel) : this(
        id = parcel.readValue(Any::class.java.classLoader)!!,
        schedule_status = parcel.readInt(),
        maintenance_name = parcel.readString()!!,
        schedule_date = parcel.readString()!!,
        schedule_reference_id = parcel.readString()!!
    )

    /**
     * writeValue tags id with its runtime type so that readValue can rebuild it, because id is
     * typed Any. An id of a type that Parcel cannot write makes this call throw.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(id)
        parcel.writeInt(schedule_status)
        parcel.writeString(maintenance_name)
        parcel.writeString(schedule_date)
        parcel.writeString(schedule_reference_id)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<ChildScheduleModel> {
        override fun createFromParcel(parcel: Parcel): ChildScheduleModel = ChildScheduleModel(parcel)

        override fun newArray(size: Int): Array<ChildScheduleModel?> = arrayOfNulls(size)
    }
}
