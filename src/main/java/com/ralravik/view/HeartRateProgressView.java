/*
 * Draws a heart-rate ring: a faint full-circle track and a round-capped arc that starts at the top
 * and whose sweep is progress out of MAX_HEART_RATE. setProgress clamps the value and redraws.
 */
package com.ralravik.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

/**
 * Heart rate ring of the home page: a grey track and a red arc whose sweep is the last heart rate
 * out of MAX_HEART_RATE beats per minute.
 */
public class HeartRateProgressView extends View {

    private static final int MAX_HEART_RATE = 220;

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF arcRect = new RectF();
    private int progress;

    public HeartRateProgressView(Context context) {
        this(context, null);
    }

    public HeartRateProgressView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // The stroke is 6 dp converted to pixels, so the ring keeps its thickness across screen
        // densities.
        float stroke = 6 * getResources().getDisplayMetrics().density;
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeWidth(stroke);
        trackPaint.setColor(Color.parseColor("#33FF4B4B"));
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(stroke);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setColor(Color.parseColor("#FF4B4B"));
    }

    /** Sets the heart rate shown; values above MAX_HEART_RATE fill the ring. */
    public void setProgress(int heartRate) {
        // Clamped to 0..220, so a negative reading draws no arc and 250 draws a full ring.
        progress = Math.max(0, Math.min(heartRate, MAX_HEART_RATE));
        invalidate();
    }

    public int getProgress() {
        return progress;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float half = progressPaint.getStrokeWidth() / 2;
        // Inset by half the stroke width inside the padding so the stroke is not cut off at the
        // view's edges.
        arcRect.set(getPaddingLeft() + half, getPaddingTop() + half,
                getWidth() - getPaddingRight() - half, getHeight() - getPaddingBottom() - half);
        canvas.drawArc(arcRect, 0, 360, false, trackPaint);
        // Starts at -90 degrees (the top); for example, 110 bpm sweeps 360 * 110 / 220 = 180
        // degrees, which is half the ring.
        canvas.drawArc(arcRect, -90, 360f * progress / MAX_HEART_RATE, false, progressPaint);
    }
}
