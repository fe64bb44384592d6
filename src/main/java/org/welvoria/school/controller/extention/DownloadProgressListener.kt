package org.welvoria.school.controller.extention

import android.widget.ProgressBar
import android.widget.TextView

import com.downloader.OnProgressListener
import com.downloader.Progress

class DownloadProgressListener(
    private val downloadSize: TextView,
    private val pbDownloaded: ProgressBar,
    private val tvPercentDownload: TextView
) : OnProgressListener {
    override fun onProgress(progress: Progress?) {
        try {
            // A null progress throws here and is swallowed, so no view updates.
            progress!!
            // For example, 25,000,000 of 100,000,000 bytes gives 25. A zero total throws and is
            // swallowed.
            val per = progress.currentBytes * 100 / progress.totalBytes
            // Decimal megabytes, truncated, so 2,500,000 bytes shows as 2.
            val totalSize = (progress.totalBytes / (1000 * 1000)).toLong()
            val currentReceived = (progress.currentBytes / (1000 * 1000)).toLong()
            downloadSize.text = "$currentReceived mb / $totalSize mb"
            pbDownloaded.progress = per.toInt()
            tvPercentDownload.text = " % ${per.toInt()}"
        } catch (_: Exception) {
        }
    }
}
