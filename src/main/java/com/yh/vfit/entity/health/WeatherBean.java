/*
 * Carries a current weather snapshot for a city plus a list of daily WeatherDetails, and moves it
 * between Android components as a Parcelable. writeToParcel writes seven scalar fields and then
 * the list. The Parcel constructor reads them back in the same order, using the WeatherDetails
 * class loader to rebuild the list entries.
 */
package com.yh.vfit.entity.health;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class WeatherBean implements Parcelable {
    private String cid;//城市ID
    private String city;//城市名
    private String condCode;//天气ID
    private String condTxt;//天气名称
    private long createTime;
    private String tmp;//当前温度
    private long updateTime;
    private List<WeatherDetails> dayList;


    /**
     * Leaves dayList null, so getDayList returns null for a bean built this way until the list is
     * set.
     */
    public WeatherBean() {
    }

    public WeatherBean(Parcel in) {
        this.cid = in.readString();
        this.city = in.readString();
        this.condCode = in.readString();
        this.condTxt = in.readString();
        this.createTime = in.readLong();
        this.tmp = in.readString();
        this.updateTime = in.readLong();

        // Creates the list before readList appends into it, so dayList is non-null after
        // unparceling.
        dayList = new ArrayList<>();
        in.readList(dayList, WeatherDetails.class.getClassLoader());
    }

    public String getCondCode() {
        return condCode;
    }


    public List<WeatherDetails> getDayList() {
        return dayList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(cid);
        dest.writeString(city);
        dest.writeString(condCode);
        dest.writeString(condTxt);
        dest.writeLong(createTime);
        dest.writeString(tmp);
        dest.writeLong(updateTime);
        // Must remain the last write, matching the readList call that ends the Parcel constructor;
        // moving it would misalign every field read after it.
        dest.writeList(dayList);
    }

    public static final Creator<WeatherBean> CREATOR = new Creator<WeatherBean>() {

        @Override
        public WeatherBean createFromParcel(Parcel source) {
            return new WeatherBean(source);
        }

        @Override
        public WeatherBean[] newArray(int size) {
            return new WeatherBean[size];
        }
    };
}
