/*
 * Enums for exam kinds and external file types. ExFileTypeEnum takes its string values from
 * EventDataContentType's names.
 */
package org.welvoria.school.model.enums

enum class ExamType { EXAM, PRACTICE }

/** The "type" of an external file tile (ExFile); its names are the values of ExFileTypeEnum. */
enum class EventDataContentType { video, audio, pdf }

enum class ExFileTypeEnum(val value: String) {
    /**
     * VIDEO.value is "video"; OTHER has no matching content type.
     */
    VIDEO(EventDataContentType.video.name), AUDIO(EventDataContentType.audio.name), PDF(EventDataContentType.pdf.name), OTHER("other")
}
