/*
 * Holds one spare part entry for an asset: ids, name, image, price, stock, reorder level, lifespan
 * and mapping fields, each with a default value so no argument is required.
 */
package com.symera.innomaint.feature.asset.model

import androidx.annotation.Keep

/**
 * Keep stops code shrinking from removing or renaming the class and its fields.
 */
@Keep
data class AssetSpareModel(
    val id : Int = 0,
    val spareparts_name : String = "",
    val life_span : Int = 0,
    val life_span_period : Int = 0,
    val spareparts_id : String = "",
    val spareparts_image : String = "",
    val is_replace : Boolean = false,
    val fk_esclation_group_id : Int = 0,
    val spareparts_price : String = "",
    val stock : Int = 0,
    val reorderstock : Int = 0,
    val manufacturer: String = "",
    val mapped: Int = 0,
    val mapped_spare_parts_id : Int = 0,
    val category: String = "",
    val sub_category: String = "",
    val equipments_model_spareparts_id: Int = 0
)
