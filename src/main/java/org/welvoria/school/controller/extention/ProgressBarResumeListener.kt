/*
 * When a download starts or resumes, the progress bar leaves indeterminate mode. Any exception
 * from the view is swallowed.
 */
package org.welvoria.school.controller.extention

import android.widget.ProgressBar

import com.downloader.OnStartOrResumeListener

class ProgressBarResumeListener(private val pbDownloaded: ProgressBar) : OnStartOrResumeListener {
    override fun onStartOrResume() {
        try {
            pbDownloaded.isIndeterminate = false
        } catch (_: Exception) {
        }
    }
}
