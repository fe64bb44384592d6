/*
 * Unzips on a new thread for each call and reports through IZipCallback on that thread. unzip uses
 * the java.util.zip extractor when the password is null or empty and the zip4j one otherwise. Both
 * report whole percentages after each entry, and any exception from either ends the run with
 * onFinish(false).
 */
package org.welvoria.school.mvvm.util.zip

import android.util.Log
import java.io.File
import java.io.IOException
import java.util.zip.ZipFile
import net.lingala.zip4j.ZipFile as PasswordZipFile

object ZipManager {

    /**
     * Extracts the zip at [zip] into the folder [dest] on a worker thread. A non-empty [password]
     * opens encrypted entries (plain entries extract as well). The callback gets onStart, the
     * percentage after each entry, then onFinish(false) when the zip is missing, corrupt or needs
     * another password.
     */
    fun unzip(zip: String, dest: String, password: String?, callback: IZipCallback) {
        Thread {
            callback.onStart()
            val success = try {
                File(dest).mkdirs()
                if (password.isNullOrEmpty()) extract(zip, dest, callback) else extract(zip, dest, password, callback)
                true
            } catch (e: Exception) {
                Log.e("ZipManager", "unzip $zip failed", e)
                false
            }
            callback.onFinish(success)
        }.start()
    }

    private fun extract(zip: String, dest: String, callback: IZipCallback) {
        val root = File(dest).canonicalFile
        ZipFile(zip).use { file ->
            val entries = file.entries().toList()
            entries.forEachIndexed { i, entry ->
                val target = File(root, entry.name).canonicalFile
                // Canonical paths resolve '..' and symbolic links, so an entry such as ../x lands
                // outside root and throws. Entries extracted before it stay on disk.
                if (!target.path.startsWith(root.path + File.separator)) throw IOException("Entry outside $dest: ${entry.name}")
                if (entry.isDirectory) {
                    target.mkdirs()
                } else {
                    target.parentFile?.mkdirs()
                    file.getInputStream(entry).use { input -> target.outputStream().use { input.copyTo(it) } }
                }
                // Integer division: with 3 entries the calls give 33, 66 and 100. An empty zip
                // never reports progress and never divides.
                callback.onProgress((i + 1) * 100 / entries.size)
            }
        }
    }

    private fun extract(zip: String, dest: String, password: String, callback: IZipCallback) {
        // A missing file becomes an IOException before the library opens it, so it fails here just
        // as it does on the plain path.
        if (!File(zip).isFile) throw IOException("No file $zip")
        PasswordZipFile(zip, password.toCharArray()).use { file ->
            val headers = file.fileHeaders
            headers.forEachIndexed { i, header ->
                file.extractFile(header, dest)
                callback.onProgress((i + 1) * 100 / headers.size)
            }
        }
    }
}
