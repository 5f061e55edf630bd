/*
 * Holds one language entry: id, name, company key and right-to-left flag.
 */
package com.symera.innomaint.feature.profile.model

import androidx.annotation.Keep

@Keep
data class LanguagesModel(
    val id: String = "",
    val name: String = "",
    val fk_company_id: Int = 0,
    val is_rtl: Int = 0) {
}
