/*
 * Carries one user's role, ticket and task counts, name, email, profile image and skill set, and
 * flattens them into a Parcel so the object can pass between Android components. A Parcel stores
 * no field names, so writeToParcel and the private Parcel constructor must write and read the same
 * fields in the same order.
 */
package com.symera.innomaint.feature.schedule.model

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class AssignUserModel(
    val id: Int = 0,
    val role_name: String = "",
    val ticketcount: Int = 0,
    val taskcount: Int = 0,
    val fname: String = "",
    val lname: String = "",
    val emailid: String = "",
    val profile_image: String = "",
    val skillset: String = ""
) : Parcelable {
    /**
     * Reads the fields back in write order. The !! would turn a null string into a
     * NullPointerException, but writeToParcel only writes the non-null string fields.
     */
    private constructor(parcel: Parcel) : this(
        id = parcel.readInt(),
        role_name = parcel.readString()!!,
        ticketcount = parcel.readInt(),
        taskcount = parcel.readInt(),
        fname = parcel.readString()!!,
        lname = parcel.readString()!!,
        emailid = parcel.readString()!!,
        profile_image = parcel.readString()!!,
        skillset = parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(role_name)
        parcel.writeInt(ticketcount)
        parcel.writeInt(taskcount)
        parcel.writeString(fname)
        parcel.writeString(lname)
        parcel.writeString(emailid)
        parcel.writeString(profile_image)
        parcel.writeString(skillset)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<AssignUserModel> {
        override fun createFromParcel(parcel: Parcel): AssignUserModel = AssignUserModel(parcel)

        override fun newArray(size: Int): Array<AssignUserModel?> = arrayOfNulls(size)
    }
}
