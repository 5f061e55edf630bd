/*
 * Holds one asset's details. Unlike the neighbouring models it is not Parcelable, and its three
 * Any-typed fields need a runtime type check before use.
 */
package com.symera.innomaint.feature.amc.model

import androidx.annotation.Keep

@Keep
data class AssetDetailsBasedOnServicePackage(
    val id: String = "",
    val equipments_model_id: Any,
    val equipid: Any,
    val manufacturer: Any,
    val equipment_model_name: String = "",
    val equipments_name: String = "",
    val manufacturer_name: String = "",
    val measuring_equipment_type: Boolean = false,
    val asset_type: Int
)
