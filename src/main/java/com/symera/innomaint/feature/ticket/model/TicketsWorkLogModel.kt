/*
 * Holds a single integer id that defaults to zero.
 */
package com.symera.innomaint.feature.ticket.model

import androidx.annotation.Keep

@Keep
data class TicketsWorkLogModel(
    val id: Int = 0

)
