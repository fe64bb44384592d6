/*
 * Handles the end of an image download. On success it closes the dialog and passes the file's path
 * in the image download folder to openFile, together with the type and extension it was built
 * with. On failure it closes the dialog and posts a message event.
 */
package org.welvoria.school.controller.extention

import android.content.Context
import org.greenrobot.eventbus.EventBus
import org.welvoria.school.R
import org.welvoria.school.model.eventBus.PushEvent
import com.downloader.Error
import com.downloader.OnDownloadListener
import org.welvoria.school.controller.utils.openFile
import org.welvoria.school.mvvm.data.models.constants.getDownloadImageFolderPath
import org.welvoria.school.mvvm.util.dialogplus.DialogPlus

class ImageDownloadListener(
    private val dialogPlus: DialogPlus,
    private val context: Context,
    private val fileName: String,
    private val type: String,
    private val fileExtension: String
) : OnDownloadListener {
    override fun onDownloadComplete() {
        dialogPlus.dismiss()
        // The path is built from fileName alone. The type and extension are only passed on to
        // openFile.
        val path = getDownloadImageFolderPath(fileName).toString()
        openFile(context, fileName, path, type, fileExtension)
    }

    override fun onError(error: Error?) {
        // The dialog closes and the main screen shows the error.
        dialogPlus.dismiss()
        EventBus.getDefault().post(PushEvent("showMessage", context.getString(R.string.receive_data_error)))
    }
}
