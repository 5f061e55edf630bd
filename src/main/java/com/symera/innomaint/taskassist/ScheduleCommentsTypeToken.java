/*
 * Captures the full generic type ArrayList<ScheduleCommentsModel> at runtime through the TypeToken
 * subclass, so getType() can be handed to Gson for list parsing.
 */
package com.symera.innomaint.taskassist;

import com.google.common.reflect.TypeToken;
import com.symera.innomaint.feature.schedule.model.ScheduleCommentsModel;

import java.util.ArrayList;

public final class ScheduleCommentsTypeToken extends TypeToken<ArrayList<ScheduleCommentsModel>> {
    ScheduleCommentsTypeToken(){
            super();
    }
}
