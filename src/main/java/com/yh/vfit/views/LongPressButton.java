/*
 * A round button that shows a scaled image and, while held, fills a ring around it clockwise from
 * the top; holding until the ring closes fires OnLongPressButtonListener. A touch down posts
 * drawArcRunnable on handler, which adds 10 degrees every 20 ms and reposts itself until arcAngle
 * reaches 360, so a full ring takes 36 steps, about 720 ms. Release or cancel removes the pending
 * runnable and resets arcAngle to 0. onMeasure rescales the image from sourceBitmap on each pass,
 * and onDraw draws the ring only while arcAngle is above 0.
 */
package com.yh.vfit.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.daltatix.vfit.R;

/**
 * 可长按的按钮控件。
 * 自定义View：圆环进度按钮
 */
public class LongPressButton extends View {

    private OnLongPressButtonListener onLongPressButtonListener;
    private int strokeColor;
    private Paint roundPaint;
    private Paint arcPaint;
    private float arcWidth;
    private int arcColor;
    private int arcAngle;
    /**
     * Created without a Looper argument, so drawArcRunnable runs on the thread that built the
     * view.
     */
    private Handler handler = new Handler();
    private int resourceId;
    private Matrix matrix;
    private float arcImageSpace;
    private Bitmap imageBitmap;
    /**
     * The decoded, unscaled image, kept so each measure pass scales from the original and not from
     * an earlier scaled copy.
     */
    private Bitmap sourceBitmap;

    public LongPressButton(Context context) {
        this(context, null);
    }

    public LongPressButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LongPressButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs, defStyleAttr);
        initPaint();
    }

    /**
     * super is not called, so onTouchEvent and any touch or click listener set on this view never
     * receive events.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Only DOWN, UP and CANCEL are handled. The raw action is compared, so pointer-index bits would
        // prevent a match. Returning true keeps the whole gesture coming to this view.
        switch (event.getAction()) {
            case (MotionEvent.ACTION_DOWN):
                // Start press timer.
                startPress();
                break;
            case (MotionEvent.ACTION_UP):
            case (MotionEvent.ACTION_CANCEL):
                // Stop the timer and reset the arc.
                stopPress();
                break;
        }
        return true;
    }


    public final void drawArc(Canvas canvas) {
        // The ring and the arc share this radius, and the stroke is centred on it. Example: width
        // 100 and arcWidth 8 give r = 42, so the stroke covers 38 to 46 from the centre.
        float r = getWidth() / 2f - arcWidth;
        RectF rectF = new RectF(-r, -r, r, r);
        // A start angle of -90 is twelve o'clock, and a positive sweep runs clockwise.
        canvas.drawArc(rectF, -90, arcAngle, false, arcPaint);
    }

    public final void drawImage(Canvas canvas) {
        if (imageBitmap == null) {
            return;
        }
        float left = -imageBitmap.getWidth() / 2f;
        float top = -imageBitmap.getHeight() / 2f;

        canvas.drawBitmap(imageBitmap, left, top, new Paint());
    }

    public final void drawStrokeCircle(Canvas canvas) {
        canvas.drawCircle(0, 0, getWidth() / 2f - arcWidth, roundPaint);
    }

    public final void initAttributes(Context context, AttributeSet attrs, int defStyleAttr) {
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable
                .LongPressButton, defStyleAttr, 0);
        // A missing colour attribute defaults to 0, which is fully transparent.
        strokeColor = a.getColor(R.styleable.LongPressButton_stroke_color, 0);
        arcWidth = a.getDimension(R.styleable.LongPressButton_arc_width, 0);
        arcColor = a.getColor(R.styleable.LongPressButton_arc_color, 0);
        arcImageSpace = a.getDimension(R.styleable.LongPressButton_arc_image_space, 0);
        resourceId = a.getResourceId(R.styleable.LongPressButton_button_image, 0);
        a.recycle();
        imageBitmap = BitmapFactory.decodeResource(context.getResources(), resourceId);
        sourceBitmap = imageBitmap;
        matrix = new Matrix();
    }

    /**
     * Reads strokeColor, arcColor and arcWidth, so it must run after initAttributes.
     */
    public final void initPaint() {
        //圆环的画笔
        roundPaint = new Paint();
        roundPaint.setAntiAlias(true);
        roundPaint.setStyle(Paint.Style.STROKE);
        roundPaint.setColor(strokeColor);
        roundPaint.setStrokeWidth(arcWidth);

        //覆盖圆环用的的画笔
        arcPaint = new Paint();
        arcPaint.setAntiAlias(true);
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setColor(arcColor);
        arcPaint.setStrokeWidth(arcWidth);
    }

    private Runnable drawArcRunnable = new Runnable() {
        @Override
        public void run() {
            arcAngle += 10;

            // The check runs after the increment, so the run that reaches 360 stops reposting and
            // calls the listener once. The full ring then stays until release.
            if (arcAngle < 360) {
                // Call 'drawArcRunnable' again after 20 ms.
                handler.postDelayed(this, 20);
            } else {
                //如果环全部画完，则回调用户的操作
                if (onLongPressButtonListener != null) {
                    onLongPressButtonListener.onLongPressed(LongPressButton.this);
                }
            }

            //通知重绘
            postInvalidate();
        }
    };

    public final void startPress() {
        // Run draw arc.
        handler.postDelayed(drawArcRunnable, 20);
    }

    public final void stopPress() {
        // Remove the draw arc run.
        handler.removeCallbacks(drawArcRunnable);

        // With arcAngle at 0, onDraw skips the ring and leaves only the image.
        arcAngle = 0;

        postInvalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        canvas.translate(getWidth() / 2f, getHeight() / 2f);

        drawImage(canvas);

        if (arcAngle > 0) {
            drawStrokeCircle(canvas);
            drawArc(canvas);
        }
    }

    /**
     * 按圆环内的可用空间缩放图片。
     */
    @SuppressLint("DrawAllocation")
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (sourceBitmap == null) {
            return;
        }

        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);

        // This is the space left for the image inside the ring and the gap on each side. Example:
        // width 200, arcWidth 10 and arcImageSpace 5 give 170, so an 85 px wide bitmap is scaled
        // by 2. Width and height scale separately, so the image fills the space without keeping
        // its aspect ratio.
        float showWidth = (int) (width - arcWidth * 2 - arcImageSpace * 2);
        float showHeight = (int) (height - arcWidth * 2 - arcImageSpace * 2);
        float bitmapWidth = sourceBitmap.getWidth();
        float bitmapHeight = sourceBitmap.getHeight();

        float scaleWidth = showWidth / bitmapWidth;
        float scaleHeight = showHeight / bitmapHeight;
        matrix.reset();
        matrix.postScale(scaleWidth, scaleHeight);
        // imageBitmap is replaced by a scaled copy of the original decoded bitmap on each
        // measure pass.
        imageBitmap = Bitmap.createBitmap(sourceBitmap, 0, 0,
                (int) bitmapWidth, (int) bitmapHeight, matrix, true);


    }

    public void setOnLongPressButtonListener(OnLongPressButtonListener onLongPressButtonListener) {
        this.onLongPressButtonListener = onLongPressButtonListener;
    }

    public interface OnLongPressButtonListener {
        /**
         * 长按事件达到计时。
         * @param longPressButton
         */
        void onLongPressed(View longPressButton);
    }

}
