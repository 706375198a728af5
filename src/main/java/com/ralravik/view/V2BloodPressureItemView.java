/*
 * Draws one vertical range marker, in a semi-transparent colour from R.color.red. In the default
 * bar mode, a round-capped stroke spans the pixel rows between curMax and curMin; setValueOxygen
 * switches it to a single dot. Each setter stores its values and requests layout. onMeasure
 * computes the size and every coordinate, mapping max to the top edge and min to the bottom.
 * onDraw just strokes the prepared path or fills the prepared circle.
 */
package com.ralravik.view;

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

public class V2BloodPressureItemView extends View {

    /**
     * Values for type. TYPE_RECT is the default, and only setValueOxygen changes it, to
     * TYPE_CICLE; no method here switches it back.
     */
    public static final int TYPE_RECT = 0;

    public static final int TYPE_CICLE = 1;

    public int type = TYPE_RECT;
    Paint mPaint;
    int mWidth;
    int mHeight;
    /**
     * Per-side inset in pixels, from 5 dp; the bar's stroke width is mWidth minus twice this.
     */
    int margin;
    Rect mRect;
    Path pathROUND;
    int rRect;
    int rectTopRX;
    int rectBottomRY;
    int rectBottomRX;
    int rectTopRY;
    private int max;
    private int min;
    private int curMax;
    private int curMin;
    int circleR, circleX, circleY;
    int specMode;
    int specSize;

    public V2BloodPressureItemView(Context context) {
        this(context, null);
    }

    public V2BloodPressureItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public V2BloodPressureItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mPaint = new Paint();
        mPaint.setColor(getResources().getColor(R.color.red));
        mPaint.setAlpha(120);
        margin = Utils.dip2px(5);
    }

    /**
     * Enters dot mode, using only max, min and cur; curMin is left as it was.
     */
    public void setValueOxygen(int max, int min, int cur) {
        this.max = max;
        this.min = min;
        this.curMax = cur;
        this.type = TYPE_CICLE;
        requestLayout();
        invalidate();
    }

    /**
     * Stores the values and asks for a new layout pass: the geometry is computed in onMeasure, and
     * invalidate() alone does not re-measure.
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
        int specMode = MeasureSpec.getMode(widthMeasureSpec);
        int specSize = MeasureSpec.getSize(widthMeasureSpec);
        // Non-exact specs fall back to 20 px by 300 px rather than using an AT_MOST limit.
        if (specMode == MeasureSpec.EXACTLY) {
            mWidth = specSize;
        } else {
            mWidth = 20;
        }
        specMode = MeasureSpec.getMode(heightMeasureSpec);
        specSize = MeasureSpec.getSize(heightMeasureSpec);
        if (specMode == MeasureSpec.EXACTLY) {
            mHeight = specSize;
        } else {
            mHeight = 300;
        }
        if (type == TYPE_RECT) {
            Log.d("zhou", "mWidth =" + mWidth + " mHeight=" + mHeight);
            mRect = new Rect(margin, 0, mWidth - margin, 0);
            // Linear map with max at y = 0 and min at y = mHeight; int arithmetic truncates.
            // Example: max 200, min 40, curMax 120, curMin 80 and mHeight 300 give top 150 and
            // bottom 225. max equal to min, including the 0 defaults before setValue, throws
            // ArithmeticException here.
            int top = (max - curMax) * mHeight / (max - min);
            int bottom = (max - curMin) * mHeight / (max - min);
            mRect = new Rect(margin, top, mWidth - margin, bottom);
            Log.d("zhou", "left=" + margin + "top = " + top + " right = " + (mWidth - margin) + "bottom=" + bottom);
            rectTopRX = mWidth / 2;
            rectBottomRX = mWidth / 2;
            rectTopRY = top;
            rectBottomRY = bottom;
            rRect = (mWidth - margin * 2) / 2;
            mPaint.setStrokeCap(Paint.Cap.ROUND);
            // The path runs down the middle, x = mWidth / 2, with the stroke centred on it. Round
            // caps extend both ends by half the stroke width.
            mPaint.setStrokeWidth(mWidth - margin * 2);
            // A new path is made on every measure, so the drawn bar always matches the current
            // values.
            pathROUND = new Path();
            pathROUND.moveTo(rectTopRX, top);
            pathROUND.lineTo(rectBottomRX, bottom);
            mPaint.setStyle(Paint.Style.STROKE);// 设置描边
            mPaint.setAntiAlias(true);// 设置画笔的锯齿效果
            mPaint.setStrokeCap(Paint.Cap.ROUND);
        } else if (type == TYPE_CICLE) {
            // The circle's radius, (mWidth − margin) / 2, is wider than the bar's half-width of
            // (mWidth − 2·margin) / 2.
            circleR = (mWidth - margin) / 2;
            circleX = mWidth / 2;
            // Uses the same mapping as the bar top; a value below min gives a y past mHeight.
            circleY = (max - curMax) * mHeight / (max - min);
            // Only alpha changes here; style and stroke width left from an earlier bar layout
            // still apply to the circle.
            mPaint.setAlpha(180);
        }
        setMeasuredDimension(mWidth, mHeight);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Depends on onMeasure having prepared the fields for the current type.
        if (type == TYPE_RECT) {
            canvas.drawPath(pathROUND, mPaint);
        } else if (type == TYPE_CICLE) {
            canvas.drawCircle(circleX, circleY, circleR, mPaint);
        }
    }
}
