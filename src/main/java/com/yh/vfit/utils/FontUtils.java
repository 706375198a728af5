package com.yh.vfit.utils;

import android.graphics.Paint;
import android.graphics.Rect;

/**
 * Text measures of a Paint, for views that draw text themselves.
 */
public class FontUtils {

    public static float getTextWidth(Paint paint, String text) {
        return paint.measureText(text);
    }

    /** Height from the top of the highest glyph to the bottom of the lowest. */
    public static float getFontHeight(Paint paint) {
        Paint.FontMetrics fm = paint.getFontMetrics();
        return fm.descent - fm.ascent;
    }

    /** Distance from the baseline down to the descent line. */
    public static float getFontDescent(Paint paint) {
        return paint.getFontMetrics().descent;
    }

    public static float getDescent(Paint paint) {
        return paint.descent();
    }

    /** Line height including the font's leading. */
    public static float getLineHeight(Paint paint) {
        Paint.FontMetrics fm = paint.getFontMetrics();
        return fm.bottom - fm.top + fm.leading;
    }

    /** Height of the bounds of this text drawn with the paint. */
    public static int getTextHeight(String text, Paint paint) {
        Rect rect = new Rect();
        paint.getTextBounds(text, 0, text.length(), rect);
        return rect.height();
    }
}
