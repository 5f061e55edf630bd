/*
 * Gson type token for deserialising JSON into an ArrayList of ChildScheduleModel.
 */
package com.symera.innomaint.feature.task.activity

import com.google.gson.reflect.TypeToken
import com.symera.innomaint.feature.schedule.model.ChildScheduleModel

import java.util.ArrayList

internal class ChildScheduleListTypeToken : TypeToken<ArrayList<ChildScheduleModel>>()
