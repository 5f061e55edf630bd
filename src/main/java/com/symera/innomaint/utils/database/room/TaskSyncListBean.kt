/*
 * A Room row for one queued task payload, holding the schedule and task identifiers, status, type,
 * sequence, tab and sync status. The secondary constructor passes a null autoId so that Room
 * generates the key on insert.
 */
package com.symera.innomaint.utils.database.room

import androidx.annotation.Keep
import androidx.room.Entity
import androidx.room.PrimaryKey
import java.util.Date

@Keep
@Entity
data class TaskSyncListBean(
    @PrimaryKey(autoGenerate = true) var autoId: Long?,
    var jsonData: String,
    var users_schedule_id: Any,
    var task_user_id: Any,
    var schedule_status: Any,
    var task_type: Any,
    var json_type:String,
    var task_sequence: Int,
    var tab_type: Int = 0,
    var syncStatus: Int,
    var createdDate:Date?
) {
    constructor(json_data:String, users_schedule_id: Any, task_user_id: Any, schedule_status: Any, task_type: Any, json_type:String,task_sequence: Int, tab_type: Int, syncStatus: Int, created_date: Date) : this(
        null,
        json_data,
        users_schedule_id,
        task_user_id,
        schedule_status,
        task_type,
        json_type,
        task_sequence,
        tab_type,
        syncStatus,
        created_date
    )
}
