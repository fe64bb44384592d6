/*
 * When a download starts or resumes, switches the progress bar to determinate so it can show
 * actual progress. Any exception is ignored.
 */
package org.welvoria.school.controller.extention

import android.widget.ProgressBar

import com.downloader.OnStartOrResumeListener

class ProgressBarIndeterminateListener(private val pbDownloaded: ProgressBar) : OnStartOrResumeListener {
    override fun onStartOrResume() {
        try {
            pbDownloaded.isIndeterminate = false
        } catch (_: Exception) {
        }
    }
}
