/*
 * Abstract chart container that hosts a HistogramBgView child for grid and axis labels. It also
 * draws a value hint: a pill-shaped bubble at the top with a vertical line down to the highlighted
 * point. Each abscissa setter clears the hint, forwards the labels to the child, then re-fetches
 * ordinate labels from the subclass through getOrdinateText. The child may then request a new
 * layout. onMeasure derives the content area (startDraw/endDraw fields) from the child's metrics,
 * and onLayout shifts the child so its gridlines start below the bubble space. Subclasses draw
 * bars in drawContent and set hintValue and its coordinates; touches clear the hint on release.
 */
package com.yh.vfit.views.histogram;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.daltatix.vfit.R;
import com.yh.vfit.utils.FontUtils;

import java.util.List;

public abstract class HistogramView extends ViewGroup implements View.OnTouchListener {

    protected Paint hintValueSolidLinePaint;

    private Paint textHintValuePaint;
    private Paint hintValueBgPaint;
    private Paint hintValueBgStrokePaint;

    /**
     * null draws nothing; an empty string draws only the vertical line; any other text draws the
     * bubble plus the line.
     */
    protected String hintValue;

    /**
     * hintValueCenteredX/Y give the point the hint line reaches down to and the bubble's center x.
     */
    protected float hintValueCenteredX;

    protected float hintValueCenteredY;

    private float textHintValueSize;

    private int textHintValueColor;

    private int hintValueBgColor;

    private int hintValueBgStrokeColor;

    private float hintValueBgStrokeSize;

    private int hintValueSolidLineColor;

    private float hintValueSolidLineSize;

    private float hintValueBgHeight;

    /**
     * Bounds of the content area. endDrawY is the baseline, startDrawY + totalLineHeight.
     */
    protected float startDrawX;
    protected float startDrawY;
    protected float endDrawX;
    protected float endDrawY;

    private HistogramBgView histogramBgView;

    public HistogramView(Context context) {
        this(context, null);
    }

    public HistogramView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HistogramView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // The child must exist before resetToDefault, which forwards labels to it.
        histogramBgView = new HistogramBgView(context, attrs, defStyleAttr);
        addView(histogramBgView);

        resetToDefault();

        initDimensions();

        setWillNotDraw(false);
        setOnTouchListener(this);
    }

    /**
     * Restores the five hour labels and clears any hint.
     */
    public void resetToDefault() {
        hintValue = null;
        hintValueCenteredX = 0;
        hintValueCenteredY = 0;

        histogramBgView.setDefaultAbscissaText();
        updateOrdinateText();
    }

    public void setAbscissaText(List<String> abscissaText) {
        hintValue = null;
        hintValueCenteredX = 0;
        hintValueCenteredY = 0;

        histogramBgView.setAbscissaText(abscissaText);
        updateOrdinateText();
    }

    public void setAbscissaText(String month) {
        hintValue = null;
        hintValueCenteredX = 0;
        hintValueCenteredY = 0;

        histogramBgView.setAbscissaText(month);
        updateOrdinateText();
    }

    public void setDateRange(String startDate, String endDate) {
        hintValue = null;
        hintValueCenteredX = 0;
        hintValueCenteredY = 0;

        histogramBgView.setAbscissaDateRange(startDate, endDate);

        updateOrdinateText();
    }

    public int getDayNumber() {
        return histogramBgView.getDayNumber();
    }

    public void updateOrdinateText() {
        List<String> ordinateText = getOrdinateText();

        // The child recomputes its height and may request layout if the label count changed.
        histogramBgView.setOrdinateText(ordinateText);
    }

    public void initDimensions() {
        textHintValueColor = getResources().getColor(R.color.color_464C5B);
        textHintValueSize = getResources().getDimension(R.dimen.sp_11);

        hintValueBgColor = getResources().getColor(R.color.color_EFEFEF);

        hintValueBgStrokeColor = getResources().getColor(R.color.color_DBDBDB);
        hintValueBgStrokeSize = getResources().getDimension(R.dimen.dp_1);

        hintValueSolidLineColor = getResources().getColor(R.color.color_1472FF);
        hintValueSolidLineSize = getResources().getDimension(R.dimen.dp_1);

        initPaints();

        // Bubble height equals the hint font's height; this must follow initPaints, which creates
        // the paint.
        hintValueBgHeight = FontUtils.getFontHeight(textHintValuePaint);
        float headHeight = histogramBgView.getTextOrdinateInterval();
        startDrawX = hintValueBgHeight / 2 + hintValueBgStrokeSize;
        // Reserves space above the content for the bubble and its stroke on both edges.
        startDrawY = headHeight + hintValueBgHeight + hintValueBgStrokeSize * 2;
    }

    public void initPaints() {

        textHintValuePaint = new Paint();
        textHintValuePaint.setAntiAlias(true);
        textHintValuePaint.setColor(textHintValueColor);
        textHintValuePaint.setTextSize(textHintValueSize);

        hintValueBgPaint = new Paint();
        hintValueBgPaint.setAntiAlias(true);
        hintValueBgPaint.setStyle(Paint.Style.FILL);
        hintValueBgPaint.setColor(hintValueBgColor);

        hintValueBgStrokePaint = new Paint();
        hintValueBgStrokePaint.setAntiAlias(true);
        hintValueBgStrokePaint.setStyle(Paint.Style.STROKE);
        hintValueBgStrokePaint.setColor(hintValueBgStrokeColor);
        hintValueBgStrokePaint.setStrokeWidth(hintValueBgStrokeSize);

        hintValueSolidLinePaint = new Paint();
        hintValueSolidLinePaint.setStyle(Paint.Style.STROKE);
        hintValueSolidLinePaint.setColor(hintValueSolidLineColor);
        hintValueSolidLinePaint.setStrokeWidth(hintValueSolidLineSize);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawContent(canvas);
        drawHintValue(canvas);
    }

    public abstract void drawContent(Canvas canvas);

    public void drawHintValue(Canvas canvas) {
        float value;

        // 空串时只绘制竖线
        if (hintValue == null) {
            return;
        } else if (hintValue.equals("")) {
            value = hintValueCenteredX;
            canvas.drawLine(value, startDrawY, value, endDrawY, hintValueSolidLinePaint);
            return;
        }

        // The bubble is the text width plus one bubble height of padding. Example: text 40, height
        // 20 gives width 60, centered on hintValueCenteredX.
        float width = FontUtils.getTextWidth(textHintValuePaint, hintValue);
        float height = FontUtils.getFontDescent(textHintValuePaint);

        float rectWidth = width + hintValueBgHeight;

        float startX = this.hintValueCenteredX - rectWidth / 2;

        // 靠左时右移，防止出框
        if (startX < hintValueBgStrokeSize) {
            startX = hintValueBgStrokeSize;
        }

        float endX = startX + rectWidth;
        float startY = hintValueBgStrokeSize;
        float endY = startY + hintValueBgHeight;

        float ordinateTextMaxWidth = histogramBgView.getOrdinateTextMaxWidth();

        // 靠右时左移，防止出框
        if (endX > getWidth() - ordinateTextMaxWidth - hintValueBgStrokeSize) {
            endX = getWidth() - ordinateTextMaxWidth - hintValueBgStrokeSize;
            startX = endX - rectWidth;
        }

        //绘制背景 （填充 - 边框）
        canvas.drawRoundRect(startX, startY, endX, endY, hintValueBgHeight, hintValueBgHeight, hintValueBgPaint);
        canvas.drawRoundRect(startX, startY, endX, endY, hintValueBgHeight + hintValueBgStrokeSize, hintValueBgHeight + hintValueBgStrokeSize, hintValueBgStrokePaint);

        // 绘制数值（水平居中）
        value = startX + rectWidth / 2 - width / 2;
        // Baseline is the bubble bottom minus the descent.
        canvas.drawText(hintValue, value, endY - height, textHintValuePaint);

        // 绘制从背景下方到数值位置的实线
        startY = endY + hintValueBgStrokeSize;
        canvas.drawLine(hintValueCenteredX, startY, hintValueCenteredX, hintValueCenteredY, hintValueSolidLinePaint);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        for (int i = 0; i < getChildCount(); i++) {
            final View child = getChildAt(i);
            // Children get the parent's own specs, so the child's width follows this view's width.
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
        }

        int sw = MeasureSpec.getSize(widthMeasureSpec);

        // 绘制区域大小
        endDrawX = sw - histogramBgView.getOrdinateTextMaxWidth() - hintValueBgHeight / 2 - hintValueBgStrokeSize;
        endDrawY = startDrawY + histogramBgView.getTotalLineHeight();

        float headHeight = histogramBgView.getHeadHeight();
        // The child is shifted down by startDrawY - headHeight, so its height is added minus that
        // head; + 1 offsets the truncation.
        int sh = (int) (startDrawY + histogramBgView.getViewHeight() - headHeight) + 1;

        setMeasuredDimension(sw, sh);
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);

            if (child instanceof HistogramBgView) {
                float headHeight = histogramBgView.getHeadHeight();
                // Aligns the child's first gridline (at headHeight inside it) with startDrawY,
                // plus one pixel from the rounding.
                int top = (int) (startDrawY - headHeight) + 1;
                child.layout(0, top, child.getMeasuredWidth(), top + child.getMeasuredHeight());
            }
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // Stops a parent such as a scroll container from taking the gesture until release.
            v.getParent().requestDisallowInterceptTouchEvent(true);
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            v.getParent().requestDisallowInterceptTouchEvent(false);
        }
        // Returning false lets onTouchEvent still handle the event.
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        float x = event.getX();
        float y = event.getY();

        int action = event.getAction();
        // A press outside the content area is consumed without redrawing.
        if ((action == MotionEvent.ACTION_DOWN) && ((x < startDrawX) || (x > endDrawX) || (y < startDrawY) || (y > endDrawY))) {
            return true;
        }

        if (action == MotionEvent.ACTION_UP) {
            hintValue = null;
        }

        postInvalidate();

        // Returning true keeps move and up events coming for this gesture.
        return true;
    }

    // 需要在子类中实现
    public abstract List<String> getOrdinateText();
}
