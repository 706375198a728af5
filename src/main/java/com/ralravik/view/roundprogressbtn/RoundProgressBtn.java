/*
 * Draws a hold-to-confirm button: a filled circle, an optional icon, and a ring arc that a
 * ValueAnimator sweeps from 0 to 360 degrees over maxSeconds after a press. finished records
 * whether the ring completed during the current press. On release the button either reports
 * onCancle and clears the ring, or stays silent because onFinish has already fired. Colours, icon
 * and duration come from the RoundProgressBtn styleable.
 */
package com.ralravik.view.roundprogressbtn;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;

import com.daltatix.vfit.R;

/**
 * Round button that must be held: pressing starts a ring that fills over maxSeconds; the listener
 * hears onStart on press, onFinish when the ring is full and onCancle when it is let go early.
 */
public class RoundProgressBtn extends View {

    private final Paint bgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF ringRect = new RectF();
    private Drawable image;
    /**
     * Read from attributes with a default of 1, so the ring fills in one second unless the layout
     * sets another value.
     */
    private int maxSeconds;
    private float sweepAngle;
    private ValueAnimator animator;
    /**
     * Set to true by the animator when the sweep reaches 360 degrees, and reset on every new
     * press.
     */
    private boolean finished;
    private OnProgressTouchListener listener;

    public RoundProgressBtn(Context context) {
        this(context, null);
    }

    public RoundProgressBtn(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RoundProgressBtn);
        image = a.getDrawable(R.styleable.RoundProgressBtn_imgsrc);
        bgPaint.setColor(a.getColor(R.styleable.RoundProgressBtn_readColorbg, Color.parseColor("#535353")));
        ringPaint.setColor(a.getColor(R.styleable.RoundProgressBtn_readColor, Color.WHITE));
        maxSeconds = a.getInteger(R.styleable.RoundProgressBtn_maxSeconds, 1);
        a.recycle();
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(4 * getResources().getDisplayMetrics().density);
    }

    public void setOnProgressTouchListener(OnProgressTouchListener l) {
        this.listener = l;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Returning true claims the gesture, so the UP or CANCEL that ends it is delivered
                // to this view.
                startProgress();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (animator != null) {
                    // Cancelling stops further updates. After onFinish the ring is already
                    // cleared, so only an early release resets sweepAngle and calls onCancle.
                    animator.cancel();
                }
                if (!finished) {
                    sweepAngle = 0;
                    invalidate();
                    if (listener != null) {
                        listener.onCancle(this);
                    }
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void startProgress() {
        finished = false;
        if (listener != null) {
            listener.onStart(this);
        }
        // A new animator is made on every press; with maxSeconds 3 the full 360 degrees take 3000
        // ms.
        animator = ValueAnimator.ofFloat(0f, 360f);
        animator.setDuration(maxSeconds * 1000L);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                sweepAngle = (float) animation.getAnimatedValue();
                invalidate();
                // The !finished check makes onFinish fire only once per press. sweepAngle goes
                // back to 0 before the requested redraw runs, so the ring clears once it has
                // filled.
                if (sweepAngle >= 360f && !finished) {
                    finished = true;
                    sweepAngle = 0;
                    if (listener != null) {
                        listener.onFinish(RoundProgressBtn.this);
                    }
                }
            }
        });
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float r = Math.min(cx, cy);
        canvas.drawCircle(cx, cy, r, bgPaint);
        if (image != null) {
            // The icon gets a square of side r centred on the view, which is half the circle's
            // diameter.
            int half = (int) (r / 2);
            image.setBounds((int) cx - half, (int) cy - half, (int) cx + half, (int) cy + half);
            image.draw(canvas);
        }
        float inset = ringPaint.getStrokeWidth() / 2;
        // Inset by half the stroke width so the arc stays inside the edge of the background
        // circle.
        ringRect.set(cx - r + inset, cy - r + inset, cx + r - inset, cy + r - inset);
        // Starts at the top (-90 degrees) and sweeps clockwise by sweepAngle.
        canvas.drawArc(ringRect, -90, sweepAngle, false, ringPaint);
    }

    public interface OnProgressTouchListener {
        void onStart(RoundProgressBtn btn);

        void onCancle(RoundProgressBtn btn);

        void onFinish(RoundProgressBtn btn);
    }
}
