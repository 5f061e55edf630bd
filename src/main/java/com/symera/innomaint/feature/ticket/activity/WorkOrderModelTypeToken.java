/*
 * Gson type token for one WorkOrderModel, used to parse the "workorder" object of the work-order
 * reply.
 */
package com.symera.innomaint.feature.ticket.activity;

import com.google.gson.reflect.TypeToken;
import com.symera.innomaint.feature.workorder.model.WorkOrderModel;

public final class WorkOrderModelTypeToken extends TypeToken<WorkOrderModel> {
   WorkOrderModelTypeToken() {
   }
}
