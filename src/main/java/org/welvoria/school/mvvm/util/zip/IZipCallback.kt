/*
 * All three calls arrive on the unzip worker thread, so UI updates must be posted to the main
 * thread.
 */
package org.welvoria.school.mvvm.util.zip

/** Progress of a ZipManager.unzip, called on its worker thread. */
interface IZipCallback {
    fun onStart()

    fun onProgress(percentDone: Int)

    fun onFinish(success: Boolean)
}
