/*
 * Carries the ScheduleModel type as a Gson TypeToken for parsing one schedule object.
 */
package com.symera.innomaint.feature.task.activity;

import com.google.gson.reflect.TypeToken;
import com.symera.innomaint.feature.schedule.model.ScheduleModel;

public final class ScheduleTypeToken extends TypeToken<ScheduleModel> {
  ScheduleTypeToken() {}
}
