/*
 * Rebuilds a SiteInsDetailModel from a Parcel by reading values in the order writeToParcel wrote
 * them and passing them by position to the constructor, with each list read as a count followed by
 * that many elements.
 */
package com.symera.innomaint.feature.siteinspection.model

import android.os.Parcel
import android.os.Parcelable
import com.symera.innomaint.feature.amc.model.AmcQuoteModelModel
import com.symera.innomaint.feature.amc.model.AmcQuoteServiceTaskModel
import com.symera.innomaint.feature.amc.model.AmcQuoteSparepartsModel
import com.symera.innomaint.feature.amc.model.AmcQuoteUomModel

class SiteInsDetailModelCreator : Parcelable.Creator<SiteInsDetailModel> {
    /**
     * Kotlin evaluates arguments left to right, so their sequence here is the read order, and
     * inside with(parcel) the bare read calls go to the parcel. The !! assertions throw if the
     * stream holds null at that position.
     */
    override fun createFromParcel(parcel: Parcel) = with(parcel) {
        SiteInsDetailModel(
            readInt(), readInt(),
            readInt(), readString()!!,
            readInt(), readInt(),
            readString()!!, readString()!!,
            readInt(), readInt(),
            readString()!!, readInt(),
            readString()!!, readString()!!,
            readString()!!, readInt(),
            readInt(), readInt(),
            readString()!!, readInt(),
            readString()!!, readInt(),
            readString()!!, readInt(),
            readString()!!, readInt(),
            readInt(), readInt(),
            readInt(), readInt(),
            readInt(), readInt(),
            readInt(),
            readString()!!, readValue(Any::class.java.classLoader)!!,
            readString()!!, readValue(Any::class.java.classLoader)!!,
            arrayListOf<SiteInsAssetModel>().apply {
                // repeat(readInt()) reads the count once, then reads one element per iteration, so
                // a count of 0 leaves the list empty.
                repeat(readInt()) {
                    add(readParcelable(SiteInsDetailModel::class.java.classLoader)!!)
                }
            }, readString(), readString(),
            readInt(), readString(),
            readString(), readInt(), readString(),
            readString(), arrayListOf<AmcQuoteServiceTaskModel>().apply {
                repeat(readInt()) {
                    // this@with refers to the parcel, because a plain this inside apply would be
                    // the list being filled.
                    add(AmcQuoteServiceTaskModel.CREATOR.createFromParcel(this@with))
                }
            }, arrayListOf<AmcQuoteModelModel>().apply {
                repeat(readInt()) {
                    add(AmcQuoteModelModel.CREATOR.createFromParcel(this@with))
                }
            }, arrayListOf<AmcQuoteUomModel>().apply {
                repeat(readInt()) {
                    add(AmcQuoteUomModel.CREATOR.createFromParcel(this@with))
                }
            }, arrayListOf<AmcQuoteSparepartsModel>().apply {
                repeat(readInt()) {
                    add(AmcQuoteSparepartsModel.CREATOR.createFromParcel(this@with))
                }
            },
        )
    }

    /**
     * Returns an array of the requested size filled with nulls for the caller to populate.
     */
    override fun newArray(size: Int): Array<SiteInsDetailModel?> {
        return arrayOfNulls(size)
    }
}
