/*
 * Turns stored file references into usable addresses, preferring a copy on the device when one
 * exists.
 */
@file:JvmName("FileUrls")

package org.welvoria.school.mvvm.appUtils

import java.io.File
import org.welvoria.school.controller.api.ApiService

private val PLACEHOLDER_HOST = Regex("^https?://api\\.example/")

/**
 * The address of a server file: a bare name is a file under ApiService.file, an address on the
 * placeholder host joins ApiService.baseUrl, any other address stays as it is.
 */
fun getFullUrl(url: String): String = when {
    url.isEmpty() -> ""
    PLACEHOLDER_HOST.containsMatchIn(url) -> ApiService.baseUrl + url.replace(PLACEHOLDER_HOST, "")
    url.startsWith("http://") || url.startsWith("https://") -> url
    else -> ApiService.file + url.trimStart('/')
}

/** The file itself when it is stored on the device, else its server address. */
fun checkLocalAndFullUrl(url: String): String = if (url.startsWith("/") && File(url).exists()) url else getFullUrl(url)

/**
 * The separate JVM name keeps this extension from clashing with the top-level function, which has
 * the same JVM signature.
 */
@JvmName("checkLocalAndFullUrlOf")
fun String.checkLocalAndFullUrl(): String = checkLocalAndFullUrl(this)
