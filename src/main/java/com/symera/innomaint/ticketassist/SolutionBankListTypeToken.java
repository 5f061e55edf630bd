/*
 * Guava TypeToken subclass that captures ArrayList<SolutionBankModel>, so fetchSolutionBanks can
 * give Gson the full generic list type.
 */
package com.symera.innomaint.ticketassist;

import com.google.common.reflect.TypeToken;
import com.symera.innomaint.feature.ticket.model.SolutionBankModel;

import java.util.ArrayList;

public final class SolutionBankListTypeToken extends TypeToken<ArrayList<SolutionBankModel>> {
    SolutionBankListTypeToken() {
    }
}
