/*
 * The TypeToken subclass keeps ArrayList<TaskModel> at runtime, so loadTaskList can have Gson
 * build a typed task list.
 */
package com.symera.innomaint.taskassist;

import com.google.common.reflect.TypeToken;
import com.symera.innomaint.feature.task.model.TaskModel;

import java.util.ArrayList;

public final class TaskListTypeToken extends TypeToken<ArrayList<TaskModel>> {
    TaskListTypeToken(){
        super();
    }
}
