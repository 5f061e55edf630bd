/*
 * Describes one equipment asset together with a mutable selectedStatus flag, and packs it into a
 * Parcel. writeToParcel and the private constructor must keep the same field order.
 */
package com.symera.innomaint.feature.schedule.model

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class LoanerModel(
    val id: Int = 0,
    val asset_reference_number: String = "",
    val serialnumber: String = "",
    val equipments_name: String = "",
    val equipment_model_name: String = "",
    val category_name: String = "",
    val manufacturer_name: String = "",
    var selectedStatus: Boolean
) : Parcelable {
    /**
     * No-argument form that gives an empty asset: id 0, blank strings and not selected.
     */
    constructor() : this(0, "", "", "", "", "", "", false)

    private constructor(parcel: Parcel) : this(
        id = parcel.readInt(),
        asset_reference_number = parcel.readString()!!,
        serialnumber = parcel.readString()!!,
        equipments_name = parcel.readString()!!,
        equipment_model_name = parcel.readString()!!,
        category_name = parcel.readString()!!,
        manufacturer_name = parcel.readString()!!,
        selectedStatus = parcel.readInt() != 0
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(asset_reference_number)
        parcel.writeString(serialnumber)
        parcel.writeString(equipments_name)
        parcel.writeString(equipment_model_name)
        parcel.writeString(category_name)
        parcel.writeString(manufacturer_name)
        // The flag travels as an int, so true becomes 1. The Parcel constructor maps any nonzero
        // value back to true.
        parcel.writeInt(if (selectedStatus) 1 else 0)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<LoanerModel> {
        override fun createFromParcel(parcel: Parcel): LoanerModel = LoanerModel(parcel)

        override fun newArray(size: Int): Array<LoanerModel?> = arrayOfNulls(size)
    }
}
