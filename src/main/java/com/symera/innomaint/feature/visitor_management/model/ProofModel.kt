/*
 * Holds a name and url pair that Android can pass between components as a Parcelable, flattened by
 * writeToParcel and rebuilt by the nested creator.
 */
package com.symera.innomaint.feature.visitor_management.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class ProofModel(
    var name: String = "",
    var url: String = ""
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, i: Int) {
        parcel.writeString(name)
        parcel.writeString(url)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<*> = ProofModelCreator()
    }

    class ProofModelCreator : Parcelable.Creator<ProofModel> {
        override fun createFromParcel(parcel: Parcel): ProofModel {
            // Reads the strings in the order writeToParcel wrote them, name then url; swapping
            // either side would silently exchange the two values.
            return ProofModel(
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(i: Int): Array<ProofModel?> {
            return arrayOfNulls(i)
        }
    }
}
