package com.symera.innomaint.assist;

import com.google.common.reflect.TypeToken;
import com.symera.innomaint.feature.asset.model.AssetManualsModel;

import java.util.ArrayList;

/**
 * Type token describing a list of asset manuals, used when deserializing with Gson.
 */
public final class ManualListToken extends TypeToken<ArrayList<AssetManualsModel>> {
    /**
     * Package-private, so only classes in this package can create the token.
     */
    ManualListToken() {
    }
}
