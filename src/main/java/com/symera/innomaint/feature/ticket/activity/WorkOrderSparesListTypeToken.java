/*
 * Gson type token for a WorkOrderSpareModel list, used to parse the work-order reply's
 * "spare_replacement" array.
 */
package com.symera.innomaint.feature.ticket.activity;

import com.google.gson.reflect.TypeToken;
import com.symera.innomaint.feature.workorder.model.WorkOrderSpareModel;

import java.util.ArrayList;

public final class WorkOrderSparesListTypeToken extends TypeToken<ArrayList<WorkOrderSpareModel>> {
   WorkOrderSparesListTypeToken() {
   }
}
