// Stand-in for MPAndroidChart 3.0.x (com.github.mikephil.charting), which no registry serves: a line chart; each data set is a line (straight, stepped or smoothed), with optional circles at
// its points and a cross-hair at the highlighted value.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

/**
 * Draws each set as a line path, then dots, values and a cross-hair at each highlight.
 */
public class LineChart extends BarLineChartBase<LineData> {

    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint valuePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LineChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected float dataXMin() {
        float min = Float.MAX_VALUE;
        for (ILineDataSet set : mData.getDataSets()) {
            if (set.getEntryCount() > 0) {
                min = Math.min(min, set.getXMin());
            }
        }
        return min == Float.MAX_VALUE ? 0f : min;
    }

    @Override
    protected float dataXMax() {
        float max = -Float.MAX_VALUE;
        for (ILineDataSet set : mData.getDataSets()) {
            if (set.getEntryCount() > 0) {
                max = Math.max(max, set.getXMax());
            }
        }
        return max == -Float.MAX_VALUE ? 0f : max;
    }

    @Override
    protected float dataYMin() {
        float min = Float.MAX_VALUE;
        for (ILineDataSet set : mData.getDataSets()) {
            if (set.getEntryCount() > 0) {
                min = Math.min(min, set.getYMin());
            }
        }
        return min == Float.MAX_VALUE ? 0f : min;
    }

    @Override
    protected float dataYMax() {
        float max = -Float.MAX_VALUE;
        for (ILineDataSet set : mData.getDataSets()) {
            if (set.getEntryCount() > 0) {
                max = Math.max(max, set.getYMax());
            }
        }
        return max == -Float.MAX_VALUE ? 1f : max;
    }

    @Override
    protected void drawValues(Canvas canvas) {
        linePaint.setStyle(Paint.Style.STROKE);
        // The stroke is fixed at 1 dp here, where the library uses each set's line width.
        linePaint.setStrokeWidth(density);
        valuePaint.setTextAlign(Paint.Align.CENTER);
        valuePaint.setTextSize(mData.getValueTextSize() * density);
        valuePaint.setColor(mData.getValueTextColor());
        for (int s = 0; s < mData.getDataSetCount(); s++) {
            ILineDataSet set = mData.getDataSetByIndex(s);
            int count = set.getEntryCount();
            if (count == 0) {
                continue;
            }
            Path path = new Path();
            float prevX = 0f;
            float prevY = 0f;
            for (int i = 0; i < count; i++) {
                Entry e = set.getEntryForIndex(i);
                float px = xToPixel(e.getX());
                float py = yToPixel(e.getY());
                if (i == 0) {
                    path.moveTo(px, py);
                } else if (set.getMode() == LineDataSet.Mode.STEPPED) {
                    path.lineTo(px, prevY);
                    path.lineTo(px, py);
                } else if (set.getMode() == LineDataSet.Mode.LINEAR) {
                    path.lineTo(px, py);
                } else {
                    // Any mode other than stepped or linear, cubic included, is drawn as this
                    // midpoint curve, so a set's cubic intensity has no effect here.
                    float midX = (prevX + px) / 2f;
                    path.cubicTo(midX, prevY, midX, py, px, py);
                }
                prevX = px;
                prevY = py;
            }
            linePaint.setColor(set.getColor(0));
            canvas.drawPath(path, linePaint);
            for (int i = 0; i < count; i++) {
                Entry e = set.getEntryForIndex(i);
                float px = xToPixel(e.getX());
                float py = yToPixel(e.getY());
                if (set.isDrawCirclesEnabled()) {
                    linePaint.setStyle(Paint.Style.FILL);
                    // Circles here are a fixed 3 dp dot in the line colour, unlike the library,
                    // which uses the set's circle radius, circle colours and hole.
                    canvas.drawCircle(px, py, 3f * density, linePaint);
                    linePaint.setStyle(Paint.Style.STROKE);
                }
                if (mData.isDrawValuesEnabled()) {
                    String text = mData.getValueFormatter() != null
                            ? mData.getValueFormatter().getFormattedValue(e.getY(), e, s)
                            : String.valueOf(e.getY());
                    canvas.drawText(text, px, py - 5f * density, valuePaint);
                }
            }
        }
        if (highlighted != null) {
            for (Highlight h : highlighted) {
                if (h.getDataSetIndex() < 0 || h.getDataSetIndex() >= mData.getDataSetCount()) {
                    continue;
                }
                linePaint.setColor(mData.getDataSetByIndex(h.getDataSetIndex()).getHighLightColor());
                float px = xToPixel(h.getX());
                float py = yToPixel(h.getY());
                canvas.drawLine(px, contentTop(), px, contentBottom(), linePaint);
                canvas.drawLine(contentLeft(), py, contentRight(), py, linePaint);
            }
        }
    }

    @Override
    protected Highlight getHighlightByTouchPoint(float x, float y) {
        if (mData == null) {
            return null;
        }
        float xValue = pixelToX(x);
        Highlight best = null;
        float bestDistance = Float.MAX_VALUE;
        for (int s = 0; s < mData.getDataSetCount(); s++) {
            ILineDataSet set = mData.getDataSetByIndex(s);
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                // Only the x distance counts, with no limit, and ties go to the first set. The
                // library also weighs the touch's y against each set's value.
                float d = Math.abs(e.getX() - xValue);
                if (d < bestDistance) {
                    bestDistance = d;
                    best = new Highlight(e.getX(), e.getY(), s);
                }
            }
        }
        return best;
    }

    @Override
    protected Entry getEntryForHighlight(Highlight h) {
        if (mData == null || h.getDataSetIndex() < 0 || h.getDataSetIndex() >= mData.getDataSetCount()) {
            return null;
        }
        ILineDataSet set = mData.getDataSetByIndex(h.getDataSetIndex());
        for (int i = 0; i < set.getEntryCount(); i++) {
            Entry e = set.getEntryForIndex(i);
            if (e.getX() == h.getX() && e.getY() == h.getY()) {
                return e;
            }
        }
        return null;
    }

    @Override
    protected float[] getMarkerPosition(Highlight h) {
        return new float[]{xToPixel(h.getX()), yToPixel(h.getY())};
    }
}
