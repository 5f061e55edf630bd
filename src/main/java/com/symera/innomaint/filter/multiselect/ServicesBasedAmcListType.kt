/*
 * Gson TypeToken that captures ArrayList of ServicesBasedAMCModel; its internal constructor limits
 * creation to this module.
 */
package com.symera.innomaint.filter.multiselect

import com.google.gson.reflect.TypeToken
import com.symera.innomaint.feature.amc.model.ServicesBasedAMCModel

class ServicesBasedAmcListType internal constructor() : TypeToken<ArrayList<ServicesBasedAMCModel>>()
