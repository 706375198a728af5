/*
 * Carries a weather type code and low and high temperatures as plain ints, read and written
 * through getters and setters.
 */
package com.yh.vfit.entity.device;

import androidx.annotation.NonNull;

public class WeatherInfo {

    private int weatherType;
    private int lowTemp;
    private int highTemp;
    private int pm;

    public int getHighTemp() {
        return this.highTemp;
    }

    public int getLowTemp() {
        return this.lowTemp;
    }

    public int getWeatherType() {
        return this.weatherType;
    }

    /**
     * Setters accept any int, so nothing keeps lowTemp at or below highTemp.
     */
    public void setHighTemp(int highTemp) {
        this.highTemp = highTemp;
    }

    public void setLowTemp(int lowTemp) {
        this.lowTemp = lowTemp;
    }

    public void setWeatherType(int weatherType) {
        this.weatherType = weatherType;
    }

    @NonNull
    @Override
    public String toString() {
        return "WeatherInfo{" +
                "weatherType=" + weatherType +
                ", lowTemp=" + lowTemp +
                ", highTemp=" + highTemp +
                '}';
    }
}
