// Stand-in for MPAndroidChart 3.0.x (com.github.mikephil.charting), which no registry serves: the data sets of a chart and how their values are written.
package com.github.mikephil.charting.data;

import android.graphics.Color;

import com.github.mikephil.charting.formatter.IValueFormatter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public abstract class ChartData<S> {

    protected final List<S> dataSets;
    /**
     * In the library, the value-text, draw-values and formatter setters pass their value on to
     * each data set; this stub keeps one value on the chart data instead.
     */
    private float valueTextSize = 9f;
    private int valueTextColor = Color.BLACK;
    private boolean drawValues = true;
    private IValueFormatter valueFormatter;

    protected ChartData(List<S> dataSets) {
        this.dataSets = dataSets == null ? new ArrayList<S>() : dataSets;
    }

    @SafeVarargs
    protected ChartData(S... dataSets) {
        this(new ArrayList<>(Arrays.asList(dataSets)));
    }

    public int getDataSetCount() {
        return dataSets.size();
    }

    public List<S> getDataSets() {
        return dataSets;
    }

    public S getDataSetByIndex(int index) {
        return dataSets.get(index);
    }

    /** Value label size in dp. */
    public void setValueTextSize(float size) {
        this.valueTextSize = size;
    }

    public float getValueTextSize() {
        return valueTextSize;
    }

    public void setValueTextColor(int color) {
        this.valueTextColor = color;
    }

    public int getValueTextColor() {
        return valueTextColor;
    }

    public void setDrawValues(boolean enabled) {
        this.drawValues = enabled;
    }

    public boolean isDrawValuesEnabled() {
        return drawValues;
    }

    public void setValueFormatter(IValueFormatter formatter) {
        this.valueFormatter = formatter;
    }

    public IValueFormatter getValueFormatter() {
        return valueFormatter;
    }
}
