/*
 * Captures the type ServicesBasedAMCModel at runtime by subclassing Gson's TypeToken, for use with
 * Gson.
 */
package com.symera.innomaint.feature.ticket.activity

import com.google.gson.reflect.TypeToken
import com.symera.innomaint.feature.amc.model.ServicesBasedAMCModel

class ServicesBasedAmcTypeToken : TypeToken<ServicesBasedAMCModel>()
