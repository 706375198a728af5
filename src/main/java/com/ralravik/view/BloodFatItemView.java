/*
 * Draws one vertical range marker on a scale with max at the top and min at the bottom, either as
 * a round-ended bar between two values or as a single circle at one value. The setters store the
 * values and request a layout. onMeasure turns them into pixel geometry and prepares the paint,
 * and onDraw only paints what onMeasure built, so drawing relies on a measure pass after the last
 * change. The type field picks the shape; once setValueOxygen sets it to circle, setValue leaves
 * it there.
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

public class BloodFatItemView extends View {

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

    public BloodFatItemView(Context context) {
        this(context, null);
    }

    public BloodFatItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BloodFatItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        mPaint = new Paint();
        mPaint.setColor(getResources().getColor(R.color.black));
        mPaint.setAlpha(120);

        margin = Utils.dip2px(5);
    }

    /**
     * Switches to circle mode and stores the third argument in curMax, the only value the circle's
     * height is computed from.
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
     * The geometry is built in onMeasure, so new values ask for a new measure pass as well as a
     * redraw; invalidate alone would redraw the old shape.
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

        // Any mode other than EXACTLY, including AT_MOST, ignores the offered size and uses a
        // fixed 20 px width; the height below likewise falls back to 300 px.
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
            // Maps a value to a y offset down from the top, with max at 0 and min at mHeight.
            // Example: max 10, min 0, curMax 7, curMin 3 and height 300 give top 90 and bottom
            // 210.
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
            // The stroke fills the width less a margin on each side. With the round cap, each end
            // of the line extends by half this width, so the painted bar reaches past top and
            // bottom.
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

            // Only one margin is subtracted. Example: a 40 px width with a 10 px margin gives
            // radius 15 centred at x 20, a 30 px circle where the bar would be 20 px wide.
            circleR = (mWidth - margin) / 2;
            circleX = mWidth / 2;
            circleY = (int) ((max - curMax) * mHeight / (max - min));

            // Raises the paint's alpha from the constructor's 120 to 180 for the circle.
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
