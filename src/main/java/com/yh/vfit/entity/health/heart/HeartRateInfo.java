/*
 * Holds one heart-rate reading, a time and a value, tagged with a device id and a record id.
 * Instances are filled through the constructors or setters and read back through getters, and no
 * method checks or converts a value.
 */
package com.yh.vfit.entity.health.heart;

import androidx.annotation.NonNull;

public class HeartRateInfo {
    /**
     * Boxed so it can be null. The no-arg and two-argument constructors leave it null until setId
     * is called.
     */
    private Long id;

    private long deviceId;

    private long recordId;

    //时间
    private int time;

    //心率
    private int heartRate;

    public HeartRateInfo(Long id, long deviceId, long recordId, int time, int heartRate) {
        this.id = id;
        this.deviceId = deviceId;
        this.recordId = recordId;
        this.time = time;
        this.heartRate = heartRate;
    }

    public HeartRateInfo() {
    }

    /**
     * Leaves id null and deviceId and recordId at 0, so callers set those before the reading is
     * tied to a device or record.
     */
    public HeartRateInfo(int time, int heartRate) {
        this.time = time;
        this.heartRate = heartRate;
    }

    public long getDeviceId() {
        return deviceId;
    }

    public int getHeartRate() {
        return heartRate;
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

    public void setDeviceId(long deviceId) {
        this.deviceId = deviceId;
    }

    public void setHeartRate(int heartRate) {
        this.heartRate = heartRate;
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
        return "HeartRateInfo{" +
                "id=" + id +
                ", deviceId=" + deviceId +
                ", recordId=" + recordId +
                ", time=" + time +
                ", heartRate=" + heartRate +
                '}';
    }
}
