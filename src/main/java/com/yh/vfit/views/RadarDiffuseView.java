/*
 * Draws three filled circles that grow from the centre and fade as they grow. start() posts the
 * frame Runnable, which advances phase and reposts itself every FRAME_MILLIS while running is
 * true. onDraw turns phase into radii and alpha. stop(), also called on detach, ends the loop and
 * blanks the view.
 */
package com.yh.vfit.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

/**
 * Scanning animation of the watch search page: rings spread from the centre and fade out while
 * start() is in force; stop() clears them.
 */
public class RadarDiffuseView extends View {

    private static final int RING_COUNT = 3;
    private static final long FRAME_MILLIS = 40;
    private static final float STEP = 0.02f;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float phase;
    private boolean running;

    private final Runnable frame = new Runnable() {
        @Override
        public void run() {
            // phase cycles through [0, 1) in steps of STEP, so one cycle takes 50 frames of 40 ms,
            // about 2 s.
            phase = (phase + STEP) % 1f;
            invalidate();
            if (running) {
                postDelayed(this, FRAME_MILLIS);
            }
        }
    };

    public RadarDiffuseView(Context context) {
        this(context, null);
    }

    public RadarDiffuseView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.rgb(0x3D, 0x8B, 0xFF));
    }

    public void start() {
        // Without this guard a second post would start a second loop and double the speed.
        if (running) {
            return;
        }
        running = true;
        post(frame);
    }

    public void stop() {
        running = false;
        removeCallbacks(frame);
        phase = 0f;
        invalidate();
    }

    @Override
    protected void onDetachedFromWindow() {
        stop();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!running) {
            return;
        }
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float maxRadius = Math.min(cx, cy);
        for (int i = 0; i < RING_COUNT; i++) {
            // Rings are a third of a cycle apart: at phase 0.5 the fractions are 0.5, 0.833 and
            // 0.167; alpha falls from 153 at the centre to 0 at full radius.
            float f = (phase + (float) i / RING_COUNT) % 1f;
            paint.setAlpha((int) (255 * (1f - f) * 0.6f));
            canvas.drawCircle(cx, cy, maxRadius * f, paint);
        }
    }
}
