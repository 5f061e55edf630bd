/*
 * Gives Gson the full AmcQuoteModel type for parsing the quote search reply.
 */
package com.symera.innomaint.feature.amc.activity;

import com.google.common.reflect.TypeToken;
import com.symera.innomaint.feature.amc.model.AmcQuoteModel;

public final class AmcQuoteTypeToken extends TypeToken<AmcQuoteModel> {
    AmcQuoteTypeToken() {
    }
}
