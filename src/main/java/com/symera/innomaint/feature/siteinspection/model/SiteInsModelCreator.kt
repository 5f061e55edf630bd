/*
 * Rebuilds SiteInsModel from a parcel by reading values in exactly the order writeToParcel wrote
 * them and passing them by position to the primary constructor.
 */
package com.symera.innomaint.feature.siteinspection.model

import android.os.Parcel
import android.os.Parcelable

class SiteInsModelCreator : Parcelable.Creator<SiteInsModel> {
    override fun createFromParcel(parcel: Parcel): SiteInsModel {
        // The reads come in groups of eight ints, two strings, three ints, seven strings, four
        // ints and one string, 25 in all. A null string read makes !! throw NullPointerException.
        return SiteInsModel(
            parcel.readInt(), parcel.readInt(), parcel.readInt(), parcel.readInt(),
            parcel.readInt(), parcel.readInt(), parcel.readInt(), parcel.readInt(),
            parcel.readString()!!, parcel.readString()!!,
            parcel.readInt(), parcel.readInt(), parcel.readInt(),
            parcel.readString()!!, parcel.readString()!!, parcel.readString()!!,
            parcel.readString()!!, parcel.readString()!!, parcel.readString()!!,
            parcel.readString()!!, parcel.readInt(), parcel.readInt(), parcel.readInt(),
            parcel.readInt(), parcel.readString()!!
        )
    }

    override fun newArray(size: Int): Array<SiteInsModel?> {
        return arrayOfNulls(size)
    }

}
