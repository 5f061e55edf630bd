/*
 * Gson TypeToken that captures ArrayList of TaxModel for parsing the "default_taxes" array.
 */
package com.symera.innomaint.feature.schedule.activity;

import com.google.gson.reflect.TypeToken;
import com.symera.innomaint.feature.common.model.TaxModel;

import java.util.ArrayList;

public final class TaxListToken extends TypeToken<ArrayList<TaxModel>> {
    TaxListToken() {
    }
}
