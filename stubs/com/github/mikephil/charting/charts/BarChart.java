// Stand-in for MPAndroidChart 3.0.x (com.github.mikephil.charting), which no registry serves: a bar chart; each entry is a bar from 0 to its value, a highlighted bar in its set's highlight colour.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;

/**
 * Each entry is drawn as one plain rectangle from zero to getY. No value text is drawn and stacked
 * entries are not split into segments, unlike MPAndroidChart, which shows value labels by default.
 */
public class BarChart extends BarLineChartBase<BarData> {

    /** Bar width in x units. */
    private static final float BAR_WIDTH = 0.85f;
    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public BarChart(Context context) {
        super(context);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Half a bar is always added on each side of the x range. The library does this only after
     * setFitBars(true); by default its range ends at the entries' own x values.
     */
    @Override
    protected float dataXMin() {
        float min = Float.MAX_VALUE;
        for (BarDataSet set : mData.getDataSets()) {
            if (set.getEntryCount() > 0) {
                min = Math.min(min, set.getXMin() - BAR_WIDTH / 2f);
            }
        }
        return min == Float.MAX_VALUE ? 0f : min;
    }

    @Override
    protected float dataXMax() {
        float max = -Float.MAX_VALUE;
        for (BarDataSet set : mData.getDataSets()) {
            if (set.getEntryCount() > 0) {
                max = Math.max(max, set.getXMax() + BAR_WIDTH / 2f);
            }
        }
        return max == -Float.MAX_VALUE ? 0f : max;
    }

    @Override
    protected float dataYMin() {
        float min = 0f;
        for (BarDataSet set : mData.getDataSets()) {
            if (set.getEntryCount() > 0) {
                min = Math.min(min, set.getYMin());
            }
        }
        return min;
    }

    @Override
    protected float dataYMax() {
        float max = 0f;
        for (BarDataSet set : mData.getDataSets()) {
            if (set.getEntryCount() > 0) {
                max = Math.max(max, set.getYMax());
            }
        }
        return max == 0f ? 1f : max;
    }

    @Override
    protected void drawValues(Canvas canvas) {
        for (int s = 0; s < mData.getDataSetCount(); s++) {
            BarDataSet set = mData.getDataSetByIndex(s);
            for (int i = 0; i < set.getEntryCount(); i++) {
                BarEntry e = set.getEntryForIndex(i);
                barPaint.setColor(isHighlighted(s, e) ? set.getHighLightColor() : set.getColor(i));
                float left = xToPixel(e.getX() - BAR_WIDTH / 2f);
                float right = xToPixel(e.getX() + BAR_WIDTH / 2f);
                float top = yToPixel(Math.max(0f, e.getY()));
                float bottom = yToPixel(Math.min(0f, e.getY()));
                canvas.drawRect(left, top, right, bottom, barPaint);
            }
        }
    }

    private boolean isHighlighted(int dataSetIndex, Entry e) {
        if (highlighted == null) {
            return false;
        }
        for (Highlight h : highlighted) {
            if (h.getDataSetIndex() == dataSetIndex && h.getX() == e.getX()) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected Highlight getHighlightByTouchPoint(float x, float y) {
        if (mData == null) {
            return null;
        }
        float xValue = pixelToX(x);
        for (int s = 0; s < mData.getDataSetCount(); s++) {
            BarDataSet set = mData.getDataSetByIndex(s);
            for (int i = 0; i < set.getEntryCount(); i++) {
                BarEntry e = set.getEntryForIndex(i);
                // A touch more than half a bar from every entry gives null here. The library
                // instead highlights the closest entry.
                if (Math.abs(e.getX() - xValue) <= BAR_WIDTH / 2f) {
                    return new Highlight(e.getX(), e.getY(), s);
                }
            }
        }
        return null;
    }

    @Override
    protected Entry getEntryForHighlight(Highlight h) {
        if (mData == null || h.getDataSetIndex() < 0 || h.getDataSetIndex() >= mData.getDataSetCount()) {
            return null;
        }
        BarDataSet set = mData.getDataSetByIndex(h.getDataSetIndex());
        for (int i = 0; i < set.getEntryCount(); i++) {
            if (set.getEntryForIndex(i).getX() == h.getX()) {
                return set.getEntryForIndex(i);
            }
        }
        return null;
    }

    @Override
    protected float[] getMarkerPosition(Highlight h) {
        return new float[]{xToPixel(h.getX()), yToPixel(Math.max(0f, h.getY()))};
    }
}
