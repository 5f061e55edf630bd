/*
 * A value object for one service entry of a services-based AMC record, made Parcelable by hand so
 * Android can pass it between components. writeToParcel flattens all nineteen properties in
 * declaration order, and CREATOR.createFromParcel reads them back positionally in that same order,
 * so the two lists must always change together.
 */
package com.symera.innomaint.feature.amc.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class ServicesBasedAMCModel(
        val customer_amc_service_id: Int = 0,
        val customer_amc_id: Int = 0,
        val amc_service_id: Int = 0,
        val price_per_service: String = "",
        val no_of_service: Int = 0,
        val no_of_asset: Int = 0,
        val service_total_price: String = "",
        val is_assigned:Int = 0,
        val is_assigned_site_inspection:Int = 0,
        val amc_id: Int = 0,
        val service_id: Int = 0,
        val service_name: String = "",
        val service_priority: Int = 0,
        val is_service_based_on: Int = 0,
        val preventive_maintenance_id: Int = 0,
        val equipment_schedule_mapping_id: Int = 0,
        val model_id: Int = 0,
        val is_service_scheduled: Int = 0,
        val model_name: String ="") : Parcelable
{
    // Ints and Strings are interleaved here. Adding, removing or reordering one line without the
    // same change in createFromParcel shifts every later read onto the wrong value.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
           parcel.writeInt(customer_amc_service_id)
           parcel.writeInt(customer_amc_id)
           parcel.writeInt(amc_service_id)
           parcel.writeString(price_per_service)
           parcel.writeInt(no_of_service)
           parcel.writeInt(no_of_asset)
           parcel.writeString(service_total_price)
           parcel.writeInt(is_assigned)
           parcel.writeInt(is_assigned_site_inspection)
           parcel.writeInt(amc_id)
           parcel.writeInt(service_id)
           parcel.writeString(service_name)
           parcel.writeInt(service_priority)
           parcel.writeInt(is_service_based_on)
           parcel.writeInt(preventive_maintenance_id)
           parcel.writeInt(equipment_schedule_mapping_id)
           parcel.writeInt(model_id)
           parcel.writeInt(is_service_scheduled)
           parcel.writeString(model_name)

    }
    // Zero, because none of the properties holds a file descriptor.
    override fun describeContents() = 0
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ServicesBasedAMCModel> {
            // Fields are read back in the same order writeToParcel wrote them
            override fun createFromParcel(parcel: Parcel): ServicesBasedAMCModel {
                // Each !! throws if that slot holds null. writeToParcel only writes non-null
                // Strings, so this holds for parcels it produced.
                return ServicesBasedAMCModel(
                        parcel.readInt(),
                        parcel.readInt(),
                        parcel.readInt(),
                        parcel.readString()!!,
                        parcel.readInt(),
                        parcel.readInt(),
                        parcel.readString()!!,
                        parcel.readInt(),
                        parcel.readInt(),
                        parcel.readInt(),
                        parcel.readInt(),
                        parcel.readString()!!,
                        parcel.readInt(),
                        parcel.readInt(),
                        parcel.readInt(),
                        parcel.readInt(),
                        parcel.readInt(),
                        parcel.readInt(),
                        parcel.readString()!!)
            }

                // Returns an all-null array of the requested size for Parcel to fill when reading
                // arrays.
                override fun newArray(size: Int): Array<ServicesBasedAMCModel ?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
