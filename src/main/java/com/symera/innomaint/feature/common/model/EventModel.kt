/*
 * Pairs an event date string with its event count, which defaults to zero.
 */
package com.symera.innomaint.feature.common.model

import androidx.annotation.Keep

@Keep
data class EventModel(
    val event_date: String?,
    val eventcount: Int = 0
)
