/*
 * Gson type token for one TicketsModel, used to parse the ticket passed in the intent.
 */
package com.symera.innomaint.feature.ticket.activity;

import com.google.gson.reflect.TypeToken;
import com.symera.innomaint.feature.ticket.model.TicketsModel;

public final class TicketsModelTypeToken extends TypeToken<TicketsModel> {
   TicketsModelTypeToken() {
   }
}
