/*
 * Two IZipCallback implementations that log unzip progress and hand control back to
 * WelcomeActivity when the unzip ends. On success the data callback sets zipDownloadCompleted and
 * calls updateDbProcess; on failure it calls getZip again. The image callback sets
 * zipImageDownloadingStatus to "complete" and calls startIntro.
 */
package org.welvoria.school.mvvm.ui.fragment.login

import android.util.Log
import java.io.File
import org.welvoria.school.mvvm.util.zip.IZipCallback

/**
 * Unzip of the data zip into CpData: on success the database it holds is installed, with the data
 * version read from the settings file of the archive; a failed unzip downloads the zip again.
 */
internal class DownloadUnzipCallback(
    private val dataFolderPath: String,
    private val activity: WelcomeActivity,
    private val settingPath: String,
    private val fileName: String,
    private val folder: String
) : IZipCallback {

    override fun onStart() {
        Log.d("WelcomeLogs", "unzip $fileName")
    }

    override fun onProgress(percentDone: Int) {
        Log.d("WelcomeLogs", "unzip $percentDone%")
    }

    override fun onFinish(success: Boolean) {
        // The outcome is posted to the activity's UI thread, where updateDbProcess or getZip then
        // runs.
        activity.runOnUiThread {
            if (success) {
                activity.zipDownloadCompleted = true
                val settings = File(settingPath)
                // A missing settings file gives an empty version, and trim drops surrounding
                // whitespace such as a trailing newline.
                val masterVersion = if (settings.isFile) settings.readText().trim() else ""
                activity.updateDbProcess(masterVersion, dataFolderPath, fileName, folder)
            } else {
                activity.getZip(fileName, folder, true)
            }
        }
    }
}

/**
 * Unzip of the image zip into LCIData: when it ends the intro (or the app) follows.
 */
internal class ImageUnzipCallback(
    private val dataFolderPath: String,
    private val activity: WelcomeActivity
) : IZipCallback {

    override fun onStart() {
        Log.d("WelcomeLogs", "unzip images to $dataFolderPath")
    }

    override fun onProgress(percentDone: Int) {
        Log.d("WelcomeLogs", "unzip images $percentDone%")
    }

    /**
     * success is not read, so the status and the intro follow whether or not the unzip worked.
     */
    override fun onFinish(success: Boolean) {
        activity.zipImageDownloadingStatus = "complete"
        activity.startIntro()
    }
}
