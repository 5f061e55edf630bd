/*
 * Carries one scheduled task's settings and its assigned users through an Android Parcel. Reading
 * is purely positional, so writeToParcel and CREATOR.createFromParcel must handle the same fields
 * in the same order, and the user list travels as a count followed by each user's own fields.
 */
package com.symera.innomaint.feature.schedule.model

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class ScheduleTasksModel(
    val checklist_name: String = "",
    val id: String = "",
    val task_type: Int = 0,
    val task_sequence: Int = 0,
    val description_position: Int = 0,
    val is_parallel_approval: Int = 0,
    val escalate_email_preference: Int = 0,
    val assign_to: String = "",
    val sla_interval: Int = 0,
    val sla_duration: Int = 0,
    val description: String = "",
    var isPartiallyCompleted: Boolean = false,
    val has_attachment: Int = 0,
    var taskUsers: ArrayList<TaskUserModel> = arrayListOf()
) : Parcelable {

    override fun describeContents() = 0

    /**
     * Any field added, removed or reordered here must change identically in createFromParcel, or
     * every later read gets the wrong value.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeString(checklist_name)
        writeString(id)
        writeInt(task_type)
        writeInt(task_sequence)
        writeInt(description_position)
        writeInt(is_parallel_approval)
        writeInt(escalate_email_preference)
        writeString(assign_to)
        writeInt(sla_interval)
        writeInt(sla_duration)
        writeString(description)
        writeInt(if (isPartiallyCompleted) 1 else 0) // Boolean written as an Int
        writeInt(has_attachment)
        // The count comes first so the reader knows how many users to rebuild: two users write 2,
        // then each user's twelve fields in turn.
        writeInt(taskUsers.size)
        taskUsers.forEach { it.writeToParcel(parcel, 0) }
    }

    companion object CREATOR : Parcelable.Creator<ScheduleTasksModel> {
        override fun createFromParcel(parcel: Parcel) = with(parcel) {
            ScheduleTasksModel(
                readString()!!, readString()!!, readInt(), readInt(), readInt(),
                readInt(), readInt(), readString()!!, readInt(), readInt(),
                readString()!!, readInt() != 0, readInt(), // Boolean read back from an Int
                ArrayList<TaskUserModel>().apply {
                    // Each nested read consumes exactly one user's fields, which leaves the parcel
                    // positioned at the next user.
                    repeat(readInt()) { add(TaskUserModel.createFromParcel(parcel)) }
                }
            )
        }

        override fun newArray(size: Int) = arrayOfNulls<ScheduleTasksModel>(size)
    }
}
