/*
 * Holds one blood-oxygen reading, a time and a value, tagged with a device id and a record id. It
 * is exposed through plain getters and setters with no range checks.
 */
package com.yh.vfit.entity.health.oxygen;

import androidx.annotation.NonNull;

public class BloodOxygenInfo {

    /**
     * Boxed so it can be null. It stays null after the no-arg and two-argument constructors.
     */
    private Long id;

    private long deviceId;

    /**
     * A primitive long, so an unset record id reads as 0 rather than null.
     */
    private long recordId;

    //时间
    private int time;

    //血氧
    private int bloodOxygen;

    /**
     * Sets only the reading. id stays null, and deviceId and recordId stay 0 until set.
     */
    public BloodOxygenInfo(int time, int bloodOxygen) {
        this.time = time;
        this.bloodOxygen = bloodOxygen;
    }

    public BloodOxygenInfo(Long id, long deviceId, long recordId, int time, int bloodOxygen) {
        this.id = id;
        this.deviceId = deviceId;
        this.recordId = recordId;
        this.time = time;
        this.bloodOxygen = bloodOxygen;
    }

    public BloodOxygenInfo() {
    }

    public int getBloodOxygen() {
        return bloodOxygen;
    }

    public long getDeviceId() {
        return deviceId;
    }

    public Long getId() {
        return id;
    }

    public long getRecordId() {
        return recordId;
    }

    public int getTime() {
        return time;
    }

    public void setBloodOxygen(int bloodOxygen) {
        this.bloodOxygen = bloodOxygen;
    }

    public void setDeviceId(long deviceId) {
        this.deviceId = deviceId;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setRecordId(long recordId) {
        this.recordId = recordId;
    }

    public void setTime(int time) {
        this.time = time;
    }

    @Override
    @NonNull
    public String toString() {
        return "BloodOxygenInfo{" +
                "id=" + id +
                ", deviceId=" + deviceId +
                ", recordId=" + recordId +
                ", time=" + time +
                ", bloodOxygen=" + bloodOxygen +
                '}';
    }
}
