/*
 * Gives Gson the full generic type for decoding an ArrayList of AmcBasedCustomerModel.
 */
package com.symera.innomaint.filter.multiselect

import com.google.gson.reflect.TypeToken
import com.symera.innomaint.feature.amc.model.AmcBasedCustomerModel

class AmcCustomerListTypeToken : TypeToken<ArrayList<AmcBasedCustomerModel>>()
