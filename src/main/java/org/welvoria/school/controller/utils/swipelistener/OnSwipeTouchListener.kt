/*
 * Feeds every touch on the view to a GestureDetector. Its fling handler picks the dominant axis,
 * checks distance and speed, and calls one listener method.
 */
package org.welvoria.school.controller.utils.swipelistener

import android.annotation.SuppressLint
import android.content.Context
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import kotlin.math.abs

/**
 * Attaches itself to the view and reports flings in the four directions. A fling consumes its
 * touch, so it does not also count as a click; other touches reach the view unchanged.
 */
class OnSwipeTouchListener(
    context: Context,
    view: View,
    private val listener: OnSwipeListenerInf
) : View.OnTouchListener {

    private val detector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
        override fun onFling(e1: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
            // The fling's start event can be missing, and then no swipe is reported.
            if (e1 == null) return false
            val dx = e2.x - e1.x
            val dy = e2.y - e1.y
            // The larger movement decides the axis: dx 150 and dy 40 is horizontal, and with
            // enough speed it is reported as a right swipe.
            if (abs(dx) > abs(dy)) {
                if (abs(dx) < SWIPE_DISTANCE || abs(velocityX) < SWIPE_VELOCITY) return false
                if (dx > 0) listener.onSwipeRight() else listener.onSwipeLeft()
            } else {
                // Screen y grows downward, so a positive dy is a swipe down.
                if (abs(dy) < SWIPE_DISTANCE || abs(velocityY) < SWIPE_VELOCITY) return false
                if (dy > 0) listener.onSwipeDown() else listener.onSwipeUp()
            }
            return true
        }
    })

    init {
        view.setOnTouchListener(this)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(v: View, event: MotionEvent): Boolean = detector.onTouchEvent(event) && event.action == MotionEvent.ACTION_UP

    companion object {
        /**
         * Raw pixels and pixels per second, not scaled by density.
         */
        private const val SWIPE_DISTANCE = 100
        private const val SWIPE_VELOCITY = 100
    }
}
