/*
 * Holds one day of weather as seven strings: the date, day and night condition codes and text, and
 * the maximum and minimum temperature. It is Parcelable so that WeatherBean can carry a list of
 * them. The Parcel constructor reads the fields in exactly the order writeToParcel writes them.
 */
package com.yh.vfit.entity.health;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 天气详情
 */
public class WeatherDetails implements Parcelable {
    private String day;//日期
    private String dayCondCode;//天气ID
    private String dayCondTxt;//白天天气
    /**
     * Temperatures are kept as strings, so callers must parse them before any arithmetic or
     * comparison.
     */
    private String max;//最高温度
    private String min;//最低温度
    private String nightCondCode;//夜间天气ID
    private String nightCondTxt;//夜间天气

    /**
     * Leaves every field null.
     */
    public WeatherDetails() {
    }

    /**
     * Every field is a string, so reordering either this constructor or writeToParcel without the
     * other would shift values between fields with no error raised.
     */
    public WeatherDetails(Parcel in) {
        this.day = in.readString();
        this.dayCondCode = in.readString();
        this.dayCondTxt = in.readString();
        this.max = in.readString();
        this.min = in.readString();
        this.nightCondCode = in.readString();
        this.nightCondTxt = in.readString();
    }

    public String getDay() {
        return day;
    }

    public String getDayCondCode() {
        return dayCondCode;
    }


    @Override
    public int describeContents() {
        return 0;
    }


    public String getMax() {
        return max;
    }

    public String getMin() {
        return min;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(day);
        dest.writeString(dayCondCode);
        dest.writeString(dayCondTxt);
        dest.writeString(max);
        dest.writeString(min);
        dest.writeString(nightCondCode);
        dest.writeString(nightCondTxt);
    }

    public static final Creator<WeatherDetails> CREATOR = new Creator<WeatherDetails>() {

        @Override
        public WeatherDetails createFromParcel(Parcel source) {
            return new WeatherDetails(source);
        }

        @Override
        public WeatherDetails[] newArray(int size) {
            return new WeatherDetails[size];
        }
    };
}
