/*
 * Captures ArrayList of ScheduleTasksModel as a Gson TypeToken, so a JSON array can be parsed into
 * that list despite type erasure.
 */
package com.symera.innomaint.feature.task.activity;

import com.google.gson.reflect.TypeToken;
import com.symera.innomaint.feature.schedule.model.ScheduleTasksModel;

import java.util.ArrayList;

public final class ScheduleTasksListTypeToken extends TypeToken<ArrayList<ScheduleTasksModel>> {
  ScheduleTasksListTypeToken() {}
}
