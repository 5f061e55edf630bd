/*
 * Captures ArrayList<SpareStockModel> as a reflective Type so Gson can deserialize a JSON array
 * into that list.
 */
package com.symera.innomaint.sparestock.viewmodel;

import com.google.common.reflect.TypeToken;
import com.symera.innomaint.feature.spare_parts_stock.model.SpareStockModel;

import java.util.ArrayList;

public final class StockListToken extends TypeToken<ArrayList<SpareStockModel>> {
    StockListToken() {
    }
}
