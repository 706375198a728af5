package com.ralravik.util;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Time and number formatting of program B's screens. Times are in milliseconds unless a name
 * says seconds (s) or minutes (min).
 */
public class TimeUtil {

    /**
     * A sleep day starts at 20:00 of the day before.
     */
    private static final int SLEEP_DAY_START_HOUR = 20;

    /** Date and time as "yyyy-MM-dd HH:mm:ss". */
    public static String long2String(long time) {
        return long2String(time, "yyyy-MM-dd HH:mm:ss");
    }

    public static String long2String(long time, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(time));
    }

    /**
     * 0: the phone shows dates year first (y/M/d), 1: otherwise (d/M/y or M/d/y).
     */
    public static int getDateFormat() {
        String pattern = ((SimpleDateFormat) DateFormat.getDateInstance(DateFormat.SHORT, Locale.getDefault())).toPattern();
        return pattern.trim().toLowerCase(Locale.US).startsWith("y") ? 0 : 1;
    }

    /** Date in the phone's own order. */
    public static String areaDateFormat(long time) {
        return DateFormat.getDateInstance(DateFormat.MEDIUM, Locale.getDefault()).format(new Date(time));
    }

    /** Date and time (hours:minutes) in the phone's own order. */
    public static String areaDateTimeFormat(long time) {
        return DateFormat.getDateInstance(DateFormat.MEDIUM, Locale.getDefault()).format(new Date(time))
                + " " + long2String(time, "HH:mm");
    }

    /** Start (00:00) of today. */
    public static long getNowLongDayStart() {
        return long2longDayStart(System.currentTimeMillis());
    }

    /** Start (00:00) of the day the time falls in. */
    public static long long2longDayStart(long time) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(time);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }

    /**
     * Start (00:00) of the week the time falls in; firstDayOfWeek as Calendar.SUNDAY / MONDAY...
     */
    public static long long2longWeekStart(long time, int firstDayOfWeek) {
        Calendar c = Calendar.getInstance();
        c.setFirstDayOfWeek(firstDayOfWeek);
        c.setTimeInMillis(long2longDayStart(time));
        while (c.get(Calendar.DAY_OF_WEEK) != firstDayOfWeek) {
            c.add(Calendar.DAY_OF_MONTH, -1);
        }
        return c.getTimeInMillis();
    }

    /** Start of tonight's sleep day: 20:00 of yesterday. */
    public static long getNowLongDaySleepTimeStart() {
        return getOneDaySleepTimeStart(getNowLongDayStart());
    }

    /** Start of the sleep day that ends on the day starting at dayStart. */
    public static long getOneDaySleepTimeStart(long dayStart) {
        return long2longDayStart(dayStart) - (24 - SLEEP_DAY_START_HOUR) * 3600L * 1000L;
    }

    /** A value with at most two decimals, as text (e.g. 12.5 -> "12.5", 3 -> "3"). */
    public static String tranK2(double value) {
        return trimZeros(String.format(Locale.US, "%.2f", value));
    }

    /** The value rounded to three decimals. */
    public static double tranK3(double value) {
        return Math.round(value * 1000d) / 1000d;
    }

    /** A value with two decimals, as text (distances: "3.20"). */
    public static String tranStr(double value) {
        return String.format(Locale.US, "%.2f", value);
    }

    /** Minutes as whole minutes text. */
    public static String tranMin(float minutes) {
        return String.valueOf(Math.round(minutes));
    }

    /** Minutes as "h:mm". */
    public static String minTranHour(double minutes) {
        int total = (int) Math.round(minutes);
        return String.format(Locale.US, "%d:%02d", total / 60, total % 60);
    }

    /** Seconds as "hh:mm:ss" (durations of a sleep or a workout). */
    public static String getSleepFromTime(int seconds) {
        return getTimeShowHHMMSS(seconds);
    }

    /** Seconds as "hh:mm:ss". */
    public static String getTimeShowHHMMSS(int seconds) {
        return String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds % 3600 / 60, seconds % 60);
    }

    /** Seconds as "mm:ss". */
    public static String s2mStr(int seconds) {
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }

    /** Seconds as "hh:mm". */
    public static String s2hmStr(int seconds) {
        return String.format(Locale.US, "%02d:%02d", seconds / 3600, seconds % 3600 / 60);
    }

    private static String trimZeros(String number) {
        if (number.indexOf('.') < 0) {
            return number;
        }
        number = number.replaceAll("0+$", "");
        return number.endsWith(".") ? number.substring(0, number.length() - 1) : number;
    }
}
