/*
 * Draws a line chart of timed values with a gradient-filled area under it, over four dashed grid
 * lines and a solid baseline, with value labels on the right edge and minute labels along the
 * bottom. setData stores the samples and rounds the value range so it splits into four equal gaps.
 * It also builds both label lists and stretches the time axis to the last minute label. onMeasure
 * fixes the vertical layout (headHeight, drawHeight) that every draw step reads. onDraw then
 * paints grid, labels and curve in that order, and valueToY applies the same rounded range to the
 * curve that the labels show.
 */
package com.yh.vfit.views.histogram;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.graphics.Shader;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import com.daltatix.vfit.R;
import com.yh.vfit.utils.FontUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * 锻炼柱状图View
 */
public class SportHistogramView extends View {

    /**
     * 圆点点号的颜色
     */
    private int  dottedLineColor;
    /**
     * 圆点点号的大小
     */
    private float dottedLineSize;
    /**
     * 圆点点号的画笔
     */
    private Paint dottedLinePaint;
    /**
     * 圆点点号的Path绘制对象
     */
    private Path  dottedLinePath;

    /**
     * 边界线的颜色
     */
    private int   solidLineColor;
    /**
     * 边界线的大小
     */
    private float solidLineSize;
    /**
     * 边界线的画笔
     */
    private Paint solidLinePaint;

    /**
     * 横坐标下标的颜色
     */
    private int   textAbscissaColor;
    /**
     * 横坐标下标的大小
     */
    private float textAbscissaSize;
    /**
     * 横坐标下表的画笔
     */
    private Paint textAbscissaPaint;

    /**
     * 纵坐标下标的颜色
     */
    private int textOrdinateColor;
    /**
     * 纵坐标下标的大小
     */
    private   float    textOrdinateSize;
    /**
     * 纵坐标下标的画笔
     */
    private   TextPaint textOrdinatePaint;
    /**
     * 纵坐标下标所占用的最大宽度
     */
    private   float    ordinateTextMaxWidth;

    /**
     * 纵坐标下标的最大值
     */
    private   int       ordinateMaxValue;
    /**
     * 纵坐标下标的最小值
     */
    private   int       ordinateMinValue;
    /**
     * 横坐标下标表示的最大时间，单位秒
     */
    private   int       abscissaMaxTime;
    /**
     * 整体图形上下两条直线的间隔大小
     */
    private   float     lineIntervalHeight;
    /**
     * 横坐标下标文本距离边界线的距离
     */
    private   float     textAbscissaTop;
    /**
     * 纵坐标下标文本距横坐标上边界线的距离
     */
    private   float     textOrdinateBottom;
    /**
     * 折线部分绘制的高度
     */
    private   float     drawHeight;
    /**
     * 顶部预留的高度
     */
    private   float     headHeight;
    /**
     * 横坐标下标文本的总宽度
     */
    private   float     abscissaTextTotalWidth;
    /**
     * 折线图的颜色
     */
    private   int       polylineColor;
    /**
     * 折线图的大小
     */
    private   float     polylineSize;
    /**
     * 折线图的画笔
     */
    private   Paint     polylinePaint;
    /**
     * 折线图的绘制对象
     */
    private   Path      polylinePath;
    /**
     * 填充颜色起始点颜色
     */
    private   int       fillingColorStart;
    /**
     * 填充颜色结束点颜色
     */
    private   int       fillingColorEnd;
    /**
     * 填充颜色的画笔
     */
    private   Paint     fillingColorPaint;
    /**
     * 横坐标下标表示的时间
     */
    protected List<String> listAbscissaText   = new ArrayList<>();
    /**
     * 纵坐标下标表示的数值
     */
    protected List<String> listOrdinateText   = new ArrayList<>();
    /**
     * Samples keyed by time in the same seconds unit as abscissaMaxTime, each mapped to the value
     * to plot; drawPolyline sorts the keys itself, so the map's own order does not matter.
     */
    private   Map<Integer, Integer> mapData;
    /**
     * true 配速（纵坐标按分秒显示）
     * false 纵坐标按普通数值显示
     */
    private boolean isPace;


    public SportHistogramView(Context context) {
        this(context, null);
    }

    public SportHistogramView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Both shorter constructors chain here, so resources and paints are set up once per instance.
     */
    public SportHistogramView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initResources();
    }

    /**
     * Colours and sizes are read before initPaints because the paints copy them. The "min" width
     * is measured last because it needs textOrdinatePaint; it reserves the right-hand column for
     * ordinate labels, which both the abscissa label spacing and the plot width subtract.
     */
    public final void initResources() {
        dottedLineColor = getResources().getColor(R.color.color_C3C3C4);
        dottedLineSize = getResources().getDimension(R.dimen.dp_1);

        solidLineColor = getResources().getColor(R.color.color_C6C6C7);
        solidLineSize = getResources().getDimension(R.dimen.dp_1);

        textAbscissaColor = getResources().getColor(R.color.color_9B9B9B);
        textAbscissaSize = getResources().getDimension(R.dimen.sp_10);

        textOrdinateColor = getResources().getColor(R.color.color_9B9B9B);
        textOrdinateSize = getResources().getDimension(R.dimen.sp_10);

        lineIntervalHeight = getResources().getDimension(R.dimen.dp_32);

        textAbscissaTop = getResources().getDimension(R.dimen.dp_4);
        textOrdinateBottom = getResources().getDimension(R.dimen.dp_2);

        polylineColor = getResources().getColor(R.color.color_71C336);
        polylineSize = getResources().getDimension(R.dimen.dp_1);

        fillingColorStart = getResources().getColor(R.color.color_7DCC44);
        fillingColorEnd = getResources().getColor(R.color.color_95DA64);

        initPaints();
        dottedLinePath = new Path();

        ordinateTextMaxWidth = FontUtils.getTextWidth(textOrdinatePaint, "min");
    }

    public final void initPaints() {
        dottedLinePaint = new Paint();
        dottedLinePaint.setAntiAlias(true);
        dottedLinePaint.setStyle(Paint.Style.STROKE);
        dottedLinePaint.setColor(dottedLineColor);
        // Dash pattern of 4 px drawn then 5 px skipped, starting at phase 0.
        PathEffect pathEffect = new DashPathEffect(new float[]{4, 5}, 0);
        dottedLinePaint.setPathEffect(pathEffect);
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

        polylinePaint = new Paint();
        polylinePath = new Path();
        polylinePaint.setAntiAlias(true);
        polylinePaint.setStyle(Paint.Style.STROKE);
        polylinePaint.setColor(polylineColor);
        polylinePaint.setStrokeWidth(polylineSize);

        fillingColorPaint = new Paint();
        fillingColorPaint.setAntiAlias(true);
        fillingColorPaint.setStyle(Paint.Style.FILL);
        // Alpha 57 of 255 keeps the gradient fill translucent, so the grid lines drawn earlier
        // show through; the paint alpha still applies once drawPolyline sets a shader.
        fillingColorPaint.setAlpha(57);
    }

    /**
     * Lines are spaced by one interval plus one stroke width, so the solid line at i = 4 lands at
     * headHeight + drawHeight, the baseline drawPolyline closes its fill to; e.g. headHeight 20,
     * interval 32 and stroke 1 give lines at 20, 53, 86, 119 and 152.
     */
    public final void drawGridLines(Canvas canvas) {
        dottedLinePath.reset();
        for (int i = 0; i < 4; i++) {
            float height = headHeight + (dottedLineSize + lineIntervalHeight) * i;
            dottedLinePath.moveTo(0, height);
            dottedLinePath.lineTo(getWidth(), height);
            canvas.drawPath(dottedLinePath, dottedLinePaint);
        }

        float height = headHeight + (dottedLineSize + lineIntervalHeight) * 4;
        canvas.drawLine(0, height, getWidth(), height, solidLinePaint);
    }

    /**
     * Ordinate labels are right-aligned to the view edge, label i sitting above grid line i by
     * textOrdinateBottom plus the font descent, so listOrdinateText must be ordered top to bottom.
     * Abscissa labels share the rest of the width: what remains after the reserved right column
     * and the summed label widths is split into equal gaps.
     */
    public final void drawAxisText(Canvas canvas) {
        for (int i = 0; i < listOrdinateText.size(); i++) {
            String text = listOrdinateText.get(i);

            float opticalWidth = FontUtils.getTextWidth(textOrdinatePaint, text);
            float opticalHeight = FontUtils.getFontDescent(textOrdinatePaint);
            float x = getWidth() - opticalWidth;
            float y;
            if (i == 0) {
                y = headHeight - textOrdinateBottom - opticalHeight;
            } else {
                y = headHeight + (lineIntervalHeight + dottedLineSize) * i - textOrdinateBottom - opticalHeight;
            }
            canvas.drawText(text, x, y, textOrdinatePaint);
        }

        if (listAbscissaText.isEmpty()) {
            return;
        }
        // Example: width 300, reserved column 20 and labels "0", "1", "2" each 6 wide (total 18)
        // give a gap of (300 - 20 - 18) / 2 = 131, so labels start at 0, 137 and 274, and the last
        // one ends at 280, where the reserved column begins.
        float gapWidth = (getWidth() - ordinateTextMaxWidth - abscissaTextTotalWidth) / (listAbscissaText.size() - 1);

        float xPos = 0;
        for (int i = 0; i < listAbscissaText.size(); i++) {
            String text = listAbscissaText.get(i);
            float opticalWidth = FontUtils.getTextWidth(textAbscissaPaint, text);
            float opticalHeight = FontUtils.getFontDescent(textAbscissaPaint);
            if (i == 0) {
                xPos = 0;
            } else {
                xPos = xPos + gapWidth;
                // opticalWidth becomes this label's right edge, which is the point the next gap is
                // measured from.
                opticalWidth = opticalWidth + xPos;
            }

            float yPos = getHeight() - opticalHeight;

            canvas.drawText(text, xPos, yPos, textAbscissaPaint);
            xPos = opticalWidth;
        }

        // The unit text goes into the reserved right column on the abscissa baseline.
        float pwidth = FontUtils.getTextWidth(textAbscissaPaint, "min");
        float pheight = FontUtils.getFontDescent(textAbscissaPaint);
        float px = getWidth() - pwidth;
        float py = getHeight() - pheight;
        canvas.drawText("min", px, py, textAbscissaPaint);
    }

    /**
     * Maps each sorted sample time to a horizontal slot and each value through valueToY, strokes
     * the curve, then closes the same path down to the baseline and fills it with a gradient.
     */
    public final void drawPolyline(Canvas canvas) {
        if (mapData == null || mapData.isEmpty()) {
            return;
        }
        // Each slot starts as wide as the stroke. When there are more seconds than slots, step
        // packs several seconds into one slot; when there are fewer, the slots are widened to span
        // the plot.
        float graduationSize = polylineSize;

        float canvasWidth = getWidth() - ordinateTextMaxWidth;
        int  canvasItemSize = (int) (canvasWidth / graduationSize);
        int step = 1;
        if (abscissaMaxTime > canvasItemSize) {
            // step is the ceiling of seconds per slot; e.g. plot width 600 with stroke 3 gives 200
            // slots, and 1800 s gives step 9.
            step = abscissaMaxTime / canvasItemSize;
            if (abscissaMaxTime % canvasItemSize != 0) {
                step++;
            }
        } else if (abscissaMaxTime < canvasItemSize) {
            graduationSize = canvasWidth / abscissaMaxTime;
        }

        float startX = 0;
        float startY = 0;
        float firstX = 0;
        float lastX = 0;
        float firstY = 0;
        float minY = 0;

        List<Integer> keyList = new ArrayList<>(mapData.keySet());
        Collections.sort(keyList);
        for (int i = 0; i < keyList.size(); i++) {
            Integer time = keyList.get(i);
            int   realXPosition = 0;
            // 计算当前位置是否能被step整除，如果不能则进行相应偏移
            if (time % step == 0) {
                realXPosition = time / step;
                startX = realXPosition * graduationSize;
            } else {
                // A time between slot boundaries is snapped to a neighbour. If the next key rounds
                // up to the slot just after this floor, the point moves one slot left, otherwise
                // one slot right, and the last key stays on its floor slot. With step 9, key 28
                // (floor 3) followed by key 36 (ceil 4) goes to slot 2, but followed by key 50
                // (ceil 6) it goes to slot 4.
                realXPosition = time / step;
                // Times whose slot works out to -1 have no place on the axis and are skipped.
                if (realXPosition == -1) {
                    continue;
                }
                if (i != keyList.size() - 1) {
                    int nextTime = keyList.get(i + 1);
                    int nextXPosition = nextTime / step;
                    if (nextTime % step != 0) {
                        nextXPosition++;
                    }
                    if (realXPosition + 1 == nextXPosition) {
                        realXPosition = realXPosition - 1;
                        if (realXPosition == -1) {
                            continue;
                        }
                    } else {
                        realXPosition = realXPosition + 1;
                    }
                    startX = realXPosition * graduationSize;
                } else {
                    startX = realXPosition * graduationSize;
                }
            }

            Integer data = mapData.get(time);
            if (data == null) {
                continue;
            }
            startY = valueToY(data);
            // minY holds the highest point on screen (smallest y) and becomes the gradient's
            // start; 0 counts as not yet set.
            if (minY == 0 || startY < minY) {
                minY = startY;
            }

            // The first plotted point starts the path and is remembered so the fill can return to
            // it.
            if (polylinePath.isEmpty()) {
                polylinePath.moveTo(startX, startY);
                firstY = startY;
                firstX = startX;
                lastX = firstX;
            } else {
                polylinePath.lineTo(startX, startY);
                lastX = startX;
            }
        }

        float bottomY = headHeight + drawHeight;
        // The stroke is drawn before the closing segments are added, so only the curve itself gets
        // the line paint.
        canvas.drawPath(polylinePath, polylinePaint);
        polylinePath.lineTo(lastX, bottomY);
        polylinePath.lineTo(firstX, bottomY);
        polylinePath.lineTo(firstX, firstY);

        // The gradient runs from the curve's highest point at its left end to the baseline at its
        // right end.
        LinearGradient gradient = new LinearGradient(firstX, minY, lastX, bottomY, fillingColorStart, fillingColorEnd, Shader.TileMode.CLAMP);
        fillingColorPaint.setShader(gradient);
        canvas.drawPath(polylinePath, fillingColorPaint);
        // A fresh Path is needed because the isEmpty check above decides whether the next draw
        // begins with moveTo.
        polylinePath = new Path();

    }

    /**
     * Normally ordinateMaxValue maps to headHeight and ordinateMinValue to the baseline; pace mode
     * flips this so smaller values sit higher. With drawHeight 132 and range 0 to 40 (3.3 px per
     * unit), value 10 gives headHeight + 99, or headHeight + 33 in pace mode.
     */
    public final float valueToY(int value) {
        float dimension = drawHeight / (ordinateMaxValue - ordinateMinValue);
        if (isPace) {
            return headHeight + ((value - ordinateMinValue) * dimension);
        } else {
            return headHeight + ((ordinateMaxValue - value) * dimension);
        }
    }

    /**
     * Must run before the curve can be drawn; it clears and rebuilds both label lists and requests
     * a redraw through postInvalidate, which may be called off the UI thread.
     */
    public void setData(Map<Integer, Integer> mapData, int ordinateMaxValue, int ordinateMinValue, int abscissaMaxTime, boolean isPace) {
        this.mapData = mapData;
        this.isPace = isPace;
        // The maximum is rounded up to a multiple of 10 and the minimum dropped below its floor
        // multiple of 10 (27 becomes 10), not below 0. A multiple of 10 not divisible by 4 is then
        // moved 10 outward, so for non-negative input both become multiples of 20 and the range
        // splits into four whole gaps.
        if (ordinateMaxValue % 10 > 0) {
            ordinateMaxValue = (ordinateMaxValue / 10 + 1) * 10;
        }

        if (ordinateMinValue % 10 > 0) {
            ordinateMinValue = (ordinateMinValue / 10 - 1) * 10;
            if (ordinateMinValue < 0) {
                ordinateMinValue = 0;
            }
        }

        // Example: max 73 becomes 80 and stays; min 27 becomes 10 and then 0, giving a range of 80
        // and a gap of 20.
        if (ordinateMaxValue % 4 != 0) {
            ordinateMaxValue = ordinateMaxValue + 10;
        }

        if (ordinateMinValue % 4 != 0) {
            ordinateMinValue = ordinateMinValue - 10;
        }

        // An empty range would give valueToY a zero divisor, so it is widened by 10 on each side.
        if (ordinateMaxValue == ordinateMinValue) {
            ordinateMinValue = ordinateMinValue - 10;
            ordinateMaxValue = ordinateMaxValue + 10;
        }
        this.ordinateMaxValue = ordinateMaxValue;
        this.ordinateMinValue = ordinateMinValue;

        int ordinateGap = (ordinateMaxValue - ordinateMinValue) / 4;
        listOrdinateText.clear();
        listAbscissaText.clear();

        // Pace labels run from the minimum at the top, matching the flipped valueToY, and are
        // written as minutes'seconds'' without padding (305 gives 5'5''); plain labels run from
        // the maximum down.
        if (isPace) {
            for (int i = 0; i <= 4; i++) {
                int j = (i * ordinateGap) + ordinateMinValue;
                String text =  ((j / 60) + "") + "'" + ((j % 60) + "") +  "''";
                listOrdinateText.add(text);
            }
        } else {
            for (int i = 4; i >= 0; i--) {
                listOrdinateText.add(String.valueOf(i * ordinateGap + ordinateMinValue));
            }
        }


        // The time axis counts whole minutes rounded up. Labels step by 1 minute up to 5 minutes
        // and by 2 up to 10; beyond that the step is ceil(minutes / 5), giving about five steps.
        int maxTime = abscissaMaxTime / 60;
        if (abscissaMaxTime % 60 != 0) {
            maxTime++;
        }

        int offsetTime = 1;
        if (maxTime > 5 && maxTime <= 10) {
            offsetTime = 2;
        } else if (maxTime > 10) {
            offsetTime = maxTime / 5;
            if (maxTime % 5 > 0) {
                offsetTime++;
            }
        }

        // abscissaTextTotalWidth sums the label widths so drawAxisText can spread the remaining
        // space evenly between them.
        this.abscissaTextTotalWidth = 0;
        String text0 = String.valueOf(0);
        abscissaTextTotalWidth = abscissaTextTotalWidth + FontUtils.getTextWidth(textAbscissaPaint, text0);
        listAbscissaText.add(text0);

        // Labels continue until they reach or pass maxTime, and abscissaMaxTime is reset to the
        // last label, so the curve's scale matches the drawn axis; e.g. 1450 s rounds to 25 min,
        // labels run 0, 5, ..., 25, and abscissaMaxTime becomes 1500.
        int time = 0;
        while (time < maxTime) {
            time = time + offsetTime;
            String text = String.valueOf(time);
            listAbscissaText.add(text);
            abscissaTextTotalWidth = abscissaTextTotalWidth + FontUtils.getTextWidth(textAbscissaPaint, text);
        }
        this.abscissaMaxTime = time * 60;
        postInvalidate();
    }

    /**
     * The call order sets the layering: grid first, then labels, then the curve and its fill on
     * top.
     */
    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawGridLines(canvas);
        drawAxisText(canvas);
        drawPolyline(canvas);
    }


    /**
     * Width is taken as offered, and height is built from the content: the top ordinate label
     * above the first grid line, four intervals, the baseline stroke, the gap and one abscissa
     * text line. headHeight and drawHeight are set only here, so drawing relies on a measure pass
     * first; the extra pixel makes up for the truncating cast.
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        float abscissaFontHeight = FontUtils.getFontHeight(textAbscissaPaint);
        float ordinateFontHeight = FontUtils.getFontHeight(textOrdinatePaint);
        headHeight = ordinateFontHeight + textOrdinateBottom;
        drawHeight = (dottedLineSize + lineIntervalHeight) * 4;
        int height = (int) (headHeight + drawHeight + solidLineSize + textAbscissaTop + abscissaFontHeight);
        setMeasuredDimension(width, height + 1);
    }
}
