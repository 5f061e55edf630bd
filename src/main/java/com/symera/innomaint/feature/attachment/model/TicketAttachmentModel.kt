/*
 * Holds one ticket attachment; it is not Parcelable, and id accepts any non-null value.
 */
package com.symera.innomaint.feature.attachment.model

import androidx.annotation.Keep

@Keep
data class TicketAttachmentModel (
        val id:Any,
        val ticket_files_location:String = "",
        val ticket_files_name:String = "",
        val ticket_thumb_image:String = "",
        val file_type:String = "")
