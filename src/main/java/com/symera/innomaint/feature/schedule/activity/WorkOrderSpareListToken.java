/*
 * Gson TypeToken that captures ArrayList of WorkOrderSpareModel for parsing the
 * "spare_replacement" array with its element type.
 */
package com.symera.innomaint.feature.schedule.activity;

import com.google.gson.reflect.TypeToken;
import com.symera.innomaint.feature.workorder.model.WorkOrderSpareModel;

import java.util.ArrayList;

public final class WorkOrderSpareListToken extends TypeToken<ArrayList<WorkOrderSpareModel>> {
    WorkOrderSpareListToken() {
    }
}
