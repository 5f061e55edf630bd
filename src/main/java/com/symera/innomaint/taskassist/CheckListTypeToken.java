/*
 * Subclassing TypeToken keeps the generic type ArrayList<CheckListModel> at runtime, so
 * loadCheckList can pass getType() to Gson.
 */
package com.symera.innomaint.taskassist;

import com.google.common.reflect.TypeToken;
import com.symera.innomaint.feature.task.model.CheckListModel;

import java.util.ArrayList;

public final class CheckListTypeToken extends TypeToken<ArrayList<CheckListModel>> {
    CheckListTypeToken(){
        super();
    }
}
