/*
 * Subclass that keeps the generic list type, so onSuccess can have Gson parse the response array
 * into ArrayList<SparePartsModel>.
 */
package com.symera.innomaint.feature.ticket.spare_request.activity;

import com.google.gson.reflect.TypeToken;
import com.symera.innomaint.feature.ticket.model.SparePartsModel;

import java.util.ArrayList;

public final class SparePartsListTypeToken extends TypeToken<ArrayList<SparePartsModel>>
{
    SparePartsListTypeToken() {
    }
}
