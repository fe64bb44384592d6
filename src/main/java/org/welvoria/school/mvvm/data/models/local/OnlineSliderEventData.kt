/*
 * Parsed holder: method, clickEvent and imageTitleEl may be null, while the other fields default
 * to empty strings.
 */
package org.welvoria.school.mvvm.data.models.local

/** Event data of an online slider: the api to read and the elements of each answer row to show. */
class OnlineSliderEventData {
    var api: String = ""
    var method: String? = null
    var imgEl: String = ""
    var clickEvent: String? = null
    var imageTitleEl: String? = null
    var linkElement: String = ""
}
