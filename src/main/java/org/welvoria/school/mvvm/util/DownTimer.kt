/*
 * The tick Runnable reposts itself on the main looper while running is true; start, pause and
 * cancel set that flag and add or remove the pending post.
 */
package org.welvoria.school.mvvm.util

import android.os.Handler
import android.os.Looper

/**
 * A countdown of totalTime ms that reports the time left every intervalTime ms on the main thread,
 * then calls onFinish. pause keeps the time left for the next start; cancel drops it.
 */
class DownTimer {

    var totalTime: Long = 0
    var intervalTime: Long = 1000

    private var remainTime: Long = 0
    private var running = false
    private var listener: TimeListener? = null
    private val handler = Handler(Looper.getMainLooper())

    private val tick = object : Runnable {
        override fun run() {
            if (!running) return
            // The interval is subtracted before reporting: totalTime 2500 with interval 1000
            // reports 1500, then 500, then finishes at the third tick when -500 is clamped to 0.
            remainTime -= intervalTime
            if (remainTime <= 0) {
                remainTime = 0
                running = false
                listener?.onFinish()
            } else {
                listener?.onInterval(remainTime)
                handler.postDelayed(this, intervalTime)
            }
        }
    }

    fun setTimerLiener(listener: TimeListener) {
        this.listener = listener
    }

    fun start() {
        // A second start while running is ignored, so only one tick is pending at a time.
        if (running) return
        if (remainTime <= 0) remainTime = totalTime
        running = true
        handler.postDelayed(tick, intervalTime)
    }

    fun pause() {
        running = false
        handler.removeCallbacks(tick)
    }

    fun cancel() {
        pause()
        remainTime = 0
    }

    interface TimeListener {
        fun onInterval(remainTime: Long)
        fun onFinish()
    }
}
