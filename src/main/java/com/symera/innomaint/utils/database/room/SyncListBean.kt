/*
 * A Room row for one queued sync request, holding the JSON payload, target url, type and sync
 * status. The secondary constructor passes a null autoId so that Room generates the key on insert.
 */
package com.symera.innomaint.utils.database.room

import androidx.annotation.Keep
import androidx.room.Entity
import androidx.room.PrimaryKey
import java.util.Date

@Keep
@Entity
data class SyncListBean(
    @PrimaryKey(autoGenerate = true) var autoId: Long?,
    var jsonData: String,
    var url:String,
    var type: String,
    var syncStatus: Int,
    var createdDate:Date?
) {
    constructor(json_data:String,url:String, type: String, syncStatus: Int, created_date: Date) : this(
        null,
        json_data,
        url,
        type,
        syncStatus,
        created_date
    )
}
