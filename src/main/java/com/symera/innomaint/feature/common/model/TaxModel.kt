/*
 * Holds a tax line's name, percentage, id and amount and passes it between Android components as a
 * Parcelable, writing and reading the four fields in the same order.
 */
package com.symera.innomaint.feature.common.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class TaxModel(var tax_name: String = "", var tax_percentage: String = "", var id: Any, var tax_amount: Any) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {

        parcel.writeString(tax_name)
        parcel.writeString(tax_percentage)
        parcel.writeValue(id)
        parcel.writeValue(tax_amount)
    }

    companion object CREATOR : Parcelable.Creator<TaxModel> {

        /**
         * Every read is asserted non-null, so a parcel with a missing value throws
         * NullPointerException instead of building a partial TaxModel.
         */
        override fun createFromParcel(parcel: Parcel) = TaxModel(
            parcel.readString()!!, parcel.readString()!!, parcel.readValue(Any::class.java.classLoader)!!, parcel.readValue(Any::class.java.classLoader)!!
        )

        override fun newArray(size: Int): Array<TaxModel?> = arrayOfNulls(size)

    }

}
