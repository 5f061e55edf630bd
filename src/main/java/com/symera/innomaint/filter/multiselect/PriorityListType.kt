/*
 * Gson TypeToken that captures ArrayList of PriorityModel, so Gson can deserialize the list.
 */
package com.symera.innomaint.filter.multiselect

import com.google.gson.reflect.TypeToken
import com.symera.innomaint.feature.ticket.model.PriorityModel

class PriorityListType internal constructor() : TypeToken<ArrayList<PriorityModel>>()
