/*
 * Captures SETicketsModel as a Gson target type through its getType.
 */
package com.symera.innomaint.ticket.list;

import com.google.gson.reflect.TypeToken;
import com.symera.innomaint.feature.ticket.model.SETicketsModel;

final class SETicketsModelTypeToken
extends TypeToken<SETicketsModel> {
    SETicketsModelTypeToken() {
    }
}
