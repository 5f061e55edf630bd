/*
 * Gson type token for one TicketsModel, used to parse the work-order reply's "ticket" object.
 */
package com.symera.innomaint.feature.ticket.activity;

import com.google.gson.reflect.TypeToken;
import com.symera.innomaint.feature.ticket.model.TicketsModel;

public final class TicketDetailTypeToken extends TypeToken<TicketsModel> {
   TicketDetailTypeToken() {
   }
}
