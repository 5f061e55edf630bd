/*
 * Carries the full SETicketsModel type so that Gson can deserialize a ticket from JSON.
 */
package com.symera.innomaint.feature.ticket.activity.attend;

import com.google.gson.reflect.TypeToken;
import com.symera.innomaint.feature.ticket.model.SETicketsModel;

public final class TicketsTypeToken extends TypeToken<SETicketsModel> {

    TicketsTypeToken() {
    }

}
