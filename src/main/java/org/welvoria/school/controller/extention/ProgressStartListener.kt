/*
 * Makes the progress bar determinate when a download starts or resumes, so that later percent
 * updates show.
 */
package org.welvoria.school.controller.extention

import android.widget.ProgressBar
import com.downloader.OnStartOrResumeListener

class ProgressStartListener(private val progressBar: ProgressBar) : OnStartOrResumeListener {
    override fun onStartOrResume() {
        try {
            progressBar.isIndeterminate = false
        } catch (ignored: Exception) {
        }
    }
}
