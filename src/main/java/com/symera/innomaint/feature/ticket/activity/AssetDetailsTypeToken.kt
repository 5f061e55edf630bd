/*
 * Captures the generic type AssetDetailsBasedOnServicePackage at runtime by subclassing Guava's
 * TypeToken.
 */
package com.symera.innomaint.feature.ticket.activity

import com.google.common.reflect.TypeToken
import com.symera.innomaint.feature.amc.model.AssetDetailsBasedOnServicePackage

class AssetDetailsTypeToken : TypeToken<AssetDetailsBasedOnServicePackage>()
