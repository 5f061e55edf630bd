/*
 * Captures the type ArrayList of SerialNoModel at runtime through a Guava TypeToken subclass.
 */
package com.symera.innomaint.feature.ticket.activity

import com.google.common.reflect.TypeToken
import com.symera.innomaint.feature.asset.model.SerialNoModel

class SerialNoListTypeToken : TypeToken<ArrayList<SerialNoModel>>()
