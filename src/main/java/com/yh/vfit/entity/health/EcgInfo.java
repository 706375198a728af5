/*
 * Groups one reading of time, heart rate, systolic and diastolic blood pressure and blood oxygen
 * as ints. The only way this class exposes them is toString, since it has no constructor arguments
 * or accessors.
 */
package com.yh.vfit.entity.health;

import androidx.annotation.NonNull;

public class EcgInfo {
    private int time;

    /**
     * 心率
     */
    private int heartRate;

    /**
     * 血压
     */
    private int systolicBloodPressure;
    /**
     * Kept as a separate int from the systolic value; nothing ties the two together.
     */
    private int diastolicBloodPressure;

    /**
     * 血氧值
     */
    private int bloodOxygen;

    @NonNull
    @Override
    public String toString() {
        return "EcgInfo{" +
                "time=" + time +
                ", heartRate=" + heartRate +
                ", systolicBloodPressure=" + systolicBloodPressure +
                ", diastolicBloodPressure=" + diastolicBloodPressure +
                ", bloodOxygen=" + bloodOxygen +
                '}';
    }
}
