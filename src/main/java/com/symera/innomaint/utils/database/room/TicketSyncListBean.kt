/*
 * Holds one queued ticket sync record: a JSON payload tagged with ticket, engineer and type
 * values, a json_type, a sync status and a creation date.
 */
package com.symera.innomaint.utils.database.room

import androidx.annotation.Keep
import java.util.Date

@Keep
data class TicketSyncListBean(
    var autoId: Long?,

    var jsonData: String,

    var ticket_id: Any,

    var ticket_engineer_id: Any,

    var ticket_type: Any,

    var json_type: String,

    var syncStatus: Int,

    var createdDate: Date?
) {
    /**
     * Builds a record with autoId set to null; unlike the primary constructor, it needs a non-null
     * creation date.
     */
    constructor(
        json_data: String,
        ticket_id: Any,
        ticket_engineer_id: Any,
        ticket_type: Any,
        json_type: String,
        syncStatus: Int,
        created_date: Date
    ) : this(
        autoId = null,
        jsonData = json_data,
        ticket_id = ticket_id,
        ticket_engineer_id = ticket_engineer_id,
        ticket_type = ticket_type,
        json_type = json_type,
        syncStatus = syncStatus,
        createdDate = created_date
    )
}
