/*
 * Holds a work order's id, reference number and grand total, which has no default.
 */
package com.symera.innomaint.feature.workorder.model

import androidx.annotation.Keep

@Keep
data class WorkOrderModel(
    var id: Int = 0,
    val workorder_reference_number: String = "",
    val grand_total: String

)
