/*
 * Holds a spare part's stock levels, two prices and a name, defaulting to empty or zero.
 */
package com.symera.innomaint.feature.spare_parts_stock.model

import androidx.annotation.Keep

@Keep
data class SpareStockTechnicianModel(
    val reorderstock:Int = 0,
    val stock:Int = 0,
    val spareparts_price:String = "",
    val trans_price: String = "",
    val name: String = ""
)
