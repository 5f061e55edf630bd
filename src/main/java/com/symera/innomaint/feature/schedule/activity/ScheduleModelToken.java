/*
 * Gson TypeToken that captures ScheduleModel so the activity can parse schedule JSON.
 */
package com.symera.innomaint.feature.schedule.activity;

import com.google.gson.reflect.TypeToken;
import com.symera.innomaint.feature.schedule.model.ScheduleModel;

public final class ScheduleModelToken extends TypeToken<ScheduleModel> {
    ScheduleModelToken() {
    }
}
