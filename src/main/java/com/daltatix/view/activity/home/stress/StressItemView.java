/*
 * Draws one chart bar on a scale with max at the top and min at the bottom: either a rounded
 * vertical stroke spanning curMin..curMax, or a single dot at curMax. The setters only store
 * numbers and request layout. onMeasure computes all geometry (path, circle position, paint
 * settings) from the measured size, and onDraw paints only what the last measure prepared. A value
 * change therefore needs a fresh measure pass before it shows. setValueStress switches the view to
 * circle mode, and nothing here switches it back.
 */
package com.daltatix.view.activity.home.stress;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.daltatix.utils.Utils;
import com.daltatix.vfit.R;

public class StressItemView extends View {


    public static final int TYPE_RECT = 0;
    public static final int TYPE_CICLE = 1;
    /**
     * Chooses between the stroke drawing and the dot drawing; new views start in stroke mode.
     */
    public int type = TYPE_RECT;

    int mWidth;
    int mHeight;

    //circle
    int circleR;
    int circleX;
    int circleY;

    //rect 的上下半圆
    int rectTopRX;
    int rectTopRY;
    int rectBottomRX;
    int rectBottomRY;
    int rRect;
    //中间rect
    Rect mRect;

    //画路径
    Path pathROUND;


    private int max;
    private int min;
    private int curMax;
    private int curMin;

    /**
     * One paint is shared by both modes; onMeasure changes its alpha, stroke width and cap, so the
     * last measure decides how it draws.
     */
    Paint mPaint;
    int margin;

    public StressItemView(Context context) {
        this(context, null);
    }

    public StressItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StressItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mPaint = new Paint();
        mPaint.setColor(getResources().getColor(R.color.black));
        mPaint.setAlpha(120);
        // A 5dp inset is kept on each side of the bar.
        margin = Utils.dip2px(5);
    }

    public void setValueStress(int max, int min, int curMax) {
        this.max = max;
        this.min = min;
        this.curMax = curMax;
        type = TYPE_CICLE;
        requestLayout();
        invalidate();
    }

    /**
     * Leaves type untouched, so a view that has already received setValueStress keeps drawing a
     * dot.
     */
    public void setValue(int max, int min, int curMax, int curMin) {
        this.max = max;
        this.min = min;
        this.curMax = curMax;
        this.curMin = curMin;
        requestLayout();
        invalidate();
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int mode = MeasureSpec.getMode(widthMeasureSpec);
        int measureSizeWidth = MeasureSpec.getSize(widthMeasureSpec);
        // Without an exact size, the view falls back to 20 px wide and 300 px tall.
        if (mode == MeasureSpec.EXACTLY) {
            mWidth = measureSizeWidth;
        } else {
            mWidth = 20;
        }

        int mode1 = MeasureSpec.getMode(heightMeasureSpec);
        int measureSizeHeight = MeasureSpec.getSize(heightMeasureSpec);
        if (mode1 == MeasureSpec.EXACTLY) {
            mHeight = measureSizeHeight;
        } else {
            mHeight = 300;
        }


        if (type == TYPE_RECT) {
            Log.d("zhou", "mWidth =" + mWidth + " mHeight=" + mHeight);
            int top = 0;
            int left = margin;
            int right = mWidth - margin;
            int bottom = 0;
            mRect = new Rect(left, top, right, bottom);


            // Maps a value to y with max at y = 0: y = (max - value) * height / (max - min). For
            // example, with max 100, min 20 and height 300, a value of 60 gives 40 * 300 / 80 =
            // 150.
            int top2 = (max - curMax) * mHeight / (max - min);
            int bottom2 = (max - curMin) * mHeight / (max - min);
            int right2 = mWidth - margin;
            int left2 = margin;
            mRect = new Rect(left2, top2, right2, bottom2);
            Log.d("zhou", "left=" + margin + "top = " + top2 + " right = " + (mWidth - margin) + "bottom=" + bottom2);

            rectTopRX = mWidth / 2;
            rectTopRY = top2;
            rectBottomRX = mWidth / 2;
            rectBottomRY = bottom2;
            rRect = (mWidth - 2 * margin) / 2;

            mPaint.setStrokeCap(Paint.Cap.ROUND);
            // The stroke width equals the inner width, and the round cap extends each end by half
            // that width, so the line reads as a pill from top2 to bottom2.
            mPaint.setStrokeWidth(mWidth - 2 * margin);
            pathROUND = new Path();

            pathROUND.moveTo(rectTopRX, top2);
            pathROUND.lineTo(rectBottomRX, bottom2);
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setAntiAlias(true);
            mPaint.setStrokeCap(Paint.Cap.ROUND);
        } else if (type == TYPE_CICLE) {
            // The dot is centred horizontally. Its radius is half of width minus one margin, so a
            // width of 40 with a 10 px margin gives radius 15 at x 20. Its centre uses the same
            // value-to-y mapping as the stroke.
            circleR = (mWidth - margin) / 2;
            circleX = mWidth / 2;
            circleY = (max - curMax) * mHeight / (max - min);
            // The dot is drawn more opaque than the constructor's alpha of 120.
            mPaint.setAlpha(180);
        }


        setMeasuredDimension(mWidth, mHeight);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (type == TYPE_RECT) {
            canvas.drawPath(pathROUND,mPaint);
        } else if (type == TYPE_CICLE) {
            canvas.drawCircle(circleX, circleY, circleR, mPaint);
        }

    }
}
