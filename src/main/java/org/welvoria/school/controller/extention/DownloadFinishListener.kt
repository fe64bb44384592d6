/*
 * Handles the end of a tile's document download. On success it closes the dialog and, on Lollipop
 * or later, posts an Event with PDF_EXTENSION, the tile and the file name for an EventBus
 * subscriber to show. On older releases it opens the file itself. On error it closes the dialog
 * and posts the receive-data error message.
 */
package org.welvoria.school.controller.extention

import android.content.Context
import android.os.Build

import com.downloader.OnDownloadListener

import org.welvoria.school.controller.utils.openFile
import org.welvoria.school.model.TileAdapterModel
import org.welvoria.school.R
import org.welvoria.school.model.eventBus.Event
import org.welvoria.school.model.eventBus.PushEvent
import org.welvoria.school.mvvm.data.models.constants.PDF_EXTENSION
import org.welvoria.school.mvvm.data.models.constants.getDownloadDocFolderPath
import org.welvoria.school.mvvm.util.dialogplus.DialogPlus
import org.greenrobot.eventbus.EventBus

class DownloadFinishListener(
    private val dialogPlus: DialogPlus,
    private val item: TileAdapterModel,
    private val fileName: String,
    private val context: Context,
    private val type: String,
    private val fileExtension: String
) : OnDownloadListener {
    override fun onDownloadComplete() {
        dialogPlus.dismiss()
        // At API 21 or above, the file goes to whoever subscribes to Event. Below that, the
        // listener opens the file directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            EventBus.getDefault().post(Event(PDF_EXTENSION, item, fileName))
        } else {
            // The path is rebuilt from fileName, so it must match the place the download was saved
            // to.
            val filePath = getDownloadDocFolderPath(fileName).toString()
            openFile(this.context, fileName, filePath, type, fileExtension)
        }
    }

    override fun onError(error: com.downloader.Error?) {
        // The dialog closes and the main screen shows the error.
        dialogPlus.dismiss()
        EventBus.getDefault().post(PushEvent("showMessage", context.getString(R.string.receive_data_error)))
    }
}
