/*
 * Callbacks that FlipCard calls when its flip animation starts and ends.
 */
package org.welvoria.school.controller.utils.anims

interface FlipCardInterface {
    fun onFlipStart()
    fun onFlipEnd()
}
