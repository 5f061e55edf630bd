/*
 * Carries a work-order group's id and name as a Parcelable and prints as just its name through
 * toString. writeToParcel writes the id with writeValue and then the name, and the Parcel
 * constructor that CREATOR calls must read them back in that same order.
 */
package com.symera.innomaint.feature.workorder.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class WorkOrderGroupModel(
    val id: Any,
    val work_order_group_name: String = ""
) : Parcelable {


    /**
     * The !! makes unparceling throw if the id or name comes back null.
     */
    constructor(parcelIn: Parcel) : this(
        parcelIn.readValue(Any::class.java.classLoader)!!, parcelIn.readString()!!
    )

    override fun toString(): String {
        return work_order_group_name
    }


    override fun describeContents() = 0
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            writeValue(id)
            writeString(work_order_group_name)
        }
    }

    companion object CREATOR : Parcelable.Creator<WorkOrderGroupModel> {
        override fun createFromParcel(parcel: Parcel): WorkOrderGroupModel {

            return WorkOrderGroupModel(parcel)
        }

        override fun newArray(size: Int): Array<WorkOrderGroupModel?> {
            return arrayOfNulls(size)
        }

    }
}
