/*
 * Rebuilds SiteInsAssetModel objects by passing the parcel to the model's Parcel constructor, and
 * allocates null-filled arrays of the requested size.
 */
package com.symera.innomaint.feature.siteinspection.model

import android.os.Parcel
import android.os.Parcelable

class SiteInsAssetModelCreator : Parcelable.Creator<SiteInsAssetModel> {
    override fun createFromParcel(parcel: Parcel): SiteInsAssetModel {
        return SiteInsAssetModel(
            parcel
        )
    }

    override fun newArray(size: Int): Array<SiteInsAssetModel?> {
        return arrayOfNulls(size)
    }

}
