/*
 * Holds an approver's ID, name, comments and role-user list, and is kept from code shrinking.
 */
package com.symera.innomaint.feature.schedule.model

import androidx.annotation.Keep

@Keep
data class ApproverUserModel(
    var userID: Int = 0,
    var userName: String = "",
    var comments : String = "",
    var rolesuserslist: ArrayList<RolesUserModel>
)
