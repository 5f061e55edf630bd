/*
 * Gives Gson the full ArrayList<TicketSpareModel> type for parsing each request's requestDetails
 * array.
 */
package com.symera.innomaint.ticket.list;

import com.google.gson.reflect.TypeToken;
import com.symera.innomaint.feature.ticket.model.TicketSpareModel;

import java.util.ArrayList;

public final class TicketSpareListTypeToken extends TypeToken<ArrayList<TicketSpareModel>> {
    TicketSpareListTypeToken() {}
}
