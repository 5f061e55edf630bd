/*
 * Pairs a service category name with an id of any type, which may be null.
 */
package com.symera.innomaint.feature.ticket.model

import androidx.annotation.Keep

@Keep
data class ServiceCategoryModel(
    val service_category_id: Any?,
    val service_category_name: String = ""
)
