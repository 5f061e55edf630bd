/*
 * Holds one spare part's stock record and lets it pass between Android components as a Parcelable.
 * Every field defaults to an empty string or zero. writeToParcel writes the fields in declaration
 * order, and CREATOR rebuilds the object by reading them back by position, so the two lists must
 * always change together.
 */
package com.symera.innomaint.feature.spare_parts_stock.model

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class SpareStockModel(
    val spareparts_id: String = "",
    val updated_on: String = "",
    val id: String = "",
    val spareparts_name: String = "",
    val manufacturer: String = "",
    val spareparts_price: String = "",
    var spareparts_image: String = "",
    val stock: Int = 0,
    val reorderstock: Int = 0,
    val sparecategory_name: String = "",
    var sub_sparecategory_name: String = "",
    val location_stock_count: Int = 0,
    val uom_name: String = "",
    val store_name: String = "",
    val qr_code: String = "",
    val fk_equipment_spareparts_id: Int = 0,
    val max_stock_limit: Int = 0,
    val current_stock: Int = 0
) : Parcelable {

    /**
     * Returns 0 because every field is a String or Int, so no field is a file descriptor needing a
     * special flag.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * This order is the parcel layout. Adding, removing or reordering a write without matching
     * createFromParcel shifts every later read, so an int could be read where a string was
     * written.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(spareparts_id)
        parcel.writeString(updated_on)
        parcel.writeString(id)
        parcel.writeString(spareparts_name)
        parcel.writeString(manufacturer)
        parcel.writeString(spareparts_price)
        parcel.writeString(spareparts_image)
        parcel.writeInt(stock)
        parcel.writeInt(reorderstock)
        parcel.writeString(sparecategory_name)
        parcel.writeString(sub_sparecategory_name)
        parcel.writeInt(location_stock_count)
        parcel.writeString(uom_name)
        parcel.writeString(store_name)
        parcel.writeString(qr_code)
        parcel.writeInt(fk_equipment_spareparts_id)
        parcel.writeInt(max_stock_limit)
        parcel.writeInt(current_stock)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SpareStockModel> = object : Parcelable.Creator<SpareStockModel> {
            // Fields are read in the same order writeToParcel writes them
            override fun createFromParcel(parcel: Parcel): SpareStockModel {
                // The properties are non-null Strings, so writeToParcel never writes a null
                // string, and these !! calls hold for parcels it produced.
                return SpareStockModel(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readInt(),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt()
                )
            }

            // The array's slots all start as null, hence the nullable element type.
            override fun newArray(size: Int): Array<SpareStockModel?> {
                return arrayOfNulls(size)
            }
        }
    }
}
