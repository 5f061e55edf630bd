package com.symera.innomaint.feature.ticket.activity;

import com.google.gson.reflect.TypeToken;
import com.symera.innomaint.feature.ticket.model.TicketsModel;

/**
 * The subclass keeps the TicketsModel type for Gson at runtime.
 */
public final class TicketsModelTypeToken extends TypeToken<TicketsModel> {
    TicketsModelTypeToken() {
    }
}
