package com.symera.innomaint.notification;

import com.google.common.reflect.TypeToken;
import com.symera.innomaint.feature.notification.model.NotificationModel;

import java.util.ArrayList;

// Captures the generic list type for Gson deserialization.
public final class NotificationListTypeToken extends TypeToken<ArrayList<NotificationModel>> {
    NotificationListTypeToken() {}
}
