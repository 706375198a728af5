package com.ralravik.util;

import java.util.Calendar;

/**
 * Time units of the history screens (hour, day, week from Monday, month). A position counts units
 * back from the current one: position 0 is the unit that holds now, position 1 the one before,
 * and so on back to START_DATE, the oldest day the history lists.
 */
public enum TimeEnum {
    HOUR(Calendar.HOUR_OF_DAY),
    DAY(Calendar.DAY_OF_MONTH),
    WEEK(Calendar.WEEK_OF_YEAR),
    MONTH(Calendar.MONTH);

    /** Oldest day shown: 1 January 2019, 00:00 local time. */
    public static final long START_DATE;

    static {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(2019, Calendar.JANUARY, 1, 0, 0, 0);
        START_DATE = c.getTimeInMillis();
    }

    private final int field;

    TimeEnum(int field) {
        this.field = field;
    }

    /** Start of the unit the time falls in. */
    public long long2longStart(long time) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(time);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        if (this == HOUR) {
            return c.getTimeInMillis();
        }
        c.set(Calendar.HOUR_OF_DAY, 0);
        if (this == WEEK) {
            return TimeUtil.long2longWeekStart(c.getTimeInMillis(), Calendar.MONDAY);
        }
        if (this == MONTH) {
            c.set(Calendar.DAY_OF_MONTH, 1);
        }
        return c.getTimeInMillis();
    }

    /** How many units the time lies back from the current unit (0 for the current one). */
    public int time2Position(long time) {
        long target = long2longStart(time);
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(long2longStart(System.currentTimeMillis()));
        int position = 0;
        if (target > c.getTimeInMillis()) {
            return 0;
        }
        while (c.getTimeInMillis() > target) {
            c.add(field, -1);
            position++;
        }
        return position;
    }

    /** Start of the unit that lies the given number of units back from the current one. */
    public long position2Time(int position) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(long2longStart(System.currentTimeMillis()));
        c.add(field, -position);
        return long2longStart(c.getTimeInMillis());
    }

    /** Label of the unit at the position; a ':' splits it into two lines. */
    public String getBarTimeStr(int position) {
        long time = position2Time(position);
        switch (this) {
            case HOUR:
                return TimeUtil.long2String(time, "HH:mm");
            case WEEK:
                return TimeUtil.long2String(time, "MM/dd") + ":" + TimeUtil.long2String(time + 6 * 24 * 60 * 60 * 1000L, "MM/dd");
            case MONTH:
                return TimeUtil.long2String(time, "yyyy:MM");
            default:
                return TimeUtil.long2String(time, "MM/dd");
        }
    }
}
