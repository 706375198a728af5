/*
 * Holds a reminder schedule for a device: a state int, start and end times kept as separate hour
 * and minute ints, and an interval. It has getters and setters and performs no validation.
 */
package com.yh.vfit.entity.device;

public class DrinkRemind {
    private long deviceId;

    private int state;

    private int startHour;

    private int startMinute;

    private int endHour;

    private int endMinute;

    /**
     * Stored as given; this class defines no unit for it.
     */
    private int intervalTime;

    /**
     * Parameters run state, start hour, start minute, end hour, end minute, interval. Values are
     * kept unchanged, so an end before the start, such as 22:00 to 08:00, is stored as is.
     */
    public DrinkRemind(long deviceId, int state, int startHour, int startMinute, int endHour, int endMinute, int intervalTime) {
        this.deviceId = deviceId;
        this.state = state;
        this.startHour = startHour;
        this.startMinute = startMinute;
        this.endHour = endHour;
        this.endMinute = endMinute;
        this.intervalTime = intervalTime;
    }

    /**
     * Leaves every field 0.
     */
    public DrinkRemind() {
    }

    public long getDeviceId() {
        return deviceId;
    }

    public int getEndHour() {
        return endHour;
    }

    public int getEndMinute() {
        return endMinute;
    }

    public int getIntervalTime() {
        return intervalTime;
    }

    public int getStartHour() {
        return startHour;
    }

    public int getStartMinute() {
        return startMinute;
    }

    public int getState() {
        return state;
    }

    public void setDeviceId(long deviceId) {
        this.deviceId = deviceId;
    }

    public void setEndHour(int endHour) {
        this.endHour = endHour;
    }

    public void setEndMinute(int endMinute) {
        this.endMinute = endMinute;
    }

    public void setIntervalTime(int intervalTime) {
        this.intervalTime = intervalTime;
    }

    public void setStartHour(int startHour) {
        this.startHour = startHour;
    }

    public void setStartMinute(int startMinute) {
        this.startMinute = startMinute;
    }

    public void setState(int state) {
        this.state = state;
    }
}
