/*
 * Carries reschedule details for one schedule as immutable values, with its dates kept as strings.
 */
package com.symera.innomaint.feature.schedule.model

import androidx.annotation.Keep

/**
 * Because every parameter has a default, the class also gets a no-argument constructor.
 */
@Keep
data class RescheduleModel(
    val rescheduledate: String = "",
    val scheduledate: String = "",
    val actual_schedule_date: String = "",
    val is_rescheduled: Int = 0,
    val scheduleid: String = "",
    val schedule_date: String = "",
    val maintenance_based_on: Int = 0,
)
