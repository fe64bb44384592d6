/*
 * Deletes the partly downloaded file at filePath when a download pauses, printing any exception
 * instead of throwing it.
 */
package org.welvoria.school.controller.extention

import com.downloader.OnPauseListener

import java.io.File

class FilePauseListener(private val filePath: String) : OnPauseListener {
    override fun onPause() {
        try {
            File(filePath).delete()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
