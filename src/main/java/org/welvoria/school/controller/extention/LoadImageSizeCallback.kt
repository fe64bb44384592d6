/*
 * Size callback that accepts width and height and ignores both.
 */
package org.welvoria.school.controller.extention

object LoadImageSizeCallback : Function2<Int, Int, Unit> {
        override fun invoke(width: Int, height: Int) {}
    }
