package com.symera.innomaint.modules.download

import android.app.DownloadManager
import android.content.Context
import android.net.Uri
import java.io.File

/**
 * Hands a document download to the system DownloadManager and returns the download's id
 * ("observer_id") and the file it is written to ("storage_path"), which the caller keeps with the
 * attachment's record.
 */
object DocumentIntentFactory {

    @JvmStatic
    fun buildDocumentParams(context: Context, url: String, destinationPath: String, id: Any): HashMap<String, Any> {
        val destination = File(destinationPath)
        val request = DownloadManager.Request(Uri.parse(url))
            .setTitle(destination.name)
            .setDestinationUri(Uri.fromFile(destination))
            .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
        val manager = context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
        val params = HashMap<String, Any>()
        params["id"] = id
        params["observer_id"] = manager.enqueue(request)
        params["storage_path"] = destination.absolutePath
        return params
    }
}
