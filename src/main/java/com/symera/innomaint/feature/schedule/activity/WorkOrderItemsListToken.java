/*
 * Gson TypeToken that captures ArrayList of WorkOrderItemsModel for parsing the "work_order_items"
 * array with its element type.
 */
package com.symera.innomaint.feature.schedule.activity;

import com.google.gson.reflect.TypeToken;
import com.symera.innomaint.feature.workorder.model.WorkOrderItemsModel;

import java.util.ArrayList;

public final class WorkOrderItemsListToken extends TypeToken<ArrayList<WorkOrderItemsModel>> {
    WorkOrderItemsListToken() {
    }
}
