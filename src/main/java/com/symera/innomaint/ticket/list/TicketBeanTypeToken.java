/*
 * Gives Gson the SETicketsModel type for serializing the ticket passed to the add and edit
 * screens.
 */
package com.symera.innomaint.ticket.list;

import com.google.gson.reflect.TypeToken;
import com.symera.innomaint.feature.ticket.model.SETicketsModel;

public final class TicketBeanTypeToken extends TypeToken<SETicketsModel> {
    TicketBeanTypeToken() {}
}
