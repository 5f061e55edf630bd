/*
 * One tracking step of a ticket: status, record time, completion flag and tentative time.
 */
package com.symera.innomaint.feature.ticket.model

import androidx.annotation.Keep

@Keep
data class TicketTrackingModel(
    var status_id: String,
    var recordDateTime: String,
    var status: String,
    var isCompleted: Boolean,
    var tentativeTime: String
)
