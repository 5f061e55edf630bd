/*
 * Subclass that captures the SETicketsModel type, which onCreate hands to Gson when parsing the
 * ticket.
 */
package com.symera.innomaint.feature.ticket.spare_request.activity;

import com.google.gson.reflect.TypeToken;
import com.symera.innomaint.feature.ticket.model.SETicketsModel;

public final class SETicketsTypeToken extends TypeToken<SETicketsModel>
{
    SETicketsTypeToken() {
    }
}
