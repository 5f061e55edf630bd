/*
 * Holds one equipment asset record and makes it Parcelable by hand, so it can travel between
 * Android components. writeToParcel writes all 22 properties in declaration order, and
 * CREATOR.createFromParcel reads them back in that same order into the positional constructor. The
 * two lists must stay aligned: adding, removing or reordering a property means editing both at the
 * same position.
 */
package com.symera.innomaint.feature.asset.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

/**
 * Keep tells code shrinking tools to retain this class rather than strip or rename it.
 */
@Keep
data class AssetEquipmentModel(
    val fk_customers_id: Int = 0,
    val fk_company_id: Int = 0,
    val fk_equipment_traceability_id: Int = 0,
    val current_equipment_location: String = "",
    val geo_location: String = "",
    val serialnumber: String = "",
    val equipments_id: Int = 0,
    val location_name: String = "",
    val company_name: String = "",
    val company: Int = 0,
    val is_movable: Int = 0,
    val id: String = "",
    val capacity_rating: String = "",
    val measuring_equipment_type: Boolean = false,
    val criticality: String = "",
    val asset_reference_number: String = "",
    val fk_customers_locations_id: Int = 0,
    val department_name: String = "",
    val building_name: String = "",
    val floor_name: String = "",
    val is_running: Int = 0,
    val in_contract_type: Int = 0
) : Parcelable {

    /**
     * Returns 0 because the parcel carries only ints and strings, with no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Parcel values carry no names, so the reader recovers each value only by its position in this
     * sequence.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(fk_customers_id)
        dest.writeInt(fk_company_id)
        dest.writeInt(fk_equipment_traceability_id)
        dest.writeString(current_equipment_location)
        dest.writeString(geo_location)
        dest.writeString(serialnumber)
        dest.writeInt(equipments_id)
        dest.writeString(location_name)
        dest.writeString(company_name)
        dest.writeInt(company)
        dest.writeInt(is_movable)
        dest.writeString(id)
        dest.writeString(capacity_rating)
        // The Boolean travels as an int, 1 for true and 0 for false; the reader treats any nonzero
        // value as true.
        dest.writeInt(if (measuring_equipment_type) 1 else 0)
        dest.writeString(criticality)
        dest.writeString(asset_reference_number)
        dest.writeInt(fk_customers_locations_id)
        dest.writeString(department_name)
        dest.writeString(building_name)
        dest.writeString(floor_name)
        dest.writeInt(is_running)
        dest.writeInt(in_contract_type)
    }

    companion object CREATOR : Parcelable.Creator<AssetEquipmentModel> {
        override fun createFromParcel(source: Parcel): AssetEquipmentModel {
            // Each readString()!! throws NullPointerException if the parcel holds a null string at
            // that position.
            return AssetEquipmentModel(
                source.readInt(),
                source.readInt(),
                source.readInt(),
                source.readString()!!,
                source.readString()!!,
                source.readString()!!,
                source.readInt(),
                source.readString()!!,
                source.readString()!!,
                source.readInt(),
                source.readInt(),
                source.readString()!!,
                source.readString()!!,
                source.readInt() != 0,
                source.readString()!!,
                source.readString()!!,
                source.readInt(),
                source.readString()!!,
                source.readString()!!,
                source.readString()!!,
                source.readInt(),
                source.readInt()
            )
        }

        /**
         * Returns an array of the requested size with every slot null, for the platform to fill.
         */
        override fun newArray(size: Int): Array<AssetEquipmentModel?> {
            return arrayOfNulls(size)
        }
    }

}
