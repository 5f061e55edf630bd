/*
 * Gson type token carrying the generic ArrayList<SparePartsModel> type for deserializing a JSON
 * array.
 */
package com.symera.innomaint.filter.multiselect

import com.google.gson.reflect.TypeToken
import com.symera.innomaint.feature.ticket.model.SparePartsModel

internal class SparePartListType : TypeToken<ArrayList<SparePartsModel>>()
