/*
 * Gives Gson the TicketReqSpareModel type for parsing each request object attached to its parts.
 */
package com.symera.innomaint.ticket.list;

import com.google.gson.reflect.TypeToken;
import com.symera.innomaint.feature.ticket.model.TicketReqSpareModel;

public final class TicketReqSpareTypeToken extends TypeToken<TicketReqSpareModel> {
    TicketReqSpareTypeToken() {}
}
