/*
 * Captures the type ArrayList of SelectModel at runtime through a second Guava TypeToken subclass.
 */
package com.symera.innomaint.feature.ticket.activity

import com.google.common.reflect.TypeToken
import com.symera.innomaint.feature.common.model.SelectModel

class SelectModelListTypeTokenAlt : TypeToken<ArrayList<SelectModel>>()
