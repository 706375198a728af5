/*
 * Holds one point of a sport record in private fields set once by the constructor: record id, a
 * route number, latitude and longitude, accuracy, speed, distance and a long time stamp.
 */
package com.talsaro.v2.gps.map.gpsutils;

/**
 * One stored track point of a GPS sport record (see GpsPointManager.saveDBLoc).
 */
public class GpsPoint {
    private String gpsId;
    private int route;
    private double lat;
    private double lng;
    private double accuracy;
    private double speed;
    private double distance;
    private long time;

    public GpsPoint(String gpsId, int route, double lat, double lng, double accuracy, double speed, double distance, long time) {
        this.gpsId = gpsId;
        this.route = route;
        this.lat = lat;
        this.lng = lng;
        this.accuracy = accuracy;
        this.speed = speed;
        this.distance = distance;
        this.time = time;
    }
}
