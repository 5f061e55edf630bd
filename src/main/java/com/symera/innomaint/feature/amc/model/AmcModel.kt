/*
 * Holds one AMC list row as a data class and lets Android pass it between components as a
 * Parcelable. writeToParcel writes every constructor property into the parcel in declaration
 * order. CREATOR.createFromParcel rebuilds the object by reading the same values back in that
 * order as positional constructor arguments. The two lists are matched by order alone, not by
 * name, so they must be kept in step by hand.
 */
package com.symera.innomaint.feature.amc.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

/**
 * One row of an AMC list (the Amc table): the contract, its service and the tab it was loaded for.
 */
@Keep
data class AmcModel(
    val primaryId: Int = 0,
    var id: Int = 0,
    var tab_type: Int = 0,
    var customer_amc_service_users_id: Int = 0,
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
    var amc_start_date: String = "",
    var amc_end_date: String = "",
    var contract_name: String = "",
    var cusotomer_name: String = "",
    var location_name: String = "",
    var service_name: String = "",
    var service_priority: Int = 0,
    var is_service_based_on: Int = 0,
    var quote_status: Int = 0,
    var customer_amc_service_status: Int = 0,
    var site_status: Int = 0,
    var customer_amc_service_site_id: Int = 0,
    var service_assigned_date: String = "",
    var requested_date: String = "",
    var renewal_request_message: String = "",
    var renewal_request_status: Int? = null,
    var renewal_request_type: Int? = null,
    var renewal_request_date: String? = null
) : Parcelable {

    /**
     * No property is a file descriptor, so there are no special contents to flag.
     */
    override fun describeContents(): Int = 0

    /**
     * The order here is the parcel layout. Adding, removing or moving a property needs the same
     * change in createFromParcel, or later values land in the wrong fields.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(primaryId)
        parcel.writeInt(id)
        parcel.writeInt(tab_type)
        parcel.writeInt(customer_amc_service_users_id)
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
        parcel.writeString(amc_start_date)
        parcel.writeString(amc_end_date)
        parcel.writeString(contract_name)
        parcel.writeString(cusotomer_name)
        parcel.writeString(location_name)
        parcel.writeString(service_name)
        parcel.writeInt(service_priority)
        parcel.writeInt(is_service_based_on)
        parcel.writeInt(quote_status)
        parcel.writeInt(customer_amc_service_status)
        parcel.writeInt(site_status)
        parcel.writeInt(customer_amc_service_site_id)
        parcel.writeString(service_assigned_date)
        parcel.writeString(requested_date)
        parcel.writeString(renewal_request_message)
        // writeValue records a type tag before the value, so a null Int is kept; readValue in
        // createFromParcel gives it back as Int?.
        parcel.writeValue(renewal_request_status)
        parcel.writeValue(renewal_request_type)
        // writeString accepts null, and createFromParcel reads this last string without !!, so a
        // null date is kept.
        parcel.writeString(renewal_request_date)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AmcModel> = object : Parcelable.Creator<AmcModel> {
            // Arguments follow the write order: nine Ints, two Strings, three Ints, six Strings,
            // six Ints, three Strings, two nullable Ints and one nullable String. Every non-null
            // String is forced with !!, so a parcel holding null in one of those slots throws
            // NullPointerException.
            override fun createFromParcel(parcel: Parcel): AmcModel = AmcModel(
                parcel.readInt(), parcel.readInt(), parcel.readInt(), parcel.readInt(),
                parcel.readInt(), parcel.readInt(), parcel.readInt(), parcel.readInt(),
                parcel.readInt(), parcel.readString()!!, parcel.readString()!!,
                parcel.readInt(), parcel.readInt(), parcel.readInt(),
                parcel.readString()!!, parcel.readString()!!, parcel.readString()!!,
                parcel.readString()!!, parcel.readString()!!, parcel.readString()!!,
                parcel.readInt(), parcel.readInt(), parcel.readInt(), parcel.readInt(),
                parcel.readInt(), parcel.readInt(),
                parcel.readString()!!, parcel.readString()!!, parcel.readString()!!,
                parcel.readValue(Int::class.java.classLoader) as Int?,
                parcel.readValue(Int::class.java.classLoader) as Int?,
                parcel.readString()
            )

            // Returns an array of the requested size with every slot null.
            override fun newArray(size: Int): Array<AmcModel?> = arrayOfNulls(size)
        }
    }
}
