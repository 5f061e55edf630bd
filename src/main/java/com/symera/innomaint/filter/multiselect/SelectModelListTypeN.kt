/*
 * Gson TypeToken for ArrayList of SelectModel, the same type as SelectModelListTypeA.
 */
package com.symera.innomaint.filter.multiselect

import com.google.gson.reflect.TypeToken
import com.symera.innomaint.feature.common.model.SelectModel

class SelectModelListTypeN internal constructor() : TypeToken<java.util.ArrayList<SelectModel>>()
