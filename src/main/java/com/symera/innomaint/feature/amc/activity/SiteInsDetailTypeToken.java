/*
 * Gives Gson the SiteInsDetailModel type for parsing the reply that opens a site inspection.
 */
package com.symera.innomaint.feature.amc.activity;

import com.google.common.reflect.TypeToken;
import com.symera.innomaint.feature.siteinspection.model.SiteInsDetailModel;

public final class SiteInsDetailTypeToken extends TypeToken<SiteInsDetailModel> {
    SiteInsDetailTypeToken() {
    }
}
