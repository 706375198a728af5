// Stand-in for LuckyChart (com.seeker.luckychart), an ECG chart library that no registry serves: a chart view that, while resumed, runs a frame loop: before each frame it asks its
// FrameRenderCallback for new data, then redraws.
package com.seeker.luckychart.charts;

import android.content.Context;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

public abstract class AbstractChartView extends View {

    public interface FrameRenderCallback {
        /** Called before each frame, with the frame's time (ms since boot). */
        void onPrepareNextFrame(long currentRenderTime);
    }

    /** Frame interval (ms). */
    private static final long FRAME_MS = 16L;

    private FrameRenderCallback frameRenderCallback;
    private boolean running;

    private final Runnable frame = new Runnable() {
        @Override
        public void run() {
            if (!running) {
                return;
            }
            if (frameRenderCallback != null) {
                frameRenderCallback.onPrepareNextFrame(SystemClock.uptimeMillis());
            }
            invalidate();
            postDelayed(this, FRAME_MS);
        }
    };

    public AbstractChartView(Context context) {
        super(context);
    }

    public AbstractChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AbstractChartView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setFrameRenderCallback(FrameRenderCallback callback) {
        this.frameRenderCallback = callback;
    }

    /** Starts the frame loop. */
    public void onResume() {
        if (!running) {
            running = true;
            removeCallbacks(frame);
            post(frame);
        }
    }

    /** Stops the frame loop. */
    public void onPause() {
        running = false;
        removeCallbacks(frame);
    }

    @Override
    protected void onDetachedFromWindow() {
        onPause();
        super.onDetachedFromWindow();
    }
}
