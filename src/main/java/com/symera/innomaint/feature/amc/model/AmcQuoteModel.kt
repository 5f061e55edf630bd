/*
 * Carries one flat record of integer ids and codes, text values and four nested lists, and lets it
 * pass through an Android Parcel. writeToParcel writes every property in declaration order, and
 * the Parcel constructor reads them back in that same order. The two must therefore change
 * together: adding, removing or reordering a property on one side shifts every later read. CREATOR
 * is the entry point the framework uses to rebuild an instance, and it hands the Parcel to that
 * constructor.
 */
package com.symera.innomaint.feature.amc.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

/**
 * Keep stops code shrinking from removing or renaming this class and its members, so property
 * names stay as declared. As a data class, its equals, hashCode and copy cover every constructor
 * property, and copy reuses the same list instances instead of building new lists.
 */
@Keep
data class AmcQuoteModel(
    var customer_amc_service_users_id : Int = 0,
    var customer_amc_service_id : Int = 0,
    var customer_amc_id : Int = 0,
    var amc_service_id : Int = 0,
    var service_id : Int = 0,
    var customer_amc_type : Int = 0,
    var request_number : String = "",
    var contract_number : String = "",
    var customer_contract_duration : Int = 0,
    var customer_contract_interval : Int = 0,
    var customer_amc_status : Int = 0,
    var amc_start_date : String = "",
    var amc_end_date : String = "",
    var contract_name : String = "",
    var cusotomer_name : String = "",
    var location_name : String = "",
    var service_name : String = "",
    var service_priority : Int = 0,
    var is_service_based_on : Int = 0,
    var quote_status : Int = 0,
    var customer_amc_service_status : Int = 0,
    var price_per_service : String = "",
    var no_of_service : Int = 0,
    var no_of_asset : Int = 0,
    var service_total_price : String = "",
    var is_assigned : Int = 0,
    var is_assigned_site_inspection : Int = 0,
    var amc_id : Int = 0,
    var is_service_scheduled : Int = 0,
    var model_id : String = "",
    var fk_customers_id : Int = 0,
    var amc_service_site_users_id : Int = 0,
    var amc_service_site_users_name : String = "",
    var site_status : Int = 0,
    var customer_amc_service_site_id : Int = 0,
    var service_task : ArrayList<AmcQuoteServiceTaskModel> = arrayListOf(),
    var model : ArrayList<AmcQuoteModelModel> = arrayListOf(),
    var uom : ArrayList<AmcQuoteUomModel> = arrayListOf(),
    var spareparts : ArrayList<AmcQuoteSparepartsModel> = arrayListOf(),
    var uom_name : String = ""
) : Parcelable {

    // Each list is read as a count followed by that many entries
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt(),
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
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt().let { count ->
            ArrayList<AmcQuoteServiceTaskModel>(count).apply {
                // Entries carry no type marker, so each element type's CREATOR must consume
                // exactly what its writeToParcel produced; any mismatch misaligns the later lists
                // and the final string. For example, a list written as 2 followed by two entries
                // comes back as an ArrayList presized to 2 holding both, and a written count of 0
                // comes back as an empty list.
                repeat(count) { add(AmcQuoteServiceTaskModel.CREATOR.createFromParcel(parcel)) }
            }
        },
        parcel.readInt().let { count ->
            ArrayList<AmcQuoteModelModel>(count).apply {
                repeat(count) { add(AmcQuoteModelModel.CREATOR.createFromParcel(parcel)) }
            }
        },
        parcel.readInt().let { count ->
            ArrayList<AmcQuoteUomModel>(count).apply {
                repeat(count) { add(AmcQuoteUomModel.CREATOR.createFromParcel(parcel)) }
            }
        },
        parcel.readInt().let { count ->
            ArrayList<AmcQuoteSparepartsModel>(count).apply {
                repeat(count) { add(AmcQuoteSparepartsModel.CREATOR.createFromParcel(parcel)) }
            }
        },
        parcel.readString()!!
    )

    // Returns 0 because no property holds a file descriptor or other special content.
    override fun describeContents(): Int {
        return 0
    }

    // The caller's flags are not forwarded, because every nested entry below is written with 0.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(customer_amc_service_users_id)
        parcel.writeInt(customer_amc_service_id)
        parcel.writeInt(customer_amc_id)
        parcel.writeInt(amc_service_id)
        parcel.writeInt(service_id)
        parcel.writeInt(customer_amc_type)
        // The string properties have non-null types, so writeString never writes null here and the
        // constructor's non-null assertions succeed on parcels written by this method. A parcel
        // holding null at a string position makes the read throw NullPointerException.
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
        parcel.writeString(price_per_service)
        parcel.writeInt(no_of_service)
        parcel.writeInt(no_of_asset)
        parcel.writeString(service_total_price)
        parcel.writeInt(is_assigned)
        parcel.writeInt(is_assigned_site_inspection)
        parcel.writeInt(amc_id)
        parcel.writeInt(is_service_scheduled)
        parcel.writeString(model_id)
        parcel.writeInt(fk_customers_id)
        parcel.writeInt(amc_service_site_users_id)
        parcel.writeString(amc_service_site_users_name)
        parcel.writeInt(site_status)
        parcel.writeInt(customer_amc_service_site_id)
        // The size is written before the entries so the reader knows how many entries to pull
        // before moving on to the next list.
        parcel.writeInt(service_task.size)
        service_task.forEach { it.writeToParcel(parcel,0) }
        parcel.writeInt(model.size)
        model.forEach { it.writeToParcel(parcel,0) }
        parcel.writeInt(uom.size)
        uom.forEach { it.writeToParcel(parcel,0) }
        parcel.writeInt(spareparts.size)
        spareparts.forEach { it.writeToParcel(parcel,0) }
        // uom_name is written last, after all four lists, to match the final readString in the
        // constructor.
        parcel.writeString(uom_name)
    }

    // Naming the companion CREATOR exposes it as the static CREATOR field that the Parcelable
    // mechanism looks up when unparcelling this type.
    companion object CREATOR : Parcelable.Creator<AmcQuoteModel> {
        override fun createFromParcel(parcel: Parcel): AmcQuoteModel {
            return AmcQuoteModel(parcel)
        }

        /**
         * Returns an array of the requested size with every slot null, for the caller to fill.
         */
        override fun newArray(size: Int): Array<AmcQuoteModel?> {
            return arrayOfNulls(size)
        }
    }
}
