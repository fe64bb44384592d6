/*
 * Opens a tile's downloaded file, or offers to download it when it is missing. Because the
 * function body after the equals sign is a lambda, calling it only returns a () -> Unit, and
 * nothing runs until the caller invokes that result. The when picks a branch from type ("Pdf",
 * "Image", EPUB_EXTENSION or anything else). Each branch looks for the file on disk and opens it
 * through an intent, an EventBus Event or the epub reader; otherwise it shows the download dialog
 * when the network is up, or posts a showMessage PushEvent with the internet error text.
 */
package org.welvoria.school.controller.extention

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import androidx.core.content.FileProvider
import java.io.File
import org.welvoria.school.R
import org.welvoria.school.controller.MApp
import org.welvoria.school.controller.api.ApiService
import org.welvoria.school.model.TileAdapterModel
import org.welvoria.school.model.eventBus.Event
import org.welvoria.school.model.eventBus.PushEvent
import org.welvoria.school.mvvm.data.models.constants.EPUB_EXTENSION
import org.welvoria.school.mvvm.data.models.constants.PDF_EXTENSION
import org.welvoria.school.mvvm.data.models.constants.getDownloadDocFolderPath
import org.welvoria.school.mvvm.data.models.constants.getDownloadImageFolderPath
import org.welvoria.school.mvvm.schema.AppSchema
import org.welvoria.school.view.activity.EpubReaderActivity
import org.greenrobot.eventbus.EventBus

/**
 * type both selects the branch and, in the last branch below Android N, is used as the MIME type
 * of the view intent.
 */
internal fun checkFileDownloadPermission(
    type: String,
    item: TileAdapterModel,
    fileName: String,
    context: Context,
    utils: AppUtils
) = {
    MApp.applicationContext().configFilePath()
    when (type) {
        "Pdf" -> {
            // Price-active items are looked up in the app's obb directory, others in the download
            // document folder, e.g. priceActive true with "a.pdf" checks "<obbDir>/a.pdf".
            val filePath = if (!item.priceActive) getDownloadDocFolderPath(
                fileName
            ).toString() else MApp.applicationContext().obbDir.toString() + "/" + fileName
            if (File(filePath).exists()) {
                val target = Intent(Intent.ACTION_VIEW)
                // On API 21 and above the PDF is not opened here; an Event carrying PDF_EXTENSION,
                // the item and the file name is posted for an EventBus subscriber to display.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    EventBus.getDefault().post(Event(PDF_EXTENSION, item, fileName))
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    val path = getDownloadDocFolderPath(
                        fileName
                    ).toString()
                    val pdfFile = File(path)
                    // The authority must match a FileProvider declared by the app and cover this
                    // file's folder; otherwise getUriForFile throws IllegalArgumentException, and
                    // here that is outside the try.
                    val pdfUri = FileProvider.getUriForFile(
                        context,
                        "${context.packageName}.provider",
                        pdfFile
                    )
                    try {
                        val intent = Intent(Intent.ACTION_VIEW)
                        intent.setData(pdfUri)
                        // Assigning flags replaces any earlier flags; the read grant lets the
                        // viewer open the content URI, and NEW_TASK is needed because context may
                        // not be an Activity.
                        intent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        context.startActivity(intent)

                    } catch (e: Exception) {
                        // A failure to start a viewer is only logged; the file is kept.
                        e.printStackTrace()
                    }
                } else {
                    val path = getDownloadDocFolderPath(
                        fileName
                    ).toString()
                    // Below Android N a raw file URI can be shared; from N onward that throws
                    // FileUriExposedException, which is why the branch above uses FileProvider.
                    target.setDataAndType(Uri.fromFile(File(path)), "application/pdf")
                    val intent = Intent.createChooser(target, "Open File")
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    context.startActivity(intent)
                }
            } else {
                // The file is missing: a download is offered only with a network connection.
                if (utils.isNetworkAvailable(MApp.applicationContext())) {
                    // The download URL is ApiService.file with the file name appended, e.g.
                    // "a.pdf" gives ApiService.file + "a.pdf".
                    utils.showDownloadDialog(
                        context,
                        ApiService.file + fileName,
                        fileName,
                        type,
                        item
                    )
                } else {
                    // Offline, nothing is downloaded; a subscriber to "showMessage" shows the
                    // internet error text.
                    EventBus.getDefault()
                        .post(
                            PushEvent(
                                "showMessage",
                                MApp.applicationContext().getString(R.string.internet_error)
                            )
                        )
                }
            }
        }
        "Image" -> {
            val imageFile = fileName

            // Images always come from the image download folder, whatever priceActive is.
            if (getDownloadImageFolderPath(imageFile).exists()) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    try {
                        val path = getDownloadImageFolderPath(
                            imageFile
                        ).toString()
                        val file = File(path)
                        val uri = FileProvider.getUriForFile(
                            context,
                            "${context.packageName}.provider",
                            file
                        )

                        val intent = Intent(Intent.ACTION_VIEW)
                        intent.setData(uri)
                        intent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        context.startActivity(intent)

                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                } else {
                    val target = Intent(Intent.ACTION_VIEW)
                    val path =
                        getDownloadImageFolderPath(imageFile).toString()
                    // The wildcard image type lets the chooser list any image viewer.
                    target.setDataAndType(Uri.fromFile(File(path)), "image/*")
                    val intent = Intent.createChooser(target, "Open File")
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    context.startActivity(intent)
                }

            } else {
                if (utils.isNetworkAvailable(MApp.applicationContext())) {
                    utils.showDownloadDialog(
                        context,
                        ApiService.file + imageFile,
                        imageFile,
                        type,
                        item
                    )
                } else {
                    EventBus.getDefault().post(
                        PushEvent(
                            "showMessage",
                            MApp.applicationContext().getString(R.string.internet_error)
                        )
                    )
                }
            }
        }
        // Branches are tried in order, so a type equal to "Pdf" or "Image" never reaches this one.
        EPUB_EXTENSION -> {
            val file = fileName
            if (getDownloadDocFolderPath(file).exists()) {
                val path = getDownloadDocFolderPath(
                    file
                ).toString()
                val epubFile = File(path)
                val uri: Uri =
                    FileProvider.getUriForFile(
                        context,
                        "${context.packageName}.provider",
                        epubFile
                    )
                // The reader activity reads the path from this shared AppSchema field, so it must
                // be set before the start below.
                AppSchema.instance.epubFile = epubFile.path

                val intent = Intent(MApp.applicationContext(), EpubReaderActivity::class.java)
                // Starting an activity from the application context, which is not an Activity,
                // requires NEW_TASK.
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                MApp.applicationContext().startActivity(intent)

            } else {
                if (utils.isNetworkAvailable(MApp.applicationContext())) {
                    utils.showDownloadDialog(
                        context,
                        ApiService.file + file,
                        file,
                        type,
                        item
                    )
                } else {
                    EventBus.getDefault()
                        .post(
                            PushEvent(
                                "showMessage",
                                MApp.applicationContext().getString(R.string.internet_error)
                            )
                        )
                }
            }
        }
        else -> {
            // Same path rule as the Pdf branch: obb directory for price-active items, download
            // folder otherwise.
            val dirPath = if (!item.priceActive) getDownloadDocFolderPath(
                fileName
            ).toString() else MApp.applicationContext().obbDir.toString() + "/" + fileName
            if (File(dirPath).exists()) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    val file = File(dirPath)
                    // Also outside the try, so an authority mismatch escapes the lambda.
                    val uri = FileProvider.getUriForFile(
                        context,
                        "${context.packageName}.provider",
                        file
                    )
                    try {
                        val intent = Intent(Intent.ACTION_VIEW)
                        intent.setData(uri)
                        intent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        context.startActivity(intent)

                    } catch (e: ActivityNotFoundException) {
                        // no app opens this type: the file stays for one installed later
                        e.printStackTrace()
                    } catch (e: Exception) {
                        // ActivityNotFoundException is caught first, so only other failures reach
                        // here and delete the file.
                        e.printStackTrace()
                        // Deleting means the next call finds no file and offers a fresh download.
                        File(dirPath).delete()
                    }
                } else {
                    try {
                        val target = Intent(Intent.ACTION_VIEW)
                        target.setDataAndType(
                            Uri.fromFile(File(dirPath)),
                            type
                        )
                        val intent = Intent.createChooser(target, "Open File")
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        context.startActivity(intent)
                    } catch (e: ActivityNotFoundException) {
                        e.printStackTrace()
                    } catch (e: Exception) {
                        // Same as above for older versions, but the failure is not logged before
                        // the file is deleted.
                        File(dirPath).delete()
                    }
                }
            } else {
                // Missing file: same download-or-error fallback as the other branches.
                if (utils.isNetworkAvailable(MApp.applicationContext()))
                    utils.showDownloadDialog(
                        context, ApiService.file + fileName, fileName, type, item
                    )
                else {
                    EventBus.getDefault()
                        .post(
                            PushEvent(
                                "showMessage",
                                MApp.applicationContext().getString(R.string.internet_error)
                            )
                        )
                }
            }
        }
    }
}
