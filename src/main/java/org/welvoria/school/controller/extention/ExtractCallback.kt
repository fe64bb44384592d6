/*
 * Receives events from a zip extraction. On start it runs ExtractStartAction on the UI thread to
 * set the header title, and it logs each progress percentage. On finish it launches logAndUpdateDb
 * on the main dispatcher with the extract path, file name, folder and access id. The details
 * address is read from the shared Ref only at finish, so a value stored into it after construction
 * is still passed on.
 */
package org.welvoria.school.controller.extention

import android.content.Context
import android.util.Log
import java.io.File
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.welvoria.school.mvvm.util.zip.IZipCallback
import org.jetbrains.anko.runOnUiThread

class ExtractCallback(
    private val context: Any,
    private val appUtils: AppUtils,
    private val extractPath: String,
    private val detailsAddress: Ref.ObjectRef<String?>,
    private val fileName: String,
    private val folder: String,
    private val accessId: Int
) : IZipCallback {
    override fun onStart() {
        (context as Context).runOnUiThread(ExtractStartAction(appUtils))
        Log.d("HomeLogs", "شروع استخراج اطلاعات  ")
    }

    override fun onProgress(percentDone: Int) {
        Log.d("unzip progress", "$percentDone%")
    }

    override fun onFinish(success: Boolean) {
        Log.d("ExtractTest", File(extractPath).listFiles()?.size.toString())
        if (File(extractPath).isDirectory) {
            // This only schedules deletion for VM exit, so logAndUpdateDb below can still
            // read the extracted files.
            File(extractPath).deleteOnExit()
        }
        GlobalScope.launch(Dispatchers.Main) {
            logAndUpdateDb(
                appUtils,
                detailsAddress.element,
                extractPath,
                fileName,
                folder,
                accessId
            )
        }
    }
}
