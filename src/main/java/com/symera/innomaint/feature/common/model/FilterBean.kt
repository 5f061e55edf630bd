/*
 * Carries a filter's id, name and an untyped selected value across Parcel boundaries;
 * writeToParcel and createFromParcel must keep the same field order.
 */
package com.symera.innomaint.feature.common.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class FilterBean(
    var id: Int = 0,
    var name: String = "",
    var selected_values : Any?
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(name)
        // writeValue accepts null but throws at runtime for types Parcel cannot write.
        parcel.writeValue(selected_values)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<FilterBean> {
        /**
         * name is never written as null, so the non-null assertion holds for parcels made by
         * writeToParcel.
         */
        override fun createFromParcel(parcel: Parcel): FilterBean {
            return FilterBean(
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readValue(Any::class.java.classLoader)
            )
        }

        override fun newArray(size: Int): Array<FilterBean?> {
            return arrayOfNulls(size)
        }
    }
}
