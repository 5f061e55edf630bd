/*
 * Captures the List of EventModel type so Gson can deserialize the events array.
 */
package com.symera.innomaint.feature.utils.calendar

import com.google.common.reflect.TypeToken
import com.symera.innomaint.feature.common.model.EventModel

class EventListTypeToken : TypeToken<List<EventModel>>()
