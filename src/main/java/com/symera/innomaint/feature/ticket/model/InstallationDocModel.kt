/*
 * Groups one installation document's id and name with its attachments, whose list can be replaced
 * after creation.
 */
package com.symera.innomaint.feature.ticket.model

import androidx.annotation.Keep

import com.symera.innomaint.feature.attachment.model.AttachmentsModel

import java.util.ArrayList

@Keep
data class InstallationDocModel(
    val documentId: Any,
    val documentName: String,
    var attachmentsList: ArrayList<AttachmentsModel>
)
