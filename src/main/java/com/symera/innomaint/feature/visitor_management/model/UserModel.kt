/*
 * Packs a user's id, role_name and name into a Parcel and rebuilds them through UserModelCreator,
 * so the write sequence and the read sequence must stay aligned field for field.
 */
package com.symera.innomaint.feature.visitor_management.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class UserModel(
    val id: Int = 0,
    val role_name: String = "",
    val name: String = ""
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, i: Int) {
        parcel.writeInt(id)
        parcel.writeString(role_name)
        parcel.writeString(name)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<*> = UserModelCreator()
    }

    class UserModelCreator : Parcelable.Creator<UserModel> {
        override fun createFromParcel(parcel: Parcel): UserModel {
            // Reads the int first and then the two strings, the same sequence writeToParcel uses,
            // so each value lands in its own property.
            return UserModel(
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(i: Int): Array<UserModel?> {
            return arrayOfNulls(i)
        }
    }
}
