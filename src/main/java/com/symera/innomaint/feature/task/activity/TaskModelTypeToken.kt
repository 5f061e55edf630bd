/*
 * Gson type token for deserialising JSON into a single TaskModel.
 */
package com.symera.innomaint.feature.task.activity

import com.google.gson.reflect.TypeToken
import com.symera.innomaint.feature.task.model.TaskModel

internal class TaskModelTypeToken : TypeToken<TaskModel>()
