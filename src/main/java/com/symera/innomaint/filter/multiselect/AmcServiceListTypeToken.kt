/*
 * Gives Gson the full generic type for decoding an ArrayList of ServicesBasedAMCModel.
 */
package com.symera.innomaint.filter.multiselect

import com.google.gson.reflect.TypeToken
import com.symera.innomaint.feature.amc.model.ServicesBasedAMCModel

class AmcServiceListTypeToken : TypeToken<ArrayList<ServicesBasedAMCModel>>()
