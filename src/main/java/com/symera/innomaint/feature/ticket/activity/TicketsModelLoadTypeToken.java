/*
 * Gson type token for one TicketsModel, used for the "ticket" object of the ticket-details reply.
 */
package com.symera.innomaint.feature.ticket.activity;

import com.google.gson.reflect.TypeToken;
import com.symera.innomaint.feature.ticket.model.TicketsModel;

public final class TicketsModelLoadTypeToken extends TypeToken<TicketsModel> {
   TicketsModelLoadTypeToken() {
   }
}
