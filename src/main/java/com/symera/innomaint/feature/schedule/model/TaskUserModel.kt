/*
 * Holds one user's assignment on a scheduled task and can write itself to and rebuild itself from
 * a Parcel. ScheduleTasksModel embeds these records inline in its own parcel, so this class must
 * read back exactly the fields it writes.
 */
package com.symera.innomaint.feature.schedule.model

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class TaskUserModel(
    val task_users_id: Int = 0,
    val task_status: Int = 0,
    val assigned_status: Int = 0,
    val assigned_date: String = "",
    val task_sequence: Int = 0,
    val tentative_date_time: String = "",
    var username: String = "",
    var userID: Int = 0,
    val replaced_status: Int = 0,
    val role_id: Int = 0,
    val user_type: Int = 0,
    var comments: String? = ""
) : Parcelable {

    override fun describeContents() = 0

    /**
     * Writes twelve values, and createFromParcel mirrors their order argument for argument.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeInt(task_users_id)
        writeInt(task_status)
        writeInt(assigned_status)
        writeString(assigned_date)
        writeInt(task_sequence)
        writeString(tentative_date_time)
        writeString(username)
        writeInt(userID)
        writeInt(replaced_status)
        writeInt(role_id)
        writeInt(user_type)
        writeString(comments)
    }

    companion object CREATOR : Parcelable.Creator<TaskUserModel> {
        override fun createFromParcel(parcel: Parcel) = with(parcel) {
            // comments is the only nullable field, so it alone is read without !!, and a null
            // comment comes back as null.
            TaskUserModel(
                readInt(), readInt(), readInt(), readString()!!, readInt(),
                readString()!!, readString()!!, readInt(), readInt(), readInt(),
                readInt(), readString()
            )
        }

        override fun newArray(size: Int) = arrayOfNulls<TaskUserModel>(size)
    }
}
