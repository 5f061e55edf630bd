/*
 * Holds a user's role, ticket and task counts and identity fields, and can be passed between
 * Android components.
 */
package com.symera.innomaint.feature.schedule.model

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class RolesUserModel(
    val id: Int = 0,
    val role_name: String = "",
    val ticketcount: Int = 0,
    val taskcount: Int = 0,
    val type: String = "",
    val emailid: String = "",
    val username: String = "",
    val usertype: String = "",
) : Parcelable
