/*
 * Gives Gson the full generic type for decoding an ArrayList of SerialNoModel.
 */
package com.symera.innomaint.filter.multiselect

import com.google.gson.reflect.TypeToken
import com.symera.innomaint.feature.asset.model.SerialNoModel

class SerialNoListTypeToken : TypeToken<ArrayList<SerialNoModel>>()
