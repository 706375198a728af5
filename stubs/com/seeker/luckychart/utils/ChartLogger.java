// Stand-in for LuckyChart (com.seeker.luckychart), an ECG chart library that no registry serves: its debug logger.
package com.seeker.luckychart.utils;

import android.util.Log;

public final class ChartLogger {

    private static final String TAG = "LuckyChart";

    private ChartLogger() {
    }

    public static void d(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }
}
