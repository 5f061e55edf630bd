/*
 * Gson TypeToken that captures ArrayList of ServiceCategoryModel; its internal constructor limits
 * creation to this module.
 */
package com.symera.innomaint.filter.multiselect

import com.google.gson.reflect.TypeToken
import com.symera.innomaint.feature.ticket.model.ServiceCategoryModel

class ServiceCategoryListType internal constructor() : TypeToken<java.util.ArrayList<ServiceCategoryModel>>()
