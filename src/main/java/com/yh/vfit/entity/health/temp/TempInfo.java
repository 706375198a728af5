/*
 * Holds one temperature reading for a device, tied to its record by recordId, with a time value
 * and separate body and skin temperatures stored as ints. Fields pass through getters and setters
 * without checks.
 */
package com.yh.vfit.entity.health.temp;

import androidx.annotation.NonNull;

public class TempInfo {

    /**
     * Boxed Long; null after the no-argument constructor until setId is called.
     */
    private Long id;
    private long deviceId;
    private long recordId;//指向TempRecord
    private int time;
    /**
     * Stored as plain ints with no scaling or conversion here, so the scale is whatever the caller
     * put in.
     */
    private int bodyTemp;
    private int skinTemp;

    public TempInfo(Long id, long deviceId, long recordId, int time, int bodyTemp,
            int skinTemp) {
        this.id = id;
        this.deviceId = deviceId;
        this.recordId = recordId;
        this.time = time;
        this.bodyTemp = bodyTemp;
        this.skinTemp = skinTemp;
    }

    public TempInfo() {
    }

    public int getBodyTemp() {
        return bodyTemp;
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

    public int getSkinTemp() {
        return skinTemp;
    }

    public int getTime() {
        return time;
    }

    public void setBodyTemp(int bodyTemp) {
        this.bodyTemp = bodyTemp;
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

    public void setSkinTemp(int skinTemp) {
        this.skinTemp = skinTemp;
    }

    public void setTime(int time) {
        this.time = time;
    }

    @NonNull
    @Override
    public String toString() {
        // Prints all six fields; a null id appears as the text "null".
        return "TempInfo{" +
                "id=" + id +
                ", deviceId=" + deviceId +
                ", recordId=" + recordId +
                ", time=" + time +
                ", bodyTemp=" + bodyTemp +
                ", skinTemp=" + skinTemp +
                '}';
    }
}
