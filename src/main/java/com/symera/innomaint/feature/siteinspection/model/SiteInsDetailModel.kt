/*
 * Holds one site-inspection record as a mutable data class and flattens it into an Android Parcel
 * so it can be passed between components. writeToParcel writes every property in a fixed order,
 * with each list preceded by its size. SiteInsDetailModelCreator, exposed as CREATOR, rebuilds the
 * object by reading the same sequence back by position. Any property that is added, removed or
 * reordered must be changed on both sides together.
 */
package com.symera.innomaint.feature.siteinspection.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.symera.innomaint.feature.amc.model.AmcQuoteModelModel
import com.symera.innomaint.feature.amc.model.AmcQuoteServiceTaskModel
import com.symera.innomaint.feature.amc.model.AmcQuoteSparepartsModel
import com.symera.innomaint.feature.amc.model.AmcQuoteUomModel

@Keep
data class SiteInsDetailModel(
    var customer_amc_service_site_id : Int = 0,
    var customer_amc_service_id : Int = 0,
    var customer_amc_id : Int = 0,
    var model_id : String ="",
    var fk_customer_amc_service_users_id : Int = 0,
    var site_status : Int = 0,
    var comments : String = "",
    var price_per_service : String = "",
    var no_of_service : Int = 0,
    var no_of_asset : Int = 0,
    var service_total_price : String = "",
    var customer_amc_type : Int = 0,
    var request_number : String = "",
    var requested_date : String = "",
    var contract_number : String = "",
    var customer_contract_duration : Int = 0,
    var customer_contract_interval : Int = 0,
    var customer_amc_status : Int = 0,
    var contract_name : String = "",
    var fk_customers_id : Int = 0,
    var cusotomer_name : String = "",
    var fk_customers_locations_id : Int = 0,
    var location_name : String = "",
    var service_id : Int = 0,
    var service_name : String = "",
    var service_priority : Int = 0,
    var is_service_based_on : Int = 0,
    var amc_service_id : Int = 0,
    var customer_amc_service_status : Int = 0,
    var is_assigned : Int = 0,
    var is_assigned_site_inspection : Int = 0,
    var amc_id : Int = 0,
    var is_service_scheduled : Int = 0,
    var inspection_pdf_document : String = "",
    var inspection_pdf_details_info : Any = "",
    var inspection_img_document : String = "",
    var inspection_img_details_info : Any = "",
    var asset : ArrayList<SiteInsAssetModel> = arrayListOf(),
    var inspection_pdf_document_url : String? = "",
    var inspection_img_document_url : String? = "",
    var sitetrackingId : Int = 0,
    var checkin_time : String? = "",
    var checkout_time : String? = "",
    var fk_customer_amc_service_site_users_id : Int = 0,
    var expected_finish_time : String? = "",
    var checkedin_reference_number : String? = "",
    var service_task : ArrayList<AmcQuoteServiceTaskModel> = arrayListOf(),
    var model : ArrayList<AmcQuoteModelModel> = arrayListOf(),
    var uom : ArrayList<AmcQuoteUomModel> = arrayListOf(),
    var spareparts : ArrayList<AmcQuoteSparepartsModel> = arrayListOf()
) : Parcelable {

    // Parcel stores no field names, so a value written out of place lands in the wrong property
    // and shifts every later read. Ints and strings are written directly, the two untyped details
    // fields go through writeValue, and each list is written as a count followed by its elements.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(customer_amc_service_site_id)
        parcel.writeInt(customer_amc_service_id)
        parcel.writeInt(customer_amc_id)
        parcel.writeString(model_id)
        parcel.writeInt(fk_customer_amc_service_users_id)
        parcel.writeInt(site_status)
        parcel.writeString(comments)
        parcel.writeString(price_per_service)
        parcel.writeInt(no_of_service)
        parcel.writeInt(no_of_asset)
        parcel.writeString(service_total_price)
        parcel.writeInt(customer_amc_type)
        parcel.writeString(request_number)
        parcel.writeString(requested_date)
        parcel.writeString(contract_number)
        parcel.writeInt(customer_contract_duration)
        parcel.writeInt(customer_contract_interval)
        parcel.writeInt(customer_amc_status)
        parcel.writeString(contract_name)
        parcel.writeInt(fk_customers_id)
        parcel.writeString(cusotomer_name)
        parcel.writeInt(fk_customers_locations_id)
        parcel.writeString(location_name)
        parcel.writeInt(service_id)
        parcel.writeString(service_name)
        parcel.writeInt(service_priority)
        parcel.writeInt(is_service_based_on)
        parcel.writeInt(amc_service_id)
        parcel.writeInt(customer_amc_service_status)
        parcel.writeInt(is_assigned)
        parcel.writeInt(is_assigned_site_inspection)
        parcel.writeInt(amc_id)
        parcel.writeInt(is_service_scheduled)
        parcel.writeString(inspection_pdf_document)
        // writeValue tags the value with its type so that readValue can restore it. This works
        // only for types Parcel supports, which includes the default empty String.
        parcel.writeValue(inspection_pdf_details_info)
        parcel.writeString(inspection_img_document)
        parcel.writeValue(inspection_img_details_info)
        // The size comes first so the reader knows how many entries to read. For example, two
        // assets write 2 and then two parcelables, and an empty list writes just 0.
        parcel.writeInt(asset.size)
        asset.forEach {
            // writeParcelable also records the element's class name, which the matching
            // readParcelable needs to find its creator.
            parcel.writeParcelable(it, flags)
        }
        // These nullable strings may be written as null, and the creator reads them without an
        // assertion, so null survives the round trip.
        parcel.writeString(inspection_pdf_document_url)
        parcel.writeString(inspection_img_document_url)
        parcel.writeInt(sitetrackingId)
        parcel.writeString(checkin_time)
        parcel.writeString(checkout_time)
        parcel.writeInt(fk_customer_amc_service_site_users_id)
        parcel.writeString(expected_finish_time)
        parcel.writeString(checkedin_reference_number)
        parcel.writeInt(service_task.size)
        service_task.forEach {
            // These elements are written through their own writeToParcel with no class header, so
            // the reader must call the element type's CREATOR directly rather than readParcelable.
            it.writeToParcel(parcel, 0)
        }
        parcel.writeInt(model.size)
        model.forEach {
            it.writeToParcel(parcel, 0)
        }
        parcel.writeInt(uom.size)
        uom.forEach {
            it.writeToParcel(parcel, 0)
        }
        parcel.writeInt(spareparts.size)
        spareparts.forEach {
            it.writeToParcel(parcel, 0)
        }
    }

    // Returning 0 declares that no written value carries special objects such as file descriptors.
    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SiteInsDetailModel> = SiteInsDetailModelCreator()
    }
}
