/*
 * Gson TypeToken whose getType() yields SETicketsModel, used to parse the ticketDetails JSON.
 */
package com.symera.innomaint.feature.ticket.activity;

import com.google.gson.reflect.TypeToken;
import com.symera.innomaint.feature.ticket.model.SETicketsModel;

public final class TicketDetailsTypeToken extends TypeToken<SETicketsModel>
{
    TicketDetailsTypeToken() {
        super();
    }
}
