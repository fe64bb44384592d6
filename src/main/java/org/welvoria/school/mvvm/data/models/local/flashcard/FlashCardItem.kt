/*
 * Every field is nullable, so each side may carry any mix of title, subtitle, text, image and
 * voice, and the front fields mirror the back ones.
 */
package org.welvoria.school.mvvm.data.models.local.flashcard

/** The two sides of a flash card. */
class FlashCardItem {
    var frontTitle: String? = null
    var frontSubtitle: String? = null
    var frontText: String? = null
    var frontImage: String? = null
    var frontVoice: String? = null
    var backTitle: String? = null
    var backSubtitle: String? = null
    var backText: String? = null
    var backImage: String? = null
    var backVoice: String? = null
}
