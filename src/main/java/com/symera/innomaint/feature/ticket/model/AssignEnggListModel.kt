/*
 * Holds one engineer entry for assignment, with profile, contact, skills, team and ticket and task
 * counts; only select_status is mutable, so selection can be toggled in place.
 */
package com.symera.innomaint.feature.ticket.model

import androidx.annotation.Keep

@Keep
data class AssignEnggListModel(
    val id: Int = 0,
    val fname: String = "",
    val lname: String = "",
    val emailid: String = "",
    val role_name: String = "",
    val profile_image: String = "",
    val contact_no: String = "",
    val skillset: String = "",
    val ticketcount: Int = 0,
    val taskcount: Int = 0,
    val team: String = "",
    var select_status: Boolean = false
)
