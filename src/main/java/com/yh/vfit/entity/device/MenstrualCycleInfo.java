/*
 * Holds one set of cycle reminder settings: an on/off value, a start date, a day count, a weekday,
 * an hour and minute, and four reminder day counts. It can be built with all ten values in one
 * call or built empty and filled through the setters. No getter or setter checks a range, so any
 * int or long passed in is stored as it is and read back unchanged.
 */
package com.yh.vfit.entity.device;

import androidx.annotation.NonNull;

public class MenstrualCycleInfo {
    private int menstrualSwitch;
    /**
     * A long with no unit attached here; producers and readers of this value have to agree on how
     * it is encoded.
     */
    private long menstrualStartDate;    //经期开始日期
    private int menstrualDayNumber;    //月经天数
    private int menstrualWeek;          //周期提醒星期
    private int menstrualHour;         //月经来的小时
    private int menstrualMinute;          //月经来的分钟
    private int cycleReminders;          //周期提醒天数
    private int ovulationReminder;          //排卵日提醒天数
    private int ovulationPeakReminder;          //排卵高峰提醒
    private int ovulationEndReminder;           //排卵结束提醒

    /**
     * Takes the ten values in field order. Nine of them are ints sitting next to each other, so an
     * argument put in the wrong position still compiles; for example, passing the minute where the
     * hour belongs simply stores the minute as the hour.
     */
    public MenstrualCycleInfo(int menstrualSwitch, long menstrualStartDate, int menstrualDayNumber, int menstrualWeek, int menstrualHour, int menstrualMinute, int cycleReminders, int ovulationReminder, int ovulationPeakReminder, int ovulationEndReminder) {
        this.menstrualSwitch = menstrualSwitch;
        this.menstrualStartDate = menstrualStartDate;
        this.menstrualDayNumber = menstrualDayNumber;
        this.menstrualWeek = menstrualWeek;
        this.menstrualHour = menstrualHour;
        this.menstrualMinute = menstrualMinute;
        this.cycleReminders = cycleReminders;
        this.ovulationReminder = ovulationReminder;
        this.ovulationPeakReminder = ovulationPeakReminder;
        this.ovulationEndReminder = ovulationEndReminder;
    }

    public int getCycleReminders() {
        return cycleReminders;
    }

    public int getMenstrualDayNumber() {
        return menstrualDayNumber;
    }

    public int getMenstrualHour() {
        return menstrualHour;
    }

    public int getMenstrualMinute() {
        return menstrualMinute;
    }

    public long getMenstrualStartDate() {
        return menstrualStartDate;
    }

    public int getMenstrualSwitch() {
        return menstrualSwitch;
    }

    public int getMenstrualWeek() {
        return menstrualWeek;
    }

    public int getOvulationEndReminder() {
        return ovulationEndReminder;
    }

    public int getOvulationPeakReminder() {
        return ovulationPeakReminder;
    }

    public int getOvulationReminder() {
        return ovulationReminder;
    }

    public void setCycleReminders(int cycleReminders) {
        this.cycleReminders = cycleReminders;
    }

    public void setMenstrualDayNumber(int menstrualDayNumber) {
        this.menstrualDayNumber = menstrualDayNumber;
    }

    /**
     * No clamp applies, so setMenstrualHour(25) stores 25 and getMenstrualHour returns 25.
     */
    public void setMenstrualHour(int menstrualHour) {
        this.menstrualHour = menstrualHour;
    }

    public void setMenstrualMinute(int menstrualMinute) {
        this.menstrualMinute = menstrualMinute;
    }

    public void setMenstrualStartDate(long menstrualStartDate) {
        this.menstrualStartDate = menstrualStartDate;
    }

    public void setMenstrualSwitch(int menstrualSwitch) {
        this.menstrualSwitch = menstrualSwitch;
    }

    public void setMenstrualWeek(int menstrualWeek) {
        this.menstrualWeek = menstrualWeek;
    }

    public void setOvulationEndReminder(int ovulationEndReminder) {
        this.ovulationEndReminder = ovulationEndReminder;
    }

    public void setOvulationPeakReminder(int ovulationPeakReminder) {
        this.ovulationPeakReminder = ovulationPeakReminder;
    }

    public void setOvulationReminder(int ovulationReminder) {
        this.ovulationReminder = ovulationReminder;
    }

    @NonNull
    @Override
    public String toString() {
        // Builds a text of field names and values for display or logging; nothing in this class
        // parses that text back into an object.
        return "MenstrualCycle{" +
                ", menstrualSwitch='" + menstrualSwitch + '\'' +
                ",\"menstrualStartDate\":\"" + menstrualStartDate + '"' +
                ",\"menstrualDayNumber\":" + menstrualDayNumber +
                ",\"menstrualWeek\":" + menstrualWeek +
                ",\"menstrualHour\":" + menstrualHour +
                ",\"menstrualMinute\":" + menstrualMinute +
                ",\"cycleReminders\":" + cycleReminders +
                ",\"ovulationReminder\":" + ovulationReminder +
                ",\"ovulationReminder\":" + ovulationReminder +
                ",\"ovulationPeakReminder\":" + ovulationPeakReminder +
                ",\"ovulationEndReminder\":" + ovulationEndReminder +
                '}';
    }

    /**
     * Every int field and the start date begin at zero.
     */
    public MenstrualCycleInfo() {
    }
}
