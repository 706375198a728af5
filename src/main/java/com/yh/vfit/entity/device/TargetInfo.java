/*
 * Holds a user's daily targets: sleep as an hour and minute pair, a step count, a distance, a
 * sport duration as an hour and minute pair, and calories. The full constructor stores every value
 * as given, in field order. The empty constructor starts the step count at 1000 and leaves every
 * other target at zero, and the setters then change single values without checks.
 */
package com.yh.vfit.entity.device;

public class TargetInfo {
    private long userId;
    /**
     * A sleep target of seven and a half hours is stored as sleepHour 7 and sleepMinute 30; the
     * minute is not converted into hours.
     */
    private int sleepHour; //小时
    private int sleepMinute; //分钟
    private int stepNumber;
    private int sportDistance;
    /**
     * The sport duration is split the same way as sleep, for example sportHour 1 and sportMinute
     * 15.
     */
    private int sportHour;
    private int sportMinute;
    private int sportCalories;

    public TargetInfo(long userId, int sleepHour, int sleepMinute, int stepNumber, int sportDistance, int sportHour, int sportMinute, int sportCalories) {
        this.userId = userId;
        this.sleepHour = sleepHour;
        this.sleepMinute = sleepMinute;
        this.stepNumber = stepNumber;
        this.sportDistance = sportDistance;
        this.sportHour = sportHour;
        this.sportMinute = sportMinute;
        this.sportCalories = sportCalories;
    }

    public int getSleepHour() {
        return sleepHour;
    }

    public int getSleepMinute() {
        return sleepMinute;
    }

    public int getSportCalories() {
        return sportCalories;
    }

    public int getSportDistance() {
        return sportDistance;
    }

    public int getSportHour() {
        return sportHour;
    }

    public int getSportMinute() {
        return sportMinute;
    }

    public int getStepNumber() {
        return stepNumber;
    }

    public long getUserId() {
        return userId;
    }

    public void setSleepHour(int sleepHour) {
        this.sleepHour = sleepHour;
    }

    public void setSleepMinute(int sleepMinute) {
        this.sleepMinute = sleepMinute;
    }

    public void setSportCalories(int sportCalories) {
        this.sportCalories = sportCalories;
    }

    public void setSportDistance(int sportDistance) {
        this.sportDistance = sportDistance;
    }

    public void setSportHour(int sportHour) {
        this.sportHour = sportHour;
    }

    public void setSportMinute(int sportMinute) {
        this.sportMinute = sportMinute;
    }

    public void setStepNumber(int stepNumber) {
        this.stepNumber = stepNumber;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    /**
     * Only this constructor applies the 1000-step default; new TargetInfo(id, 0, 0, 0, 0, 0, 0, 0)
     * keeps a step target of zero.
     */
    public TargetInfo() {
        this.stepNumber = 1000;
    }
}
