/*
 * Captures the generic type ArrayList<TicketAttachmentModel> as a Gson TypeToken, so Gson can turn
 * a JSON array into that list type.
 */
package com.symera.innomaint.feature.ticket.activity;

import com.google.gson.reflect.TypeToken;
import com.symera.innomaint.feature.attachment.model.TicketAttachmentModel;

import java.util.ArrayList;

public final class TicketAttachmentListTypeToken extends TypeToken<ArrayList<TicketAttachmentModel>>
{
    TicketAttachmentListTypeToken() {
    }
}
