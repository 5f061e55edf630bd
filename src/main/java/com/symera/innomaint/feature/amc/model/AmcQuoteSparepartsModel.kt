/*
 * Carries one spare-part record and lets Android pass it between components as a Parcel.
 * writeToParcel writes the thirteen constructor fields in declaration order, and
 * SparepartsParcelCreator rebuilds an instance by reading them back in that same order. The
 * framework finds that creator through the static CREATOR field.
 */
package com.symera.innomaint.feature.amc.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class AmcQuoteSparepartsModel(
    var equipment_spareparts_id:Int = 0,
    var spareparts_name:String = "",
    var spareparts_id:String = "",
    var image:String = "",
    var equipment_spareparts_image:String = "",
    var spareparts_price:String = "",
    var stock:Int = 0,
    var reorderstock:Int = 0,
    var manufacturer:String = "",
    var eta:String = "",
    var qr_code:String = "",
    var category:String = "",
    var sub_category:String = ""
) : Parcelable {
    class SparepartsParcelCreator : Parcelable.Creator<AmcQuoteSparepartsModel> {
        override fun createFromParcel(parcel: Parcel): AmcQuoteSparepartsModel {
            // The reads must mirror writeToParcel exactly, with ints at positions 1, 7 and 8 and
            // strings everywhere else, so moving one field on either side shifts every later
            // value.
            return AmcQuoteSparepartsModel(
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
            )
        }

        override fun newArray(size: Int): Array<AmcQuoteSparepartsModel?>? {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(equipment_spareparts_id)
        parcel.writeString(spareparts_name)
        parcel.writeString(spareparts_id)
        parcel.writeString(image)
        parcel.writeString(equipment_spareparts_image)
        parcel.writeString(spareparts_price)
        parcel.writeInt(stock)
        parcel.writeInt(reorderstock)
        parcel.writeString(manufacturer)
        parcel.writeString(eta)
        parcel.writeString(qr_code)
        parcel.writeString(category)
        parcel.writeString(sub_category)
    }

    companion object {
        @JvmField
        val CREATOR = SparepartsParcelCreator()
    }
}
