package org.welvoria.school.controller.extention

import android.content.Context

import com.downloader.OnDownloadListener

import org.welvoria.school.controller.utils.openFile
import org.welvoria.school.mvvm.util.dialogplus.DialogPlus

class DownloadCompleteListener(
    private val dialogPlus: DialogPlus,
    private val context: Context,
    private val fileName: String,
    private val filePath: String,
    private val type: String,
    private val fileExtension: String
) : OnDownloadListener {
    override fun onDownloadComplete() {
        // The dialog closes before the file opens. onError is empty, so this listener leaves the
        // dialog open on failure.
        dialogPlus.dismiss()
        openFile(context, fileName, filePath, type, fileExtension)
    }

    override fun onError(error: com.downloader.Error?) {}
}
