/*
 * Holds one pending payment's invoice reference, paid status, amounts, due date and request
 * number, and passes it between Android components as a Parcelable. writeToParcel and
 * CREATOR.createFromParcel must handle the same fields in the same order and types, because a
 * Parcel is read back strictly in sequence.
 */
package com.symera.innomaint.feature.payment.model

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class PendingPaymentModel(
    val id: Int = 0,
    val invoice_id: Int = 0,
    val invoice_reference_number: String = "",
    val paid_status: Int = 0,
    val paid_amount: String = "",
    val balance_amount: String = "",
    val payment_due_date: String = "",
    val request_number: String = ""
) : Parcelable {

    override fun describeContents(): Int = 0

    /**
     * The write order here is the read order in createFromParcel, so adding, removing or moving a
     * field means changing both places in step.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeInt(invoice_id)
        parcel.writeString(invoice_reference_number)
        parcel.writeInt(paid_status)
        parcel.writeString(paid_amount)
        parcel.writeString(balance_amount)
        parcel.writeString(payment_due_date)
        parcel.writeString(request_number)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PendingPaymentModel> = object : Parcelable.Creator<PendingPaymentModel> {
            // The non-null assertions throw if a string slot holds null, which writeToParcel never
            // writes here because every string property is non-nullable.
            override fun createFromParcel(parcel: Parcel): PendingPaymentModel = PendingPaymentModel(
                parcel.readInt(),        // id
                parcel.readInt(),        // invoice_id
                parcel.readString()!!, // invoice_reference_number
                parcel.readInt(),        // paid_status
                parcel.readString()!!, // paid_amount
                parcel.readString()!!, // balance_amount
                parcel.readString()!!, // payment_due_date
                parcel.readString()!!  // request_number
            )

            // Returns an array of the requested size with every slot null.
            override fun newArray(size: Int): Array<PendingPaymentModel?> = arrayOfNulls(size)
        }
    }
}
