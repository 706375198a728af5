/*
 * Serializable value holder for one recorded track point: coordinates plus accuracy, speed, route,
 * altitude and a time in seconds. Two static helpers convert whole lists to and from Maps LatLng,
 * keeping only the coordinates and the list order.
 */
package com.talsaro.v2.gps.map.loc;

import com.google.android.gms.maps.model.LatLng;
import com.talsaro.v2.gps.map.gpsutils.TimeUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PointData implements Serializable {
    private double lat;
    private double lng;
    private double accuracy = 0;
    private double speed = 0;
    private int route = 0;
    private double altitude = 0;
    /**
     * Seconds, not milliseconds, since toString scales it by 1000 before formatting.
     */
    private int currentTime;


    public static List<LatLng> pointData2LatLngList(List<PointData> datas) {
        List<LatLng> list = new ArrayList<>();

        for (PointData d : datas) {
            list.add(d.getLatLan());
        }

        return list;
    }

    /**
     * Each LatLng becomes a point with accuracy, speed and route 0 through the five-argument
     * constructor, so time and altitude also stay 0.
     */
    public static List<PointData> LatLngList2PointData(List<LatLng> datas) {
        List<PointData> list = new ArrayList<>();

        for (LatLng d : datas) {
            list.add(new PointData(d.latitude, d.longitude, 0, 0, 0));
        }

        return list;
    }

    @Override
    public String toString() {
        // The cast to long happens before the multiply, so 1,700,000,000 seconds becomes
        // 1,700,000,000,000 ms without int overflow.
        return "PointData{" +
                "lat=" + lat +
                ", lng=" + lng +
                ", accuracy=" + accuracy +
                ", speed=" + speed +
                ", route=" + route +
                ", altitude=" + altitude +
                ", currentTime=" + TimeUtil.long2String((long) currentTime * 1000L) +
                '}';
    }

    public double getAltitude() {
        return altitude;
    }

    public void setAltitude(double altitude) {
        this.altitude = altitude;
    }

    public int getCurrentTime() {
        return currentTime;
    }

    public void setCurrentTime(int currentTime) {
        this.currentTime = currentTime;
    }

    /**
     * Leaves altitude at 0; the seven-argument form delegates here and then sets it.
     */
    public PointData(double lat, double lng, double accuracy, double speed, int route, int currentTime) {
        this.lat = lat;
        this.lng = lng;
        this.accuracy = accuracy;
        this.speed = speed;
        this.route = route;
        this.currentTime = currentTime;
    }

    public PointData(double lat, double lng, double accuracy, double speed, int route, int currentTime, double altitude) {
        this(lat, lng, accuracy, speed, route, currentTime);
        this.altitude = altitude;
    }
    /**
     * Leaves currentTime and altitude at their default 0.
     */
    public PointData(double lat, double lng, double accuracy, double speed, int route) {
        this.lat = lat;
        this.lng = lng;
        this.accuracy = accuracy;
        this.speed = speed;
        this.route = route;
    }


    /**
     * Builds a new LatLng from the current lat and lng on every call.
     */
    public LatLng getLatLan() {
        return new LatLng(lat, lng);
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLng() {
        return lng;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    public double getAccuracy() {
        return accuracy;
    }

    public void setAccuracy(double accuracy) {
        this.accuracy = accuracy;
    }

    public double getSpeed() {
        return speed;
    }

    public void setSpeed(double speed) {
        this.speed = speed;
    }

    public int getRoute() {
        return route;
    }

    public void setRoute(int route) {
        this.route = route;
    }
}
