/*
 * Holds one sleep segment: a start time and a sleep type code, plus the device and record ids.
 * SleepRecord uses the record id, through querySleepInfoByRecordId, to gather the segments that
 * belong to one record.
 */
package com.yh.vfit.entity.health.sleep;

import androidx.annotation.NonNull;

public class SleepInfo {


    /**
     * Boxed Long so it can be null, as the shorter constructors leave it.
     */
    private Long id;

    private long deviceId;

    private long recordId;

    // 睡眠开始时间
    private int startTime;

    // 睡眠类型
    private int sleepType;

    /**
     * Sets only the segment data; id stays null and deviceId and recordId stay zero until their
     * setters run.
     */
    public SleepInfo(int startTime, int sleepType) {
        this.startTime = startTime;
        this.sleepType = sleepType;
    }

    public long getDeviceId() {
        return this.deviceId;
    }

    public Long getId() {
        return this.id;
    }

    public long getRecordId() {
        return this.recordId;
    }

    public int getSleepType() {
        return this.sleepType;
    }

    public int getStartTime() {
        return this.startTime;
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

    public void setSleepType(int sleepType) {
        this.sleepType = sleepType;
    }

    public void setStartTime(int startTime) {
        this.startTime = startTime;
    }

    @NonNull
    @Override
    public String toString() {
        return "SleepInfo{" +
                "id=" + id +
                ", deviceId=" + deviceId +
                ", recordId=" + recordId +
                ", startTime=" + startTime +
                ", sleepType=" + sleepType +
                '}';
    }

    public SleepInfo() {
    }

    /**
     * Full constructor that sets every field, including the nullable id.
     */
    public SleepInfo(Long id, long deviceId, long recordId, int startTime, int sleepType) {
        this.id = id;
        this.deviceId = deviceId;
        this.recordId = recordId;
        this.startTime = startTime;
        this.sleepType = sleepType;
    }

}
