/*
 * Carries one schedule record between activities as a Parcelable: writeToParcel writes its fields,
 * and CREATOR reads them back in the same order.
 */
package com.symera.innomaint.feature.appointment.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class AllScheduleModel(val id: Any = 0, val schedule_reference_id: String = "", val schedule_date: String = "", val maintenance_name: String = "") : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // id is typed Any, so writeValue stores its type together with the value, and it must be
        // read back with readValue.
        parcel.writeValue(id)
        parcel.writeString(schedule_reference_id)
        parcel.writeString(schedule_date)
        parcel.writeString(maintenance_name)
    }


    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AllScheduleModel> = object : Parcelable.Creator<AllScheduleModel> {
            override fun createFromParcel(parcel: Parcel): AllScheduleModel {
                // Reads the fields in the order writeToParcel wrote them, so both methods must
                // change together or the values end up in the wrong fields.
                return AllScheduleModel(parcel.readValue(Any::class.java.classLoader)!!, parcel.readString()!!, parcel.readString()!!,parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<AllScheduleModel?> {
                return arrayOfNulls(size)
            }
        }
    }
}
