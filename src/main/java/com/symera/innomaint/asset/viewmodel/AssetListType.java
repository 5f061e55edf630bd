/*
 * Guava TypeToken subclass whose getType() yields ArrayList<AssetModel>, the target type Gson
 * needs for the asset list.
 */
package com.symera.innomaint.asset.viewmodel;

import com.google.common.reflect.TypeToken;
import com.symera.innomaint.feature.asset.model.AssetModel;

import java.util.ArrayList;

public final class AssetListType extends TypeToken<ArrayList<AssetModel>> {

    AssetListType() {
    }

}
