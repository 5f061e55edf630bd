/*
 * Holds one stock transaction log entry for a spare part: quantity, type, price, date, resulting
 * balances, attachment details, and who made it and where.
 */
package com.symera.innomaint.feature.spare_parts_stock.model

import androidx.annotation.Keep

@Keep
data class SpareStockLogModel(
    val fk_user_name: String = "",
    val trans_stock: Int = 0,
    val fifo_balance: Int = 0,
    val trans_date: String = "",
    val trans_description: String = "",
    val fk_company_id: Int = 0,
    val trans_price: String = "",
    val trans_type: Int = 0,
    val attachment_file_path: String = "",
    val attach_file_name: String = "",
    val balance: Int = 0,
    val fk_equipment_spareparts_id: Int = 0,
    val id: String = "",
    val location_name: String = "",
    val department_name: String = "",
    val store_name: String = "",
    val sno: Int = 0,
    val status: Boolean = false,
)
