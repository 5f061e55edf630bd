/*
 * Captures the generic list type Gson needs to parse user stock entries.
 */
package com.symera.innomaint.feature.spare_parts_stock.activity;

import com.google.common.reflect.TypeToken;
import com.symera.innomaint.feature.spare_parts_stock.model.SpareStockTechnicianModel;

import java.util.ArrayList;

public final class SpareStockTechnicianListToken extends TypeToken<ArrayList<SpareStockTechnicianModel>> {
}
