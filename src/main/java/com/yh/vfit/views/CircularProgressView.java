/*
 * Draws a ring progress indicator: a full background circle and a progress arc whose sweep is a
 * percentage of 360 degrees. The constructor reads stroke widths, colours, an optional two-colour
 * gradient and the start value from XML attributes. onMeasure fits a square into the padded area
 * and builds the gradient, and onDraw strokes both arcs into that square. Setters change a paint
 * or the progress and then redraw, and ProgressUpdateListener feeds integer animator values into
 * setProgress.
 */
package com.yh.vfit.views;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.ColorRes;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.daltatix.vfit.R;

public class CircularProgressView extends View {

    private Paint mBackPaint;
    private Paint mProgPaint;
    private RectF mRectF;
    private int mProgress;
    private int[] mColorArray;

    public CircularProgressView(Context context) {
        this(context, null);
    }

    public CircularProgressView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircularProgressView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.CircularProgressView);

        mBackPaint = new Paint();
        mBackPaint.setStyle(Paint.Style.STROKE);
        mBackPaint.setStrokeCap(Paint.Cap.ROUND);
        mBackPaint.setAntiAlias(true);
        mBackPaint.setDither(true);
        mBackPaint.setStrokeWidth(array.getDimension(R.styleable.CircularProgressView_backWidth, 5f));
        mBackPaint.setColor(array.getColor(R.styleable.CircularProgressView_backColor, Color.LTGRAY));

        mProgPaint = new Paint();
        mProgPaint.setStyle(Paint.Style.STROKE);
        mProgPaint.setStrokeCap(Paint.Cap.ROUND);
        mProgPaint.setAntiAlias(true);
        mProgPaint.setDither(true);
        mProgPaint.setStrokeWidth(array.getDimension(R.styleable.CircularProgressView_progWidth, 10f));
        mProgPaint.setColor(array.getColor(R.styleable.CircularProgressView_progColor, Color.BLUE));

        // -1 marks an unset colour, but -1 is also opaque white, so choosing white for either
        // attribute turns the gradient off. Both attributes must be set for mColorArray to exist.
        int startColor = array.getColor(R.styleable.CircularProgressView_progStartColor, -1);
        int firstColor = array.getColor(R.styleable.CircularProgressView_progFirstColor, -1);
        if (startColor != -1 && firstColor != -1) {
            mColorArray = new int[]{ startColor, firstColor };
        } else {
            mColorArray = null;
        }

        mProgress = array.getInteger(R.styleable.CircularProgressView_progress, 0);
        array.recycle();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int width = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
        int height = getMeasuredHeight() - getPaddingTop() - getPaddingBottom();

        int rectWidth = width > height ? height : width;// 确定可容纳圆的最大直径

        // Shrinks the diameter by the wider stroke, half on each side, because a stroke is centred
        // on the arc path. For 200x300 content and strokes of 5 and 10 the diameter is 190, so
        // left is the left padding plus 5 and top is the top padding plus 55.
        rectWidth -= (mBackPaint.getStrokeWidth() > mProgPaint.getStrokeWidth() ? mBackPaint : mProgPaint).getStrokeWidth();// 去除画笔宽度

        int left = getPaddingLeft() + (width - rectWidth) / 2;//居中
        int top = getPaddingTop() + (height - rectWidth) / 2;//居中

        mRectF = new RectF(left, top, left + rectWidth, top + rectWidth);

        if (mColorArray != null && mColorArray.length > 1) {
            // The gradient runs vertically from y 0 to the measured width and mirrors beyond that.
            // It is rebuilt on every measure while mColorArray is set.
            mProgPaint.setShader(new LinearGradient(0, 0, 0, getMeasuredWidth(), mColorArray, null, Shader.TileMode.MIRROR));
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        canvas.drawArc(mRectF, 0, 360, false, mBackPaint);
        // Angles run clockwise from three o'clock, so 275 starts just past the top. The sweep uses
        // integer maths: 25 gives 90 degrees, and 33 gives 11880 / 100 = 118.
        canvas.drawArc(mRectF, 275, mProgress * 360 / 100, false, mProgPaint);
    }

    /**
     * Only the paint changes here; the stroke inset is recomputed on the next measure pass.
     */
    public void setBackWidth(int width) {
        mBackPaint.setStrokeWidth(width);
        invalidate();
    }

    public void setProgWidth(int width) {
        mProgPaint.setStrokeWidth(width);
        invalidate();
    }

    public void setBackColor(@ColorRes int color) {
        mBackPaint.setColor(ContextCompat.getColor(getContext(), color));
        invalidate();
    }

    public void setProgColor(@ColorRes int color) {
        mProgPaint.setColor(ContextCompat.getColor(getContext(), color));
        // The shader is dropped because a shader overrides the paint colour, and so are its colours,
        // so that onMeasure does not build it again.
        mColorArray = null;
        mProgPaint.setShader(null);
        invalidate();
    }

    /**
     * Fewer than two colours are ignored. Before the first measure the measured width is 0, but
     * onMeasure then rebuilds the gradient from mColorArray.
     */
    public void setProgColor(@ColorRes int[] colors) {
        if (colors != null && colors.length >= 2) {
            mColorArray = new int[colors.length];
            for (int i = 0; i < colors.length; i++) {
                mColorArray[i] = ContextCompat.getColor(getContext(), colors[i]);
            }
            mProgPaint.setShader(new LinearGradient(0, 0, 0, getMeasuredWidth(), mColorArray, null, Shader.TileMode.MIRROR));
            invalidate();
        }
    }

    public void setProgress(int progress) {
        this.mProgress = progress;
        invalidate();
    }

    public int getProgress() {
        return this.mProgress;
    }

    /**
     * The animator must produce Integer values, as ofInt does, and outer must be set before the
     * animation starts; setProgress already redraws.
     */
    static class ProgressUpdateListener implements ValueAnimator.AnimatorUpdateListener {
        // the view whose progress is animated
        CircularProgressView outer;

        @Override
        public void onAnimationUpdate(ValueAnimator valueAnimator) {
            outer.setProgress((Integer) valueAnimator.getAnimatedValue());
            outer.invalidate();
        }
    }
}
