package org.welvoria.school.controller.utils

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.widget.Toast
import org.welvoria.school.R

/** Last path segment of [url] without its query, e.g. "http://h/a/b.mp4?x=1" -> "b.mp4". */
fun getFileNameFormUrl(url: String): String = url.substringBefore('?').substringBefore('#').trimEnd('/').substringAfterLast('/')

/** Opens the PDF at [url] in an outside viewer. */
fun openPdfIntentAction(url: String, activity: Activity) {
    val intent = Intent(Intent.ACTION_VIEW).setDataAndType(Uri.parse(url), "application/pdf")
        .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
    try {
        activity.startActivity(intent)
    } catch (e: ActivityNotFoundException) {
        // Without an app that can show PDFs, a toast appears and no exception escapes.
        Toast.makeText(activity, R.string.no_pdf_viewer, Toast.LENGTH_LONG).show()
    }
}
