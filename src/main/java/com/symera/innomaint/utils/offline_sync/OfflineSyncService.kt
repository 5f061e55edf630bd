/*
 * Uploads data saved offline to the server once the device is back online, running as a foreground
 * service whose notification, id 100, reports each step. A connectivity receiver calls onFinish
 * when online, which uploads queued attachments one at a time, plus a thumbnail for each .mp4, and
 * stores each returned server path in the database. After the last file, startSync posts the
 * ticket sync JSON, then startSecondSync posts the task sync JSON; each stage is skipped when its
 * JSON lacks the matching syn_to value. finishSync clears cached tables, unregisters the receiver
 * and stops the service after three seconds. currentIndex and uploadInProgress are shared across
 * these asynchronous callbacks.
 */
package com.symera.innomaint.utils.offline_sync

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.os.Build
import android.os.Handler
import android.os.IBinder
import androidx.core.app.NotificationCompat
import com.symera.innomaint.R
import com.symera.innomaint.assist.AppHelper
import com.symera.innomaint.assist.AssistHelper
import com.symera.innomaint.feature.attachment.model.AttachmentsModel
import com.symera.innomaint.feature.home.activity.HomeActivity
import com.symera.innomaint.utils.ApiUrls
import com.symera.innomaint.utils.DebugLog
import com.symera.innomaint.utils.NetworkChecker
import com.symera.innomaint.utils.database.room.InnomaintDatabase
import com.symera.innomaint.utils.network.ApiClient
import com.symera.innomaint.utils.network.ProgressListener
import com.symera.innomaint.utils.network.ResponseCallback
import org.json.JSONException
import org.json.JSONObject

/**
 * Acts as the ProgressListener handed to NetworkChangeReceiver, which calls onStart when offline
 * and onFinish when online.
 */
class OfflineSyncService : Service(), ProgressListener {

    /**
     * Set to null by finishSync after unregistering, so onDestroy does not unregister it a second
     * time.
     */
    private var networkChangeReceiver: NetworkChangeReceiver? = null

    /**
     * Position in the attachment list being uploaded, read by uploadAttachment, its callbacks and
     * advanceUpload; notifications show it as currentIndex + 1.
     */
    private var currentIndex = 0

    /**
     * True from the start of an upload request until its onSuccess or onError; onFinish checks it
     * so a connectivity broadcast in mid-upload does not restart the list at index 0.
     */
    private var uploadInProgress = false

    /**
     * This is the ticket stage of the data sync. It posts only when the built JSON has syn_to
     * equal to 1; a missing or different value goes straight to the task stage.
     */
    private fun startSync() {
        val jsonObject = AppHelper.utils.buildTicketSyncJson(this)

        if (jsonObject.has("syn_to") && jsonObject.getInt("syn_to") == 1) {
            uploadSyncData(jsonObject, 1)
        } else {
            startSecondSync()
        }
    }

    /**
     * Runs once, after the last attachment; local files are deleted only when
     * AssistHelper.isNotSupported returns true.
     */
    private fun cleanUpAttachments(attachmentModelList: ArrayList<AttachmentsModel>) {
        if (AssistHelper.isNotSupported(this)) {
            AssistHelper.deleteAttachmentFiles(attachmentModelList)
        }
    }

    /**
     * Called after each successful upload with the returned server path. A thumbType of "" means
     * the main file was sent, so the path goes to editFilePath; any other value means the
     * thumbnail, so it goes to addThumbFile, both keyed by the entry's primaryId. Example with
     * [a.mp4, b.jpg]: the main file of a.mp4 goes first, then its thumbnail, then index 1 for
     * b.jpg, then index 2 equals the size, so cleanup and startSync run.
     */
    private fun advanceUpload(
        attachmentModelList: ArrayList<AttachmentsModel>,
        awsPath: String,
        thumbType: String?
    ) {
        if (thumbType == "") {
            InnomaintDatabase.getDatabase(this!!)?.getTickedAttachmentDao()?.editFilePath(
                awsPath, attachmentModelList[currentIndex].primaryId
            )
        } else {
            InnomaintDatabase.getDatabase(this!!)?.getTickedAttachmentDao()?.addThumbFile(
                awsPath, attachmentModelList[currentIndex].primaryId
            )
        }

        // A video stays at the same index until its thumbnail has been uploaded too
        if (attachmentModelList[currentIndex].files_name!!.endsWith(".mp4")) {
            // After the main video upload the thumbnail location still reads as "--", so the
            // thumbnail is sent next. onSuccess then stores the thumbnail path on the model, so
            // the next call here takes the else branch and advances.
            if (AppHelper.utils.defaultIfEmpty(attachmentModelList[currentIndex].thumb_image_file_location) == "--") {
                // When isNeverAllowed is true the chain stops here; uploadInProgress is already
                // false, so a later online broadcast can restart it through onFinish.
                if (!AssistHelper.isNeverAllowed(this)) {
                    uploadAttachment(attachmentModelList, "thumb_image")
                }
            } else {
                currentIndex += 1
                if (currentIndex < attachmentModelList.size) {
                    if (!AssistHelper.isNeverAllowed(this)) {
                        uploadAttachment(attachmentModelList, "")
                    }
                } else {
                    // The last entry is done, so local copies may be removed and the JSON data
                    // sync begins.
                    cleanUpAttachments(attachmentModelList)
                    startSync()
                }
            }
        } else {
            currentIndex += 1
            if (currentIndex < attachmentModelList.size) {
                if (!AssistHelper.isNeverAllowed(this)) {
                    uploadAttachment(attachmentModelList, "")
                }
            } else {
                cleanUpAttachments(attachmentModelList)
                startSync()
            }
        }
    }

    /**
     * Every status update is built here and posted under id 100, the same id passed to
     * startForeground, so each message replaces the previous one. On Android O and later the
     * channel is registered on each call, which is required before posting to it. Tapping the
     * notification opens HomeActivity in a new, cleared task.
     */
    private fun buildNotification(context: Context, message: String): Notification {
        val notificationManager =
            context.getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val importance = NotificationManager.IMPORTANCE_DEFAULT
            val mChannel = NotificationChannel("offline_sync_details", "Offline Sync", importance)
            notificationManager.createNotificationChannel(mChannel)
        }
        val intent = Intent(context, HomeActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        val pendingIntent =
            PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT)

        val builder = NotificationCompat.Builder(context, "offline_sync_details")
        builder.setContentTitle(message)
        builder.setPriority(NotificationCompat.PRIORITY_MAX)
        builder.setAutoCancel(true)
        // Zero turns off all default sound, vibration and lights for these updates.
        builder.setDefaults(0)
        builder.setSmallIcon(R.mipmap.logo)
        // This later call overrides the setAutoCancel(true) above, so tapping does not dismiss the
        // notification.
        builder.setAutoCancel(false)
        builder.setContentIntent(pendingIntent)

        return builder.build()
    }

    /**
     * Uploads the entry at currentIndex. A fileType of "" sends internal_storage_path; any other
     * value sends thumb_image.
     */
    private fun uploadAttachment(
        attachmentModelList: ArrayList<AttachmentsModel>,
        fileType: String
    ) {
        val notificationManager =
            getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        notificationManager.notify(
            100,
            buildNotification(
                context = this,
                message = AssistHelper.getLocalizedString(this, "ASSIST_FILE_UPLOAD") + ": ${currentIndex + 1} of ${attachmentModelList.size}, Progress - 0%"
            )
        )
        val fileName =
            if (fileType == "") attachmentModelList[currentIndex].internal_storage_path else attachmentModelList[currentIndex].thumb_image
        notificationManager.notify(
            100,
            buildNotification(
                context = this,
                message = AssistHelper.getLocalizedString(this, "ASSIST_FILE_UPLOAD") + ": ${currentIndex + 1} of ${attachmentModelList.size}, " + AssistHelper.getLocalizedString(this, "ASSIST_PROGRESS") + " - 100%"
            )
        )
        val apiUrls: ApiUrls = ApiUrls.getInstance(false, this)
        uploadInProgress = true

        // The !! on fileName throws before any request is sent if the chosen path is null.
        ApiClient.helper.uploadFile(
            context = this, url = apiUrls.getUploadFiles(), filePath = fileName!!, isLoader = false,
            listener = object : ResponseCallback {
                // A failed upload ends the chain without a retry; because uploadInProgress is
                // cleared, the next online broadcast reloads the queue and starts again at index
                // 0.
                override fun onError(code: Int, error: Throwable) {
                    uploadInProgress = false
                    val manager =
                        getSystemService(NOTIFICATION_SERVICE) as NotificationManager
                    manager.notify(
                        100,
                        buildNotification(
                            context = this@OfflineSyncService,
                            message = "Something went wrong"
                        )
                    )
                }

                @Throws(JSONException::class)
                override fun onSuccess(code: Int, newJsObj: JSONObject) {
                    uploadInProgress = false
                    // The reply must contain response.filepath, or getJSONObject/getString throw
                    // JSONException. The path is written to the in-memory model before
                    // advanceUpload, and the .mp4 check there depends on it.
                    val awsPath = newJsObj.getJSONObject("response").getString("filepath")
                    if (fileType == "") {
                        attachmentModelList[currentIndex].files_location = awsPath
                    } else {
                        attachmentModelList[currentIndex].thumb_image_file_location =
                            awsPath
                    }
                    advanceUpload(attachmentModelList, awsPath, fileType)
                }

                // Shows the percentage reported by the upload while keeping the "x of n" counter.
                override fun onProgress(progress: Int) {
                    super.onProgress(progress)
                    notificationManager.notify(
                        100,
                        buildNotification(
                            context = this@OfflineSyncService,
                            message = AssistHelper.getLocalizedString(this@OfflineSyncService, "ASSIST_FILE_UPLOAD") + ": ${currentIndex + 1} of ${attachmentModelList.size}, " + AssistHelper.getLocalizedString(this@OfflineSyncService, "ASSIST_PROGRESS") + " - $progress%"
                        )
                    )
                }
            }, requestType = 515, tokenId = ""
        )
    }

    /**
     * Posts one sync JSON, and syncType chooses what happens on success: 1 clears the offline
     * cache and continues with startSecondSync, while 2 clears the task sync list and asset data,
     * then finishes. Any other syncType does nothing after success.
     */
    private fun uploadSyncData(jsonObject: JSONObject, syncType: Int) {
        val notificationManager =
            getSystemService(NOTIFICATION_SERVICE) as NotificationManager

        notificationManager.notify(
            100,
            buildNotification(
                context = this,
                message = "Data Syncing to the Server"
            )
        )

        DebugLog.logInfo("JSON Object", "-->$jsonObject")

        ApiClient.helper.sendRequest(
            context = this, url = ApiUrls.getInstance(
                false,
                this
            ).getSyncOfflineData(), jsonObject = jsonObject, isLoader = false,
            listener = object : ResponseCallback {
                // Errors only update the notification; nothing is retried here. uploadInProgress
                // is not set by this request, so a later online broadcast reaches onFinish and can
                // start the sync again.
                override fun onError(code: Int, error: Throwable) {
                    notificationManager.notify(
                        100,
                        buildNotification(
                            context = this@OfflineSyncService,
                            message = "Something went wrong"
                        )
                    )
                }

                @Throws(JSONException::class)
                override fun onSuccess(code: Int, newJsObj: JSONObject) {
                    // A false status, or an exception while clearing local data, stops the chain
                    // with a toast. Local data is cleared only after the server reports success.
                    if (newJsObj.getBoolean("status")) {
                        try {
                            if (syncType == 1) {
                                AssistHelper.clearOfflineCache(this@OfflineSyncService)
                                startSecondSync()
                            } else if (syncType == 2) {
                                InnomaintDatabase.getDatabase(this@OfflineSyncService)?.ticketDao()?.clearTaskSyncList()
                                AssistHelper.clearAssetData(this@OfflineSyncService)
                                finishSync()
                            }
                        } catch (ex: Exception) {
                            AssistHelper.logException(ex)
                            AppHelper.utils.showToast(
                                this@OfflineSyncService,
                                AssistHelper.getLocalizedString(
                                    this@OfflineSyncService,
                                    "ASSIST_SOMETHING_WENT_WRONG"
                                )
                            )
                        }
                    } else {
                        AppHelper.utils.showToast(
                            this@OfflineSyncService,
                            AssistHelper.getLocalizedString(
                                this@OfflineSyncService,
                                "ASSIST_SOMETHING_WENT_WRONG"
                            )
                        )
                    }

                }

                override fun onProgress(progress: Int) {
                    super.onProgress(progress)
                }
            }, requestType = 0, tokenId = ""
        )
    }

    /**
     * Binding is not supported; any bind request reaches this method and throws.
     */
    override fun onBind(intent: Intent?): IBinder? {
        throw UnsupportedOperationException("Not yet implemented")
    }

    /**
     * A started foreground service must call startForeground soon, and here it posts the waiting
     * message under id 100. CONNECTIVITY_ACTION is a sticky broadcast, so registering usually
     * delivers the current state at once and starts a sync if the device is already online. If
     * registration fails, the error is only logged, and the service stays in the foreground with
     * no network callbacks.
     */
    override fun onCreate() {
        super.onCreate()

        networkChangeReceiver =
            NetworkChangeReceiver(this)
        try {
            registerReceiver(
                networkChangeReceiver,
                IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION)
            )
        } catch (ex: Exception) {
            AssistHelper.logException(ex)
        }
        startForeground(
            100,
            buildNotification(
                context = this,
                message = "Waiting for Network"
            )
        )
    }

    /**
     * Called by the receiver while offline. It does nothing, so the notification keeps its last
     * message until connectivity returns.
     */
    override fun onStart() {
    }

    /**
     * Runs on every connectivity broadcast with a non-zero status. Unless an upload is in flight,
     * it reloads the unsynced list and restarts from index 0; an empty list goes straight to startSync.
     */
    override fun onFinish() {
        if (uploadInProgress) return
        // This list object is passed through the whole upload chain, and every step indexes it
        // with currentIndex.
        val attachmentList =
            InnomaintDatabase.getDatabase(this!!)?.getTickedAttachmentDao()
                ?.getAttachmentSyncList() as ArrayList<AttachmentsModel>
        if (attachmentList.isNotEmpty()) {
            currentIndex = 0
            if (!AssistHelper.isNeverAllowed(this)) {
                uploadAttachment(attachmentList, "")
            }
        } else {
            startSync()
        }
    }

    /**
     * Unregisters only if finishSync has not already done so, since unregistering a receiver twice
     * throws IllegalArgumentException.
     */
    override fun onDestroy() {
        super.onDestroy()
        try {
            if (networkChangeReceiver != null) {
                unregisterReceiver(networkChangeReceiver)
            }
        } catch (ex: Exception) {
            AssistHelper.logException(ex)
        }
    }

    /**
     * Task stage, reached after the ticket stage succeeds or is skipped. It posts only when syn_to
     * is 2; otherwise it finishes directly.
     */
    @Throws(JSONException::class)
    fun startSecondSync() {
        val jsonObject = AppHelper.utils.buildTaskSyncJson(this)

        if (jsonObject.has("syn_to") && jsonObject.getInt("syn_to") == 2) {
            uploadSyncData(jsonObject, 2)
        } else {
            finishSync()
        }
    }

    /**
     * Last step of a successful chain. It clears cached tables and stops listening for
     * connectivity, so no new sync starts. The success message stays up for 3000 ms before the
     * notification is cancelled and stopSelf ends the service.
     */
    fun finishSync() {
        val notificationManager =
            getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        AssistHelper.clearCachedTables(this)
        try {
            if (networkChangeReceiver != null) {
                unregisterReceiver(networkChangeReceiver)
                networkChangeReceiver = null
            }
        } catch (ex: Exception) {
            AssistHelper.logException(ex)
        }
        notificationManager.notify(
            100,
            buildNotification(
                context = this,
                message = "Data Synced Successfully"
            )
        )
        Handler().postDelayed(object : Runnable {
            override fun run() {
                notificationManager.cancel(100)
                stopSelf()
            }

        }, 3000)
    }

    /**
     * Passes each connectivity broadcast on to the listener: offline calls onStart, online calls
     * onFinish. It keeps no state, so each broadcast received while online triggers onFinish.
     */
    class NetworkChangeReceiver(
        private val listener: ProgressListener
    ) : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (!NetworkChecker(context).isOnline()) {
                listener.onStart()
            } else {
                listener.onFinish()
            }
        }
    }
}
