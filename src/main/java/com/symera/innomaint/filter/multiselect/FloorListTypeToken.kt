/*
 * Gives Gson the generic type for decoding floor entries as SelectModel lists.
 */
package com.symera.innomaint.filter.multiselect

import com.google.gson.reflect.TypeToken
import com.symera.innomaint.feature.common.model.SelectModel

class FloorListTypeToken : TypeToken<ArrayList<SelectModel>>()
