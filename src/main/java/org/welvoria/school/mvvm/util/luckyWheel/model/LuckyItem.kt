/*
 * Mutable slot data read by onDraw; a color of 0 is fully transparent.
 */
package org.welvoria.school.mvvm.util.luckyWheel.model

/** One slot of the lucky wheel: its label and fill colour. */
class LuckyItem {
    var topText: String? = null
    var color: Int = 0
}
