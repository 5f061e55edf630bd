/*
 * Carries a tool name and description as a Parcelable so Android can bundle it; the companion
 * CREATOR, exposed as a static field through @JvmField, is what the platform looks up to rebuild
 * instances.
 */
package com.symera.innomaint.feature.visitor_management.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class ToolsModel(
    var tool_name : String = "",
    var tool_desc : String = "",

) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, p1: Int) {
        parcel.writeString(tool_name)
        parcel.writeString(tool_desc)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<*> = ToolsModelCreator()
    }

    class ToolsModelCreator : Parcelable.Creator<ToolsModel> {
        override fun createFromParcel(parcel: Parcel): ToolsModel {
            // Order must mirror writeToParcel: tool_name first, then tool_desc.
            return ToolsModel(
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(i: Int): Array<ToolsModel?> {
            return arrayOfNulls(i)
        }
    }
}
