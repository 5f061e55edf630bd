/*
 * Subclasses Guava's TypeToken so getType() yields VMDetailModel, which Gson uses when
 * deserializing responses.
 */
package com.symera.innomaint.feature.visitor_management.activity;

import com.google.common.reflect.TypeToken;
import com.symera.innomaint.feature.visitor_management.model.VMDetailModel;

public final class DetailModelTypeToken extends TypeToken<VMDetailModel> {
    DetailModelTypeToken() {}
}
