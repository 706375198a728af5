/*
 * Both coordinates default to 0.0 until set, so an unset bean cannot be told apart from a fix at
 * 0, 0 by its values alone.
 */
package com.daltatix.entity;

import java.io.Serializable;

/**
 * A location fix: latitude and longitude.
 */
public class LocationBean implements Serializable {

    private double mLatitude;
    private double mLongitude;

    public double getmLatitude() {
        return mLatitude;
    }

    public void setmLatitude(double mLatitude) {
        this.mLatitude = mLatitude;
    }

    public double getmLongitude() {
        return mLongitude;
    }

    public void setmLongitude(double mLongitude) {
        this.mLongitude = mLongitude;
    }
}
