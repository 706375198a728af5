package com.ralravik.data.manager.sleepdataAnalysis;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Day keys of the sleep analysis.
 */
public class DateTimeUtil {

    /**
     * The date as "yyyy-MM-dd".
     */
    public static String getFormatDate(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(date);
    }
}
