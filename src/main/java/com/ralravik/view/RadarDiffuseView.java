/*
 * Animates a scanning pulse. A Runnable posted every FRAME_MILLIS advances phase through 0..1 and
 * redraws. onDraw spreads RING_COUNT rings evenly over that phase, each growing from the inner
 * radius to the view's edge while fading. running gates both the repost and the ring drawing.
 */
package com.ralravik.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.daltatix.vfit.R;

/**
 * Scanning animation of the connect page: an inner circle with rings that spread out and fade
 * while shown. show() makes the view visible and starts the rings, hide() stops them and hides it.
 */
public class RadarDiffuseView extends View {

    private static final int RING_COUNT = 3;
    private static final long FRAME_MILLIS = 40;
    /**
     * Phase added per frame: one ring cycle takes 1 / 0.02 = 50 frames, and 50 * 40 ms gives 2
     * seconds.
     */
    private static final float STEP = 0.02f;

    private final Paint innerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint diffusePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float innerRadius;
    private float phase;
    private boolean running;

    private final Runnable frame = new Runnable() {
        @Override
        public void run() {
            // The modulo wraps phase back into [0, 1), so each ring restarts at the inner circle.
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
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RadarDiffuseView);
        innerPaint.setColor(a.getColor(R.styleable.RadarDiffuseView_innerPaint_Color, Color.rgb(0x3D, 0x8B, 0xFF)));
        diffusePaint.setColor(a.getColor(R.styleable.RadarDiffuseView_diffusePaint_Color, Color.rgb(0x3D, 0x8B, 0xFF)));
        innerRadius = a.getDimension(R.styleable.RadarDiffuseView_innerCircle_Radius,
                30 * getResources().getDisplayMetrics().density);
        boolean startNow = a.getBoolean(R.styleable.RadarDiffuseView_radarBool, false);
        a.recycle();
        if (startNow) {
            show();
        }
    }

    public void show() {
        setVisibility(VISIBLE);
        // Keeps a second show() from posting a second frame chain, which would double the speed.
        if (running) {
            return;
        }
        running = true;
        post(frame);
    }

    public void hide() {
        running = false;
        // Dropping the pending frame stops the loop at once instead of after one more redraw;
        // resetting phase makes the next show() start from the inner circle.
        removeCallbacks(frame);
        phase = 0f;
        setVisibility(GONE);
    }

    public boolean isShowing() {
        return running;
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(frame);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (running) {
            removeCallbacks(frame);
            // Clears any leftover posting first, so reattaching never runs two chains.
            post(frame);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float maxRadius = Math.min(cx, cy);
        if (running) {
            for (int i = 0; i < RING_COUNT; i++) {
                // Rings are offset by 1/RING_COUNT: at phase 0.5 the three rings have t = 0.5,
                // 0.83 and 0.17, and alpha 255 * (1 - t) makes the outermost ring the faintest.
                float t = (phase + (float) i / RING_COUNT) % 1f;
                diffusePaint.setAlpha((int) (255 * (1f - t)));
                canvas.drawCircle(cx, cy, innerRadius + (maxRadius - innerRadius) * t, diffusePaint);
            }
        }
        canvas.drawCircle(cx, cy, Math.min(innerRadius, maxRadius), innerPaint);
    }
}
