/*
 * A work-log entry that can be sent as a Parcel and can nest further entries. Each entry holds an
 * id, a timestamp, an integer status, message strings and nested child entries. writeToParcel
 * writes the fields in a fixed order and puts each list's size before its items.
 * WorkLogModelCreator reads them back in exactly that order, recursing into the children. Any
 * change to the field order on one side must be made on the other.
 */
package com.symera.innomaint.feature.ticket.model

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class WorkLogModel(
    var id: String = "",
    var date_time: String = "",
    var status: Int = 0,
    var statusMessage: ArrayList<String> = arrayListOf(),
    var logs: ArrayList<WorkLogModel> = arrayListOf()
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<WorkLogModel> = WorkLogModelCreator()
    }

    class WorkLogModelCreator : Parcelable.Creator<WorkLogModel> {
        override fun createFromParcel(parcel: Parcel): WorkLogModel {
            val id = parcel.readString()
            val dateTime = parcel.readString()
            val status = parcel.readInt()

            // Reading the status message
            val statusMessageSize = parcel.readInt()
            val statusMessage = ArrayList<String>(statusMessageSize)
            repeat(statusMessageSize) {
                // A null string read from the parcel becomes an empty string here.
                statusMessage.add(parcel.readString() ?: "")
            }

            // Reading the logs
            val logsSize = parcel.readInt()
            val logs = ArrayList<WorkLogModel>(logsSize)
            repeat(logsSize) {
                // Each recursive read consumes one child's fields and list sizes completely, so
                // the next child starts at the right position.
                logs.add(createFromParcel(parcel))
            }

            return WorkLogModel(
                id!!,
                dateTime!!,
                status,
                statusMessage,
                logs
            )
        }

        override fun newArray(size: Int): Array<WorkLogModel?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(date_time)
        parcel.writeInt(status)

        // Writing the status message
        parcel.writeInt(statusMessage.size)
        statusMessage.forEach { parcel.writeString(it) }

        // Writing the logs
        parcel.writeInt(logs.size)
        // Children are written inline into the same parcel, which keeps the creator's recursive
        // read aligned with this layout.
        logs.forEach { it.writeToParcel(parcel, 0) }
    }
}
