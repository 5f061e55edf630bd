/*
 * Gson TypeToken that captures ArrayList of AmcBasedCustomerModel for deserializing JSON lists.
 */
package com.symera.innomaint.filter.multiselect

import com.google.gson.reflect.TypeToken
import com.symera.innomaint.feature.amc.model.AmcBasedCustomerModel

class AmcBasedCustomerListType internal constructor() : TypeToken<java.util.ArrayList<AmcBasedCustomerModel>>()
