/*
 * Holds one service-task item row for an AMC quote, covering the item's parameters, notification
 * and ticket settings and spare-part details, and makes it Parcelable so it can travel in an
 * Android Bundle or Intent. writeToParcel writes all 29 properties in declaration order, and
 * CREATOR.createFromParcel reads them back in that same order, passing them as positional
 * constructor arguments. Adding, removing or reordering a property means changing the constructor,
 * the writes and the reads together, or values land in the wrong fields.
 */
package com.symera.innomaint.feature.amc.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

/**
 * Keep stops code shrinking from removing or renaming this class and its members, so the
 * snake_case property names stay unchanged in the built app.
 */
@Keep
data class AmcQuoteServiceTaskItemsModel(
    var customer_amc_service_task_users_items_id: Int = 0,
    var customer_amc_service_task_items_id: Int = 0,
    var customer_amc_service_task_id: Int = 0,
    var amc_service_task_items_id: Int = 0,
    var amc_service_task_id: Int = 0,
    var service_task_items_id: Int = 0,
    var service_task_type: Int = 0,
    var service_task_item: String = "",
    var service_task_item_answer_type: Int = 0,
    var service_task_item_uom: Int = 0,
    var service_task_item_measurement_type: Int = 0,
    var service_task_item_parameter_min:String="",
    var service_task_item_parameter_max:String="",
    var service_task_item_parameter_value:String="",
    var service_task_item_is_notify: Int = 0,
    var service_task_item_parameter_notification_message: String = "",
    var service_task_item_is_ticket: Int = 0,
    var service_task_item_parameter_ticket_message: String = "",
    var service_task_id: Int = 0,
    var customer_amc_service_task_spareparts_id: Int = 0,
    var amc_service_task_spareparts_id: Int = 0,
    var service_task_spare_qty: Int=0,
    var company_id: Int=0,
    var service_task_spareparts_id: Int = 0,
    var equipment_spareparts_id: Int = 0,
    var spareparts_name: String = "",
    var spareparts_id: String = "",
    var spareparts_price: String = "",
    var manufacturer: String = "",

    ) : Parcelable {

    /**
     * Writes 7 ints, 1 string, 3 ints, 3 strings, then int/string pairs for notify and ticket,
     * then 7 ints and 4 strings; createFromParcel mirrors exactly this type sequence. The flags
     * argument is not used.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(customer_amc_service_task_users_items_id)
        parcel.writeInt(customer_amc_service_task_items_id)
        parcel.writeInt(customer_amc_service_task_id)
        parcel.writeInt(amc_service_task_items_id)
        parcel.writeInt(amc_service_task_id)
        parcel.writeInt(service_task_items_id)
        parcel.writeInt(service_task_type)
        parcel.writeString(service_task_item)
        parcel.writeInt(service_task_item_answer_type)
        parcel.writeInt(service_task_item_uom)
        parcel.writeInt(service_task_item_measurement_type)
        parcel.writeString(service_task_item_parameter_min)
        parcel.writeString(service_task_item_parameter_max)
        parcel.writeString(service_task_item_parameter_value)
        parcel.writeInt(service_task_item_is_notify)
        parcel.writeString(service_task_item_parameter_notification_message)
        parcel.writeInt(service_task_item_is_ticket)
        parcel.writeString(service_task_item_parameter_ticket_message)
        parcel.writeInt(service_task_id)
        parcel.writeInt(customer_amc_service_task_spareparts_id)
        parcel.writeInt(amc_service_task_spareparts_id)
        parcel.writeInt(service_task_spare_qty)
        parcel.writeInt(company_id)
        parcel.writeInt(service_task_spareparts_id)
        parcel.writeInt(equipment_spareparts_id)
        parcel.writeString(spareparts_name)
        parcel.writeString(spareparts_id)
        parcel.writeString(spareparts_price)
        parcel.writeString(manufacturer)
    }

    /**
     * Zero signals that the parcel carries no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR produces the static CREATOR field that Android looks up when it
     * unparcels this type.
     */
    companion object CREATOR : Parcelable.Creator<AmcQuoteServiceTaskItemsModel> {
        override fun createFromParcel(parcel: Parcel): AmcQuoteServiceTaskItemsModel {
            // Every string is read with !!, so a null string in the parcel throws
            // NullPointerException. Parcels written by writeToParcel avoid this because all string
            // properties are non-null.
            return AmcQuoteServiceTaskItemsModel(
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        /**
         * Returns an array of the requested size with every slot null; the parcel framework fills
         * it afterwards.
         */
        override fun newArray(size: Int): Array<AmcQuoteServiceTaskItemsModel?> {
            return arrayOfNulls(size)
        }
    }
}
