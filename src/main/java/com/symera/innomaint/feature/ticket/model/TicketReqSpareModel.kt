/*
 * Immutable record that can pass through an Android Parcel, with all fields defaulting to empty
 * strings or zero. writeToParcel writes its ten fields in one fixed order, and
 * CREATOR.createFromParcel reads them back in that same order to rebuild an equal instance. Each
 * string and int is read with the matching typed call, so the write and read sequences must be
 * edited together.
 */
package com.symera.innomaint.feature.ticket.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class TicketReqSpareModel(
    val id: String = "",
    val sparepartsRequestID: Int = 0,
    val spareparts_request_id: String = "",
    val spareparts_request_status: Int = 0,
    val spareparts_request_estimated_cost: String = "",
    val sparepartsrequest_date: String = "",
    val equipment_model_name: String = "",
    val equipments_name: String = "",
    val ticket_id: String = "",
    val ticket_status: Int = 0
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TicketReqSpareModel> =
            object : Parcelable.Creator<TicketReqSpareModel> {
                // A read order that differs from writeToParcel would assign values to the wrong
                // fields. Each !! throws if a string slot reads back as null.
                override fun createFromParcel(source: Parcel): TicketReqSpareModel = TicketReqSpareModel(
                    id = source.readString()!!,
                    sparepartsRequestID = source.readInt(),
                    spareparts_request_id = source.readString()!!,
                    spareparts_request_status = source.readInt(),
                    spareparts_request_estimated_cost = source.readString()!!,
                    sparepartsrequest_date = source.readString()!!,
                    equipment_model_name = source.readString()!!,
                    equipments_name = source.readString()!!,
                    ticket_id = source.readString()!!,
                    ticket_status = source.readInt()
                )

                // Returns an array of the requested size whose slots all start as null.
                override fun newArray(size: Int): Array<TicketReqSpareModel?> = arrayOfNulls(size)
            }
    }

    /**
     * Returns 0 because none of the fields is a file descriptor.
     */
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(id)
        writeInt(sparepartsRequestID)
        writeString(spareparts_request_id)
        writeInt(spareparts_request_status)
        writeString(spareparts_request_estimated_cost)
        writeString(sparepartsrequest_date)
        writeString(equipment_model_name)
        writeString(equipments_name)
        writeString(ticket_id)
        writeInt(ticket_status)
    }
}
