package com.yh.vfit.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Date helpers of the app. Dates travel as strings in a given pattern or as milliseconds. Weeks
 * run Sunday (1) to Saturday (7), months are 1-based, and a date string that does not parse
 * counts as the current time.
 */
public class DateUtils {

    private static SimpleDateFormat format(String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault());
    }

    private static Calendar calendar() {
        Calendar c = Calendar.getInstance();
        c.setFirstDayOfWeek(Calendar.SUNDAY);
        return c;
    }

    private static Calendar calendar(long millis) {
        Calendar c = calendar();
        c.setTimeInMillis(millis);
        return c;
    }

    private static Calendar calendar(String date, String pattern) {
        return calendar(parseMillisFromFormat(date, pattern));
    }

    // ---- now ----

    public static long getCurrentMillis() {
        return System.currentTimeMillis();
    }

    public static String formatNow(String pattern) {
        return formatTime(getCurrentMillis(), pattern);
    }

    public static String getCurrentTime(String pattern) {
        return formatNow(pattern);
    }

    public static String getCurrentDate(String pattern) {
        return formatNow(pattern);
    }

    public static String formatYesterday(String pattern) {
        return formatTime(addDays(getCurrentMillis(), -1), pattern);
    }

    public static int getHour() {
        return calendar().get(Calendar.HOUR_OF_DAY);
    }

    public static int getMinute() {
        return calendar().get(Calendar.MINUTE);
    }

    /** Now, cut down to what the pattern holds: "yyyy-MM-dd" gives today's midnight. */
    public static long normalizeDate(String pattern) {
        return parseMillisFromFormat(formatNow(pattern), pattern);
    }

    // ---- formatting and parsing ----

    public static String formatTime(long millis, String pattern) {
        return format(pattern).format(new Date(millis));
    }

    public static String formatTimestamp(long millis, String pattern) {
        return formatTime(millis, pattern);
    }

    public static String formatDate(long millis, String pattern) {
        return formatTime(millis, pattern);
    }

    public static long parseMillisFromFormat(String date, String pattern) {
        try {
            Date d = format(pattern).parse(date);
            return d == null ? getCurrentMillis() : d.getTime();
        } catch (ParseException | NullPointerException e) {
            return getCurrentMillis();
        }
    }

    public static String reformatDate(String date, String fromPattern, String toPattern) {
        return formatTime(parseMillisFromFormat(date, fromPattern), toPattern);
    }

    /** Seconds as HH:mm:ss. */
    public static String formatDuration(int seconds) {
        return String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds % 3600 / 60, seconds % 60);
    }

    // ---- fields of a date ----

    public static int getYear(String date, String pattern) {
        return calendar(date, pattern).get(Calendar.YEAR);
    }

    public static int getMonth(String date, String pattern) {
        return calendar(date, pattern).get(Calendar.MONTH) + 1;
    }

    public static int getDayOfMonth(String date, String pattern) {
        return calendar(date, pattern).get(Calendar.DAY_OF_MONTH);
    }

    public static int getDay(String date, String pattern) {
        return getDayOfMonth(date, pattern);
    }

    /** 1 for Sunday up to 7 for Saturday. */
    public static int getDayOfWeek(String date, String pattern) {
        return calendar(date, pattern).get(Calendar.DAY_OF_WEEK);
    }

    /** The row (1-based, weeks from Sunday) that the date takes in its month's calendar grid. */
    public static int getWeekOfMonth(String date, String pattern) {
        return calendar(date, pattern).get(Calendar.WEEK_OF_MONTH);
    }

    /** Day of the year (1-based); getDateByDayIndex turns it back into a date. */
    public static int getDayIndex(String date, String pattern) {
        return calendar(date, pattern).get(Calendar.DAY_OF_YEAR);
    }

    /** The date that has the given day of the year, in the year of startDate. */
    public static String getDateByDayIndex(String startDate, String pattern, int dayIndex) {
        Calendar c = calendar(startDate, pattern);
        c.set(Calendar.DAY_OF_YEAR, dayIndex);
        return formatTime(c.getTimeInMillis(), pattern);
    }

    // ---- month lengths ----

    public static int getDaysInMonth(int year, int month) {
        Calendar c = calendar();
        c.clear();
        c.set(year, month - 1, 1);
        return c.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    public static int getDaysInMonth(String date, String pattern) {
        return calendar(date, pattern).getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    public static int getDaysOfMonth(String date, String pattern) {
        return getDaysInMonth(date, pattern);
    }

    public static int getMonthDayCount(String date, String pattern) {
        return getDaysInMonth(date, pattern);
    }

    /** The last day (number of days) of the date's month. */
    public static int getLastDayOfMonth(String date, String pattern) {
        return getDaysInMonth(date, pattern);
    }

    /** Column (0 = Sunday) of the first day of the month. */
    public static int getFirstDayOfWeekIndex(int year, int month) {
        Calendar c = calendar();
        c.clear();
        c.set(year, month - 1, 1);
        return c.get(Calendar.DAY_OF_WEEK) - 1;
    }

    /** Column (0 = Sunday) of the last day of the month. */
    public static int getLastDayOfWeekIndex(int year, int month) {
        Calendar c = calendar();
        c.clear();
        c.set(year, month - 1, getDaysInMonth(year, month));
        return c.get(Calendar.DAY_OF_WEEK) - 1;
    }

    // ---- arithmetic ----

    public static long addDays(long millis, int days) {
        Calendar c = calendar(millis);
        c.add(Calendar.DAY_OF_MONTH, days);
        return c.getTimeInMillis();
    }

    public static long subtractDays(long millis, int days) {
        return addDays(millis, -days);
    }

    public static long addMonths(long millis, int months) {
        Calendar c = calendar(millis);
        c.add(Calendar.MONTH, months);
        return c.getTimeInMillis();
    }

    public static String formatAddDays(String date, String pattern, int days) {
        return formatTime(addDays(parseMillisFromFormat(date, pattern), days), pattern);
    }

    public static String formatSubtractDays(String date, String pattern, int days) {
        return formatAddDays(date, pattern, -days);
    }

    public static String formatAddMonths(String date, String pattern, int months) {
        return formatTime(addMonths(parseMillisFromFormat(date, pattern), months), pattern);
    }

    public static String formatSubtractMonths(String date, String pattern, int months) {
        return formatAddMonths(date, pattern, -months);
    }

    /** The given day (1 = Sunday .. 7 = Saturday) of the week that holds date. */
    public static String formatWithDayOfWeek(String date, String pattern, int dayOfWeek) {
        Calendar c = calendar(date, pattern);
        c.add(Calendar.DAY_OF_MONTH, dayOfWeek - c.get(Calendar.DAY_OF_WEEK));
        return formatTime(c.getTimeInMillis(), pattern);
    }

    /** The given day of the week before the one that holds date. */
    public static String formatPreviousWeek(String date, String pattern, int dayOfWeek) {
        return formatWithDayOfWeek(formatAddDays(date, pattern, -7), pattern, dayOfWeek);
    }

    /** The given day of the week after the one that holds date. */
    public static String formatNextWeek(String date, String pattern, int dayOfWeek) {
        return formatWithDayOfWeek(formatAddDays(date, pattern, 7), pattern, dayOfWeek);
    }

    /** Today's day of the week, 1 for Sunday up to 7 for Saturday. */
    public static int getCurrentDayOfWeek() {
        return calendar().get(Calendar.DAY_OF_WEEK);
    }
}
