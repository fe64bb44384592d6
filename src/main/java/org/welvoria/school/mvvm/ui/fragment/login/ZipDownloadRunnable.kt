/*
 * Two Runnables that, when run, hand a downloaded file's name and folder back to WelcomeActivity,
 * one to downloadCompleted and one to imageDownloadComplete, holding both values from construction
 * until run.
 */
package org.welvoria.school.mvvm.ui.fragment.login

/**
 * Runs once the data zip is downloaded: checks it and unzips it.
 */
internal class ZipDownloadRunnable(
    private val activity: WelcomeActivity,
    private val fileName: String,
    private val folder: String
) : Runnable {
    override fun run() {
        activity.downloadCompleted(fileName, folder)
    }
}

/**
 * Runs once the image zip is downloaded: checks it and unzips it.
 */
internal class ImageDownloadRunnable(
    private val activity: WelcomeActivity,
    private val fileName: String,
    private val folder: String
) : Runnable {
    override fun run() {
        activity.imageDownloadComplete(fileName, folder)
    }
}
