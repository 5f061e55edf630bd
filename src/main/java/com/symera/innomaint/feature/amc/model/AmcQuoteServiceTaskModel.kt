/*
 * Holds one quoted service task (its ids, pricing, quantity, frequency, SLA values and nested item
 * list) and lets Android pass it between components as a Parcelable. The secondary constructor
 * reads values by position in exactly the order writeToParcel writes them. Adding, removing or
 * reordering a property therefore needs matching edits in both places. The item list travels as a
 * count followed by each item's own parcel data.
 */
package com.symera.innomaint.feature.amc.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class AmcQuoteServiceTaskModel(

    var customer_amc_service_users_task_id:Int=0,

    var uom_id:Int=0,

    var service_task_type:Int=0,
    var service_task_sequence:Int=0,
    var per_frequency:Int=0,
    var per_frequency_price:String="",
    var no_of_qty:Int=0,
    var no_of_frequency:Int=0,
    var service_task_total_price:String="",
    var customer_amc_service_task_id:Int=0,
    var customer_amc_service_id:Int=0,
    var amc_service_task_id:Int=0,
    var amc_service_id:Int=0,
    var service_task_id:Int=0,
    var service_id:Int=0,
    var service_task_name:String="",
    var service_task_assign_to:String="",
    var service_task_sla_duration:Int=0,
    var service_task_sla_interval:Int=0,
    var uom_name:String="",
    var  service_task_items:ArrayList<AmcQuoteServiceTaskItemsModel> = arrayListOf()

) : Parcelable {
    /**
     * Each readString()!! expects a non-null string. The write side keeps that true because every
     * String property is non-null, so writeString never writes null here.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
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
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString()!!,
        ArrayList<AmcQuoteServiceTaskItemsModel>().apply {
            // The count written by writeToParcel says how many item records follow. For example, a
            // count of 2 runs createFromParcel twice, and each call consumes one item's fields in
            // order.
            repeat(parcel.readInt()) {
                add(AmcQuoteServiceTaskItemsModel.CREATOR.createFromParcel(parcel))
            }
        },
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(customer_amc_service_users_task_id)
        parcel.writeInt(uom_id)
        parcel.writeInt(service_task_type)
        parcel.writeInt(service_task_sequence)
        parcel.writeInt(per_frequency)
        parcel.writeString(per_frequency_price)
        parcel.writeInt(no_of_qty)
        parcel.writeInt(no_of_frequency)
        parcel.writeString(service_task_total_price)
        parcel.writeInt(customer_amc_service_task_id)
        parcel.writeInt(customer_amc_service_id)
        parcel.writeInt(amc_service_task_id)
        parcel.writeInt(amc_service_id)
        parcel.writeInt(service_task_id)
        parcel.writeInt(service_id)
        parcel.writeString(service_task_name)
        parcel.writeString(service_task_assign_to)
        parcel.writeInt(service_task_sla_duration)
        parcel.writeInt(service_task_sla_interval)
        parcel.writeString(uom_name)
        parcel.writeInt(service_task_items.size)
        // This nested write must stay in step with the item class's CREATOR, or every value read
        // after the list would shift.
        service_task_items.forEach { item -> item.writeToParcel(parcel, 0) }
    }

    /**
     * Zero reports that no file descriptors are carried in the parcel.
     */
    override fun describeContents(): Int {
        return 0
    }




    /**
     * Naming the companion CREATOR exposes the static field that Android looks up to rebuild
     * instances.
     */
    companion object CREATOR : Parcelable.Creator<AmcQuoteServiceTaskModel> {
        override fun createFromParcel(parcel: Parcel): AmcQuoteServiceTaskModel {
            return AmcQuoteServiceTaskModel(parcel)
        }

        override fun newArray(size: Int): Array<AmcQuoteServiceTaskModel?> {
            return arrayOfNulls(size)
        }
    }
}
