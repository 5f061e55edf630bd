/*
 * Carries one unit-of-measure entry and lets Android pass it as a Parcel. writeToParcel writes id,
 * uom_name and name in that order, and UomParcelCreator, found through CREATOR, reads them back in
 * the same order.
 */
package com.symera.innomaint.feature.amc.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class AmcQuoteUomModel(
    var id: Int = 0,
    var uom_name:String = "",
    var name:String = "",

) : Parcelable {
    class UomParcelCreator : Parcelable.Creator<AmcQuoteUomModel> {
        override fun createFromParcel(parcel: Parcel): AmcQuoteUomModel {
            // Field order here must match writeToParcel, and a null string at either read position
            // makes !! throw.
            return AmcQuoteUomModel(
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,

            )
        }

        override fun newArray(size: Int): Array<AmcQuoteUomModel?>? {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(uom_name)
        parcel.writeString(name)
    }

    companion object {
        @JvmField
        val CREATOR = UomParcelCreator()
    }
}
