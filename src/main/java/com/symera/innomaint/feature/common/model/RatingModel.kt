/*
 * Pairs a question with its Double rating and flattens both to a Parcel, question first, then
 * rating.
 */
package com.symera.innomaint.feature.common.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class RatingModel(
    var question: String,
    var rating: Double
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {

        parcel.writeString(question)
        parcel.writeDouble(rating)

    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<RatingModel> {
        /**
         * Reads the fields in the order they were written; readString()!! throws if the string
         * slot holds null.
         */
        override fun createFromParcel(parcel: Parcel): RatingModel {
            return RatingModel(
                parcel.readString()!!,
                parcel.readDouble()
            )
        }

        override fun newArray(size: Int): Array<RatingModel?> {
            return arrayOfNulls(size)
        }
    }
}
