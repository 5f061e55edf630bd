/*
 * Gives Gson the full ArrayList<UserModel> type, through Guava's TypeToken, when parsing users.
 */
package com.symera.innomaint.appointment.tools

import com.google.common.reflect.TypeToken
import com.symera.innomaint.feature.visitor_management.model.UserModel
import java.util.ArrayList

internal class UserListTypeToken : TypeToken<ArrayList<UserModel>>()
