/*
 * Captures the type SerialNoModel at runtime by subclassing Guava's TypeToken.
 */
package com.symera.innomaint.feature.ticket.activity

import com.google.common.reflect.TypeToken
import com.symera.innomaint.feature.asset.model.SerialNoModel

class SerialNoTypeToken : TypeToken<SerialNoModel>()
