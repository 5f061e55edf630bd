/*
 * Captures the type SelectModel at runtime by subclassing Guava's TypeToken.
 */
package com.symera.innomaint.feature.ticket.activity

import com.google.common.reflect.TypeToken
import com.symera.innomaint.feature.common.model.SelectModel

class SelectModelTypeToken : TypeToken<SelectModel>()
