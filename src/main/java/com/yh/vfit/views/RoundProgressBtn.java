/*
 * A square press-and-hold button that draws an image and, while pressed, a ring that fills
 * clockwise from the top over a set number of seconds. ACTION_DOWN sets isLongClick and calls
 * startAnimation, whose AnimatorSet drives mSweepAngle from 0 to 360 and redraws each frame;
 * releasing early cancels the set. onMeasure fixes the size, updateLayout derives the ring and
 * image rectangles from it, and onDraw paints from those fields. The OnProgressTouchListener hears
 * onProgressStart, then either onProgressEnd or onProgressCancel.
 */
package com.yh.vfit.views;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.annotation.Nullable;

import com.daltatix.vfit.R;

public class RoundProgressBtn extends View {
    /**
     * Side length in pixels; onMeasure always sets width and height to the same value.
     */
    private float width;
    private float height;
    private Paint outRoundPaint = new Paint();
    //    进度表的粗细
    private float circleWidth;
    //外环颜色
    private Paint mCPaint = new Paint();
    //    外环背景颜色
    private Paint mCPaintbg = new Paint();
    private Paint innerRoundPaint = new Paint();
    //    外环当前颜色
    private int progressColor;
    //    外环当前背景颜色
    private int progressColorbg;
    //    图片
    private Paint bitmapPaint = new Paint();

    //标识长按是否有效
    private boolean isLongClick;
    // 起始角度
    private float startAngle = -90;
    // 起始角度
    private float mmSweepAngleStart = 0;

    /**
     * End value of the sweep animation; at 360 the progress arc covers the whole background ring.
     */
    private float mmSweepAngleEnd = 360;
    //角度
    private float mSweepAngle;
    //点击按钮的总时间
    private int mLoadingTime;
    /**
     * Source rectangle covering the whole bitmap, filled in onMeasure from imgWidth and imgHeight.
     */
    private Rect imgRect = new Rect();
    /**
     * Destination square for the bitmap, set in updateLayout to the view's full side, so the image
     * is scaled to fill the view.
     */
    private RectF imgRectF = new RectF();

    /**
     * Bounds shared by both rings, inset by circleWidth on every side.
     */
    RectF rectF = new RectF();


    public RoundProgressBtn(Context context) {
        this(context, null);
    }

    public RoundProgressBtn(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundProgressBtn(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // This must run before the ring paints are set up, because mCPaint and mCPaintbg take the
        // colors it reads.
        initAttributes(context, attrs);
        //绘制图片时的画笔
        bitmapPaint = new Paint();
        bitmapPaint.setAntiAlias(true);
        bitmapPaint.setStyle(Paint.Style.FILL);
        // Full alpha draws the bitmap at full opacity.
        bitmapPaint.setARGB(0xff, 0xff, 0xff, 0xff);

//        进度圈的圈圈
        mCPaint.setAntiAlias(true);
        mCPaint.setColor(progressColor);
        mCPaint.setStyle(Paint.Style.STROKE);

//        初始化背景圈圈
        mCPaintbg.setAntiAlias(true);
        mCPaintbg.setColor(progressColorbg);
        mCPaintbg.setStyle(Paint.Style.STROKE);
    }

    /**
     * These static accessors are how the anonymous animator listeners below reach this button's
     * fields.
     */
    public static OnProgressTouchListener getListener(RoundProgressBtn roundProgressBtn) {
        return roundProgressBtn.listener;
    }

    public static void setLongClick(RoundProgressBtn roundProgressBtn, boolean longClick) {
        roundProgressBtn.isLongClick =longClick;
    }

    /**
     * A bitmap drawable gives its own bitmap. A nine-patch is drawn at its intrinsic size into a
     * new bitmap, which keeps alpha unless the drawable reports itself opaque. Any other drawable
     * gives null.
     */
    public final Bitmap toBitmap(Drawable drawable) {
        Bitmap bitmap = null;
        if (drawable instanceof BitmapDrawable) {
            bitmap = ((BitmapDrawable) drawable).getBitmap();
        } else if (drawable instanceof NinePatchDrawable) {
            bitmap = Bitmap.createBitmap(
                    drawable.getIntrinsicWidth(),
                    drawable.getIntrinsicHeight(),
                    drawable.getOpacity() != PixelFormat.OPAQUE
                            ? Bitmap.Config.ARGB_8888
                            : Bitmap.Config.RGB_565);
            Canvas canvas = new Canvas(bitmap);
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            drawable.draw(canvas);
        }
        return bitmap;
    }

    public final void initAttributes(Context context, AttributeSet attrs) {
        // Reads the image, the background ring color (default a dark grey), the progress color
        // (default white) and maxSeconds (default 1).
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RoundProgressBtn);
        Drawable drawable = a.getDrawable(R.styleable.RoundProgressBtn_imgsrc);
//        背景
        progressColorbg = a.getColor(R.styleable.RoundProgressBtn_readColorbg, Color.parseColor("#535353"));
//        进度
        progressColor = a.getColor(R.styleable.RoundProgressBtn_readColor, Color.WHITE);
        mLoadingTime = a.getInteger(R.styleable.RoundProgressBtn_maxSeconds,1);
        bitmap = toBitmap(drawable);
        // The bitmap size is kept so that onMeasure can copy it into imgRect.
        imgHeight = bitmap.getHeight();
        imgWidth = bitmap.getWidth();
        Log.d("RoundProgressBtn", "imgHeight=" + imgHeight + "imgWidth=" + imgWidth);
    }

    Bitmap bitmap = null;
    float padingimg = 0;

    //更新布局
    public final void updateLayout() {
        // For a 200 px side, circleWidth is 4, rectF is (4, 4, 196, 196), and both rings are
        // stroked 2 px wide.
        circleWidth = width * 0.02f;
        // padingimg is always 0 here, so imgRectF spans the full square.
        padingimg = circleWidth * 0;
        float size = Math.min(width, height);
        imgRectF.left = padingimg;
        imgRectF.top = padingimg;
        imgRectF.bottom = size - padingimg;
        imgRectF.right = size - padingimg;
        rectF = new RectF(0.f + circleWidth, 0.f + circleWidth,  width - circleWidth, height - circleWidth);
        mCPaint.setStrokeWidth(circleWidth / 2);
        mCPaintbg.setStrokeWidth(circleWidth / 2);
    }

    public void startAnimation() {
        if (listener != null) {
            listener.onProgressStart(this);
        }
        // The sweep grows linearly, so halfway through mLoadingTime seconds the arc covers 180
        // degrees.
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(mmSweepAngleStart, mmSweepAngleEnd);
        valueAnimator.setInterpolator(new LinearInterpolator());
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setSweepAngle(RoundProgressBtn.this, (float) animation.getAnimatedValue());
                invalidate();
            }
        });

        // Counts from mLoadingTime down to 0 only for logging, over the same duration as the
        // sweep.
        ValueAnimator timeAnimator = ValueAnimator.ofInt(mLoadingTime, 0);
        timeAnimator.setInterpolator(new LinearInterpolator());
        timeAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                Log.d("RoundProgressBtn", "time: " + (int) animation.getAnimatedValue());
            }
        });
        set = new AnimatorSet();
        set.playTogether(valueAnimator, timeAnimator);
        // The duration is in milliseconds, so maxSeconds 3 gives 3000 ms.
        set.setDuration(mLoadingTime * 1000);
        set.setInterpolator(new LinearInterpolator());
        set.start();
        set.addListener(new AnimatorListenerAdapter() {

            // Records that onProgressCancel was sent, because a cancelled Animator also reports
            // onAnimationEnd afterwards; without the flag, an early release would fire both cancel
            // and end.
            boolean iscancle = false;

            @Override
            public void onAnimationCancel(Animator animation) {
                super.onAnimationCancel(animation);
                if (getListener(RoundProgressBtn.this) != null) {
                    iscancle = true;
                    getListener(RoundProgressBtn.this).onProgressCancel(RoundProgressBtn.this);
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                RoundProgressBtn.this.clearAnimation();
                // Clearing isLongClick makes the next onDraw show only the image.
                setLongClick(RoundProgressBtn.this, false);
                RoundProgressBtn.this.postInvalidate();
                if (getListener(RoundProgressBtn.this) != null && !iscancle) {
                    getListener(RoundProgressBtn.this).onProgressEnd(RoundProgressBtn.this);
                }
                iscancle = false;
            }
        });
    }

    PaintFlagsDrawFilter paintFlagsDrawFilter = new PaintFlagsDrawFilter(0,
            Paint.FILTER_BITMAP_FLAG);

    int imgHeight, imgWidth;

    @Override
    public void onDraw(Canvas canvas) {
        //抗锯齿
        canvas.setDrawFilter(new PaintFlagsDrawFilter(0,
                Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
        // While pressed, the full background ring is drawn first, then the progress arc from
        // startAngle -90 (twelve o'clock) clockwise by mSweepAngle, then the image over both.
        if (isLongClick) {
            canvas.setDrawFilter(paintFlagsDrawFilter);
            canvas.drawArc(rectF, 0, 360, false, mCPaintbg);
            canvas.drawArc(rectF, startAngle, mSweepAngle, false, mCPaint);
            canvas.drawBitmap(bitmap, imgRect, imgRectF, bitmapPaint);
        } else {
            canvas.drawBitmap(bitmap, imgRect, imgRectF, bitmapPaint);
        }

    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        // Forces a square of the smaller available side, so 300 by 200 becomes 200 by 200.
        if (widthSize > heightSize) {
            setMeasuredDimension(heightSize, heightSize);
            widthSize = heightSize;
        }else {
            setMeasuredDimension(widthSize, widthSize);
        }
        imgRect.left = 0;
        imgRect.top = 0;
        imgRect.bottom = imgHeight;
        imgRect.right = imgWidth;

        Log.d("RoundProgressBtn", "width=" + widthSize + "height=" + widthSize);
        width = widthSize;
        height = widthSize;

        // Ring and image rectangles are recomputed on every measure pass, so they follow size
        // changes.
        updateLayout();
    }

    AnimatorSet set;

    public static void setSweepAngle(RoundProgressBtn roundProgressBtn, float sweepAngle) {
        roundProgressBtn.mSweepAngle = sweepAngle;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        Log.d("RoundProgressBtn", "event = " + event.getAction());
        // Returning true for every event consumes ACTION_DOWN, so this view receives the rest of
        // the gesture.
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // A release after the animation has ended finds isLongClick already false and does
                // nothing.
                if (isLongClick) {
                    isLongClick = false;
                    postInvalidate();
//                    判断动画是否还是执行的状态
                    if (set != null && (set.isRunning())) {
                        // cancel leads to onAnimationCancel and then onAnimationEnd in the set
                        // listener, which together report only onProgressCancel.
                        set.cancel();
                    }
                }
                break;
            case MotionEvent.ACTION_DOWN:
                //设置为true, 开始绘制
                isLongClick = true;
                postInvalidate();
                // Each press builds a new AnimatorSet in set, so a later release cancels the
                // latest one.
                startAnimation();

                break;
        }

        return true;
    }

    public interface OnProgressTouchListener {
        void onProgressStart(RoundProgressBtn button);

        void onProgressEnd(RoundProgressBtn button);

        void onProgressCancel(RoundProgressBtn button);
    }

    /**
     * Null by default; every callback checks for null, so the button works without a listener.
     */
    private OnProgressTouchListener listener;

    /**
     * @param listener 按钮计时监听接口
     */
    public void setOnProgressTouchListener(OnProgressTouchListener listener) {
        this.listener = listener;

    }
}
