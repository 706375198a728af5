/*
 * Holds one step-count entry tied to a device and to a SportRecord, which collects its entries by
 * passing its own id to querySportDetailsByRecordId.
 */
package com.yh.vfit.entity.health.sport;

import androidx.annotation.NonNull;

public class SportDetails {
    /**
     * Boxed so it can be null, as the no-argument constructor leaves it.
     */
    private Long id;

    private long deviceId;

    /**
     * Compared with the owning SportRecord's id when that record loads its details.
     */
    private long recordId;

    // 时间
    private String time;

    // 步数
    private int stepNumber;

    public SportDetails(Long id, long deviceId, long recordId, String time, int stepNumber) {
        this.id = id;
        this.deviceId = deviceId;
        this.recordId = recordId;
        this.time = time;
        this.stepNumber = stepNumber;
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

    public int getStepNumber() {
        return this.stepNumber;
    }

    public String getTime() {
        return this.time;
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

    public void setStepNumber(int stepNumber) {
        this.stepNumber = stepNumber;
    }

    public void setTime(String time) {
        this.time = time;
    }

    @NonNull
    @Override
    public String toString() {
        // time is wrapped in quotes since it is a String, which keeps an empty or null time
        // visible in the output.
        return "SportDetails{" +
                "id=" + id +
                ", deviceId=" + deviceId +
                ", recordId=" + recordId +
                ", time='" + time + '\'' +
                ", stepNumber=" + stepNumber +
                '}';
    }

    public SportDetails() {
    }
}
