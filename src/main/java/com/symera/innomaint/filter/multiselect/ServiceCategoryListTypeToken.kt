/*
 * Gives Gson the full generic type for decoding an ArrayList of ServiceCategoryModel.
 */
package com.symera.innomaint.filter.multiselect

import com.google.gson.reflect.TypeToken
import com.symera.innomaint.feature.ticket.model.ServiceCategoryModel

class ServiceCategoryListTypeToken : TypeToken<ArrayList<ServiceCategoryModel>>()
