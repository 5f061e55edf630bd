/*
 * A spare-part request line that can be sent as a Parcel: part identity, image, name, quantity,
 * unit and total cost, status, action flag and category pair. writeToParcel and the companion
 * CREATOR must agree on field order and types, because values are read back by position.
 * total_cost is passed in as given rather than derived from qty and cost_per_unit.
 */
package com.symera.innomaint.feature.ticket.spare_request.model

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class SparePartsRequestModel(
    var id: String = "",
    val spare_id: Int = 0,
    val spare_image: String = "",
    val parts_name: String = "",
    val qty: Double = 0.0,
    val cost_per_unit: Double = 0.0,
    val total_cost: Double = 0.0,
    val status: Int = 0,
    val action_flag: Int = 0,
    val category: String = "",
    val subCategory: String = ""
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeInt(spare_id)
        parcel.writeString(spare_image)
        parcel.writeString(parts_name)
        parcel.writeDouble(qty)
        parcel.writeDouble(cost_per_unit)
        parcel.writeDouble(total_cost)
        parcel.writeInt(status)
        parcel.writeInt(action_flag)
        parcel.writeString(category)
        parcel.writeString(subCategory)
    }

    /**
     * The companion named CREATOR acts as the static creator that the Parcelable framework looks
     * up. Each readString is forced non-null, which matches the non-null strings writeToParcel
     * stores.
     */
    companion object CREATOR : Parcelable.Creator<SparePartsRequestModel> {
        override fun createFromParcel(parcel: Parcel): SparePartsRequestModel {
            return SparePartsRequestModel(
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readDouble(),
                parcel.readDouble(),
                parcel.readDouble(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<SparePartsRequestModel?> {
            return arrayOfNulls(size)
        }
    }
}
