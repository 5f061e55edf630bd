/*
 * Holds one spare-parts request record belonging to a ticket and lets Android pass it between
 * components as a Parcelable. writeToParcel flattens all seventeen constructor properties in
 * declaration order, and the nested creator rebuilds an instance by reading them back in that same
 * order and passing them positionally to the constructor. The two sequences must stay aligned:
 * adding, removing or reordering a property means editing both, or values land in the wrong
 * fields.
 */
package com.symera.innomaint.feature.ticket.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

/**
 * Keeps the class and its members through code shrinking, so property names stay as declared.
 */
@Keep
data class SparePartsModell(
    var sparepartsID: Int = 0,
    var spareparts_request_id: String = "",
    var requestID: Int = 0,
    var spareparts_request_status: Int = 0,
    var spareparts_requested_date: String = "",
    var spareparts_name: String = "",
    var requested_quantity: Double = 0.0,
    var per_unit_cost: Double = 0.0,
    var total_cost: Double = 0.0,
    var serviceengineername: String = "",
    var fk_users_id: Int = 0,
    var fk_ticket_id: Int = 0,
    var fk_equipment_spareparts_id: Int = 0,
    var equipment_spareparts_id: String = "",
    var equipment_spareparts_image: String = "",
    var isSelected: Int = -1,
    var reject_reason: String = ""
) : Parcelable {

    /**
     * Each write here is matched by a read at the same position in createFromParcel.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(sparepartsID)
        parcel.writeString(spareparts_request_id)
        parcel.writeInt(requestID)
        parcel.writeInt(spareparts_request_status)
        parcel.writeString(spareparts_requested_date)
        parcel.writeString(spareparts_name)
        parcel.writeDouble(requested_quantity)
        parcel.writeDouble(per_unit_cost)
        parcel.writeDouble(total_cost)
        parcel.writeString(serviceengineername)
        parcel.writeInt(fk_users_id)
        parcel.writeInt(fk_ticket_id)
        parcel.writeInt(fk_equipment_spareparts_id)
        parcel.writeString(equipment_spareparts_id)
        parcel.writeString(equipment_spareparts_image)
        // Written as a plain int, so the default of -1 survives the round trip unchanged.
        parcel.writeInt(isSelected)
        parcel.writeString(reject_reason)
    }

    /**
     * @return 0
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object {
        /**
         * Exposes CREATOR as a static field, the name the Parcelable framework looks up.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<SparePartsModell> = SparePartsModellCreator()
    }

    class SparePartsModellCreator : Parcelable.Creator<SparePartsModell>{
        /**
         * Reads the fields in the order written by [writeToParcel].
         *
         * @param   source  Parcel object to read SparePartsModell object from.
         * @return  Newly instantiated SparePartsModell from the passed source parcel.
         */
        override fun createFromParcel(source: Parcel): SparePartsModell {
            // Every string read is asserted non-null, so a parcel carrying a null string throws.
            return SparePartsModell(
                source.readInt(),
                source.readString()!!,
                source.readInt(),
                source.readInt(),
                source.readString()!!,
                source.readString()!!,
                source.readDouble(),
                source.readDouble(),
                source.readDouble(),
                source.readString()!!,
                source.readInt(),
                source.readInt(),
                source.readInt(),
                source.readString()!!,
                source.readString()!!,
                source.readInt(),
                source.readString()!!
            )
        }

        /**
         * @param size Number of SparePartsModell objects to include in array.
         * @return Array of SparePartsModell objects.
         */
        override fun newArray(size: Int): Array<SparePartsModell?> {
            // Slots start as null for the framework to fill.
            return arrayOfNulls(size)
        }
    }

}
