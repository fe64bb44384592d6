package org.welvoria.school.mvvm.util;

import android.os.Handler;
import android.os.Looper;

/**
 * A countdown of totalTime ms that reports the remaining time every intervalTime ms on the main
 * thread and then finishes. pause() keeps the remaining time for the next start(); cancel() stops
 * it without finishing.
 */
public class DownTimer {

    public interface TimeListener {
        void onInterval(long remainTime);

        void onFinish();
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private long totalTime;
    private long intervalTime = 1000;
    private long remainTime = -1;
    private boolean running;
    private TimeListener listener;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (!running) return;
            remainTime -= intervalTime;
            if (remainTime <= 0) {
                running = false;
                remainTime = -1;
                if (listener != null) listener.onFinish();
            } else {
                if (listener != null) listener.onInterval(remainTime);
                handler.postDelayed(this, intervalTime);
            }
        }
    };

    public long getTotalTime() {
        return totalTime;
    }

    public void setTotalTime(long totalTime) {
        this.totalTime = totalTime;
    }

    public long getIntervalTime() {
        return intervalTime;
    }

    public void setIntervalTime(long intervalTime) {
        this.intervalTime = intervalTime;
    }

    public void setTimerLiener(TimeListener listener) {
        this.listener = listener;
    }

    public void start() {
        if (running) return;
        if (remainTime <= 0) remainTime = totalTime;
        running = true;
        handler.postDelayed(tick, intervalTime);
    }

    public void pause() {
        running = false;
        handler.removeCallbacks(tick);
    }

    public void cancel() {
        pause();
        remainTime = -1;
    }
}
