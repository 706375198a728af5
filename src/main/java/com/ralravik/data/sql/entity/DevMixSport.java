/*
 * Holds one mixed sport session for a user and watch: start and end times, total time, a count,
 * distance, calories, speeds, heart values, an upload time and reserve int and float slots. SqlDB
 * maps it to the DevMixSport table. userId and devId become the NOT NULL KEY columns sharing one
 * index, ints and longs become INTEGER columns, and floats become REAL.
 */
package com.ralravik.data.sql.entity;

import com.ralravik.data.sql.create_sql.SQlAnnotation;

/**
 * 一次多运动（GPS运动）记录
 */
public class DevMixSport extends BaseData {

    /**
     * userId and devId are the only KEY fields. The session's times are ordinary columns, so the
     * schema does not stop two rows for the same session.
     */
    @SQlAnnotation(SQlAnnotation.Type.KEY)
    private String userId;

    @SQlAnnotation
    private int sportType;

    /**
     * startTime and endTime are longs while totalTime is an int. The class does not derive
     * totalTime from them, so each must be set on its own.
     */
    @SQlAnnotation
    private long startTime;

    @SQlAnnotation
    private long endTime;

    @SQlAnnotation
    private int totalTime;

    @SQlAnnotation
    private int count;

    @SQlAnnotation
    private int distance;

    @SQlAnnotation
    private int calorie;

    /**
     * speed is a float, stored as REAL like maxSpeed.
     */
    @SQlAnnotation
    private float speed;

    /**
     * avgHeart is an int but maxHeart is a float, so their columns differ in type: INTEGER and
     * REAL.
     */
    @SQlAnnotation
    private int avgHeart;

    /**
     * uploadTime is 0 in a new object and changes only through setUploadTime.
     */
    @SQlAnnotation
    private long uploadTime;

    @SQlAnnotation
    private float maxHeart;

    @SQlAnnotation
    private float maxSpeed;

    @SQlAnnotation(SQlAnnotation.Type.KEY)
    private String devId;

    /**
     * The reserve slots are real columns like any other. The three ints become INTEGER, the three
     * floats become REAL, and each starts at 0 in a new object.
     */
    @SQlAnnotation
    private int reserveInt_1;

    @SQlAnnotation
    private int reserveInt_2;

    @SQlAnnotation
    private int reserveInt_3;

    @SQlAnnotation
    private float reserveFloat_1;

    @SQlAnnotation
    private float reserveFloat_2;

    @SQlAnnotation
    private float reserveFloat_3;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public int getSportType() {
        return sportType;
    }

    public void setSportType(int sportType) {
        this.sportType = sportType;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public int getTotalTime() {
        return totalTime;
    }

    public void setTotalTime(int totalTime) {
        this.totalTime = totalTime;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getDistance() {
        return distance;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }

    public int getCalorie() {
        return calorie;
    }

    public void setCalorie(int calorie) {
        this.calorie = calorie;
    }

    public float getSpeed() {
        return speed;
    }

    public void setSpeed(float speed) {
        this.speed = speed;
    }

    public int getAvgHeart() {
        return avgHeart;
    }

    public void setAvgHeart(int avgHeart) {
        this.avgHeart = avgHeart;
    }

    public long getUploadTime() {
        return uploadTime;
    }

    public void setUploadTime(long uploadTime) {
        this.uploadTime = uploadTime;
    }

    public float getMaxHeart() {
        return maxHeart;
    }

    public void setMaxHeart(float maxHeart) {
        this.maxHeart = maxHeart;
    }

    public float getMaxSpeed() {
        return maxSpeed;
    }

    public void setMaxSpeed(float maxSpeed) {
        this.maxSpeed = maxSpeed;
    }

    public String getDevId() {
        return devId;
    }

    public void setDevId(String devId) {
        this.devId = devId;
    }

    public int getReserveInt_1() {
        return reserveInt_1;
    }

    public void setReserveInt_1(int reserveInt_1) {
        this.reserveInt_1 = reserveInt_1;
    }

    public int getReserveInt_2() {
        return reserveInt_2;
    }

    public void setReserveInt_2(int reserveInt_2) {
        this.reserveInt_2 = reserveInt_2;
    }

    public int getReserveInt_3() {
        return reserveInt_3;
    }

    public void setReserveInt_3(int reserveInt_3) {
        this.reserveInt_3 = reserveInt_3;
    }

    public float getReserveFloat_1() {
        return reserveFloat_1;
    }

    public void setReserveFloat_1(float reserveFloat_1) {
        this.reserveFloat_1 = reserveFloat_1;
    }

    public float getReserveFloat_2() {
        return reserveFloat_2;
    }

    public void setReserveFloat_2(float reserveFloat_2) {
        this.reserveFloat_2 = reserveFloat_2;
    }

    public float getReserveFloat_3() {
        return reserveFloat_3;
    }

    public void setReserveFloat_3(float reserveFloat_3) {
        this.reserveFloat_3 = reserveFloat_3;
    }

    @Override
    public String toString() {
        // Prints all twenty fields in declaration order.
        return "DevMixSport{userId=" + userId + ", sportType=" + sportType + ", startTime=" + startTime + ", endTime=" + endTime + ", totalTime=" + totalTime + ", count=" + count + ", distance=" + distance + ", calorie=" + calorie + ", speed=" + speed + ", avgHeart=" + avgHeart + ", uploadTime=" + uploadTime + ", maxHeart=" + maxHeart + ", maxSpeed=" + maxSpeed + ", devId=" + devId + ", reserveInt_1=" + reserveInt_1 + ", reserveInt_2=" + reserveInt_2 + ", reserveInt_3=" + reserveInt_3 + ", reserveFloat_1=" + reserveFloat_1 + ", reserveFloat_2=" + reserveFloat_2 + ", reserveFloat_3=" + reserveFloat_3 + "}";
    }
}
