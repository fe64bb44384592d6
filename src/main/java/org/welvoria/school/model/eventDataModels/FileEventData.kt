/*
 * Model of a file tile's event data. Every field has a default, so the class has a no-argument
 * constructor and unset values stay empty, zero or INTERNAL.
 */
package org.welvoria.school.model.eventDataModels

/** Event data of a "File" tile (a JSON array of these; the first is used). */
data class FileEventData(
    var fileName: String? = null,
    var size: Int = 0,
    var width: Int = 0,
    var height: Int = 0,
    var extension: String = "",
    var contentType: String = "",
    var url: String = "",
    var orientation: String = "",
    var source: FileSource = FileSource.INTERNAL
)

enum class FileSource { INTERNAL, EXTERNAL }
