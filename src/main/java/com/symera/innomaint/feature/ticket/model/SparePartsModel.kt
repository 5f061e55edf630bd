/*
 * Holds one spare part's catalogue, stock, price and request data so that Android can pass it
 * between components inside a Parcel. writeToParcel flattens the eighteen properties in
 * constructor order, and the CREATOR companion rebuilds an instance by reading them back in
 * exactly that order. Adding, removing or reordering a property means changing both sides
 * together, or values shift into the wrong fields.
 */
package com.symera.innomaint.feature.ticket.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

/**
 * Keeps the class and its members from being removed or renamed when the app is shrunk.
 */
@Keep
data class SparePartsModel(
    val id: String = "",
    val spare_id:Int=0,
    val spareparts_name: String = "",
    val spareparts_id: String = "",
    val equipment_spareparts_id: String = "",
    val equipment_spareparts_image: String = "",
    var spareparts_price: String = "",
    val stock:Int=0,
    val reorderstock:Int=0,
    val manufacturer:String="",
    val qr_code:String="",
    val category: String="",
    val sub_category: String="",
    var location_spareparts_price: String="",
    var quantitiy: Double =0.0,
    var total_cost: String="",
    var request_type:Int=0,
    val is_mapped:Int=0
): Parcelable {
    /**
     * Each write call must pair with a read of the same type at the same position in
     * createFromParcel.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeInt(spare_id)
        parcel.writeString(spareparts_name)
        parcel.writeString(spareparts_id)
        parcel.writeString(equipment_spareparts_id)
        parcel.writeString(equipment_spareparts_image)
        parcel.writeString(spareparts_price)
        parcel.writeInt(stock)
        parcel.writeInt(reorderstock)
        parcel.writeString(manufacturer)
        parcel.writeString(qr_code)
        parcel.writeString(category)
        parcel.writeString(sub_category)
        parcel.writeString(location_spareparts_price)
        // Written as a double, so fractional quantities such as 2.5 come back unchanged.
        parcel.writeDouble(quantitiy)
        parcel.writeString(total_cost)
        parcel.writeInt(request_type)
        parcel.writeInt(is_mapped)

    }

    /**
     * Zero signals that the parcel carries no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The companion is named CREATOR because the Parcelable contract looks up a static field with
     * that name.
     */
    companion object CREATOR : Parcelable.Creator<SparePartsModel> {
        override fun createFromParcel(parcel: Parcel): SparePartsModel {
            // Fields are read in the same order writeToParcel writes them
            return SparePartsModel(
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readDouble(),
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt(),
                )
        }

        /**
         * The framework fills the null slots after creating the array.
         */
        override fun newArray(size: Int): Array<SparePartsModel?> {
            return arrayOfNulls(size)
        }
    }

}
