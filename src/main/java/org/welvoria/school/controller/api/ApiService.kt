package org.welvoria.school.controller.api

/**
 * Addresses of the school's server. baseUrl is a setting (it ends with "/"): the start and the
 * tests point it at the server they run.
 */
object ApiService {

    var baseUrl: String = "http://127.0.0.1:8080/"

    /** Prefix of downloadable files: the file name is appended to it. */
    val file: String
        get() = baseUrl + "files/"

    /** Server address announced by a notification; empty when it is the same as baseUrl. */
    var notificationBaseUrl: String = ""
}
