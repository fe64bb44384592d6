/*
 * Defaults used when a field is missing: font size 14, colour #000000, loadPrev false.
 */
package org.welvoria.school.mvvm.data.models.local.eventdata

/** Event data of a date picker element. */
class DatePickerEventData {
    var key: String = ""
    var loadPrev: Boolean = false
    var font: String = ""
    var fontSize: Int = 14
    var fontColor: String = "#000000"
}
