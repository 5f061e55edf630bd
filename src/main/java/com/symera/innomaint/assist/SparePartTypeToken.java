/*
 * Captures the same ArrayList of CheckListModel type, which TaskActions uses when Gson parses
 * spare-part arrays.
 */
package com.symera.innomaint.assist;

import com.google.common.reflect.TypeToken;
import com.symera.innomaint.feature.task.model.CheckListModel;

import java.util.ArrayList;

public final class SparePartTypeToken extends TypeToken<ArrayList<CheckListModel>> {
    SparePartTypeToken() {
    }
}
