/*
 * Stores one device id together with three integer unit codes for weight, distance and
 * temperature. Values come in through the four-argument constructor or the setters and are printed
 * by toString. The codes are plain ints with no range checks, so what each value means is decided
 * by whoever sets it.
 */
package com.yh.vfit.entity.device;

import androidx.annotation.NonNull;

public class UnitSetting {

    private long deviceId;
    private int weightUnit;
    private int distanceUnit;
    private int tempUnit;

    public UnitSetting(long deviceId, int weightUnit, int distanceUnit,
            int tempUnit) {
        this.deviceId = deviceId;
        this.weightUnit = weightUnit;
        this.distanceUnit = distanceUnit;
        this.tempUnit = tempUnit;
    }

    /**
     * Leaves every field at its Java default, deviceId 0 and each unit code 0, until the setters
     * run.
     */
    public UnitSetting() {
    }

    public long getDeviceId() {
        return this.deviceId;
    }

    public int getDistanceUnit() {
        return this.distanceUnit;
    }

    public int getTempUnit() {
        return this.tempUnit;
    }

    public int getWeightUnit() {
        return this.weightUnit;
    }

    public void setDeviceId(long deviceId) {
        this.deviceId = deviceId;
    }

    public void setDistanceUnit(int distanceUnit) {
        this.distanceUnit = distanceUnit;
    }

    public void setTempUnit(int tempUnit) {
        this.tempUnit = tempUnit;
    }

    public void setWeightUnit(int weightUnit) {
        this.weightUnit = weightUnit;
    }

    @NonNull
    @Override
    public String toString() {
        return "UnitSetting{" +
                "deviceId=" + deviceId +
                ", weightUnit=" + weightUnit +
                ", distanceUnit=" + distanceUnit +
                ", tempUnit=" + tempUnit +
                '}';
    }
}
