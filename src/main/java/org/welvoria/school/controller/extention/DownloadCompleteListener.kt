/*
 * Reacts to the end of a download shown with a DialogPlus. On success it closes the dialog and
 * opens the saved file at filePath with the type and extension given at construction. On failure
 * it closes the dialog and posts a showMessage PushEvent with the receive-data error text.
 */
package org.welvoria.school.controller.extention

import android.content.Context

import com.downloader.OnDownloadListener

import org.greenrobot.eventbus.EventBus
import org.welvoria.school.R
import org.welvoria.school.controller.utils.openFile
import org.welvoria.school.model.eventBus.PushEvent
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
        // The dialog closes before the file opens.
        dialogPlus.dismiss()
        openFile(context, fileName, filePath, type, fileExtension)
    }

    override fun onError(error: com.downloader.Error?) {
        // The dialog closes and the main screen shows the error.
        dialogPlus.dismiss()
        EventBus.getDefault().post(PushEvent("showMessage", context.getString(R.string.receive_data_error)))
    }
}
