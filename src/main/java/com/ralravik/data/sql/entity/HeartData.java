/*
 * Holds one heart rate record for a user and watch: a day value, a start time, a heart number, a
 * sustain time, an upload time and a type code. SqlDB maps it to the HeartData table. userId and
 * devId are the NOT NULL KEY columns in its index, and every other field is an int or long, so it
 * becomes an INTEGER column.
 */
package com.ralravik.data.sql.entity;

import com.ralravik.data.sql.create_sql.SQlAnnotation;

/**
 * 心率记录
 */
public class HeartData extends BaseData {

    /**
     * heartDay is a long and so an INTEGER column, unlike DevSport's String sportDay, which is
     * stored as TEXT.
     */
    @SQlAnnotation
    private long heartDay;

    @SQlAnnotation(SQlAnnotation.Type.KEY)
    private String userId;

    @SQlAnnotation
    private long startTime;

    @SQlAnnotation
    private int heartNumber;

    /**
     * sustainTime is kept next to startTime; the class does not derive one from the other.
     */
    @SQlAnnotation
    private long sustainTime;

    @SQlAnnotation
    private long uploadTime;

    /**
     * type is a plain int column and is not part of the index.
     */
    @SQlAnnotation
    private int type;

    @SQlAnnotation(SQlAnnotation.Type.KEY)
    private String devId;

    public long getHeartDay() {
        return heartDay;
    }

    public void setHeartDay(long heartDay) {
        this.heartDay = heartDay;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public int getHeartNumber() {
        return heartNumber;
    }

    public void setHeartNumber(int heartNumber) {
        this.heartNumber = heartNumber;
    }

    public long getSustainTime() {
        return sustainTime;
    }

    public void setSustainTime(long sustainTime) {
        this.sustainTime = sustainTime;
    }

    public long getUploadTime() {
        return uploadTime;
    }

    public void setUploadTime(long uploadTime) {
        this.uploadTime = uploadTime;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getDevId() {
        return devId;
    }

    public void setDevId(String devId) {
        this.devId = devId;
    }

    @Override
    public String toString() {
        return "HeartData{heartDay=" + heartDay + ", userId=" + userId + ", startTime=" + startTime + ", heartNumber=" + heartNumber + ", sustainTime=" + sustainTime + ", uploadTime=" + uploadTime + ", type=" + type + ", devId=" + devId + "}";
    }
}
