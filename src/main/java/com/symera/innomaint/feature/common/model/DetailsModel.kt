/*
 * Holds one title/value row, with flags marking it as a header, report or paragraph entry, and an
 * optional numeric type.
 */
package com.symera.innomaint.feature.common.model

import androidx.annotation.Keep

@Keep
data class DetailsModel(
    var title: String = "",
    var value: String?,
    var is_header: Boolean = false,
    var report_type: Boolean = false,
    var paragraph_type: Boolean = false,
    var type: Int? = 0,
) {
    /**
     * Title-and-type rows get an empty value, and all three flags stay false.
     */
    constructor(
        title: String,
        type: Int,
    ) : this(
        title = title,
        value = "",
        type = type,
    )

    constructor(title: String, value: String?, is_header: Boolean,report_type : Boolean
    ) : this(
        title = title,
        value = value,
        is_header = is_header,
        report_type = report_type,
        paragraph_type = false
    )
}
