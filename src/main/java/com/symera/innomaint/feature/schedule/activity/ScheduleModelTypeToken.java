/*
 * Captures the ScheduleModel type so Gson can parse the schedule JSON that RescheduleActivity
 * receives.
 */
package com.symera.innomaint.feature.schedule.activity;

import com.google.gson.reflect.TypeToken;
import com.symera.innomaint.feature.schedule.model.ScheduleModel;

public final class ScheduleModelTypeToken extends TypeToken<ScheduleModel> {
    ScheduleModelTypeToken() {
    }
}
