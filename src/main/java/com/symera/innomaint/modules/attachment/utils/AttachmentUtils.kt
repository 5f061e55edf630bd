package com.symera.innomaint.modules.attachment.utils

import android.content.Context
import java.io.File

/**
 * Where a downloaded attachment is kept on the device: the app's external files directory (the
 * internal one when there is none), one folder per file type and attachment id.
 */
object AttachmentUtils {

    @JvmStatic
    fun getFilePath(context: Context, fileName: String, id: Any, fileType: Int): File {
        val root = context.getExternalFilesDir(null) ?: context.filesDir
        val folder = File(root, "attachments" + File.separator + fileType + File.separator + id)
        folder.mkdirs()
        return File(folder, fileName)
    }
}
