/*
 * Captures the generic list type Gson needs to parse location stock entries.
 */
package com.symera.innomaint.feature.spare_parts_stock.activity;

import com.google.common.reflect.TypeToken;
import com.symera.innomaint.feature.spare_parts_stock.model.SpareStockLocationModel;

import java.util.ArrayList;

public final class SpareStockLocationListToken extends TypeToken<ArrayList<SpareStockLocationModel>> {
}
