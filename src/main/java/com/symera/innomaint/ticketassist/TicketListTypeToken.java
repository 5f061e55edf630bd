/*
 * Captures ArrayList<SETicketsModel> as a runtime Type for Gson when fetchTickets parses the
 * engineer ticket list.
 */
package com.symera.innomaint.ticketassist;

import com.google.common.reflect.TypeToken;
import com.symera.innomaint.feature.ticket.model.SETicketsModel;

import java.util.ArrayList;

public final class TicketListTypeToken extends TypeToken<ArrayList<SETicketsModel>> {
    TicketListTypeToken() {
    }
}
