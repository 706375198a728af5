/*
 * Carries a longitude and latitude pair as doubles that can be passed between Android components
 * as a Parcelable. writeToParcel writes longitude then latitude, and CREATOR rebuilds the object
 * through the Parcel constructor in that same order.
 */
package com.yh.vfit.entity.health;

import android.os.Parcel;
import android.os.Parcelable;

public class GPSBean implements Parcelable {

    private double longitude;// 经度
    private double latitude;// 纬度

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    /**
     * Takes longitude first, then latitude.
     */
    public GPSBean(double longitude, double latitude) {
        this.longitude = longitude;
        this.latitude = latitude;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(longitude);
        dest.writeDouble(latitude);
    }

    public static final Creator<GPSBean> CREATOR = new Creator<GPSBean>() {

        @Override
        public GPSBean createFromParcel(Parcel source) {
            return new GPSBean(source);
        }

        @Override
        public GPSBean[] newArray(int size) {
            return new GPSBean[size];
        }
    };

    /**
     * Must read in the exact order writeToParcel wrote; both values are doubles, so swapping the
     * reads would silently exchange longitude and latitude.
     */
    public GPSBean(Parcel source) {
        this.longitude = source.readDouble();
        this.latitude = source.readDouble();
    }
}
