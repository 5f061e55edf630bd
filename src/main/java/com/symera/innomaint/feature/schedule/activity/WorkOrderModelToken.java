/*
 * Gson TypeToken that captures WorkOrderModel for parsing the "workorder" object of the reply.
 */
package com.symera.innomaint.feature.schedule.activity;

import com.google.gson.reflect.TypeToken;
import com.symera.innomaint.feature.workorder.model.WorkOrderModel;

public final class WorkOrderModelToken extends TypeToken<WorkOrderModel> {
    WorkOrderModelToken() {
    }
}
