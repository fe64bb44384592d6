/*
 * Handles the end of an EPUB download. On success it closes the dialog, stores the file's path in
 * the shared AppSchema instance and starts EpubReaderActivity. On failure it closes the dialog and
 * posts an error message event.
 */
package org.welvoria.school.controller.extention

import android.content.Context
import android.content.Intent
import androidx.core.content.FileProvider
import com.downloader.Error
import com.downloader.OnDownloadListener
import java.io.File
import org.greenrobot.eventbus.EventBus
import org.welvoria.school.R
import org.welvoria.school.model.eventBus.PushEvent
import org.welvoria.school.mvvm.data.models.constants.getDownloadDocFolderPath
import org.welvoria.school.mvvm.schema.AppSchema
import org.welvoria.school.mvvm.util.dialogplus.DialogPlus
import org.welvoria.school.view.activity.EpubReaderActivity

class EpubDownloadListener(
    private val dialogPlus: DialogPlus,
    private val fileName: String,
    private val context: Context
) : OnDownloadListener {

    override fun onDownloadComplete() {
        dialogPlus.dismiss()
        val file = File(getDownloadDocFolderPath(fileName).toString())
        FileProvider.getUriForFile(
            context,
            context.packageName + ".provider",
            file
        )
        // The intent below carries no extras, so the file path is recorded only here, in the
        // shared AppSchema instance.
        AppSchema.instance.setEpubFile(file.path)
        val intent = Intent(context, EpubReaderActivity::class.java)
        context.startActivity(intent)
    }

    override fun onError(error: Error?) {
        // The dialog closes and the main screen shows the error; the reader does not start.
        dialogPlus.dismiss()
        // The error argument is not used: subscribers to PushEvent get the "showMessage" key and a
        // fixed string resource.
        EventBus.getDefault().post(PushEvent("showMessage", context.getString(R.string.receive_data_error)))
    }
}
