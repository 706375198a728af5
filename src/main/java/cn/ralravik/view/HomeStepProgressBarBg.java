/*
 * Draws the dashed background track behind the step progress ring, using the same square sizing
 * and oval geometry. Each frame draws 120 short arcs with bgpaint. startAnimation creates a float
 * animator once; it blends white into a second colour and stores the result in currentColor.
 * drawBackground applies currentColor only while whiteStatus is true and that animator exists.
 * showWhiteStatus switches this on or off and redraws.
 */
package cn.ralravik.view;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.vectordrawable.graphics.drawable.ArgbEvaluator;

import com.daltatix.vfit.R;

public class HomeStepProgressBarBg extends View {
    private int height;
    @SuppressLint({"NewApi", "RestrictedApi"})
    private int width;
    private int circleWidth;
    private int currentDegree = 0;
    private Paint bgpaint;


    private static final int blockLineWidth = 2;


    private static int strokeWidth = 60;
    private static int blockWidth;
    private static int blockMargin;
    private static int blockLineHeight;
    private static int blockLineMagin;
    private RectF oval;
    private RectF roalRect;
    @SuppressLint("RestrictedApi")
    private final ArgbEvaluator argbEvaluator = new ArgbEvaluator();
    private boolean isGradual = true;//判断当前绘制的进度是否需要渐变

    public HomeStepProgressBarBg(Context context) {
        this(context, null, 0);
    }

    public HomeStepProgressBarBg(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HomeStepProgressBarBg(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        bgpaint = new Paint();
        bgpaint.setAntiAlias(true);
        bgpaint.setColor(context.getResources().getColor(R.color.color_251E39));
        oval = new RectF();

        bgpaint.setStyle(Paint.Style.STROKE);


        roalRect = new RectF();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        height = MeasureSpec.getSize(heightMeasureSpec);
        width = MeasureSpec.getSize(widthMeasureSpec);
        if (width >= height) {
            circleWidth = height;
        } else {
            circleWidth = width;
        }
        //强制View的宽高为获取到的最小值
        this.setMeasuredDimension(circleWidth, circleWidth);
        // The same size rules as the progress view, so the dashes lie directly under its arcs.
        strokeWidth = circleWidth / 5;
        oval.left = strokeWidth / 2;
        oval.top = strokeWidth / 2;
        oval.right = circleWidth - strokeWidth / 2;
        oval.bottom = circleWidth - strokeWidth / 2;

        blockWidth = strokeWidth / 3;
        blockMargin = (strokeWidth - blockWidth) / 2;
        blockLineHeight = blockWidth / 2;
        blockLineMagin = blockLineHeight / 2;


        roalRect.left = circleWidth / 2 - blockWidth / 2;
        roalRect.top = blockMargin;
        roalRect.right = circleWidth / 2 + blockWidth / 2;
        roalRect.bottom = blockMargin + blockWidth;
        bgpaint.setStrokeWidth(strokeWidth);
    }

    @SuppressLint("NewApi")
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawBackground(canvas);
    }


    private void drawBackground(Canvas canvas) {


        // 120 dashes start at 12 o'clock, one every 3 degrees and each 2.5 degrees wide, leaving a
        // half-degree gap between them.
        for (int i = 0; i < 360; i += 3) {
            // When whiteStatus is false, or before the first animation, the paint keeps its last
            // colour: color_251E39 initially, or the last animated colour once one was applied.
            if (whiteStatus && fractionAnimator != null) {
                bgpaint.setColor(currentColor);
            }
            canvas.drawArc(oval, i - 90, 2.5f, false, bgpaint);
        }
    }

    boolean whiteStatus = true;

    public void showWhiteStatus(boolean whiteVisiable) {
        this.whiteStatus = whiteVisiable;
        invalidate();
    }

    float previousFraction;
    int currentColor;

    /**
     * Must come after startAnimation, since fractionAnimator is only created there.
     */
    public void cancleAnimation() {
        fractionAnimator.cancel();
    }

    public void startAnimation() {
        // The animator and its listener are built only once; later calls restart the same
        // animator, so listeners do not pile up.
        if (fractionAnimator == null) {
            fractionAnimator = ValueAnimator.ofFloat(0, 1);
            fractionAnimator.setDuration(2500);
            fractionAnimator.setRepeatMode(ValueAnimator.REVERSE);


            fractionAnimator.addUpdateListener(animation -> {
                previousFraction = fraction;
                fraction = (float) animation.getAnimatedValue();


                // Blends white at fraction 0 into the second colour at fraction 1; the result is
                // applied by drawBackground on the next frame.
                currentColor = (int) argbEvaluator.evaluate(fraction, getContext().getResources().getColor(R.color.white), Color.parseColor("#CEEBEA"));

                // 设置一个标志位，避免重复刷新数据
                if (fraction != previousFraction) {
                    postInvalidate();
                }
            });
        }
        fractionAnimator.start();
    }

    ValueAnimator fractionAnimator;
    float fraction;
}
