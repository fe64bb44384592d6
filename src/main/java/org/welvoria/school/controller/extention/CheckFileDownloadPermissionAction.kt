/*
 * Opens a tile's PDF when a downloaded copy exists, and otherwise asks AppUtils to show a download
 * dialog. The action is a () -> Unit, so callers run it by invoking it, and invoke only delegates
 * to openFile. The file name is cut from the tile's eventData and looked up under the download
 * document folder. When the file exists, the code posts an Event on the default EventBus or starts
 * an ACTION_VIEW intent.
 */
package org.welvoria.school.controller.extention

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import androidx.core.content.FileProvider
import java.io.File
import org.welvoria.school.model.TileAdapterModel
import org.welvoria.school.model.eventBus.Event
import org.welvoria.school.mvvm.data.models.constants.PDF_EXTENSION
import org.welvoria.school.mvvm.data.models.constants.getDownloadDocFolderPath
import org.greenrobot.eventbus.EventBus

internal class CheckFileDownloadPermissionAction(private val type: String,
                                                 private val item: TileAdapterModel,
                                                 private val context: Context,
                                                 private val utils: AppUtils
) : () -> Unit {
    override fun invoke() {
        openFile()
    }

    private fun openFile() {
        // Only a type equal to "Pdf" is handled. Any other type does nothing.
        if (type == "Pdf") {
            val fileExists: Boolean
            // the file name follows the "getfile" marker and its separator
            val filePath = item.eventData.substring(item.eventData.indexOf("getfile") + 8, item.eventData.length)

            // Whether the file exists under the download folder decides between opening it and
            // offering a download.
            if (getDownloadDocFolderPath(filePath).exists())
                fileExists = true
            else {
                fileExists = false
                // The dialog gets the full eventData as well as the extracted name, so it has both
                // the source and the target file name.
                utils.showDownloadDialog(context, item.eventData, filePath, type, item)
            }

            if (fileExists) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    // Opening is handed to whichever EventBus subscriber handles PDF_EXTENSION
                    // events. The event carries the tile and the extracted file name.
                    EventBus.getDefault().post(Event(PDF_EXTENSION, item, filePath))
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    val file = File(getDownloadDocFolderPath(filePath).toString())
                    val pdfUri = FileProvider.getUriForFile(
                            context,
                            context.packageName + ".provider",
                            file
                    )
                    try {
                        val target = Intent(Intent.ACTION_VIEW)
                        target.data = pdfUri
                        target.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
                        target.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        context.startActivity(target)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                } else {
                    val intent = Intent(Intent.ACTION_VIEW)
                    intent.setDataAndType(
                            Uri.fromFile(File(getDownloadDocFolderPath(filePath).toString())),
                            "application/pdf"
                    )
                    val createChooser = Intent.createChooser(intent, "Open File")
                    createChooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    context.startActivity(createChooser)
                }
            }
        }
    }

}
