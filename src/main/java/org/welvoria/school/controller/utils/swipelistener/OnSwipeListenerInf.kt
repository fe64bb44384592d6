/*
 * Callbacks for the four fling directions reported by OnSwipeTouchListener.
 */
package org.welvoria.school.controller.utils.swipelistener

interface OnSwipeListenerInf {
    fun onSwipeRight()
    fun onSwipeLeft()
    fun onSwipeUp()
    fun onSwipeDown()
}
