/*
 * Holds details tied to a contract request: ids, request and contract numbers, callout limits and
 * counts, and a threshold. It implements Parcelable by hand so it can be passed in an Intent or
 * Bundle. The companion CREATOR rebuilds the object by reading the same field sequence that
 * writeToParcel emits, so both lists must change together.
 */
package com.symera.innomaint.feature.amc.model

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class AmcBasedCustomerModel(
        val customer_amc_id: Int = 0,
        val request_number: String = "",
        val contract_number: String = "",
        val is_callout_restirction: Int = 0,
        val no_of_callout: Int = 0,
        val completed_callout: Int = 0,
        val is_threshold_restirction: Int = 0,
        val threshold_value: String = "",
        val contract_name: String = ""
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes nine values; the restriction flags are plain ints rather than booleans, so any stored
     * value is written and read back unchanged.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(customer_amc_id)
        parcel.writeString(request_number)
        parcel.writeString(contract_number)
        parcel.writeInt(is_callout_restirction)
        parcel.writeInt(no_of_callout)
        parcel.writeInt(completed_callout)
        parcel.writeInt(is_threshold_restirction)
        parcel.writeString(threshold_value)
        parcel.writeString(contract_name)
    }

    companion object CREATOR : Parcelable.Creator<AmcBasedCustomerModel> {
        override fun createFromParcel(parcel: Parcel): AmcBasedCustomerModel {
            // Each string read is asserted non-null, which matches the non-null String properties
            // that writeToParcel writes.
            return AmcBasedCustomerModel(
                    parcel.readInt(),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readString()!!,
                    parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<AmcBasedCustomerModel?> {
            return arrayOfNulls(size)
        }
    }
}
