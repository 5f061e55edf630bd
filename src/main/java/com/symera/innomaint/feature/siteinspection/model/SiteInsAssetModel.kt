/*
 * Carries one asset id across Android parcels. writeToParcel writes asset_id as a single string,
 * and CREATOR reads it back through the Parcel constructor.
 */
package com.symera.innomaint.feature.siteinspection.model

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class SiteInsAssetModel(
    var asset_id: String? = "",
) : Parcelable {

    constructor(parcel: Parcel) : this(
        parcel.readString()
    )


    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(asset_id)

    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SiteInsAssetModel> = SiteInsAssetModelCreator()
    }
}
