/*
 * Holds one blood sugar reading. It has an optional database id, the owning device, the id of its
 * record, a time value and the reading, all read and written through plain getters and setters
 * with no checks.
 */
package com.yh.vfit.entity.health.sugar;

import androidx.annotation.NonNull;

public class BloodSugarInfo {

    /**
     * Boxed Long, so it can stay null; both shorter constructors leave it null.
     */
    private Long id;
    private long deviceId;
    private long recordId;//指向BloodSugarRecord
    private int time;
    private int bloodSugar;

    public BloodSugarInfo(Long id, long deviceId, long recordId, int time,
            int bloodSugar) {
        this.id = id;
        this.deviceId = deviceId;
        this.recordId = recordId;
        this.time = time;
        this.bloodSugar = bloodSugar;
    }

    public BloodSugarInfo() {
    }

    /**
     * Sets only time and reading: deviceId and recordId stay 0 and id stays null, so a caller must
     * use the setters to tie the reading to a device and record.
     */
    public BloodSugarInfo(int time, int bloodSugar) {
        this.time = time;
        this.bloodSugar = bloodSugar;
    }

    public int getBloodSugar() {
        return bloodSugar;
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

    public void setBloodSugar(int bloodSugar) {
        this.bloodSugar = bloodSugar;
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

    @NonNull
    @Override
    public String toString() {
        // Prints every field; a null id shows as the text "null".
        return "BloodSugarInfo{" +
                "id=" + id +
                ", deviceId=" + deviceId +
                ", recordId=" + recordId +
                ", time=" + time +
                ", bloodSugar=" + bloodSugar +
                '}';
    }
}
