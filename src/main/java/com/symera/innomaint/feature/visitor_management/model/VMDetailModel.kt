/*
 * Holds one visitor-management request record that can be passed through an Android Parcel, with
 * every field defaulted so the class can be built with no arguments. writeToParcel writes all 31
 * properties in declaration order, and CREATOR.createFromParcel reads them back in that same order
 * into the positional constructor, so the two sequences must stay aligned. The Boolean travels as
 * an Int. status is the only var, so it alone can change after construction.
 */
package com.symera.innomaint.feature.visitor_management.model

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

/**
 * Keeps the class and its members from being removed or renamed by code shrinking, so property
 * names survive as written at runtime.
 */
@Keep
data class VMDetailModel(
    val request_id: String = "",
    val fk_company_id: Int = 0,
    val fk_action_by: Int = 0,
    val first_name: String = "",
    val last_name: String = "",
    val email_id: String = "",
    val mobile_no: String = "",
    val company: String = "",
    val photo: String = "",
    val fk_host_id: Int = 0,
    val fk_purpose: Int = 0,
    val meeting_date: String = "",
    val time_from: String = "",
    val time_to: String = "",
    val current_level: Int = 0,
    val fk_next_process: Int = 0,
    val created_by: Int = 0,
    val modified_by: Int = 0,
    val created_on: String = "",
    val updated_on: String = "",
    var status: Int = 0,
    val dels: Int = 0,
    val fk_department_id: Int = 0,
    val company_name: String = "",
    val confirm: Boolean = false,
    val fk_host_name: String = "",
    val fk_host_designation: String = "",
    val purpose_name: String = "",
    val meeting_room: String = "",
    val meeting_room_name: String = "",
    val qrcode: String = ""
) : Parcelable {

    /**
     * Each write here must match the read at the same position in createFromParcel; adding,
     * removing or reordering a property means changing both, or later values are read into the
     * wrong fields.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(request_id)
        parcel.writeInt(fk_company_id)
        parcel.writeInt(fk_action_by)
        parcel.writeString(first_name)
        parcel.writeString(last_name)
        parcel.writeString(email_id)
        parcel.writeString(mobile_no)
        parcel.writeString(company)
        parcel.writeString(photo)
        parcel.writeInt(fk_host_id)
        parcel.writeInt(fk_purpose)
        parcel.writeString(meeting_date)
        parcel.writeString(time_from)
        parcel.writeString(time_to)
        parcel.writeInt(current_level)
        parcel.writeInt(fk_next_process)
        parcel.writeInt(created_by)
        parcel.writeInt(modified_by)
        parcel.writeString(created_on)
        parcel.writeString(updated_on)
        parcel.writeInt(status)
        parcel.writeInt(dels)
        parcel.writeInt(fk_department_id)
        parcel.writeString(company_name)
        // Parcel is written with an Int here, and createFromParcel turns it back with != 0, so
        // true goes out as 1 and returns as true.
        parcel.writeInt(if (confirm) 1 else 0)
        parcel.writeString(fk_host_name)
        parcel.writeString(fk_host_designation)
        parcel.writeString(purpose_name)
        parcel.writeString(meeting_room)
        parcel.writeString(meeting_room_name)
        parcel.writeString(qrcode)
    }

    /**
     * Returning 0 reports no special contents such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The companion is named CREATOR because the Parcelable mechanism looks up a static field of
     * that name to rebuild instances.
     */
    companion object CREATOR : Parcelable.Creator<VMDetailModel> {
        override fun createFromParcel(parcel: Parcel): VMDetailModel {
            // Every String property is non-null, so writeToParcel never writes null; a !! here
            // throws only if the parcel was not written in this exact order.
            return VMDetailModel(
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        /**
         * Supplies a typed array of the requested size with every slot null, for the caller to
         * fill.
         */
        override fun newArray(size: Int): Array<VMDetailModel?> {
            return arrayOfNulls(size)
        }
    }
}
