package com.symera.innomaint.attachment.download

import android.content.Context
import com.symera.innomaint.assist.AppHelper
import com.symera.innomaint.assist.AssistHelper
import com.symera.innomaint.data.dao.TicketDao
import com.symera.innomaint.feature.attachment.model.AttachmentsModel
import com.symera.innomaint.modules.attachment.utils.AttachmentUtils
import com.symera.innomaint.modules.download.DocumentIntentFactory
import com.symera.innomaint.utils.database.room.InnomaintDatabase

/**
 * Keeps a record's attachments in the Attachments table (under the record's id and type) with
 * their download state, and opens a document, downloading it first when it is not on the device.
 */
class AttachmentDownloader {

    companion object {

        /**
         * Stores the server's attachments for the record: a file already on the device is marked
         * downloaded (status 3, its path kept), every other one waits for a tap to download.
         */
        @JvmStatic
        fun downloadAttachments(context: Context, attachments: List<AttachmentsModel>, recordId: Int, type: Int) {
            for (attachment in attachments) {
                attachment.ticket_id = recordId
                attachment.ticket_type = type
                val file = AttachmentUtils.getFilePath(context, attachment.files_name ?: "", attachment.id, type)
                if (file.exists()) {
                    attachment.internal_storage_path = file.absolutePath
                    attachment.downloading_status = 3
                }
            }
            val dao: TicketDao? = InnomaintDatabase.getDatabase(context)?.ticketDao()
            dao?.insert(attachments)
        }

        /** Opens the document when it is on the device; otherwise starts its download. */
        @JvmStatic
        fun openAttachment(context: Context, id: Any, fileName: String, path: String, type: Int) {
            val file = AttachmentUtils.getFilePath(context, fileName, id, type)
            if (file.exists()) {
                AssistHelper.openAttachment(context, file.absolutePath, 0)
            } else {
                DocumentIntentFactory.buildDocumentParams(context, path, file.absolutePath, id)
                AppHelper.utils.showToast(context, AssistHelper.getLocalizedString(context, "ASSIST_DOWNLOADING"))
            }
        }
    }
}
