/*
 * Carries a checklist name and an id of any type between Android components as a Parcelable.
 * writeToParcel and createFromParcel must keep the same order, name first and then id. Reading the
 * name with !! depends on it never being written as null, and the non-null String property
 * guarantees that.
 */
package com.symera.innomaint.feature.task.model

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class RejectPreviousTaskModel(

    val checklist_name: String = "",
    val id: Any
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeString(checklist_name)
        writeValue(id)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RejectPreviousTaskModel> = RejectPreviousTaskModelCreator()
    }

    class RejectPreviousTaskModelCreator : Parcelable.Creator<RejectPreviousTaskModel> {
        override fun createFromParcel(source: Parcel): RejectPreviousTaskModel = RejectPreviousTaskModel(
            source.readString()!!,
            source.readValue(Any::class.java.classLoader) as Any

        )

        override fun newArray(size: Int): Array<RejectPreviousTaskModel?> = arrayOfNulls(size)
    }
}
