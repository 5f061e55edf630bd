/*
 * Gson type token for a TicketSolutionsModel list, used for the engineers array of the work-order
 * reply.
 */
package com.symera.innomaint.feature.ticket.activity;

import com.google.gson.reflect.TypeToken;
import com.symera.innomaint.feature.ticket.model.TicketSolutionsModel;

import java.util.ArrayList;

public final class TicketSolutionsReloadTypeToken extends TypeToken<ArrayList<TicketSolutionsModel>> {
   TicketSolutionsReloadTypeToken() {
   }
}
