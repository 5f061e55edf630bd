/*
 * Holds one selectable entry (label, hint, id, flags and raw JSON text) and carries it across
 * Android components as a Parcelable. writeToParcel and CREATOR.createFromParcel must list the
 * fields in the same order, because a Parcel is read back by position. The secondary constructors
 * fill only the type, title, id, request code and selection fields. Every other field gets an
 * empty string, zero or its primary default.
 */
package com.symera.innomaint.feature.common.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class SelectModel(var type: String?, var hint: String?, var name: String?, var id: Any?, var warning_msg: String?, var request_code : Int = 0,var jsonObject:String?,var selected_status: Boolean = false,var workorder_required:Int = 0,val amc_count:Int = 0,var clickable:Boolean = true) : Parcelable {
    constructor() : this("","","","","",0,"",false,0)
    /**
     * When the first argument is statically a String, Kotlin picks this overload over the (Any?,
     * String?) one, so the title lands in name and id becomes 0.
     */
    constructor(type : String?,title : String?) : this(type,"",title,0,"",0,"",false,0)
    constructor(id : Any?,title : String?) : this("","",title,id,"",0,"",false,0)
    constructor(id : Any?,title : String?,request_code : Int) : this("","",title,id,"",request_code,"",false,0)
    constructor(id : Any?,title : String?,request_code : Int,selected_status: Boolean) : this("","",title,id,"",request_code,"",selected_status,0)
    constructor(id : Any?,title : String?,selected_status: Boolean) : this("","",title,id,"",0,"",selected_status,0)

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(type)
        parcel.writeString(hint)
        parcel.writeString(name)
        parcel.writeValue(id)
        parcel.writeString(warning_msg)
        parcel.writeInt(request_code)
        parcel.writeString(jsonObject)
        // Booleans are written as 1 or 0 and read back as true when nonzero.
        parcel.writeInt(if (selected_status) 1 else 0)
        parcel.writeInt(workorder_required)
        parcel.writeInt(amc_count)
        parcel.writeInt(if (clickable) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<SelectModel> {

        override fun createFromParcel(parcel: Parcel) = SelectModel(
            parcel.readString(), parcel.readString(), parcel.readString(), parcel.readValue(Any::class.java.classLoader), parcel.readString(), parcel.readInt(),parcel.readString(), parcel.readInt() != 0, parcel.readInt(), parcel.readInt(), parcel.readInt() != 0
        )

        override fun newArray(size: Int): Array<SelectModel?> = arrayOfNulls(size)

    }


}
