/*
 * Captures ArrayList<SpareStockLogModel> as a reflective Type, letting Gson deserialize stock log
 * arrays into typed lists.
 */
package com.symera.innomaint.sparestock.viewmodel;

import com.google.common.reflect.TypeToken;
import com.symera.innomaint.feature.spare_parts_stock.model.SpareStockLogModel;

import java.util.ArrayList;

public final class StockLogListToken extends TypeToken<ArrayList<SpareStockLogModel>> {
    StockLogListToken() {
    }
}
