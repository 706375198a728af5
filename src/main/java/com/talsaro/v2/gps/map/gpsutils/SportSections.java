/*
 * Carries one sport's summary in private fields set once by the constructor: date, update time and
 * integrity as strings, and the type, calorie, step, distance and time totals as ints.
 */
package com.talsaro.v2.gps.map.gpsutils;

/**
 * Summary of one GPS sport: who, which record, when, type and the totals.
 */
public class SportSections {
    private String userId;
    private String gpsId;
    private String date;
    private String updateTime;
    private int typeId;
    private int calorie;
    private int step;
    private int distance;
    private int time;
    private String integrity;

    public SportSections(String userId, String gpsId, String date, String updateTime, int typeId,
                         int calorie, int step, int distance, int time, String integrity) {
        this.userId = userId;
        this.gpsId = gpsId;
        this.date = date;
        this.updateTime = updateTime;
        this.typeId = typeId;
        this.calorie = calorie;
        this.step = step;
        this.distance = distance;
        this.time = time;
        this.integrity = integrity;
    }
}
