/*
 * Gson TypeToken that captures ArrayList of ServicePackageModel; its internal constructor limits
 * creation to this module.
 */
package com.symera.innomaint.filter.multiselect

import com.google.gson.reflect.TypeToken
import com.symera.innomaint.feature.ticket.model.ServicePackageModel

class ServicePackageListType internal constructor() : TypeToken<java.util.ArrayList<ServicePackageModel>>()
