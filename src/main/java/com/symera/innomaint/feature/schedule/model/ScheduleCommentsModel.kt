/*
 * Holds one comment linked to a user schedule, along with its author, type and creation date as
 * text.
 */
package com.symera.innomaint.feature.schedule.model

import androidx.annotation.Keep

@Keep
data class ScheduleCommentsModel(
    val id: Int = 0,
    val fk_company_id: Int = 0,
    val fk_users_schedule_id: Int = 0,
    val fk_users_id: Int = 0,
    val comments: String = "",
    val comment_type: Int = 0,
    val created_date: String = "",
    val username: String = ""
)
