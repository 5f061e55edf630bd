package com.symera.innomaint.feature.siteinspection.activity;

import com.google.common.reflect.TypeToken;
import com.symera.innomaint.feature.siteinspection.model.SiteInsDetailModel;

// TypeToken used to deserialize a single SiteInsDetailModel response via Gson.
public final class SiteInsDetailTypeToken extends TypeToken<SiteInsDetailModel> {
    /**
     * The subclass captures SiteInsDetailModel so that getType() can be handed to Gson.
     */
    SiteInsDetailTypeToken() {}
}
