/*
 * Gives Gson the full ArrayList<SpareRequestModel> type so loadSpareParts can parse the
 * equipment_spareparts array.
 */
package com.symera.innomaint.ticket.list;

import com.google.gson.reflect.TypeToken;
import com.symera.innomaint.feature.ticket.model.SpareRequestModel;

import java.util.ArrayList;

public final class SpareRequestListTypeToken extends TypeToken<ArrayList<SpareRequestModel>> {
    SpareRequestListTypeToken() {}
}
