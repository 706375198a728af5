/*
 * Holds one blood-pressure reading as a plain mutable bean: the device it came from, a record id,
 * a time value and a systolic/diastolic pair. BloodPressureRecord fetches its readings by passing
 * its own id to queryByRecordId, so recordId is what groups these readings under one record.
 */
package com.yh.vfit.entity.health.pressure;

import androidx.annotation.NonNull;

public class BloodPressureInfo {

    /**
     * Boxed so it can be null, as the no-argument constructor leaves it; the other fields are
     * primitives and start at zero.
     */
    private Long id;

    private long deviceId;

    private long recordId;

    /**
     * An int, unlike the String time on BloodPressureRecord; nothing here converts between the
     * two.
     */
    private int time;

    private int systolic;

    private int diastolic;


    public BloodPressureInfo(Long id, long deviceId, long recordId, int time, int systolic, int diastolic) {
        this.id = id;
        this.deviceId = deviceId;
        this.recordId = recordId;
        this.time = time;
        this.systolic = systolic;
        this.diastolic = diastolic;
    }

    public long getDeviceId() {
        return this.deviceId;
    }

    public int getDiastolic() {
        return this.diastolic;
    }

    public Long getId() {
        return this.id;
    }

    public long getRecordId() {
        return this.recordId;
    }

    public int getSystolic() {
        return this.systolic;
    }

    public int getTime() {
        return this.time;
    }

    public void setDeviceId(long deviceId) {
        this.deviceId = deviceId;
    }

    public void setDiastolic(int diastolic) {
        this.diastolic = diastolic;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setRecordId(long recordId) {
        this.recordId = recordId;
    }

    public void setSystolic(int systolic) {
        this.systolic = systolic;
    }

    public void setTime(int time) {
        this.time = time;
    }

    @NonNull
    @Override
    public String toString() {
        return "BloodPressureInfo{" +
                "id=" + id +
                ", deviceId=" + deviceId +
                ", recordId=" + recordId +
                ", time=" + time +
                ", systolic=" + systolic +
                ", diastolic=" + diastolic +
                '}';
    }

    public BloodPressureInfo() {
    }

}
