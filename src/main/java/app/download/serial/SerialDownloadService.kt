/*
 * Runs downloads one at a time on the IntentService worker thread as a foreground service with a
 * progress notification. It reports queued, progress and end events as local broadcasts whose
 * action is the concrete subclass name. onStartCommand runs first on the main thread and records
 * an item as queued in the shared activeDownloads map, or cancels a running one. onHandleIntent
 * then starts only items still in the map, stores a handle, runs the request synchronously,
 * removes the entry, broadcasts the outcome and calls the subclass hooks. The service stops itself
 * once the map is empty.
 */
package app.download.serial

import android.app.IntentService
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.core.app.NotificationCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.download.model.DownloadHandle
import app.download.model.Downloadable
import app.download.model.DownloadResult
import com.downloader.OnCancelListener
import com.downloader.OnPauseListener
import com.downloader.OnProgressListener
import com.downloader.OnStartOrResumeListener
import com.downloader.PRDownloader
import com.downloader.Progress
import com.downloader.Response
import java.io.File
import java.util.Collections
import java.util.Date
import java.util.HashMap

/**
 * A service whose onHandleIntent method is called on a background thread in the order the intents were queued.
 */
abstract class SerialDownloadService : IntentService("SerialDownloadService") {

    companion object {
        private val ITEM_EXTRA = "download_item"
        private val RESULT_EXTRA = "download_result"
        private val CANCEL_ACTION = "cancel_download"
        /**
         * Shared by all instances. A key mapped to null means queued but not yet started; a
         * non-null handle means the transfer is running. Absence means unknown or finished.
         * Synchronized: the main thread queues and reads entries while the worker updates them.
         */
        private val activeDownloads = Collections.synchronizedMap(HashMap<Downloadable, DownloadHandle?>())
        /**
         * Read when notificationBuilder is first used, so a change must come before the first
         * download's notification.
         */
        var channelId = "serial_download"

        val cancelActionName: String
            get() = CANCEL_ACTION

        val itemExtraKey: String
            get() = ITEM_EXTRA

        val resultExtraKey: String
            get() = RESULT_EXTRA

        /**
         * cls must be the concrete subclass declared as a service, because the intent targets it
         * directly.
         */
        fun startDownload(context: Context,
                          downloadable: Downloadable,
                          cls: Class<*>) {
            val intent = Intent(context, cls)
            intent.putExtra(SerialDownloadService.itemExtraKey, downloadable)
            context.startService(intent)
        }

        /**
         * Below API 26 (O) no channel is created and the call does nothing.
         */
        fun createNotificationChannel(context: Context, id: String, name: String, description: String) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val importance = NotificationManager.IMPORTANCE_LOW
                val channel = NotificationChannel(id, name, importance)
                channel.description = description
                context.getSystemService(NotificationManager::class.java)
                        .createNotificationChannel(channel)
            }
        }

        /**
         * The cancel request travels as a start intent, and onStartCommand handles it on the main
         * thread. It can therefore reach a transfer while the worker thread is still blocked
         * running that transfer.
         */
        fun cancelDownload(context: Context, 
                           downloadable: Downloadable, 
                           cls: Class<*>) {
            val intent = Intent(context, cls)
            intent.putExtra(SerialDownloadService.cancelActionName, downloadable)
            context.startService(intent)
        }

        /**
         * Deletes the children before their directory, since a directory must be empty to be
         * deleted; failed deletes are ignored.
         */
        private fun deleteRecursive(path: String) {
            val file = File(path)
            if (file.exists()) {
                if (file.isDirectory) {
                    val files = file.listFiles()
                    if (files != null) {
                        for (child in files) {
                            deleteRecursive(child.absolutePath)
                        }
                    }
                }
                file.delete()
            }
        }

        /**
         * Returns 0 for a queued item, whose handle is null, and for an untracked item; otherwise
         * it returns the handle's percent.
         */
        fun getProgress(downloadable: Downloadable): Int {
            val handle = SerialDownloadService.activeDownloads[downloadable]
            return handle?.percent ?: 0
        }

        /**
         * True for queued and running entries alike.
         */
        fun isActive(downloadable: Downloadable): Boolean {
            return activeDownloads.containsKey(downloadable)
        }

        private fun fileExists(path: String?): Boolean {
            return File(path).exists()
        }

        /**
         * A file that exists while its entry is still in the map counts as not downloaded, so a
         * partial file is never reported as finished.
         */
        fun isDownloaded(downloadable: Downloadable): Boolean {
            return fileExists("${downloadable.destinationPath}${File.separator}${downloadable.fileName}") && !isActive(downloadable)
        }
    }

    object NoOpStartListener : OnStartOrResumeListener {
        override fun onStartOrResume() {
            
        }
    }

    object NoOpPauseListener : OnPauseListener {
        override fun onPause() {

        }
    }

    object NoOpCancelListener : OnCancelListener {
        override fun onCancel() {

        }
    }

    /**
     * Milliseconds of the last notification refresh, used to throttle updates.
     */
    private var lastUpdateTime = 0L
    private val NOTIFICATION_ID = 11111
    /**
     * Creating the channel before the builder makes sure it exists. One builder is shared by every
     * download, and buildNotification resets its title, text and progress for each item.
     */
    private val notificationBuilder by lazy {
        createNotificationChannel(applicationContext, channelId, "download", "")
        NotificationCompat.Builder(this, channelId)
    }
    private val notificationManager by lazy { getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager }

    override fun onCreate() {
        super.onCreate()
    }

    private fun buildNotification(info: Downloadable): Notification {
        notificationBuilder.setContentTitle(info.title)
                .setContentText(info.description)
                .setSmallIcon(android.R.drawable.stat_sys_download)
                .setProgress(100, 0, false)
        return notificationBuilder.build()
    }

    /**
     * Only an entry with a non-null handle is cancelled; queued or unknown items are left as they
     * are.
     */
    private fun cancelDownload(downloadItem: Downloadable) {
        if (activeDownloads.containsKey(downloadItem)) {
            val handle = activeDownloads[downloadItem]
            handle?.downloadTask?.cancel()
        }
    }

    override fun onHandleIntent(intent: Intent?) {
        // Intents without extras are ignored here, and so are cancel intents, which carry no
        // ITEM_EXTRA.
        val extras = intent?.extras ?: return
        if (extras.containsKey(ITEM_EXTRA)) {
            val item = extras.getParcelable<Downloadable>(ITEM_EXTRA)
            // Drops items no longer in the map. If the same item is started twice while it runs,
            // the second intent finds the entry already removed and returns here.
            if (item == null || !isActive(item)) return
            // The service is promoted to the foreground before the blocking transfer begins.
            startForeground(NOTIFICATION_ID, buildNotification(item))
            download(item)
        }
    }

    private fun download(info: Downloadable) {
        val request = PRDownloader.download(info.url, info.destinationPath, info.fileName).build()
        val handle = DownloadHandle(request)
        request.setOnStartOrResumeListener(NoOpStartListener).setOnPauseListener(NoOpPauseListener).setOnCancelListener(NoOpCancelListener).setOnProgressListener(object : OnProgressListener {
            override fun onProgress(progress: Progress) {
                // skip updates for downloads that are no longer tracked
                if (!activeDownloads.containsKey(info)) return
                handle.completedBytes = progress.currentBytes
                handle.totalBytes = progress.totalBytes
                updateProgress(info, progress.currentBytes, progress.totalBytes)
            }
        })
        // The handle replaces the null queued marker, so getProgress and cancelDownload now see
        // the running task.
        activeDownloads[info] = handle
        // Blocks the worker thread until the transfer ends; the next queued intent waits until
        // then.
        val result = request.executeSync()
        // Any unsuccessful result, including a cancel, removes the partial file; the other files
        // of the destination directory stay.
        if (!result.isSuccessful()) {
            deleteRecursive("${info.destinationPath}${File.separator}${info.fileName}")
        }
        // The entry is removed before the broadcast, so a receiver that checks isActive or
        // isDownloaded during its callback sees the item as finished.
        activeDownloads.remove(info)
        finishDownload(info, result)
        // Other queued items keep their null entries in the map, so the service stays in the
        // foreground for them.
        stopIfIdle()
    }

    private fun stopIfIdle() {
        if (activeDownloads.isEmpty()) {
            stopForeground(true)
            stopSelf()
        }
    }

    private fun finishDownload(info: Downloadable, response: Response) {
        val bundle = Bundle()
        val outcome: DownloadResult.DownloadOutcome
        // Success wins first, then cancel; anything else counts as ERROR.
        if (response.isSuccessful()) {
            outcome = DownloadResult.DownloadOutcome.COMPLETED
        } else if (response.isCancelled()) {
            outcome = DownloadResult.DownloadOutcome.CANCELED
        } else {
            outcome = DownloadResult.DownloadOutcome.ERROR
        }
        // Null when the response has no error or the error has no connection exception.
        val error = response.getError()?.getConnectionException()

        val finishedDownload = DownloadResult(info, outcome, error)
        bundle.putSerializable(RESULT_EXTRA, finishedDownload)
        broadcastResult(bundle)
        if (outcome == DownloadResult.DownloadOutcome.COMPLETED) {
            onDownloadComplete(info)
        } else {
            // Cancellations also reach this hook, which gets the same bundle that was broadcast.
            onDownloadFailed(info, bundle)
        }
    }

    abstract fun onDownloadFailed(info: Downloadable, bundle: Bundle)

    abstract fun onDownloadComplete(info: Downloadable)

    private fun broadcastResult(bundle: Bundle) {
        // The action is the runtime subclass name, which is what DownloadReceiver filters on.
        val localIntent = Intent(javaClass.name)
        localIntent.putExtras(bundle)
        LocalBroadcastManager.getInstance(this).sendBroadcast(localIntent)
    }

    private fun updateProgress(info: Downloadable, downloaded: Long, total: Long) {
        val bundle = Bundle()
        // Every progress callback is broadcast; only the notification is throttled.
        val progress = DownloadResult(info, downloaded, total)
        bundle.putSerializable(RESULT_EXTRA, progress)
        broadcastResult(bundle)
        val now = Date().time
        if (notificationBuilder != null) {
            // The notification refreshes at most once per 750 ms. For example, updates at 0, 300
            // and 800 ms refresh at 0 and 800. A final update where downloaded equals total always
            // refreshes, and 512 of 2048 bytes shows 25.
            if (now - lastUpdateTime >= 750 || downloaded == total) {
                lastUpdateTime = now
                notificationBuilder.setProgress(100, (downloaded.toDouble() / total.toDouble() * 100).toInt(),
                        false)
                notificationManager.notify(NOTIFICATION_ID, notificationBuilder.build())
            }
        }
    }


    /**
     * Runs on the main thread before super queues the intent for onHandleIntent.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        val extras = intent?.extras
        if (extras != null) {
            if (extras.containsKey(ITEM_EXTRA)) {
                val item = extras.getParcelable<Downloadable>(ITEM_EXTRA)
                if (item != null && !isActive(item)) {
                    // A null value marks the item as queued. A duplicate request is not marked or
                    // announced again, but super still queues its intent.
                    activeDownloads[item] = null
                    broadcastQueued(item)
                }
            } else if (extras.containsKey(CANCEL_ACTION)) {
                val item = extras.getParcelable<Downloadable>(CANCEL_ACTION)
                if (item != null) {
                    cancelDownload(item)
                }
            }
        }
        // Queues the intent for the worker thread, cancel intents included; onHandleIntent ignores
        // those.
        return super.onStartCommand(intent, flags, startId)
    }

    private fun broadcastQueued(info: Downloadable) {
        val bundle = Bundle()
        val queued = DownloadResult(info, DownloadResult.DownloadStatus.TASK_QUEUED)
        bundle.putSerializable(RESULT_EXTRA, queued)
        broadcastResult(bundle)
    }
}
