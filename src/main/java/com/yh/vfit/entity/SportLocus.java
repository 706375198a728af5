/*
 * One latitude/longitude point of an exercise track, with getters, setters and a readable
 * toString.
 */
package com.yh.vfit.entity;

import androidx.annotation.NonNull;

public class SportLocus {
    /**
     * The fields are public, so callers can bypass the setters; both default to 0.0.
     */
    public double latitude;
    public double longitude;

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    @NonNull
    @Override
    public String toString() {
        return "SportLocus{" +
                "latitude=" + latitude +
                ", longitude=" + longitude +
                '}';
    }
}
