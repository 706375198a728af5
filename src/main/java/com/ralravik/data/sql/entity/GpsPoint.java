/*
 * Holds one track point of a GPS sport for a user and watch: a time, a position, speed, a heart
 * value, altitude and accuracy. SqlDB maps it to the GpsPoint table, with userId and devId as the
 * NOT NULL KEY columns sharing one index.
 */
package com.ralravik.data.sql.entity;

import com.ralravik.data.sql.create_sql.SQlAnnotation;

/**
 * GPS运动轨迹点
 */
public class GpsPoint extends BaseData {

    @SQlAnnotation(SQlAnnotation.Type.KEY)
    private String userId;

    /**
     * curTime is a long stored as INTEGER. It is not KEY, so points are not indexed by time.
     */
    @SQlAnnotation
    private long curTime;

    /**
     * latitude, longitude and speed are doubles while altitude and accuracy are floats. sqlType
     * maps both kinds to REAL, so the column types match even though the Java precision differs.
     */
    @SQlAnnotation
    private double latitude;

    @SQlAnnotation
    private double longitude;

    @SQlAnnotation
    private double speed;

    @SQlAnnotation
    private int heart;

    /**
     * uploadTime is 0 in a new object and changes only through setUploadTime.
     */
    @SQlAnnotation
    private long uploadTime;

    @SQlAnnotation(SQlAnnotation.Type.KEY)
    private String devId;

    @SQlAnnotation
    private float altitude;

    @SQlAnnotation
    private float accuracy;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public long getCurTime() {
        return curTime;
    }

    public void setCurTime(long curTime) {
        this.curTime = curTime;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public double getSpeed() {
        return speed;
    }

    public void setSpeed(double speed) {
        this.speed = speed;
    }

    public int getHeart() {
        return heart;
    }

    public void setHeart(int heart) {
        this.heart = heart;
    }

    public long getUploadTime() {
        return uploadTime;
    }

    public void setUploadTime(long uploadTime) {
        this.uploadTime = uploadTime;
    }

    public String getDevId() {
        return devId;
    }

    public void setDevId(String devId) {
        this.devId = devId;
    }

    public float getAltitude() {
        return altitude;
    }

    public void setAltitude(float altitude) {
        this.altitude = altitude;
    }

    public float getAccuracy() {
        return accuracy;
    }

    public void setAccuracy(float accuracy) {
        this.accuracy = accuracy;
    }

    @Override
    public String toString() {
        return "GpsPoint{userId=" + userId + ", curTime=" + curTime + ", latitude=" + latitude + ", longitude=" + longitude + ", speed=" + speed + ", heart=" + heart + ", uploadTime=" + uploadTime + ", devId=" + devId + ", altitude=" + altitude + ", accuracy=" + accuracy + "}";
    }
}
