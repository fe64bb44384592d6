/*
 * Names file kinds as strings and builds download paths inside the app's private files folder. For
 * "a.pdf", getDownloadDocFolderPath gives filesDir/download/doc/a.pdf. The functions only make a
 * File path; they neither create the folders nor check that the file exists.
 */
package org.welvoria.school.mvvm.data.models.constants

import org.welvoria.school.controller.MApp
import java.io.File

/**
 * File kinds. Each is both a part of a file's content type ("application/pdf", "video/mp4") and the name of the event
 * that opens such a file on the main screen.
 */
const val PDF_EXTENSION = "pdf"
const val VIDEOS_EXTENSION = "video"
/**
 * Holds the same string as VIDEOS_EXTENSION, so comparing values cannot tell the two apart.
 */
const val VIDEO_EXTENSION = "video"
const val AUDIO_EXTENSION = "audio"
const val IMAGE_EXTENSION = "image"
const val EPUB_EXTENSION = "epub"
const val FORM_EXTENSION = "form"
const val VIDEO_FROM_WEBVIEW = "videoFromWebView"
const val VIDEO_FROM_SIGNALR = "videoFromSignalR"
const val AUDIO_FROM_WEBVIEW = "audioFromWebView"

/** Where a downloaded document (pdf, epub, other files) is kept. */
fun getDownloadDocFolderPath(fileName: String): File = File(MApp.applicationContext().filesDir, "download/doc/$fileName")

/** Where a downloaded image is kept. */
fun getDownloadImageFolderPath(fileName: String): File = File(MApp.applicationContext().filesDir, "download/image/$fileName")
