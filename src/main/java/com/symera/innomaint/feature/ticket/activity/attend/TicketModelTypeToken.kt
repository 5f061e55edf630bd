/*
 * Supplies the generic type Gson needs to decode ticket JSON into SETicketsModel.
 */
package com.symera.innomaint.feature.ticket.activity.attend

import com.google.gson.reflect.TypeToken
import com.symera.innomaint.feature.ticket.model.SETicketsModel

internal class TicketModelTypeToken : TypeToken<SETicketsModel>()
