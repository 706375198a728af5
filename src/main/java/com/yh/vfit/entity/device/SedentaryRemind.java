/*
 * Holds a device's sedentary reminder settings: two on/off values, a start and end hour and
 * minute, and an int weekRepeat in which each weekday is one bit. getWeekDays splits weekRepeat
 * into a list of single-bit values, and setWeekDays rebuilds it by adding the list's values
 * together. Neither the times nor weekRepeat are checked when they are set.
 */
package com.yh.vfit.entity.device;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

public class SedentaryRemind {
    private long deviceId;
    private int state;        //久坐总提醒开关
    private int siestaState;     //午睡模式开关
    private int startHour;         //需要提醒的开始时间
    private int startMinute;         //需要提醒的开始时间
    private int endHour;         //需要提醒的结束时间
    private int endMinute;        //需要提醒的结束时间
    private int weekRepeat;        //需要提醒的星期重复周期，按bit位表示

    public SedentaryRemind(long deviceId, int state, int siestaState, int startHour, int startMinute, int endHour, int endMinute, int weekRepeat) {
        this.deviceId = deviceId;
        this.state = state;
        this.siestaState = siestaState;
        this.startHour = startHour;
        this.startMinute = startMinute;
        this.endHour = endHour;
        this.endMinute = endMinute;
        this.weekRepeat = weekRepeat;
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

    /**
     * The value 255 is returned as the single element [255]. Any other value is reduced from 64
     * down to 1, and each value found goes to the front of the list, so the list ends up
     * ascending. Example: 37 gives [1, 4, 32]. Each bit is checked only once, so only 0 to 127 and
     * 255 come back exactly; 128 comes back as all seven values.
     */
    public List<Integer> getWeekDays() {
        int value = weekRepeat;
        List<Integer> list = new ArrayList<>();
        if (value == 255) {
            list.add(255);
            return list;
        }
        if (value >= 64) {
            value -= 64;
            list.add(64);
        }
        if (value >= 32) {
            value -= 32;
            list.add(0, 32);
        }
        if (value >= 16) {
            value -= 16;
            list.add(0, 16);
        }
        if (value >= 8) {
            value -= 8;
            list.add(0, 8);
        }
        if (value >= 4) {
            value -= 4;
            list.add(0, 4);
        }
        if (value >= 2) {
            value -= 2;
            list.add(0, 2);
        }
        if (value >= 1) {
            list.add(0, 1);
        }
        return list;
    }

    public int getSiestaState() {
        return siestaState;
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

    public int getWeekRepeat() {
        return weekRepeat;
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

    public void setSiestaState(int siestaState) {
        this.siestaState = siestaState;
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

    public void setWeekRepeat(int weekRepeat) {
        this.weekRepeat = weekRepeat;
    }

    /**
     * Adds the elements without removing duplicates, so [4, 4] stores 8, which getWeekDays then
     * returns as [8]. [255] stores 255 and returns unchanged. A null list throws
     * NullPointerException when the loop starts.
     */
    public void setWeekDays(List<Integer> weekDays) {
        weekRepeat = 0;
        for (Integer value : weekDays) {
            weekRepeat += value;
        }
    }

    @NonNull
    @Override
    public String toString() {
        return "SedentaryRemind{" +
                "deviceId=" + deviceId +
                ", state=" + state +
                ", siestaState=" + siestaState +
                ", startHour=" + startHour +
                ", startMinute=" + startMinute +
                ", endHour=" + endHour +
                ", endMinute=" + endMinute +
                ", weekRepeat=" + weekRepeat +
                '}';
    }

    public SedentaryRemind() {
    }
}
