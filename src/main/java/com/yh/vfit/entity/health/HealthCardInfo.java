/*
 * Describes one health card: a fragment name that identifies it, string and drawable resource ids
 * for its title and logo, and the readings shown on it such as heart rate, sleep time, blood
 * pressure, oxygen, sugar, temperature and HRV. Readings are filled in after construction through
 * setters, none of which check their input. Equality and hash code use fragmentName alone, so two
 * cards with the same name count as equal even when their readings differ. A collection lookup
 * therefore finds a card by its name.
 */
package com.yh.vfit.entity.health;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

import java.util.Objects;

public class HealthCardInfo {

    private String fragmentName;
    /**
     * Holds an Android string resource id rather than text, so it must be resolved through
     * resources before display.
     */
    @StringRes
    private int title;
    @DrawableRes
    private int logo;
    /**
     * Kept as a string, so its format is whatever the caller supplies.
     */
    private String time;

    private int heartRate;//心率
    private int sleepHour;//时
    private int sleepMinute;//分
    private String bloodPressure;//血压
    private int bloodOxygen;//血氧
    private int bloodSugar;//血糖
    /**
     * Stored as text while tempUnit is a separate int code; converting between units is left to
     * callers.
     */
    private String temp;//温度
    private int hrv;//HRV
    private int tempUnit;//摄氏度/华氏度

    /**
     * Leaves fragmentName null. equals and hashCode still work because Objects.equals and
     * Objects.hash accept null, and all cards built this way compare equal to each other.
     */
    public HealthCardInfo() {
    }

    public HealthCardInfo(String fragmentName, @StringRes int title, @DrawableRes int logo) {
        this.fragmentName = fragmentName;
        this.title = title;
        this.logo = logo;
    }

    public HealthCardInfo(String fragmentName) {
        this.fragmentName = fragmentName;
    }


    public int getBloodOxygen() {
        return this.bloodOxygen;
    }

    public String getBloodPressure() {
        return this.bloodPressure;
    }

    public int getBloodSugar() {
        return this.bloodSugar;
    }

    public String getFragmentName() {
        return this.fragmentName;
    }

    public int getHeartRate() {
        return this.heartRate;
    }

    public int getHrv() {
        return this.hrv;
    }

    public int getLogo() {
        return this.logo;
    }

    public int getSleepHour() {
        return this.sleepHour;
    }

    public int getSleepMinute() {
        return this.sleepMinute;
    }

    public String getTemp() {
        return this.temp;
    }

    public int getTempUnit() {
        return this.tempUnit;
    }

    public String getTime() {
        return this.time;
    }

    public int getTitle() {
        return this.title;
    }

    public void setBloodOxygen(int bloodOxygen) {
        this.bloodOxygen = bloodOxygen;
    }

    public void setBloodPressure(String bloodPressure) {
        this.bloodPressure = bloodPressure;
    }

    public void setBloodSugar(int bloodSugar) {
        this.bloodSugar = bloodSugar;
    }


    public void setHeartRate(int heartRate) {
        this.heartRate = heartRate;
    }


    public void setHrv(int hrv) {
        this.hrv = hrv;
    }

    public void setSleepHour(int sleepHour) {
        this.sleepHour = sleepHour;
    }

    public void setSleepMinute(int sleepMinute) {
        this.sleepMinute = sleepMinute;
    }

    public void setTemp(String temp) {
        this.temp = temp;
    }

    public void setTempUnit(int tempUnit) {
        this.tempUnit = tempUnit;
    }

    public void setTime(String time) {
        this.time = time;
    }

    @Override
    public int hashCode() {
        // Must stay consistent with equals. Because only fragmentName is hashed, a card already
        // stored in a HashSet or HashMap must keep the same fragmentName or later lookups will
        // miss it.
        return Objects.hash(fragmentName);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Comparing getClass means an instance of a subclass never equals a plain HealthCardInfo,
        // even when the names match.
        if (o == null || getClass() != o.getClass()) return false;
        HealthCardInfo that = (HealthCardInfo) o;
        return Objects.equals(fragmentName, that.fragmentName);
    }

    @NonNull
    @Override
    public String toString() {
        return "HealthCardInfo{" +
                "fragmentName='" + fragmentName + '\'' +
                ", title=" + title +
                ", logo=" + logo +
                ", time='" + time + '\'' +
                ", heartRate=" + heartRate +
                ", sleepHour=" + sleepHour +
                ", sleepMinute=" + sleepMinute +
                ", bloodPressure='" + bloodPressure + '\'' +
                ", bloodOxygen=" + bloodOxygen +
                ", bloodSugar=" + bloodSugar +
                ", temp='" + temp + '\'' +
                ", hrv='" + hrv + '\'' +
                '}';
    }
}
