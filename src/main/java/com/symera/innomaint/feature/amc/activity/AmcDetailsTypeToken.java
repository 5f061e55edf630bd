package com.symera.innomaint.feature.amc.activity;

import com.google.common.reflect.TypeToken;
import com.symera.innomaint.feature.amc.model.AMCDetailsModel;

/**
 * This is a Guava type token. getType() gives AMCDetailsModel for the Gson call.
 */
public final class AmcDetailsTypeToken extends TypeToken<AMCDetailsModel> {
    AmcDetailsTypeToken() {
    }
}
