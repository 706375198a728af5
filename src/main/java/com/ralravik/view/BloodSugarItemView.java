/*
 * Draws a single vertical range marker in red on a scale with max at the top and min at the
 * bottom. It is either a round-ended bar spanning curMin to curMax or a circle at one value.
 * Values arrive through the two setters, which request a layout; onMeasure converts them to pixels
 * and configures the paint, and onDraw paints only that prepared geometry. The type field chooses
 * the shape, and once setValueOxygen switches it to the circle, setValue does not switch it back.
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

public class BloodSugarItemView extends View {

    public int type = TYPE_RECT;

    public static final int TYPE_RECT = 0;
    public static final int TYPE_CICLE = 1;

    private double max;//最高值

    private double min;//最低值

    private double curMax;//当前值上限


    private double curMin;//当前值下限

    /**
     * 矩形两端圆角的点的xy
     */
    int rectTopRX;
    int rectTopRY;
    int rectBottomRX;
    int rectBottomRY;

    Rect mRect;

    Path pathROUND;

    int circleX;
    int circleY;
    int circleR;

    Paint mPaint;
    int mWidth;
    int mHeight;
    int rRect;
    int margin;

    public BloodSugarItemView(Context context) {
        this(context, null);
    }

    public BloodSugarItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BloodSugarItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        mPaint = new Paint();
        mPaint.setColor(getResources().getColor(R.color.red));
        mPaint.setAlpha(120);

        margin = Utils.dip2px(5);
    }

    /**
     * Selects circle mode and saves the third argument as curMax, the one value onMeasure uses to
     * place the circle's centre.
     */
    public void setValueOxygen(double max, double min, double curmin) {
        this.max = max;
        this.min = min;

        curMax = curmin;
        type = TYPE_CICLE;
        requestLayout();
        invalidate();
    }

    /**
     * Shape coordinates are computed in onMeasure, not here, so this asks for the next measure
     * pass as well as a redraw.
     */
    public void setValue(double max, double min, double curMax, double curMin) {
        this.max = max;
        this.min = min;

        this.curMax = curMax;
        this.curMin = curMin;
        requestLayout();
        invalidate();
    }

    /**
     * Reused by onMeasure for the width spec and then the height spec; nothing reads them outside
     * that method.
     */
    int specMode;
    int specSize;

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        specMode = MeasureSpec.getMode(widthMeasureSpec);
        specSize = MeasureSpec.getSize(widthMeasureSpec);

        // Only an EXACTLY spec is honoured; AT_MOST and UNSPECIFIED fall back to 20 px wide and,
        // below, 300 px tall.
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
            // A value's y is its distance below max, scaled to the height. Example: max 7.0, min
            // 3.0, curMax 6.0 and curMin 4.0 at 300 px give top 75 and bottom 225.
            int top = (int) ((max - curMax) * mHeight / (max - min));
            int bottom = (int) ((max - curMin) * mHeight / (max - min));
            mRect = new Rect(margin, top, mWidth - margin, bottom);
            Log.d("zhou", "left=" + margin + "top = " + top + " right = " + (mWidth - margin) + "bottom=" + bottom);
            rectTopRX = mWidth / 2;
            rectBottomRX = mWidth / 2;
            rectTopRY = top;
            rectBottomRY = bottom;
            rRect = (mWidth - margin * 2) / 2;

            mPaint.setStrokeCap(Paint.Cap.ROUND);
            // Stroke width is the view width minus both margins. The round cap adds half that
            // width beyond each end of the line, so the painted bar is taller than bottom minus
            // top.
            mPaint.setStrokeWidth(mWidth - margin * 2);
            //创建Path

            pathROUND = new Path();
            pathROUND.moveTo(rectTopRX, top);
            pathROUND.lineTo(rectBottomRX, bottom);
            //设置画笔样式，必须是空心
            mPaint.setStyle(Paint.Style.STROKE);
            //抗锯齿
            mPaint.setAntiAlias(true);
            mPaint.setStrokeCap(Paint.Cap.ROUND);

        } else if (type == TYPE_CICLE) {  //绘制氧气的圆形，

            // Example: width 30 px and margin 10 px give radius 10 at x 15. Only one margin is
            // subtracted, so the circle is wider than the 10 px bar.
            circleR = (mWidth - margin) / 2;
            circleX = mWidth / 2;
            circleY = (int) ((max - curMax) * mHeight / (max - min));

            // Circle mode draws more opaque than the constructor's 120 alpha.
            mPaint.setAlpha(180);
        }

        setMeasuredDimension(mWidth, mHeight);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (type == TYPE_RECT) {

            //绘制Path

            canvas.drawPath(pathROUND, mPaint);

        } else if (type == TYPE_CICLE) {  //绘制氧气的圆形，

            canvas.drawCircle(circleX, circleY, circleR, mPaint);
        }
    }
}
