/*
 * Pairs a text with an integer type for one attachment bottom sheet entry; both fields are
 * mutable.
 */
package com.symera.innomaint.feature.attachment.model

import androidx.annotation.Keep

@Keep
data class AttachmentBottomSheetModel(
    var text: String,
    var type: Int,
)
