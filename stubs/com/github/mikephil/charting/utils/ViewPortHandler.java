// Stand-in for MPAndroidChart 3.0.x (com.github.mikephil.charting), which no registry serves: the limits of the chart's zoom.
package com.github.mikephil.charting.utils;

public class ViewPortHandler {

    private float maxScaleX = Float.MAX_VALUE;

    public void setMaximumScaleX(float xScale) {
        this.maxScaleX = Math.max(1f, xScale);
    }

    public float getMaxScaleX() {
        return maxScaleX;
    }
}
