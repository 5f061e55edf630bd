/*
 * Carries one spare part on a ticket as a Parcelable, with its quantity, costs, status and a
 * nested request record. writeToParcel writes the fields in a fixed sequence and then the nested
 * record. CREATOR reads them back in exactly that sequence, so the two methods must always change
 * together.
 */
package com.symera.innomaint.feature.ticket.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class TicketSpareModel(var id:String = "", val spare_id: Int = 0, val spareparts_details_id: Int = 0, var qty: String = "", var unit_cost: String = "", var total_cost: String = "", var updated_on: String = "", val spare_parts_name: String = "",val spareparts_id: String = "", val equipment_spareparts_image: String = "" ,var spareparts_request_status: Int = 0, val category: String = "", val sub_category: String = "",var ticketReqSpareBean: TicketReqSpareModel):Parcelable{
    /**
     * Builds an all-empty instance with a fresh nested request record.
     */
    constructor() : this("", 0, 0, "", "", "", "", "", "", "", 0, "", "", TicketReqSpareModel())

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeInt(spare_id)
        parcel.writeInt(spareparts_details_id)
        parcel.writeString(qty)
        parcel.writeString(unit_cost)
        parcel.writeString(total_cost)
        parcel.writeString(updated_on)
        parcel.writeString(spare_parts_name)
        parcel.writeString(spareparts_id)
        parcel.writeString(equipment_spareparts_image)
        parcel.writeInt(spareparts_request_status)
        parcel.writeString(category)
        parcel.writeString(sub_category)
        // The nested record is written inline, so it must stay last to match the read in
        // createFromParcel.
        ticketReqSpareBean.writeToParcel(parcel, 0)
    }
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TicketSpareModel> {
        override fun createFromParcel(parcel: Parcel): TicketSpareModel {
            // The argument order mirrors writeToParcel, and each !! throws if a null string is
            // read.
            return TicketSpareModel(
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                TicketReqSpareModel.CREATOR.createFromParcel(parcel) as TicketReqSpareModel)
        }

        /**
         * Returns a null-filled array of the requested size, as Parcelable.Creator requires.
         */
        override fun newArray(size: Int): Array<TicketSpareModel?> {
            return arrayOfNulls(size)
        }
    }
}
