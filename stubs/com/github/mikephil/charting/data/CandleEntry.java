// Stand-in for MPAndroidChart 3.0.x (com.github.mikephil.charting), which no registry serves: one candle (high, low, open, close); y is the mean of high and low.
package com.github.mikephil.charting.data;

public class CandleEntry extends Entry {

    private final float high;

    public CandleEntry(float x, float high, float low, float open, float close) {
        super(x, (high + low) / 2f);
        this.high = high;
    }

    public float getHigh() {
        return high;
    }
}
