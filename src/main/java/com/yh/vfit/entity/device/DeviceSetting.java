/*
 * Holds a device's settings as plain fields with getters and setters: SOS switch and phone,
 * temperature switch and interval, time format, target reminder, automatic heart switch,
 * do-not-disturb switch and time span, and hand-raise switch and time span. Switches are ints, and
 * the two time spans are strings. With no equals and no Parcel support, instances compare by
 * identity.
 */
package com.yh.vfit.entity.device;

import androidx.annotation.NonNull;

public class DeviceSetting {

    /**
     * Links the settings to a device. It stays 0 until set by the full constructor or by
     * setDeviceId.
     */
    private long deviceId;

    /**
     * An int rather than a boolean; no allowed values are defined in this class.
     */
    private int sosSwitch;

    private String sosPhone;

    private int tempSwitch;

    private int tempTimeInterval;

    private int timeFormat;

    private int targetRemind;

    private int heartAutoSwitch;

    private int notDisturbSwitch;

    /**
     * A free-form string; nothing here parses or checks the start and end times it holds.
     */
    private String notDisturbTime;

    private int handRiseSwitch;

    private String handRiseTime;

    /**
     * Assigns all twelve arguments as given, with no checks. It does not call the no-argument
     * constructor, so null strings passed here stay null.
     */
    public DeviceSetting(long deviceId, int sosSwitch, String sosPhone, int tempSwitch, int tempTimeInterval, int timeFormat, int targetRemind, int heartAutoSwitch, int notDisturbSwitch, String notDisturbTime, int handRiseSwitch, String handRiseTime) {
        this.deviceId = deviceId;
        this.sosSwitch = sosSwitch;
        this.sosPhone = sosPhone;
        this.tempSwitch = tempSwitch;
        this.tempTimeInterval = tempTimeInterval;
        this.timeFormat = timeFormat;
        this.targetRemind = targetRemind;
        this.heartAutoSwitch = heartAutoSwitch;
        this.notDisturbSwitch = notDisturbSwitch;
        this.notDisturbTime = notDisturbTime;
        this.handRiseSwitch = handRiseSwitch;
        this.handRiseTime = handRiseTime;
    }

    /**
     * Starts with non-null strings so the getters of a fresh object return no null strings. The
     * SOS phone is empty, and both time spans are 00:00-00:00, a start and an end time joined by a
     * dash. The numeric fields stay 0.
     */
    public DeviceSetting() {
        this.sosPhone = "";
        this.notDisturbTime = "00:00-00:00";
        this.handRiseTime = "00:00-00:00";
    }

    public long getDeviceId() {
        return deviceId;
    }

    public int getHandRiseSwitch() {
        return handRiseSwitch;
    }

    public String getHandRiseTime() {
        return handRiseTime;
    }

    public int getHeartAutoSwitch() {
        return heartAutoSwitch;
    }

    public int getNotDisturbSwitch() {
        return notDisturbSwitch;
    }

    public String getNotDisturbTime() {
        return notDisturbTime;
    }

    public String getSosPhone() {
        return sosPhone;
    }

    public int getSosSwitch() {
        return sosSwitch;
    }

    public int getTargetRemind() {
        return targetRemind;
    }

    public int getTempSwitch() {
        return tempSwitch;
    }

    public int getTempTimeInterval() {
        return tempTimeInterval;
    }

    public int getTimeFormat() {
        return timeFormat;
    }

    public void setDeviceId(long deviceId) {
        this.deviceId = deviceId;
    }

    public void setHandRiseSwitch(int handRiseSwitch) {
        this.handRiseSwitch = handRiseSwitch;
    }

    public void setHandRiseTime(String handRiseTime) {
        this.handRiseTime = handRiseTime;
    }

    public void setHeartAutoSwitch(int heartAutoSwitch) {
        this.heartAutoSwitch = heartAutoSwitch;
    }

    public void setNotDisturbSwitch(int notDisturbSwitch) {
        this.notDisturbSwitch = notDisturbSwitch;
    }

    public void setNotDisturbTime(String notDisturbTime) {
        this.notDisturbTime = notDisturbTime;
    }

    public void setSosPhone(String sosPhone) {
        this.sosPhone = sosPhone;
    }

    public void setSosSwitch(int sosSwitch) {
        this.sosSwitch = sosSwitch;
    }

    @NonNull
    @Override
    public String toString() {
        // Lists all twelve fields, with string values wrapped in single quotes.
        return "DeviceSetting{" +
                "deviceId=" + deviceId +
                ", sosSwitch=" + sosSwitch +
                ", sosPhone='" + sosPhone + '\'' +
                ", tempSwitch=" + tempSwitch +
                ", tempTimeInterval=" + tempTimeInterval +
                ", timeFormat=" + timeFormat +
                ", targetRemind=" + targetRemind +
                ", heartAutoSwitch=" + heartAutoSwitch +
                ", notDisturbSwitch=" + notDisturbSwitch +
                ", notDisturbTime='" + notDisturbTime + '\'' +
                ", handRiseSwitch=" + handRiseSwitch +
                ", handRiseTime='" + handRiseTime + '\'' +
                '}';
    }

    public void setTargetRemind(int targetRemind) {
        this.targetRemind = targetRemind;
    }

    public void setTempSwitch(int tempSwitch) {
        this.tempSwitch = tempSwitch;
    }

    public void setTempTimeInterval(int tempTimeInterval) {
        this.tempTimeInterval = tempTimeInterval;
    }

    public void setTimeFormat(int timeFormat) {
        this.timeFormat = timeFormat;
    }
}
