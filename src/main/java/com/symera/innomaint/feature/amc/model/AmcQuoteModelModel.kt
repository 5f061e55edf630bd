/*
 * Pairs a model id with its name and makes the pair Parcelable so it can be placed in a Bundle or
 * Intent; both fields are var, so callers may edit it after creation.
 */
package com.symera.innomaint.feature.amc.model

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class AmcQuoteModelModel(
        var model_id: Int = 0,
        var model_name: String = ""
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(model_id)
        parcel.writeString(model_name)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AmcQuoteModelModel> {
        override fun createFromParcel(parcel: Parcel): AmcQuoteModelModel {
            // Reads the int and then the string, mirroring the order used by writeToParcel.
            return AmcQuoteModelModel(
                    parcel.readInt(),
                    parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<AmcQuoteModelModel?> {
            return arrayOfNulls(size)
        }
    }


}
