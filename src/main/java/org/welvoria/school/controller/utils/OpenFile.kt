/*
 * Builds a content URI for filePath through the app's FileProvider and starts an ACTION_VIEW
 * intent that is allowed to read it.
 */
package org.welvoria.school.controller.utils

import android.content.Context
import android.content.Intent
import android.webkit.MimeTypeMap
import androidx.core.content.FileProvider
import java.io.File

/**
 * Opens the downloaded file at [filePath] in a viewer app, through the app's FileProvider. [type] is
 * used as the MIME type when it is one ("application/pdf"); otherwise the type comes from
 * [fileExtension].
 */
fun openFile(context: Context, fileName: String, filePath: String, type: String, fileExtension: String) {
    val mimeType = if (type.contains('/')) type
    else MimeTypeMap.getSingleton().getMimeTypeFromExtension(fileExtension.lowercase()) ?: "*/*"
    val uri = FileProvider.getUriForFile(context, "${context.packageName}.provider", File(filePath))
    val intent = Intent(Intent.ACTION_VIEW).setDataAndType(uri, mimeType)
    intent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
    // NEW_TASK allows context to be a non-activity context. Assigning flags on the line above
    // first cleared any flags set earlier.
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    context.startActivity(intent)
}
