/*
 * Gives Gson the full generic type for decoding an ArrayList of PriorityModel.
 */
package com.symera.innomaint.filter.multiselect

import com.google.gson.reflect.TypeToken
import com.symera.innomaint.feature.ticket.model.PriorityModel

class PriorityListTypeToken : TypeToken<ArrayList<PriorityModel>>()
