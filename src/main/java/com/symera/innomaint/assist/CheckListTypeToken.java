/*
 * Captures the ArrayList of CheckListModel type so Gson can build typed checklist lists from JSON.
 */
package com.symera.innomaint.assist;

import com.google.common.reflect.TypeToken;
import com.symera.innomaint.feature.task.model.CheckListModel;

import java.util.ArrayList;

public final class CheckListTypeToken extends TypeToken<ArrayList<CheckListModel>> {
    CheckListTypeToken() {
    }
}
