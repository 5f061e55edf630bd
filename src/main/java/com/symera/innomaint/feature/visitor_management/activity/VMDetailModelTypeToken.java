/*
 * Captures VMDetailModel as a generic Type through Guava's TypeToken, so the activity's Gson parse
 * knows its target class.
 */
package com.symera.innomaint.feature.visitor_management.activity;

import com.google.common.reflect.TypeToken;
import com.symera.innomaint.feature.visitor_management.model.VMDetailModel;

public final class VMDetailModelTypeToken extends TypeToken<VMDetailModel> {
   VMDetailModelTypeToken() {
   }
}
