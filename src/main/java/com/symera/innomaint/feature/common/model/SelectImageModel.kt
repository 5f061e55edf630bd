/*
 * Parcels an image choice made of an untyped id, a nullable name and an untyped image value,
 * written and read in that order.
 */
package com.symera.innomaint.feature.common.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class SelectImageModel(
    var id: Any?,
    var name: String?,
    var image: Any?
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {

        // id and image go through writeValue, so each may be null but must be a type Parcel
        // supports.
        parcel.writeValue(id)
        parcel.writeString(name)
        parcel.writeValue(image)

    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SelectImageModel> {
        /**
         * name may come back null, which matches its nullable type.
         */
        override fun createFromParcel(parcel: Parcel): SelectImageModel {
            return SelectImageModel(
                parcel.readValue(Any::class.java.classLoader),
                parcel.readString(),
                parcel.readValue(Any::class.java.classLoader)
            )
        }

        override fun newArray(size: Int): Array<SelectImageModel?> {
            return arrayOfNulls(size)
        }
    }
}
