/*
 * Holds one HRV reading, a time and a value, tagged with a device id and a record id, with plain
 * getters and setters and no validation.
 */
package com.yh.vfit.entity.health.hrv;

import androidx.annotation.NonNull;

public class HRVInfo {

    /**
     * Boxed so it can be null. The no-arg and two-argument constructors leave it null.
     */
    private Long id;

    private long deviceId;

    /**
     * A primitive long, so an unset record id reads as 0 rather than null.
     */
    private long recordId;

    //时间
    private int time;

    //HRV
    private int hrv;

    /**
     * Leaves id null and deviceId and recordId at 0 until the setters fill them.
     */
    public HRVInfo(int time, int hrv) {
        this.time = time;
        this.hrv = hrv;
    }

    public HRVInfo(Long id, long deviceId, long recordId, int time, int hrv) {
        this.id = id;
        this.deviceId = deviceId;
        this.recordId = recordId;
        this.time = time;
        this.hrv = hrv;
    }

    public HRVInfo() {
    }

    public long getDeviceId() {
        return deviceId;
    }

    public int getHrv() {
        return hrv;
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

    public void setHrv(int hrv) {
        this.hrv = hrv;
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
                ", hrv=" + hrv +
                '}';
    }
}
