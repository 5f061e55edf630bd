package com.symera.innomaint.feature.amc.activity;

import com.google.common.reflect.TypeToken;
import com.symera.innomaint.feature.amc.model.AmcQuoteModel2;

/**
 * This is a Guava type token. getType() gives AmcQuoteModel2 for the Gson call.
 */
public final class AmcDetailsTypeToken extends TypeToken<AmcQuoteModel2> {
    AmcDetailsTypeToken() {
    }
}
