/*
 * Holds a time span as start and end hour and minute values. The class does not check ranges or
 * require the start to come before the end, so a span such as 22:00 to 06:00 is stored exactly as
 * given.
 */
package com.yh.vfit.entity.device;

public class TimePeriod {
    private int startHour;
    private int startMinute;
    private int endHour;
    private int endMinute;

    public TimePeriod() {
    }

    public int getEndHour() {
        return endHour;
    }

    public int getEndMinute() {
        return endMinute;
    }

    public int getStartHour() {
        return startHour;
    }

    public int getStartMinute() {
        return startMinute;
    }

    public void setEndHour(int endHour) {
        this.endHour = endHour;
    }

    public void setEndMinute(int endMinute) {
        this.endMinute = endMinute;
    }

    public void setStartHour(int startHour) {
        this.startHour = startHour;
    }

    public void setStartMinute(int startMinute) {
        this.startMinute = startMinute;
    }

    /**
     * The arguments run start hour, start minute, end hour, end minute; all four are ints, so
     * passing them in the wrong order still compiles.
     */
    public TimePeriod(int startHour, int startMinute, int endHour, int endMinute) {
        this.startHour = startHour;
        this.startMinute = startMinute;
        this.endHour = endHour;
        this.endMinute = endMinute;
    }
}
