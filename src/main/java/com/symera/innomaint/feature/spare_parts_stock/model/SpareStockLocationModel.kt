/*
 * Holds one spare part's stock at one location: current and reorder quantities as Ints, prices as
 * Strings, plus place names.
 */
package com.symera.innomaint.feature.spare_parts_stock.model

import androidx.annotation.Keep

@Keep
data class SpareStockLocationModel(
    val reorderstock: Int = 0,
    val stock: Int = 0,
    val spareparts_price: String = "",
    val customer_name: String = "",
    val location_name: String = "",
    val department_name: String = "",
    val trans_price: String="",
)
