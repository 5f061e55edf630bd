/*
 * Gson type token for a TicketSolutionsModel list, used to parse the engineers array of ticket
 * details.
 */
package com.symera.innomaint.feature.ticket.activity;

import com.google.gson.reflect.TypeToken;
import com.symera.innomaint.feature.ticket.model.TicketSolutionsModel;

import java.util.ArrayList;

public final class TicketSolutionsListTypeToken extends TypeToken<ArrayList<TicketSolutionsModel>> {
   TicketSolutionsListTypeToken() {
   }
}
