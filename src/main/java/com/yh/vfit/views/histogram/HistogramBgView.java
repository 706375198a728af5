/*
 * Draws a chart background: a dashed horizontal line for each ordinate label except the last, a
 * solid baseline at the last label's position, ordinate labels right-aligned above their lines,
 * and abscissa labels spread across the bottom. The abscissa setters fill listAbscissaText and
 * total the label widths, which drawLabels uses for spacing. setOrdinateText derives headHeight,
 * totalLineHeight and viewHeight. onMeasure then uses viewHeight, so its height stays zero until
 * ordinate labels have been set. HistogramView reads these getters to size its drawing area and to
 * place this view as its child.
 */
package com.yh.vfit.views.histogram;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.daltatix.vfit.R;
import com.yh.vfit.utils.DateUtils;
import com.yh.vfit.utils.FontUtils;

import java.util.ArrayList;
import java.util.List;

public class HistogramBgView extends View {

    /**
     * Evaluates to 4. It is the last index of the five default hour labels, and the baseline's
     * line index when there are no ordinate labels.
     */
    private static final int ORDINATE_TEXT_MIN_SIZE = 5 - 1;

    private int dayNumber;

    private int dottedLineColor;
    private float dottedLineSize;

    private int solidLineColor;
    private float solidLineSize;

    private int textAbscissaColor;
    private float textAbscissaSize;

    private int textOrdinateColor;
    private float textOrdinateSize;

    private Paint dottedLinePaint;
    private Paint solidLinePaint;

    private TextPaint textOrdinatePaint;
    private Paint textAbscissaPaint;

    private Path dottedLinePath;

    /**
     * Label text for the bottom axis; abscissaTextTotalWidth must always hold the summed widths of
     * exactly these strings.
     */
    protected List<String> listAbscissaText = new ArrayList<>();
    protected List<String> listOrdinateText = new ArrayList<>();

    private float ordinateTextMaxWidth;
    private float abscissaTextTotalWidth;

    /**
     * Height from the first gridline to the solid baseline: (lineIntervalHeight + dottedLineSize)
     * times the baseline's index.
     */
    private float totalLineHeight;
    private float lineIntervalHeight;
    private float textAbscissaInterval;
    private float textOrdinateInterval;

    /**
     * Space above the first gridline for the top ordinate label: its font height plus
     * textOrdinateInterval.
     */
    private float headHeight;

    private int viewHeight;

    public HistogramBgView(Context context) {
        this(context, null);
    }

    public HistogramBgView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HistogramBgView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initDimensions();

        setWillNotDraw(false);
    }

    /**
     * Loop i runs 0..4 with value 6*i, giving 00:00, 06:00, 12:00, 18:00, 24:00. Widths are only
     * summed once the paint exists.
     */
    public void setDefaultAbscissaText() {
        listAbscissaText = new ArrayList<>();
        abscissaTextTotalWidth = 0;

        for (int i = 0; i <= ORDINATE_TEXT_MIN_SIZE; i++) {
            int value = 6 * i;
            // Single digits get a leading zero: 6 becomes "06:00", 18 stays "18:00".
            String text = "" + (value < 10 ? "0" + value : value) + ":00";
            listAbscissaText.add(text);

            if (textAbscissaPaint != null) {
                float width = FontUtils.getTextWidth(textAbscissaPaint, text);
                abscissaTextTotalWidth += width;
            }
        }

        postInvalidate();
    }

    /**
     * Expects "yyyy-MM". Labels the 1st, each multiple of 5 and the last day. A 31-day month gives
     * 1, 5, 10, 15, 20, 25, 31 because 30 is skipped. A 30-day month ends at 30, and a 28-day
     * month ends 25, 28.
     */
    public void setAbscissaText(String month) {
        listAbscissaText = new ArrayList<>();
        int mouthInt = DateUtils.getMonth(month, "yyyy-MM");

        dayNumber = DateUtils.getDaysOfMonth(month, "yyyy-MM");
        abscissaTextTotalWidth = 0;

        for (int i = 1; i <= dayNumber; i++) {

            // 超过30天的月份不显示30号
            if ((i == 30) && (dayNumber > 30)) {
                continue;
            }

            String text = "";

            if (i == 1) {
                text = mouthInt + "/1";
            }
            // 每月最后一天
            else if (i == dayNumber) {
                text = mouthInt + "/" + dayNumber;
            }
            // 5号倍数
            else if (i % 5 == 0) {
                text = mouthInt + "/" + i;
            }

            if (!TextUtils.isEmpty(text)) {
                listAbscissaText.add(text);

                float width = FontUtils.getTextWidth(textAbscissaPaint, text);
                abscissaTextTotalWidth += width;
            }
        }

        postInvalidate();
    }

    /**
     * Adds one "M/d" label for each day from startDate through endDate inclusive. dayNumber is set
     * to 7 regardless of the range length.
     */
    public void setAbscissaDateRange(String startDate, String endDate) {
        listAbscissaText = new ArrayList<>();
        int startIntDate = DateUtils.getDayIndex(startDate, "yyyy-MM-dd");
        int endIntDate = DateUtils.getDayIndex(endDate, "yyyy-MM-dd");
        abscissaTextTotalWidth = 0;
        dayNumber = 7;

        for (int intDate = startIntDate; intDate <= endIntDate; intDate++) {
            String string = DateUtils.getDateByDayIndex(startDate, "yyyy-MM-dd", intDate);

            String text = DateUtils.getMonth(string, "yyyy-MM-dd") + "/" + DateUtils.getDay(string, "yyyy-MM-dd");

            listAbscissaText.add(text);

            float width = FontUtils.getTextWidth(textAbscissaPaint, text);
            abscissaTextTotalWidth += width;
        }

        postInvalidate();
    }

    public int getDayNumber() {
        return dayNumber;
    }

    public float getHeadHeight() {
        return headHeight;
    }

    public float getOrdinateTextMaxWidth() {
        return ordinateTextMaxWidth;
    }

    public float getTextOrdinateInterval() {
        return textOrdinateInterval;
    }

    public float getTotalLineHeight() {
        return totalLineHeight;
    }

    public int getViewHeight() {
        return viewHeight;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Lines are drawn before the labels, so text paints over any line it overlaps.
        drawHorizontalLines(canvas);
        drawLabels(canvas);
    }

    /**
     * All colors and sizes must be read before initPaints, because the paints copy these fields
     * when they are built.
     */
    public final void initDimensions() {
        dottedLineColor = getResources().getColor(R.color.color_C3C3C4);
        dottedLineSize = getResources().getDimension(R.dimen.dp_1);

        solidLineColor = getResources().getColor(R.color.color_C6C6C7);
        solidLineSize = getResources().getDimension(R.dimen.dp_1);

        textAbscissaColor = getResources().getColor(R.color.color_9B9B9B);
        textAbscissaSize = getResources().getDimension(R.dimen.sp_10);

        textOrdinateColor = getResources().getColor(R.color.color_9B9B9B);
        textOrdinateSize = getResources().getDimension(R.dimen.sp_10);

        lineIntervalHeight = getResources().getDimension(R.dimen.dp_32);
        textAbscissaInterval = getResources().getDimension(R.dimen.dp_4);
        textOrdinateInterval = getResources().getDimension(R.dimen.dp_2);

        initPaints();

        dottedLinePath = new Path();
    }

    public final void initPaints() {
        dottedLinePaint = new Paint();
        dottedLinePaint.setAntiAlias(true);
        dottedLinePaint.setStyle(Paint.Style.STROKE);
        dottedLinePaint.setColor(dottedLineColor);
        // Dash pattern: 4 px drawn, 5 px gap.
        dottedLinePaint.setPathEffect(new DashPathEffect(new float[] {4, 5}, 0));
        dottedLinePaint.setStrokeWidth(dottedLineSize);

        solidLinePaint = new Paint();
        solidLinePaint.setAntiAlias(true);
        solidLinePaint.setStyle(Paint.Style.STROKE);
        solidLinePaint.setColor(solidLineColor);
        solidLinePaint.setStrokeWidth(solidLineSize);

        textAbscissaPaint = new Paint();
        textAbscissaPaint.setAntiAlias(true);
        textAbscissaPaint.setColor(textAbscissaColor);
        textAbscissaPaint.setTextSize(textAbscissaSize);

        textOrdinatePaint = new TextPaint();
        textOrdinatePaint.setAntiAlias(true);
        textOrdinatePaint.setColor(textOrdinateColor);
        textOrdinatePaint.setTextSize(textOrdinateSize);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int sw = MeasureSpec.getSize(widthMeasureSpec);
        // The height spec is ignored; the height comes from viewHeight as computed in
        // setOrdinateText.
        int sh = viewHeight;
        setMeasuredDimension(sw, sh);
    }

    // 绘制横线（ 虚线 + 实线 ）
    public final void drawHorizontalLines(Canvas canvas) {
        int startX = 0;
        int width = getWidth();

        // The path collects segments across loop iterations, so it is cleared once per draw.
        dottedLinePath.reset();

        // 虚线
        int size = listOrdinateText.size();
        // With no labels the loop draws nothing and the baseline goes at index 4, matching the
        // height computed in setOrdinateText.
        int end = (size == 0) ? ORDINATE_TEXT_MIN_SIZE : size - 1;
        for (int i = 0; i < size - 1; i++) {
            float startY = headHeight + dottedLineSize * i + lineIntervalHeight * i;
            dottedLinePath.moveTo(startX, startY);
            dottedLinePath.lineTo(width, startY);
            canvas.drawPath(dottedLinePath, dottedLinePaint);
        }

        // 实线
        float startY = headHeight + dottedLineSize * end + lineIntervalHeight * end;
        canvas.drawLine(startX, startY, width, startY, solidLinePaint);
    }

    // 绘制标注：横坐标，纵坐标
    public final void drawLabels(Canvas canvas) {
        float textHeight;

        float y;
        float x;

        // 纵坐标标注
        for (int i = 0; i < listOrdinateText.size(); i++) {

            String text = listOrdinateText.get(i);

            float width = FontUtils.getTextWidth(textOrdinatePaint, text);

            textHeight = FontUtils.getFontDescent(textOrdinatePaint);

            // Right-aligns each label to the view's right edge.
            x = getWidth() - width;
            // Puts label i textOrdinateInterval above its gridline; both branches give the same
            // value at i == 0.
            y = (i == 0) ? headHeight - textOrdinateInterval : headHeight + (lineIntervalHeight + dottedLineSize) * i - textOrdinateInterval;

            // Subtracting the descent keeps descenders above the gap instead of on the line.
            y = y - textHeight;

            canvas.drawText(text, x, y, textOrdinatePaint);
        }

        // Width left over after the ordinate column and all label text, split into equal gaps.
        // Example: width 300, ordinate column 30, text total 120, 7 labels gives (300-30-120)/6 =
        // 25. With one label the divisor is 0, but only i == 0 is drawn and it does not use
        // spacing.
        float spacing = (getWidth() - ordinateTextMaxWidth - abscissaTextTotalWidth) / (listAbscissaText.size() - 1);
        float startX = 0;

        // 横坐标标注
        for (int i = 0; i < listAbscissaText.size(); i++) {

            String text = listAbscissaText.get(i);

            float width = FontUtils.getTextWidth(textAbscissaPaint, text);
            textHeight = FontUtils.getFontDescent(textAbscissaPaint);

            // Labels are laid left to right with startX tracking the right edge of the previous
            // label. The last label therefore ends at width minus ordinateTextMaxWidth.
            if (i == 0) {
                x = startX;
                startX = startX + width;
            } else {
                x = startX + spacing;
                startX = startX + spacing + width;
            }

            // Baseline is the view bottom minus the descent, so descenders touch the bottom edge.
            y = getHeight() - textHeight;

            canvas.drawText(text, x, y, textAbscissaPaint);
        }
    }

    /**
     * A null list becomes empty. The given list itself is stored, and its widths are re-summed.
     */
    public void setAbscissaText(List<String> abscissaText) {
        if (abscissaText == null) {
            abscissaText = new ArrayList<>();
        }

        listAbscissaText = abscissaText;
        abscissaTextTotalWidth = 0;

        for (String text : abscissaText) {
            float width = FontUtils.getTextWidth(textAbscissaPaint, text);
            abscissaTextTotalWidth += width;
        }

        postInvalidate();
    }

    public void setOrdinateText(List<String> ordinateText) {
        if (ordinateText == null) {
            ordinateText = new ArrayList<>();
        }

        // The widest ordinate label sets the reserved right-hand column used by both this view and
        // HistogramView.
        ordinateTextMaxWidth = 0;
        for (String text : ordinateText) {
            float width = FontUtils.getTextWidth(textOrdinatePaint, text);

            if (width > ordinateTextMaxWidth) {
                ordinateTextMaxWidth = width;
            }
        }

        // 只需计算一次，前提是控件的高已经被计算过，并且标注的数量没有改变
        int size = ordinateText.size();
        // Only the label text is replaced and redrawn here, because headHeight, totalLineHeight
        // and viewHeight depend only on the label count and fonts.
        if ((viewHeight != 0 && size != 0) && (size == listOrdinateText.size())) {
            listOrdinateText = ordinateText;
            postInvalidate();
            return;
        }

        int last = ordinateText.size() - 1;
        // An empty list falls back to index 4, giving the same five-line grid height as five
        // labels.
        int end = last < 0 ? ORDINATE_TEXT_MIN_SIZE : last;

        // 字体实际高度（只包括字体部分）
        float abscissaTextHeight = FontUtils.getFontHeight(textAbscissaPaint);
        float ordinateTextHeight = FontUtils.getFontHeight(textOrdinatePaint);

        // 纵轴标注高度：字体实际高度 + 标注与横线的间距
        headHeight = ordinateTextHeight + textOrdinateInterval;

        // 绘制表格部分的高度
        totalLineHeight = (lineIntervalHeight + dottedLineSize) * end;

        // The int cast truncates, and the + 1 keeps the fractional part from clipping the bottom
        // labels. Example: 123.4 becomes 124.
        viewHeight = (int) (headHeight + totalLineHeight + solidLineSize + textAbscissaInterval + abscissaTextHeight) + 1;

        listOrdinateText = ordinateText;

        // Height changed, so a new layout pass lets onMeasure pick up viewHeight.
        requestLayout();
    }
}
