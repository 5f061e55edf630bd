/*
 * Gson type token for a WorkOrderItemsModel list, used to parse "work_order_items" from the
 * work-order reply.
 */
package com.symera.innomaint.feature.ticket.activity;

import com.google.gson.reflect.TypeToken;
import com.symera.innomaint.feature.workorder.model.WorkOrderItemsModel;

import java.util.ArrayList;

public final class WorkOrderItemsListTypeToken extends TypeToken<ArrayList<WorkOrderItemsModel>> {
   WorkOrderItemsListTypeToken() {
   }
}
