/*
 * Draws a ring progress indicator: a white disc outlined by a green ring of radius 200 px, with a
 * filled dot that travels clockwise around the ring. setCurrentPr turns a percent value into a
 * fraction of a turn and invalidates, and onDraw places the dot from that fraction. onMeasure
 * gives the view the ring's size plus padding whenever the parent does not fix it exactly. The
 * paints and sizes are static, so every instance shares them, and they are in pixels, not dp.
 */
package com.ralravik.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class UpdateProgress extends View {

    /**
     * White fill paint for the disc behind the ring; like the static paints, it is rebuilt by
     * setPaint on each draw.
     */
    private Paint mPaint;                                                                  //画笔
    /**
     * Each instance keeps its own angle; the paints below are static and shared by all instances.
     * Holds a fraction of a turn, not degrees.
     */
    private float currentAngle = 0;                                           //设置当前外层小圆显示的角度
    private static Paint defaultCriclePaint;                                               //绘制默认圆的画笔
    private static Paint smallCircleSolidePaint;                                           //绘制外层小圆的画笔
    private static int defaultCircleStrokeColor = Color.parseColor("#60be50");              //默认圆的颜色
    private static int smallCircleSolideColor = Color.parseColor("#60be50");                //外部小圆的颜色
    private static int defaultCircleStrokeWidth = (int) 8;                                 //默认圆的画笔宽度
    /**
     * The ring's centre sits at (radius, radius) inside the padding, and onMeasure reserves twice
     * this value.
     */
    private static int defaultCircleRadius = 200;                                            //默认圆的半径
    private static int progressWidth = (int) 4;                                           //进度条圆画笔的宽度
    private static float smallCircleStrokeWidth = 8;                                           //进度条前面圆的画笔的宽度
    /**
     * The dot is drawn filled with radius smallCircleRadius - smallCircleStrokeWidth, which is 20
     * - 8 = 12 px.
     */
    private static float smallCircleRadius = 20;                                               //进度条前面小圆的半径

    public UpdateProgress(Context context) {
        super(context);
    }

    public UpdateProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public UpdateProgress(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * 设置画笔
     */
    private void setPaint() {
        // New Paint objects are built on every call, and onDraw calls this on every frame.
        defaultCriclePaint = new Paint();
        defaultCriclePaint.setAntiAlias(true);
        defaultCriclePaint.setDither(true);
        defaultCriclePaint.setStyle(Paint.Style.STROKE);
        defaultCriclePaint.setStrokeWidth(defaultCircleStrokeWidth);
        defaultCriclePaint.setColor(defaultCircleStrokeColor);

        smallCircleSolidePaint = new Paint();
        smallCircleSolidePaint.setAntiAlias(true);
        smallCircleSolidePaint.setDither(true);
        smallCircleSolidePaint.setStyle(Paint.Style.FILL);
        smallCircleSolidePaint.setColor(smallCircleSolideColor);
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setDither(true);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(Color.WHITE);

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The paints must exist before the drawCircle calls below, and this is the only place they
        // are created.
        setPaint();

        // save/restore keeps the padding translate from leaking into later drawing on the same
        // canvas.
        canvas.save();
        canvas.translate(getPaddingLeft(), getPaddingTop());
        // The fill is drawn before the stroke so the green outline sits on top of the white disc.
        canvas.drawCircle(defaultCircleRadius, defaultCircleRadius, defaultCircleRadius, mPaint);
        canvas.drawCircle(defaultCircleRadius, defaultCircleRadius, defaultCircleRadius, defaultCriclePaint);
        //计算外层小圆的中心位置
        double angle = (float) Math.abs(currentAngle * 360.0F * Math.PI / 180.0);
        // Angle 0 is at the top and angles grow clockwise: x = r + r·sin and y = r − r·cos. With r
        // = 200 and angle π/2, the dot is at (400, 200), the right edge; at angle 0 it is at (200,
        // 0).
        float x = (float) Math.abs(Math.sin(angle) * defaultCircleRadius + defaultCircleRadius);

        float y = (float) Math.abs(defaultCircleRadius - Math.cos(angle) * defaultCircleRadius);
        //绘制进度条前面的圆
        canvas.drawCircle(x, y, smallCircleRadius-smallCircleStrokeWidth, smallCircleSolidePaint);
        canvas.restore();

    }

    /**
     * 设置当前角度
     *
     * @param to 当前值
     */
    public void setCurrentPr(float to) {
        // The value is a percent. 25 gives 0.25 of a turn and 100 a full turn back to the top.
        // Nothing clamps it, so 150 lands at the bottom after 1.5 turns.
        currentAngle = to / (float) 100;
        // Only a redraw is needed, because the measured size does not depend on the angle.
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        int mWidthMode = MeasureSpec.getMode(widthMeasureSpec);
        int mHeightMode = MeasureSpec.getMode(heightMeasureSpec);
        // Leaves room for the wider of the ring and progress strokes: max(8, 4) = 8.
        int circleStrokwidth = Math.max(defaultCircleStrokeWidth, progressWidth);
        // Any mode other than EXACTLY is replaced by an exact size, even under an AT_MOST limit.
        // With no padding that is 400 + 8 = 408 px.
        if (mWidthMode != MeasureSpec.EXACTLY) {
            widthMeasureSpec = MeasureSpec.makeMeasureSpec(getPaddingLeft()
                    + (defaultCircleRadius * 2) + circleStrokwidth
                    + getPaddingRight(), MeasureSpec.EXACTLY);
        }

        if (mHeightMode != MeasureSpec.EXACTLY) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(getPaddingTop()
                    + (defaultCircleRadius * 2) + circleStrokwidth
                    + getPaddingBottom(), MeasureSpec.EXACTLY);
        }

        // View's default measuring records the rewritten exact specs as the measured size.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

    }

}
