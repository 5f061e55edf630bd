package com.symera.innomaint.feature.ticket.activity

import com.google.gson.reflect.TypeToken
import com.symera.innomaint.feature.attachment.model.TicketAttachmentModel
import com.symera.innomaint.feature.ticket.model.CommentsModel
import com.symera.innomaint.feature.ticket.model.ServiceEnggModel
import com.symera.innomaint.feature.ticket.model.SparePartsModell
import com.symera.innomaint.feature.ticket.model.TicketsModel

/**
 * Each subclass captures its full generic type at runtime, so Gson can build typed lists despite
 * erasure.
 */
class TicketsViewActivity {

    internal class TicketsModelTypeToken : TypeToken<TicketsModel?>()
    internal class TicketAttachmentListTypeToken : TypeToken<ArrayList<TicketAttachmentModel?>?>()
    internal class TicketDetailTypeToken : TypeToken<TicketsModel?>()
    internal class ServiceEngineerListTypeToken : TypeToken<ArrayList<ServiceEnggModel?>?>()
    internal class SparePartsListTypeToken : TypeToken<ArrayList<SparePartsModell?>?>()
    internal class CommentsListTypeToken : TypeToken<ArrayList<CommentsModel?>?>()
}
