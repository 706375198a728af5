/*
 * Converts between strings, Dates, Calendars, epoch milliseconds and year-month-day arrays.
 * Parsing goes through string2Date and formatting through date2String, and each call builds a new
 * SimpleDateFormat with the default locale. TEMPLATE_DATETIME is the template used when none is
 * given. Month values in arrays and in ymd2Date follow Calendar, where January is 0, and several
 * helpers zero the time of day through c2Date.
 */
package com.talsaro.v2.gps.map.gpsutils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class TimeUtil
{
    public static final String TEMPLATE_DATETIME = "yyyy-MM-dd HH:mm:ss";
    private static int[] units = {1000, 60, 60, 24};
    private static String[] unitStrs;
    /**
     * 604,800,000 ms, which still fits in an int.
     */
    public static final int ONE_WEEK_MS = 7 * 24 * 3600 * 1000;
    public static final int ONE_DAY_MS = 24 * 3600 * 1000;

    public static final String TEMPLATE_DATETIME_MS = "yyyy-MM-dd HH:mm:ss.SSS";
    public static final String TEMPLATE_DATE = "yyyy-MM-dd";
    public static final String TEMPLATE_TIME = "HH:mm:ss";
    public static final String TEMPLATE_SIMPLE_TIME = "yyyy-MM-dd HH:mm";


    public static String getNowString()
    {
        return date2String(new Date());
    }

    public static Date getNowDateNoHMS()
    {
        // c2Date zeroes hours down to milliseconds, giving midnight at the start of today.
        return c2Date(Calendar.getInstance());
    }

    public static Date getNowDateNoDHMS()
    {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        // Together with the zeroed time, this gives midnight on the first day of the current
        // month.
        c.set(Calendar.DAY_OF_MONTH, 1);

        return c.getTime();
    }

    public static String string2String(String strTime, String fromTemp, String toTemp)
    {
        Date date = string2Date(strTime, fromTemp);
        return date2String(date, toTemp);
    }

    public static Date string2DateNoHMS(String str) {
        Calendar c = Calendar.getInstance();
        c.setTime(string2Date(str));
        return c2Date(c);
    }

    public static Date string2Date(String strTime, String temp) // 字符串转成时间,需要给定格式
    {
        SimpleDateFormat sdf = new SimpleDateFormat(temp, Locale.getDefault());
        Date date = null;
        try {
            // A string that does not match the template leaves date null after the stack trace is
            // printed. Callers that call getTime on the result therefore need a matching string.
            date = sdf.parse(strTime);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }

    public static Date string2Date(String strTime)
    {
        return string2Date(strTime, TEMPLATE_DATETIME);
    }

    public static long string2Long(String strTime, String temp)
    {
        return string2Date(strTime, temp).getTime();
    }

    public static long string2Long(String strTime)
    {
        return string2Date(strTime, TEMPLATE_DATETIME).getTime();
    }

    public static int[] string2ymd(String str, String temp)
    {
        Date date = string2Date(str, temp);
        return date2ymd(date);
    }

    public static int[] string2ymd(String str)
    {
        return string2ymd(str, TEMPLATE_DATETIME);
    }

    public static String date2String(Date date)
    {
        return date2String(date, TEMPLATE_DATETIME);
    }


    public static String date2String(Date date, String temp) // 时间转string
    {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(temp, Locale.getDefault());
        return simpleDateFormat.format(date);
    }

    public static int[] date2ymd(Date date)
    {
        int[] ints = new int[3];
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        ints[0] = c.get(Calendar.YEAR);
        // Calendar months are 0-based, so January is stored as 0.
        ints[1] = c.get(Calendar.MONTH);
        ints[2] = c.get(Calendar.DAY_OF_MONTH);
        return ints;
    }

    public static String long2String(long l, String temp)
    {
        Date date = new Date(l);
        return date2String(date, temp);
    }

    public static String long2String(long l)
    {
        return date2String(new Date(l));
    }

    public static Calendar long2C(long l)
    {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(l);
        return c;
    }

    public static String ymd2String(int year, int month, int day, String temp)
    {
        Date d = ymd2Date(year, month, day);
        return date2String(d, temp);
    }

    public static String ymd2String(int year, int month, int day)
    {
        Date d = ymd2Date(year, month, day);
        return date2String(d);
    }

    private static Date c2Date(Calendar c)
    {
        // Modifies the passed Calendar as well as returning its time.
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTime();
    }


    //秒数转换为[时, 分]
    public static int[] s2hm(int m)
    {
        // Takes seconds and drops the leftover seconds before splitting. 3725 seconds becomes 62
        // minutes and returns [1, 2].
        int hour = 60;
        m /= 60;
        int[] cur = new int[2];
        cur[1] = m % hour;
        cur[0] = m / hour;
        return cur;
    }

    public static int[] s2hms(int m)
    {
        int[] hms = new int[3];
        int hour = 60;
        // 3725 seconds gives [1, 2, 5]; the hour part is not limited to 24.
        hms[2] = m % hour;
        m /= hour;
        hms[1] = m % hour;
        m /= hour;
        hms[0] = m;
        return hms;
    }

    public static Date ymd2Date(int year, int month, int day)
    {
        Calendar c = Calendar.getInstance();
        // The six-argument set leaves milliseconds untouched, so they are zeroed first to get an
        // exact midnight.
        c.set(Calendar.MILLISECOND, 0);
        c.set(year, month, day, 0, 0, 0);
        return c.getTime();
    }

    public static String ms2hhmmss(long ms)
    {
        int second = (int) (ms / 1000);
        int s = second % 60;
        int m = second / 60 % 60;
        int h = second / 60 / 60;
        // Hours are not wrapped at 24, so 90,000,000 ms formats as 25:00:00.
        return String.format("%02d:%02d:%02d", h, m, s);
    }

    /**
     * 获得时间戳
     *
     * @param timeMills
     * @return 2019-05-08 12:00:00
     */
    public static String getTimestamp(long timeMills)
    {
        // Same pattern as TEMPLATE_DATETIME, formatted with the default locale and time zone.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return simpleDateFormat.format(new Date(timeMills));
    }

    public static void main(String... args)
    {

    }

    //通过生辰计算年龄
    public static int birthday2Age(String birthday)
    {
        // Only the birth year is used, so the result is the difference of years whether or not the
        // birthday has passed this year.
        int[] ints = string2ymd(birthday, TEMPLATE_DATE);
        int y = ints[0];
        return Calendar.getInstance().get(Calendar.YEAR) - y;
    }

    //根据年龄计算年
    public static String age2Birthday(int age)
    {
        Calendar c = Calendar.getInstance();
        int year = c.get(Calendar.YEAR) - age;
        // The result is January 1 of the year that lies age years back, formatted as yyyy-MM-dd.
        c.set(year, Calendar.JANUARY, 1, 0, 0, 0);
        c.set(Calendar.MILLISECOND, 0);

        return date2String(c.getTime(), TEMPLATE_DATE);
    }


    public static String getTimeHour(long timeMills)
    {
        // Hours in 24-hour form and minutes, in the default time zone.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm");
        return simpleDateFormat.format(new Date(timeMills));
    }
}
