package com.talsaro.v2.gps.map.gpsutils;

import android.content.res.Resources;

/**
 * Unit helpers for drawing on the map. Works without a context (MapDrawHelper reads it in its
 * static fields), so the density comes from the system display.
 */
public class Util {

    public static int dp2px(float dp) {
        float density = Resources.getSystem().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }
}
