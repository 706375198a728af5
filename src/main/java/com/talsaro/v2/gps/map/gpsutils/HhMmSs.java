package com.talsaro.v2.gps.map.gpsutils;

import android.os.Handler;
import android.os.SystemClock;

/**
 * Sport stopwatch. Counts the running time in whole seconds on the given handler, starting from an
 * already elapsed time in milliseconds (a restored sport), and reports each second to its callback.
 * toString() gives "HH:MM:SS".
 */
public class HhMmSs {

    public interface TimeCallback {
        void timeUpdate(HhMmSs time, String timeS);

        /** Once per second of running time, before timeUpdate. */
        void timePerSecond();
    }

    private final Handler handler;
    private TimeCallback callback;
    /** Elapsed running time before the current run, in ms. */
    private long elapsedMs;
    /** Start of the current run (uptime ms), or -1 while paused. */
    private long runStart = -1;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (runStart == -1) {
                return;
            }
            if (callback != null) {
                callback.timePerSecond();
                callback.timeUpdate(HhMmSs.this, HhMmSs.this.toString());
            }
            // Next tick at the next whole second of running time.
            long ms = getMs();
            handler.postDelayed(this, 1000 - ms % 1000);
        }
    };

    public HhMmSs(Handler handler, int delay) {
        this.handler = handler;
        this.elapsedMs = Math.max(0, delay);
    }

    public void setCallback(TimeCallback callback) {
        this.callback = callback;
    }

    public void start() {
        if (runStart != -1) {
            return;
        }
        runStart = SystemClock.uptimeMillis();
        handler.removeCallbacks(tick);
        handler.postDelayed(tick, 1000 - elapsedMs % 1000);
    }

    public void pause() {
        if (runStart == -1) {
            return;
        }
        elapsedMs += SystemClock.uptimeMillis() - runStart;
        runStart = -1;
        handler.removeCallbacks(tick);
    }

    /**
     * Back to zero; a running watch keeps running from zero.
     */
    public void clear() {
        elapsedMs = 0;
        if (runStart != -1) {
            runStart = SystemClock.uptimeMillis();
            handler.removeCallbacks(tick);
            handler.postDelayed(tick, 1000);
        }
    }

    private long getMs() {
        return elapsedMs + (runStart == -1 ? 0 : SystemClock.uptimeMillis() - runStart);
    }

    /**
     * Running time in whole seconds.
     */
    public int getS() {
        return (int) (getMs() / 1000);
    }

    @Override
    public String toString() {
        return TimeUtil.ms2hhmmss(getMs());
    }
}
