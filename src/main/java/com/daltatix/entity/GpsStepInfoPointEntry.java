/*
 * Chart Entry from MPAndroidChart that carries a string and an int type alongside its x and y, so
 * a chart can read per-point data back from its entries.
 */
package com.daltatix.entity;

import com.github.mikephil.charting.data.Entry;

/**
 * 自定义的心率曲线
 */
public class GpsStepInfoPointEntry extends Entry {
    public String mHeartDate;
    public int mHeartType;

    public GpsStepInfoPointEntry(float x, float y, String gpsStepInfo) {
        super(x, y);
        this.mHeartDate = gpsStepInfo;
        // Defaults the type to 3 when none is given.
        this.mHeartType = 3;
    }

    public GpsStepInfoPointEntry(float x, float y, String gpsStepInfo, int heartType) {
        super(x, y);
        this.mHeartDate = gpsStepInfo;
        this.mHeartType = heartType;
    }

    @Override
    public String toString() {
        // Appends the stored string after Entry's own text; the type is not printed.
        return super.toString() + " mHeartDate " + mHeartDate;
    }
}
