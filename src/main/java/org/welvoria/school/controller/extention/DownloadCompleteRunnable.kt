/*
 * Defers AppUtils.downloadCompleted as a Runnable, forwarding the stored file name, folder and
 * access id unchanged.
 */
package org.welvoria.school.controller.extention

class DownloadCompleteRunnable(
    private val appUtils: AppUtils,
    private val fileName: String?,
    private val folder: String?,
    private val accessId: Int
) : java.lang.Runnable {
    override fun run() {
        appUtils.downloadCompleted(fileName, folder, accessId)
    }
}
