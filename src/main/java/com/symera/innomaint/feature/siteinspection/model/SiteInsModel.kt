/*
 * Holds one site inspection record, made of int and non-null string fields, and flattens it into a
 * Parcel. writeToParcel writes all 25 fields in declaration order. SiteInsModelCreator, exposed as
 * CREATOR, reads them back by position into the primary constructor. So the field list, the write
 * sequence and the read sequence must always change together.
 */
package com.symera.innomaint.feature.siteinspection.model

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class SiteInsModel(
    val primaryId: Int = 0,
    var tab_type: Int = 0,
    var customer_amc_service_site_id: Int = 0,
    var customer_amc_service_id: Int = 0,
    var customer_amc_id: Int = 0,
    var amc_service_id: Int = 0,
    var service_id: Int = 0,
    var customer_amc_type: Int = 0,
    var request_number: String = "",
    var contract_number: String = "",
    var customer_contract_duration: Int = 0,
    var customer_contract_interval: Int = 0,
    var customer_amc_status: Int = 0,
    var requested_date: String = "",
    var amc_start_date: String = "",
    var amc_end_date: String = "",
    var contract_name: String = "",
    var cusotomer_name: String = "",
    var location_name: String = "",
    var service_name: String = "",
    var service_priority: Int = 0,
    var is_service_based_on: Int = 0,
    var site_status: Int = 0,
    var customer_amc_service_status: Int = 0,
    var site_assigned_date: String = ""
) : Parcelable {

    override fun describeContents(): Int = 0

    /**
     * Ints go through writeInt and Strings through writeString. Because every String property is
     * non-null, no null string is written, and the creator's !! reads rely on that. Reordering,
     * adding or removing a write without the matching read shifts every later value.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(primaryId)
        parcel.writeInt(tab_type)
        parcel.writeInt(customer_amc_service_site_id)
        parcel.writeInt(customer_amc_service_id)
        parcel.writeInt(customer_amc_id)
        parcel.writeInt(amc_service_id)
        parcel.writeInt(service_id)
        parcel.writeInt(customer_amc_type)
        parcel.writeString(request_number)
        parcel.writeString(contract_number)
        parcel.writeInt(customer_contract_duration)
        parcel.writeInt(customer_contract_interval)
        parcel.writeInt(customer_amc_status)
        parcel.writeString(requested_date)
        parcel.writeString(amc_start_date)
        parcel.writeString(amc_end_date)
        parcel.writeString(contract_name)
        parcel.writeString(cusotomer_name)
        parcel.writeString(location_name)
        parcel.writeString(service_name)
        parcel.writeInt(service_priority)
        parcel.writeInt(is_service_based_on)
        parcel.writeInt(site_status)
        parcel.writeInt(customer_amc_service_status)
        parcel.writeString(site_assigned_date)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SiteInsModel> = SiteInsModelCreator()
    }
}
