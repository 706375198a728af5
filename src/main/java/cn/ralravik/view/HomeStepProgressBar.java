/*
 * Draws a ring-shaped progress indicator and animates how much of it is filled toward targets
 * given as fractions of a full turn. onMeasure squares the view to its smaller side and derives
 * the ring and block geometry from that size. onDraw paints short arcs clockwise from 12 o'clock
 * up to currentDegree. setCurrentDegree either starts a ValueAnimator from the degree now shown
 * or, while one runs, records the largest requested target in pendingDegree. Each finished run
 * chains to that pending target if it is higher, and every animation update writes currentDegree
 * and calls invalidate.
 */
package cn.ralravik.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import androidx.vectordrawable.graphics.drawable.ArgbEvaluator;

public class HomeStepProgressBar extends View {
    private int height;
    @SuppressLint({"NewApi", "RestrictedApi"})
    private int width;
    private int circleWidth;
    private int currentDegree = 0;
    private Paint progressPaint;
    private Paint blockPaint;
    private Paint blockLinePaint;
    private Paint textPaint;
    private static final int blockLineWidth = 2;


    /**
     * These size fields are static, so all instances share them and whichever view measures last
     * sets them for every instance; strokeWidth is 60 only until the first onMeasure.
     */
    private static int strokeWidth = 60;
    private static int blockWidth;
    private static int blockMargin;
    private static int blockLineHeight;
    private static int blockLineMagin;
    private RectF oval = new RectF();
    private RectF roalRect;
    @SuppressLint("RestrictedApi")
    private ArgbEvaluator argbEvaluator = new ArgbEvaluator();
    private boolean isGradual = true;//判断当前绘制的进度是否需要渐变


    public HomeStepProgressBar(Context context) {
        this(context, null, 0);
    }

    public HomeStepProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HomeStepProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        progressPaint = new Paint();
        progressPaint.setAntiAlias(true);
        progressPaint.setColor(Color.RED);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);

        blockPaint = new Paint();
        blockPaint.setAntiAlias(true);
        blockPaint.setColor(Color.WHITE);
        blockPaint.setStyle(Paint.Style.FILL);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);

        roalRect = new RectF();

        blockLinePaint = new Paint();
        blockLinePaint.setAntiAlias(true);
        blockLinePaint.setColor(Color.BLACK);
        blockLinePaint.setStrokeWidth(blockLineWidth);
        blockLinePaint.setStyle(Paint.Style.STROKE);
        blockLinePaint.setStrokeCap(Paint.Cap.ROUND);


        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setColor(Color.WHITE);
        textPaint.setStrokeWidth(blockLineWidth);
        textPaint.setStyle(Paint.Style.FILL);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Spec sizes are used whatever the measure mode, and the smaller side is kept so the ring
        // fits a square.
        height = MeasureSpec.getSize(heightMeasureSpec);
        width = MeasureSpec.getSize(widthMeasureSpec);
        if (width >= height) {
            circleWidth = height;
        } else {
            circleWidth = width;
        }
        //强制View的宽高为获取到的最小值
        this.setMeasuredDimension(circleWidth, circleWidth);
        // For a 300 px square, strokeWidth is 60 and oval spans 30 to 270, so the stroke centred
        // on the oval stays inside the view; blockWidth is 20, blockMargin 20, blockLineHeight 10
        // and blockLineMagin 5.
        strokeWidth = circleWidth /5;
        oval.left = strokeWidth / 2;
        oval.top = strokeWidth / 2;
        oval.right = circleWidth - strokeWidth / 2;
        oval.bottom = circleWidth - strokeWidth / 2;

        blockWidth = strokeWidth / 3;
        blockMargin = (strokeWidth - blockWidth) / 2;
        blockLineHeight = blockWidth / 2;
        blockLineMagin = blockLineHeight / 2;


        // Centres the block horizontally inside the ring band at the top; with the numbers above
        // it spans 140,20 to 160,40, in the middle of the 60 px band.
        roalRect.left = circleWidth / 2 - blockWidth / 2;
        roalRect.top = blockMargin;
        roalRect.right = circleWidth / 2 + blockWidth / 2;
        roalRect.bottom = blockMargin + blockWidth;
        progressPaint.setStrokeWidth(strokeWidth);
    }

    @SuppressLint("NewApi")
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawProgressbar(canvas);
    }

    private void drawBlockAndLine(Canvas canvas) {
        canvas.save();
        // Rotating the canvas about the centre moves 12 o'clock to the progress head, so the block
        // and lines below are laid out as if they sat at the top.
        canvas.rotate(currentDegree, circleWidth / 2, circleWidth / 2);
        //绘制矩形块
        canvas.drawRoundRect(roalRect, blockWidth / 3, blockWidth / 4, blockPaint);
        //绘制直线
        canvas.drawLine(circleWidth / 2 - blockLineHeight / 2, blockMargin + blockLineMagin, circleWidth / 2 - blockLineHeight / 2, (blockMargin + blockLineMagin + blockLineHeight), blockLinePaint);//左角
        // The middle line ends at strokeWidth*7/12, which is 35 for strokeWidth 60, the same end
        // as the side lines (20+5+10); the three lines sit at x 145, 150 and 155.
        canvas.drawLine(circleWidth / 2, blockMargin + blockLineMagin, circleWidth / 2, (strokeWidth * 7 / 12), blockLinePaint);//中间角
        canvas.drawLine(circleWidth / 2 + blockLineHeight / 2, blockMargin + blockLineMagin, circleWidth / 2 + blockLineHeight / 2, (blockMargin + blockLineMagin + blockLineHeight), blockLinePaint);//又角
        canvas.restore();
    }



    private int drawDegree;
    float colorFraction = 0;

    private void drawProgressbar(Canvas canvas) {
        // The loop is capped at 359, so a value such as 400 still draws the ring only up to 360
        // degrees and never wraps past the start.
        if (currentDegree < 359) {
            drawDegree = currentDegree;
        } else {
            drawDegree = 359;
        }
        // colorFraction rises from 0 at the top to 1 at 180 degrees and falls back toward 0; it is
        // passed to the evaluator with the same start and end colour.
        for (int i = 0; i < drawDegree; i++) {
            if (i <= 180) {
                colorFraction = i / 180f;
            } else {
                colorFraction = (360 - i) / 180f;

            }
            Integer currentColor = (Integer) argbEvaluator.evaluate(colorFraction, Color.parseColor("#72D5D7"), Color.parseColor("#72D5D7"));
            progressPaint.setColor(currentColor);

            // Only even i draws, and each arc is 2 degrees wide starting at i-90 so that 0 maps to
            // 12 o'clock; currentDegree 90 gives 45 arcs that butt end to end over 0 to 90
            // degrees.
            if (i % 2 == 0) {
                canvas.drawArc(oval, i - 90, 2, false, progressPaint);
            }
        }
    }

    private Handler handler = new Handler();// 木有参数使用默认的构造

    int beforeDegree;

    /**
     * degree is a fraction of a full turn; while an animation runs, only a larger target is kept
     * and smaller ones are dropped.
     */
    public void setCurrentDegree(float degree) {

        Log.d("zhou", "pDegree =" + degree);
        if (isAnimating) {

            int degress = getDegress(degree);
            if (degress > pendingDegree) {
                pendingDegree = degress;
            }
            return;

        }
        isAnimating = true;
        beforeDegree = currentDegree;
        aimDegree = getDegress(degree);
        ainimator();
    }

    boolean isAnimating = false;

    /**
     * Each run waits 500 ms and then moves currentDegree from beforeDegree to aimDegree over 500
     * ms. If calls for 0.5 and then 0.25 arrive during a run to 90, pendingDegree ends at 180 and
     * a second run animates 90 to 180.
     */
    public void ainimator() {
        Log.d("zhou", "beforeDegree =" + beforeDegree + " aimnDegress=" + aimDegree);
        degreeAnimator = ValueAnimator.ofInt(beforeDegree, aimDegree);
        degreeAnimator.setDuration(500);
        degreeAnimator.setStartDelay(500);
        degreeAnimator.setRepeatCount(0);
        degreeAnimator.setRepeatMode(ValueAnimator.RESTART);
        degreeAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if (aimDegree < pendingDegree) {
                    beforeDegree = aimDegree;
                    aimDegree = pendingDegree;
                    // Reset so the chain continues only for a target requested after this point.
                    pendingDegree = 0;
                    ainimator();
                } else {
                    pendingDegree = 0;
                    // Clearing the flag lets the next setCurrentDegree start a fresh run instead
                    // of being queued.
                    isAnimating = false;
                }
            }
        });
        degreeAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                //这里获取到在这个时间点变换后的值
                currentDegree = (int) animation.getAnimatedValue();
                invalidate();
            }
        });
        degreeAnimator.start();
    }

    ValueAnimator degreeAnimator;
    int aimDegree;
    int pendingDegree;


    /**
     * Each run redraws, reposts itself after 6 ms and advances one degree; once currentDegree has
     * passed 360 it wraps to 0.
     */
    Runnable rotateRunnable = new Runnable() {
        @Override
        public void run() {
            if (currentDegree > 360) {
                currentDegree = 0;
            }
            invalidate();
            handler.postDelayed(rotateRunnable, 6);
            currentDegree++;
        }
    };

    public void setGradual(boolean gradual) {
        isGradual = gradual;
    }

    /**
     * Maps 0..1 to 0..360 by truncation: 0.5 gives 180, and values at or below 1e-7 give 0. A
     * small positive value such as 0.001 (0.36) is raised to 1, so any real progress shows.
     */
    private int getDegress(float pDegree) {
        if (pDegree > 0.0000001f) {
            int i = (int) (360.0f * pDegree);
            if (i == 0) {
                return 1;
            }
            return i;
        } else {
            return 0;
        }

    }

    private void drawPercentText(Canvas canvas) {
        canvas.save();
        // The canvas is rotated 30 degrees behind the progress head, so the label trails the block
        // along the ring.
        canvas.rotate(currentDegree - 30, circleWidth / 2, circleWidth / 2);

        textPaint.setTextSize(strokeWidth / 3);
        String text = "58%";
        float textWidth = textPaint.measureText(text);

        //文字除区域居中
        float haif = Math.abs(textPaint.ascent() + textPaint.descent()) / 2;

        canvas.drawText(text, circleWidth / 2 - textWidth / 2, strokeWidth / 2 + haif, textPaint);
        canvas.restore();
    }
}
