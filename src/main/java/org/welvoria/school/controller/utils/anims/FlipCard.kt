/*
 * Flips between two views by running an out animation on shownView and an in animation on
 * hiddenView together, and reports start and end to an optional listener. The roles are fixed per
 * instance, so flipping back needs another FlipCard with the views swapped.
 */
package org.welvoria.school.controller.utils.anims

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.view.View

/**
 * Turns a card over: the shown face turns away and fades out halfway, the other face turns in and
 * fades in halfway. Custom animators may replace the default out and in animations. The front
 * stays in place at alpha 0, so it still takes the taps that flip the card back.
 */
class FlipCard(
    private val context: Context,
    private val shownView: View,
    private val hiddenView: View,
    private val outAnimator: Animator?,
    private val inAnimator: Animator?,
    private val listener: FlipCardInterface?
) {
    fun flip() {
        // A far camera limits perspective distortion during the Y rotation. The value 8000 is
        // scaled by screen density.
        val distance = 8000 * context.resources.displayMetrics.density
        shownView.cameraDistance = distance
        hiddenView.cameraDistance = distance
        // A custom animator is retargeted to shownView. The default turns the view from 0 to 180
        // degrees over 600 ms and drops its alpha to 0 at 300 ms.
        val out = outAnimator?.apply { setTarget(shownView) } ?: AnimatorSet().apply {
            playTogether(
                ObjectAnimator.ofFloat(shownView, View.ROTATION_Y, 0f, 180f).setDuration(DURATION),
                ObjectAnimator.ofFloat(shownView, View.ALPHA, 1f, 0f).setDuration(1).apply { startDelay = DURATION / 2 }
            )
        }
        // The default in animation turns the view from -180 to 0 degrees and raises its alpha to 1
        // at the same halfway point.
        val `in` = inAnimator?.apply { setTarget(hiddenView) } ?: AnimatorSet().apply {
            playTogether(
                ObjectAnimator.ofFloat(hiddenView, View.ROTATION_Y, -180f, 0f).setDuration(DURATION),
                ObjectAnimator.ofFloat(hiddenView, View.ALPHA, 0f, 1f).setDuration(1).apply { startDelay = DURATION / 2 }
            )
        }
        // Starting invisible keeps hiddenView hidden until its fade-in at the halfway point.
        hiddenView.alpha = 0f
        hiddenView.visibility = View.VISIBLE
        AnimatorSet().apply {
            playTogether(out, `in`)
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationStart(animation: Animator) {
                    listener?.onFlipStart()
                }

                override fun onAnimationEnd(animation: Animator) {
                    // Fires only after both animations have ended.
                    listener?.onFlipEnd()
                }
            })
            start()
        }
    }

    companion object {
        private const val DURATION = 600L
    }
}
