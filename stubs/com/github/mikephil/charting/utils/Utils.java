// Stand-in for MPAndroidChart 3.0.x (com.github.mikephil.charting), which no registry serves: number formatting and dp conversion.
package com.github.mikephil.charting.utils;

import android.content.res.Resources;

import java.math.BigDecimal;
import java.math.RoundingMode;

public final class Utils {

    private Utils() {
    }

    /** Converts density-independent pixels to pixels with the display's density. */
    public static float dp2px(float dp) {
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }

    /** The number rounded to the given digits after the point, with "," between thousands if asked. */
    public static String formatNumber(float number, int digitCount, boolean separateThousands) {
        BigDecimal value = new BigDecimal(Float.toString(number)).setScale(Math.max(0, digitCount), RoundingMode.HALF_UP);
        StringBuilder pattern = new StringBuilder(separateThousands ? "#,##0" : "0");
        if (digitCount > 0) {
            pattern.append('.');
            for (int i = 0; i < digitCount; i++) {
                pattern.append('0');
            }
        }
        java.text.DecimalFormat format = new java.text.DecimalFormat(pattern.toString(),
                java.text.DecimalFormatSymbols.getInstance(java.util.Locale.US));
        return format.format(value);
    }
}
