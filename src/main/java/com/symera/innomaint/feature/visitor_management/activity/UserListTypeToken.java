/*
 * Captures the full generic type ArrayList<UserModel> so Gson can build typed user lists.
 */
package com.symera.innomaint.feature.visitor_management.activity;

import com.google.common.reflect.TypeToken;
import com.symera.innomaint.feature.visitor_management.model.UserModel;

import java.util.ArrayList;

public final class UserListTypeToken extends TypeToken<ArrayList<UserModel>> {
    UserListTypeToken() {}
}
