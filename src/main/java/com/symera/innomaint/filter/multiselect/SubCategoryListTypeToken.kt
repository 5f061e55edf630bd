/*
 * Gives Gson the generic type for decoding sub-category entries as SelectModel lists.
 */
package com.symera.innomaint.filter.multiselect

import com.google.gson.reflect.TypeToken
import com.symera.innomaint.feature.common.model.SelectModel

class SubCategoryListTypeToken : TypeToken<ArrayList<SelectModel>>()
