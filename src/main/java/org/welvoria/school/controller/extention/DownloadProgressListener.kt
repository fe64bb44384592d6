/*
 * Shows download progress from the downloader library in a size label, a progress bar and a
 * percent label.
 */
package org.welvoria.school.controller.extention

import android.widget.ProgressBar
import android.widget.TextView
import com.downloader.OnProgressListener
import com.downloader.Progress

class DownloadProgressListener(
    private val downloadSize: TextView,
    private val progressBar: ProgressBar,
    private val percentView: TextView
) : OnProgressListener {
    override fun onProgress(progress: Progress?) {
        try {
            // Integer math: 2,500,000 of 10,000,000 bytes gives 25 and "2 mb / 10 mb". A null
            // progress or a zero total throws inside the try, so that update is skipped.
            val value = progress!!.currentBytes * 100 / progress.totalBytes
            downloadSize.text = (progress.currentBytes / 1000000).toString() + " mb / " + (progress.totalBytes / 1000000) + " mb"
            progressBar.progress = value.toInt()
            percentView.text = " % " + value.toInt()
        } catch (ignore: Exception) {
        }
    }
}
