/*
 * Draws a list of coloured, labelled pie slots and spins itself to a chosen slot. setData stores
 * the slots and redraws, and onDraw splits 360 degrees evenly, starting at the top.
 * startLuckyWheelWithTargetIndex animates the view's own rotation property. When that animation
 * ends it normalises the angle, clears the spinning flag and hands the index to the listener. The
 * spinning flag is the only thing that keeps spins from overlapping.
 */
package org.welvoria.school.mvvm.util.luckyWheel

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import android.view.animation.DecelerateInterpolator
import org.welvoria.school.mvvm.util.luckyWheel.model.LuckyItem

/**
 * A wheel of equal slots drawn clockwise from the top. A spin turns it `round` full turns and
 * stops with the target slot under the top pointer, then reports that slot's index.
 */
class LuckyWheelView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : View(context, attrs) {

    private var items: List<LuckyItem> = listOf()
    private var round = 3
    /**
     * Set when a spin starts and cleared only in onAnimationEnd.
     */
    private var spinning = false
    private var selectedListener: ((Int) -> Unit)? = null
    private val slotPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.BLACK
        textAlign = Paint.Align.CENTER
    }
    private val arc = RectF()

    fun setData(data: List<LuckyItem>) {
        items = data
        invalidate()
    }

    fun setRound(rounds: Int) {
        round = rounds
    }

    fun setLuckyRoundItemSelectedListener(listener: (Int) -> Unit) {
        selectedListener = listener
    }

    /** Ignored while a spin runs or for an index outside the wheel. */
    fun startLuckyWheelWithTargetIndex(index: Int) {
        // An empty wheel has no indices, so this check also keeps the division below from running
        // with zero items.
        if (spinning || index !in items.indices) return
        spinning = true
        val sweep = 360f / items.size
        // Slot i spans [i*sweep, (i+1)*sweep) clockwise from the top; its centre comes under the
        // pointer when the wheel has turned back by that angle.
        val target = 360f * round + (360f - (index * sweep + sweep / 2))
        // Starting from 0 makes target an absolute angle. Example: 8 slots (sweep 45), index 2 and
        // round 3 give 1080 + 360 - 112.5 = 1327.5 degrees over 2400 ms.
        rotation = 0f
        animate().rotation(target).setDuration(SPIN_TIME_PER_ROUND * round)
            .setInterpolator(DecelerateInterpolator())
            .setListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    // animate() returns the same animator on every spin, so the listener is
                    // removed here or it would fire again when a later animation ends.
                    animate().setListener(null)
                    // Keeps the same visible angle (247.5 in the example) but brings the property
                    // back below 360.
                    rotation = target % 360f
                    spinning = false
                    selectedListener?.invoke(index)
                }
            }).start()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (items.isEmpty()) return
        // Largest square that fits inside the padding, centred in the space left over; the arcs
        // are drawn in it.
        val size = minOf(width - paddingLeft - paddingRight, height - paddingTop - paddingBottom).toFloat()
        val left = paddingLeft + (width - paddingLeft - paddingRight - size) / 2
        val top = paddingTop + (height - paddingTop - paddingBottom - size) / 2
        arc.set(left, top, left + size, top + size)
        val sweep = 360f / items.size
        textPaint.textSize = size / 18
        items.forEachIndexed { i, item ->
            val start = -90f + i * sweep
            slotPaint.color = item.color
            canvas.drawArc(arc, start, sweep, true, slotPaint)
            // Each label sits at its slot's middle angle, a third of the square's side from the
            // centre, which is two thirds of the radius.
            val mid = Math.toRadians((start + sweep / 2).toDouble())
            val r = size / 3
            canvas.drawText(
                item.topText ?: "",
                arc.centerX() + (r * Math.cos(mid)).toFloat(),
                arc.centerY() + (r * Math.sin(mid)).toFloat(),
                textPaint
            )
        }
    }

    companion object {
        private const val SPIN_TIME_PER_ROUND = 800L
    }
}
