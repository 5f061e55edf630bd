/*
 * Captures the SETicketsModel generic type so Gson can decode a ticket from JSON.
 */
package com.symera.innomaint.feature.ticket.spare_request.activity;

import com.google.gson.reflect.TypeToken;
import com.symera.innomaint.feature.ticket.model.SETicketsModel;

public final class TicketTypeToken extends TypeToken<SETicketsModel> {
    TicketTypeToken() {}
}
