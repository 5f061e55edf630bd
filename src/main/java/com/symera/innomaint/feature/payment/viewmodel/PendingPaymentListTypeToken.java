/*
 * Subclass that captures ArrayList<PendingPaymentModel> as a full generic type, so getType() lets
 * Gson build that list from JSON.
 */
package com.symera.innomaint.feature.payment.viewmodel;

import com.google.common.reflect.TypeToken;
import com.symera.innomaint.feature.payment.model.PendingPaymentModel;

import java.util.ArrayList;

public final class PendingPaymentListTypeToken extends TypeToken<ArrayList<PendingPaymentModel>> {
    PendingPaymentListTypeToken() {
    }
}
