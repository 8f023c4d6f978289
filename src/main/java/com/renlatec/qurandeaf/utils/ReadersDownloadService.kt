/*
 * Starts the readers' audio downloads on SerialDownloadService and reports on them. The companion
 * functions hand each Downloadable to the base class, naming this class as the service to start,
 * or ask the base class about one item's state. The two overrides only log the item's url when its
 * download ends or fails.
 */
package com.renlatec.qurandeaf.utils

import android.content.Context
import android.os.Bundle
import android.util.Log
import app.download.model.Downloadable
import app.download.serial.SerialDownloadService

private const val TAG = "ReadersDownloadService"

/**
 * Downloads the readers' sora audio one file after another; its broadcasts carry this class name.
 */
class ReadersDownloadService : SerialDownloadService() {

    companion object {
        fun startDownload(context: Context, downloadable: Downloadable) {
            // The started intent's component is this class, and that is how the tests pick out
            // readers' downloads among the started services.
            SerialDownloadService.startDownload(context, downloadable, ReadersDownloadService::class.java)
        }

        fun isDownloading(downloadable: Downloadable): Boolean = SerialDownloadService.isActive(downloadable)

        fun getDownloadProgress(downloadable: Downloadable): Int = SerialDownloadService.getProgress(downloadable)

        fun isDownloaded(downloadable: Downloadable): Boolean = SerialDownloadService.isDownloaded(downloadable)
    }

    override fun onDownloadComplete(info: Downloadable) {
        Log.i(TAG, "Downloaded ${info.url}")
    }

    override fun onDownloadFailed(info: Downloadable, bundle: Bundle) {
        Log.w(TAG, "Download failed: ${info.url}")
    }
}
