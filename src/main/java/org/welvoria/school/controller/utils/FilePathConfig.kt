/*
 * Creates the four download folders under the app's external files directory.
 */
package org.welvoria.school.controller.utils

import android.app.Activity
import java.io.File

/** Folders the app downloads into, made once storage access is granted. */
object FilePathConfig {
    @JvmStatic
    fun configPaths(activity: Activity) {
        // getExternalFilesDir returns null when shared storage is unavailable, and internal
        // storage is used instead. mkdirs leaves existing folders alone.
        val root = activity.getExternalFilesDir(null) ?: activity.filesDir
        listOf("Documents", "Images", "Videos", "Audios").forEach { File(root, it).mkdirs() }
    }
}
