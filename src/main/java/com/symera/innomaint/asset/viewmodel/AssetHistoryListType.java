/*
 * Guava TypeToken subclass whose getType() yields ArrayList<AssetHistoryModel>, so Gson can build
 * that generic list.
 */
package com.symera.innomaint.asset.viewmodel;

import com.google.common.reflect.TypeToken;
import com.symera.innomaint.feature.asset.model.AssetHistoryModel;

import java.util.ArrayList;

public final class AssetHistoryListType extends TypeToken<ArrayList<AssetHistoryModel>> {
    AssetHistoryListType() {
    }

}
