/*
 * Guava TypeToken subclass whose getType() gives Gson the AssetDetailsModel type.
 */
package com.symera.innomaint.asset.details;

import com.google.common.reflect.TypeToken;
import com.symera.innomaint.feature.asset.model.AssetDetailsModel;

public final class AssetDetailsTypeToken extends TypeToken<AssetDetailsModel> {
  AssetDetailsTypeToken() {
  }
}
