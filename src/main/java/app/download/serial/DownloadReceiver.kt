/*
 * Listens on the app's local broadcast bus for results that a download service publishes under an
 * action equal to the given class name, and turns each result into a call on
 * DownloadResultCallback. Call register before results are expected and unregister when the owner
 * goes away; both use the same receiver instance. Queued, progress and end statuses each map to
 * their own callback, and end is split further by its outcome.
 */
package app.download.serial

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.download.model.DownloadResult
import app.download.model.DownloadResultCallback

class DownloadReceiver(val context: Context,
                       val cls: Class<*>,
                       val downloadResultCallback: DownloadResultCallback) {

    fun register() {
        val manager = LocalBroadcastManager.getInstance(context)
        // The action filter is cls.name, which matches the Intent(javaClass.name) that
        // SerialDownloadService sends, so cls must be the concrete service subclass.
        manager.registerReceiver(receiver, IntentFilter(cls.name))
    }

    fun unregister() {
        val manager = LocalBroadcastManager.getInstance(context)
        manager.unregisterReceiver(receiver)
    }

    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // The cast throws if the extra is missing or holds another type.
            val result = intent.getSerializableExtra(SerialDownloadService.resultExtraKey) as DownloadResult
            when (result.status) {
                DownloadResult.DownloadStatus.TASK_QUEUED -> {
                    downloadResultCallback.onQueued(result.downloadable)
                }
                DownloadResult.DownloadStatus.TASK_END -> {
                    if (result.endCause == DownloadResult.DownloadOutcome.COMPLETED) {
                        downloadResultCallback.onCompleted(result.downloadable)
                    } else if (result.endCause == DownloadResult.DownloadOutcome.CANCELED) {
                        downloadResultCallback.onCancelled(result.downloadable)
                    } else {
                        // Any end cause other than COMPLETED or CANCELED, such as ERROR, lands
                        // here; the exception may be null.
                        downloadResultCallback.onError(result.downloadable, result.endCause, result.exception)
                    }
                }
                DownloadResult.DownloadStatus.TASK_PROGRESS -> {
                    downloadResultCallback.onProgress(result.downloadable, result.completedBytes, result.totalBytes)
                }
            }
        }
    }
}
